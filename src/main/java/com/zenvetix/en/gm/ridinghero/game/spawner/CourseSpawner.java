package com.zenvetix.en.gm.ridinghero.game.spawner;

import com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import java.util.List;

/**
 * Spawner of the first-run demo course. Its objects come from the "course" map whatever season
 * is shown; a RoundSpawner on that map builds the list and makes each object, but is never started,
 * so no weather runs. Past the finish it reports onEndSpawn every frame until stopped.
 */
public class CourseSpawner extends BaseSpawner {

	private static final String COURSE_MAP = "course";

	private GameScene mScene;
	private RoundSpawner mObjects;
	private List<GameObjectConfig> mList;
	private int mNext = 0;
	private float mFinishMeters = 100000f;
	private float mDisableMeters = 100000f;
	private boolean mIsDisable = false;
	private boolean mPaused = false;

	/**
	 * map is the season on screen; the course itself is always the "course" map.
	 */
	public CourseSpawner(SpawnerListener pSpawnerListener, String map, GameScene scene) {
		super(pSpawnerListener);
		mScene = scene;
		mObjects = new RoundSpawner(pSpawnerListener, COURSE_MAP, scene);
	}

	@Override
	public void start() {
		mList = mObjects.initGameObject();
		mNext = 0;
		mIsDisable = false;
		if (mList.size() != 0) {
			// As in a round: the finish is 30 m past the last object, controls hide 15 m earlier.
			mFinishMeters = mList.get(mList.size() - 1).getMdistance() + 30f;
			mDisableMeters = mFinishMeters - 15f;
		}
		mScene.setFinishMeters(mFinishMeters);
	}

	@Override
	public void update(float secondsElapsed) {
		mScene.getBackGroundManager().setMeters();
		if (mPaused) {
			return;
		}
		float meters = mScene.getMeters();
		// One object per frame, in distance order.
		if (mNext < mList.size() && mList.get(mNext).getMdistance() <= meters) {
			mObjects.makeEnemy(mList.get(mNext));
			mNext++;
		}
		if (!mIsDisable && meters > mDisableMeters) {
			mScene.getGameWorld().hideController();
			mIsDisable = true;
		}
		if (!getIsFinished() && meters > mFinishMeters) {
			mSpawnerListener.onEndSpawn();
		}
	}

	@Override
	public void pause() {
		mPaused = true;
	}

	@Override
	public void resume() {
		mPaused = false;
	}

	@Override
	public void stop() {
		clear();
	}
}
