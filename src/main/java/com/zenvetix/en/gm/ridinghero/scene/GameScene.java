/*
 * Runs the main riding level. onLoad registers texture regions for every character, for the
 * configured sprites and for the background layers of the map returned by
 * RidingHeroActivity.getMap(). onStart builds the background manager, the knight, the HP display,
 * the object pools and the map's weather effect, then starts either a tutorial procedure or a
 * round-start procedure. Each frame, the background and the game world are moved and every active
 * procedure is updated. Events go to the procedures, except PAUSE, which opens the pause child
 * scene. Procedures and other game objects reach the shared objects through the getters at the
 * end.
 */
package com.zenvetix.en.gm.ridinghero.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.config.BackGroundLayerConfig;
import com.zenvetix.en.gm.ridinghero.data.config.GameConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.SpriteConfig;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;
import com.zenvetix.en.gm.ridinghero.def.GameScenes;
import com.zenvetix.en.gm.ridinghero.entity.Knight;
import com.zenvetix.en.gm.ridinghero.entity.pool.AddGoldPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.AssassinPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.BarriersPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.BucketPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.EaglePool;
import com.zenvetix.en.gm.ridinghero.entity.pool.GoldPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.HeartPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.InfantryPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.RainPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.SeniorAssassinPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.SeniorInfantryPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.SeniorTengjiaPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.TengjiaPool;
import com.zenvetix.en.gm.ridinghero.entity.pool.WinePool;
import com.zenvetix.en.gm.ridinghero.game.BackGroundManager;
import com.zenvetix.en.gm.ridinghero.game.GameWorld;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.game.entity.Raining;
import com.zenvetix.en.gm.ridinghero.game.entity.Sanding;
import com.zenvetix.en.gm.ridinghero.game.entity.Snowing;
import com.zenvetix.en.gm.ridinghero.game.procedure.BaseProcedure;
import com.zenvetix.en.gm.ridinghero.game.procedure.GameCourseProcedure;
import com.zenvetix.en.gm.ridinghero.game.procedure.GameProcedure;
import com.zenvetix.en.gm.ridinghero.game.procedure.RoundStartProcedure;
import com.zenvetix.en.gm.ridinghero.game.ui.KnightHp;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class GameScene extends SceneBase {

	private BackGroundManager mBackGroundManager;

	private GameConfig mGameConfig;

	private BarriersPool mBarriersPool;

	private BarriersPool mStonePool;

	private BarriersPool mHolePool;

	private RainPool mThickRainPool;

	private RainPool mLongRainPool;

	private RainPool mNormalRainPool;

	private RainPool mGroundRainPool;

	private HeartPool mHeartPool;

	private WinePool mWinePool;

	private AddGoldPool mAddGoldPool;

	private Raining raining;

	private Snowing snowing;

	private Sanding sanding;

	private Knight mKnight;

	private GameWorld mGameWorld;

	private KnightHp mKnightHp;

	private InfantryPool mInfantryPool;

	private AssassinPool mAssassinPool;

	private TengjiaPool mTengjiaPool;

	private SeniorInfantryPool mSeniorInfantryPool;

	private SeniorAssassinPool mSeniorAssassinPool;

	private SeniorTengjiaPool mSeniorTengjiaPool;

	private EaglePool mEaglePool;

	private GoldPool mGoldPool;

	private BucketPool mBucketPool;

	/**
	 * Procedures run in insertion order; onPressBack and onEnginePaused look only at index 0 to
	 * decide whether pausing is allowed.
	 */
	private ArrayList<BaseProcedure> mActiveProcedures;

	private GameData mGameData;

	public int goldnumber = 0;

	private Float finishMeters;

	/**
	 * Refreshed at the start of each onUpdate from the background manager, so it is null until the
	 * first frame.
	 */
	private Float meters;

	private Sprite leftFinger;

	private Sprite rightFinger;
	
	public int recyclenumber = 0;
	
    /**
     * Samples are kept until clearFps; getAverageFps averages all of them.
     */
    private List<Float> fpsList = new ArrayList<Float>();

	public Float getFinishMeters() {
		return finishMeters;
	}

	public void setFinishMeters(Float finishMeters) {
		this.finishMeters = finishMeters;
	}
	public void addFpsList(Float fps){
		fpsList.add(fps);
	}
	public float getAverageFps(){
		float average = 0;
		// With no samples the method returns 0 instead of dividing by zero; samples 30 and 60 give
		// (30+60)/2 = 45.
		if(fpsList.size()!=0){
			float sum = 0f ;
			for(Float fps : fpsList){
				sum += fps;
			}
			average = sum/fpsList.size();
		}
		return  average;
	}
	public void clearFps(){
		fpsList.clear();
	}
	public Float getMeters() {
		return this.meters;
	}

	public Sprite getLeftFinger() {
		return leftFinger;
	}

	public Sprite getRightFinger() {
		return rightFinger;
	}

	@Override
	public void onLoad() {
		super.onLoad();

		mGameConfig = DataManager.getConfigManager().getGameConfig();
		GameDefs.setSpeed(mGameConfig.getSpeed());

		// 角色图片
		for (CharacterConfig cc : DataManager.getConfigManager()
				.getCharacterListConfig().getAllCharacterConfigs()) {
			for (TextureRegionConfig config : cc.getAllTextureRegionConfig()) {
				// Each character texture region takes its file path as its id, so later lookups
				// key on the file name.
				config.setId(config.getFile());
				registerTextureRegion(config);
			}
		}

		// 其他图片
		for (SpriteConfig sc : mGameConfig.getAllSpriteConfigs()) {
			// Either list may be null for a sprite config, so each one is checked before it is
			// walked.
			if (sc.getTextureRegionConfig() != null)
				for (TextureRegionConfig trc : sc.getTextureRegionConfig())
					registerTextureRegion(trc);

			if (sc.getTiledTextureRegionConfig() != null)
				for (TiledTextureRegionConfig trc : sc
						.getTiledTextureRegionConfig())
					registerTextureRegion(trc);
		}

		/* 背景图片 */
		String map = RidingHeroActivity.getMap();
		for (BackGroundLayerConfig config : getGameConfig()
				.getAllBackGroundLayers()) {
			TextureRegionConfig tconfig = new TextureRegionConfig();
			TextureRegionConfig tconfig_b = new TextureRegionConfig();
			// Each background layer registers two regions, id map_tag and map_tag plus "b", and
			// both always point at the same file; for example, map "winter" with tag "bg_1" gives
			// winter_bg_1 and winter_bg_1b, both from texture/winter_bg_1.jpg.
			tconfig.setId(map + "_" + config.getTag());
			tconfig_b.setId(map + "_" + config.getTag() + "b");
			// The file is picked by map and tag. Summer's bg_1 and summer/autumn's bg_2 reuse the
			// spring PNGs, winter/autumn bg_1 is a JPG named after the map, and everything else is
			// a PNG named after the map and tag (autumn with bg_3 gives texture/autumn_bg_3.png).
			if ("bg_1".equals(config.getTag()) && map.equals("summer")) {
				tconfig.setFile("texture/spring_bg_1.png");
				tconfig_b.setFile("texture/spring_bg_1.png");
			} else if ("bg_1".equals(config.getTag())
					&& (map.equals("winter") || map.equals("autumn"))) {
				tconfig.setFile("texture/" + map + "_" + config.getTag()
						+ ".jpg");
				tconfig_b.setFile("texture/" + map + "_" + config.getTag()
						+ ".jpg");
			} else if ("bg_2".equals(config.getTag())
					&& (map.equals("summer") || map.equals("autumn"))) {
				tconfig.setFile("texture/spring_bg_2.png");
				tconfig_b.setFile("texture/spring_bg_2.png");
			} else {
				tconfig.setFile("texture/" + map + "_" + config.getTag()
						+ ".png");
				tconfig_b.setFile("texture/" + map + "_" + config.getTag()
						+ ".png");
			}

			registerTextureRegion(tconfig);
			registerTextureRegion(tconfig_b);
		}

		// 秋季单独加入沙子。
		if (map.equals("autumn")) {
			TextureRegionConfig sand = new TextureRegionConfig();
			sand.setId("sand");
			sand.setFile("texture/" + "sand" + ".png");
			registerTextureRegion(sand);
		}

	}

	@Override
	public void onStart() {
		RidingHeroActivity.HideAd();
		mGameData = DataManager.getGameData();

		mBackGroundManager = new BackGroundManager(this);
		mBackGroundManager.init(RidingHeroActivity.getMap());
		// The background starts at speed 0 and stays still until something else sets a speed.
		mBackGroundManager.setSpeed(0f);

		mEntityManager.getEntity("main_distance").getEntity()
				.setColor(0f, 0.51f, 1f);
		mEntityManager.getEntity("main_distance_shadow").getEntity()
				.setColor(0f, 0f, 0f);

		mEntityManager.getEntity("main_gold").getEntity()
				.setColor(0f, 0.51f, 1f);
		mEntityManager.getEntity("main_gold_shadow").getEntity()
				.setColor(0f, 0f, 0f);

		mEntityManager.getEntity("text_distance").getEntity()
				.setColor(1f, 0f, 0f);
		mEntityManager.getEntity("text_gold").getEntity().setColor(1f, 0f, 0f);

		// 人物阴影
		Sprite shadow = new Sprite(0, 0, WSWAndEngineActivity
				.getResourceManager().getTextureRegion(this, "char_shadow"),
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		mEntityManager.getEntity("Layer7").getEntity().attachChild(shadow);

		// 人物
		CharacterConfig config = (CharacterConfig) DataManager.getConfigManager()
				.getCharacterListConfig().getCharacterConfig("Knight").clone();
		config.setX(GameDefs.Knight_initx);
		config.setY(mGameConfig.getKnightY());
		mKnight = (Knight) config.create(mEntityManager);
		mKnight.attachTo(mEntityManager.getEntity("Layer6"));
		mKnight.setShadow(shadow);

		// 设置跳跃信息
		mKnight.setJumpInfo(config.getBodyWidth() * 2.5f
				/ GameDefs.getSpeed(), mGameConfig.getJump());

		mGameWorld = new GameWorld(mKnight, this);

		mKnightHp = new KnightHp(this);

		mInfantryPool = new InfantryPool(this);
		mAssassinPool = new AssassinPool(this);
		mTengjiaPool = new TengjiaPool(this);
		mSeniorInfantryPool = new SeniorInfantryPool(this);
		mSeniorAssassinPool = new SeniorAssassinPool(this);
		mSeniorTengjiaPool = new SeniorTengjiaPool(this);

		mEaglePool = new EaglePool(this);

		mGoldPool = new GoldPool(this);

		mBucketPool = new BucketPool(this);

		// The type numbers 0, 1 and 2 match the ones getBarriersPool maps back to barrier, stone
		// and hole.
		mBarriersPool = new BarriersPool(this, 0);
		mStonePool = new BarriersPool(this, 1);
		mHolePool = new BarriersPool(this, 2);

		mHeartPool = new HeartPool(this);

		mWinePool = new WinePool(this);

		mAddGoldPool = new AddGoldPool(this);

		// 雨，雪，沙尘效果
		if (RidingHeroActivity.getMap().equals("summer")) {
			mThickRainPool = new RainPool(this, "thick");
			mLongRainPool = new RainPool(this, "long");
			mNormalRainPool = new RainPool(this, "normal");
			mGroundRainPool = new RainPool(this, "ground");
			raining = new Raining(this);
			raining.drawRain();

		} else if (RidingHeroActivity.getMap().equals("winter")) {
			snowing = new Snowing(this);
			snowing.drawSnow();

		} else if (RidingHeroActivity.getMap().equals("autumn")) {
			sanding = new Sanding(this);
		}

		mActiveProcedures = new ArrayList<BaseProcedure>();

		// In tutorial mode, two finger sprites share one texture and start at x=900, with the left
		// one mirrored. Otherwise leftFinger and rightFinger stay null and their getters return
		// null.
		if (mGameData.show_course) {
			TextureRegion fgRegion = RidingHeroActivity.getResourceManager()
					.getTextureRegion(this, "finger");
			leftFinger = new Sprite(900, 0, fgRegion, WSWAndEngineActivity
					.getInstance().getVertexBufferObjectManager());
			leftFinger.setFlippedHorizontal(true);
			rightFinger = new Sprite(900, 0, fgRegion, WSWAndEngineActivity
					.getInstance().getVertexBufferObjectManager());
			mEntityManager.getEntity("Layer16").getEntity()
					.attachChild(leftFinger);
			mEntityManager.getEntity("Layer16").getEntity()
					.attachChild(rightFinger);
			addProcedure(new GameCourseProcedure(this));
		} else {
			addProcedure(new RoundStartProcedure(this));
		}

	}// end onStart();

	@Override
	public void onUpdate(float secondsElapsed) {
		// 场景背景，游戏世界，游戏程序
		meters = mBackGroundManager.getMeters();
		mBackGroundManager.bgMove();
		// The world moves by the static speed held on BackGroundManager, so it keeps pace with the
		// background scroll.
		mGameWorld.move(BackGroundManager.mSpeed);

		// 程序更新
		for (BaseProcedure pcd : new ArrayList<BaseProcedure>(mActiveProcedures)) {
			pcd.update(secondsElapsed);
		}
	}

	@Override
	public void onEvent(String event) {
		// 如果暂停，显示暂停场景，否则交给各程序处理
		if (event.equals(GameEvents.PAUSE)) {
			// PAUSE never reaches the procedures; it only opens the pause child scene.
			showChildScene(GameScenes.GAME_PAUSE_SCENE);
		} else {
			for (BaseProcedure pcd : mActiveProcedures) {
				pcd.onEvent(event);
			}
		}
	}

	@Override
	public void onChildSceneStart(String scene) {
		// Procedures learn that a child scene has opened through ENTER_CHILD_SCENE, and
		// onChildSceneStop sends LEAVE_CHILD_SCENE to match.
		for (BaseProcedure pcd : mActiveProcedures) {
			pcd.onEvent(GameEvents.ENTER_CHILD_SCENE);
		}
	}

	@Override
	public void onChildSceneStop(String scene) {
		for (BaseProcedure pcd : mActiveProcedures) {
			pcd.onEvent(GameEvents.LEAVE_CHILD_SCENE);
		}
	}

	@Override
	public void onStop() {
		// The world timer stops at once; the procedures exit later, on the update thread.
		mGameWorld.stopTimer();
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() { // 在更新线程中退出所有程序，遍历副本
					@Override
					public void run() {
						ArrayList<BaseProcedure> copy = new ArrayList<BaseProcedure>();
						copy.addAll(mActiveProcedures);
						for (BaseProcedure pcd : copy) {
							pcd.exit();
						}
						// After every exit has run, the list is cleared, so no procedure is left
						// whether or not exit removed it.
						mActiveProcedures.clear();
					}
				});
	}

	@Override
	public boolean onPressBack() {
		// Back pauses only when no child scene is open and the first procedure's class is exactly
		// GameProcedure (a subclass fails the == check). The method always returns true, so the
		// back press is consumed in every case.
		if ((mCurrentChildScene == null) && (mActiveProcedures.size() != 0)
				&& mActiveProcedures.get(0).getClass() == GameProcedure.class) {
			onEvent(GameEvents.PAUSE);
		}
		return true;
	}

	@Override
	public void onEnginePaused() {
		// The same rule as for Back decides whether an engine pause opens the pause scene.
		if ((mCurrentChildScene == null) && (mActiveProcedures.size() != 0)
				&& mActiveProcedures.get(0).getClass() == GameProcedure.class) {
			onEvent(GameEvents.PAUSE);
		}
	}

	public void addProcedure(BaseProcedure pcd) {
		// The procedure is listed before start() runs, so a procedure that removes itself during
		// start is found by removeProcedure.
		mActiveProcedures.add(pcd);
		pcd.start();
	}

	public void removeProcedure(BaseProcedure pcd) {
		mActiveProcedures.remove(pcd);
	}

	/**
	 * Calls exit() on each procedure, which takes it off the list; a copy is walked.
	 */
	public void clearProcedures() {
		for (BaseProcedure pcd : new ArrayList<BaseProcedure>(mActiveProcedures)) {
			pcd.exit();
		}
	}

	public SceneManager getSceneManger() {
		return mSceneManager;
	}

	public BarriersPool getBarriersPool(int type) {
		// Any type other than 0, 1 or 2 yields null.
		return type == 0 ? mBarriersPool : type == 1 ? mStonePool : type == 2 ? mHolePool
				: null;
	}

	public RainPool getRainPool(String type) {
		// An unknown type falls back to the thick-rain pool; off the summer map, every result is
		// null.
		return "thick".equals(type) ? mThickRainPool : "long".equals(type) ? mLongRainPool
				: "normal".equals(type) ? mNormalRainPool
						: "ground".equals(type) ? mGroundRainPool
								: mThickRainPool;
	}

	public GameConfig getGameConfig() {
		return mGameConfig;
	}

	public BackGroundManager getBackGroundManager() {
		return mBackGroundManager;
	}

	public KnightHp getKnightHp() {
		return mKnightHp;
	}

	public Knight getKnight() {
		return mKnight;
	}

	public GameWorld getGameWorld() {
		return mGameWorld;
	}

	public GameData getGameData() {
		return mGameData;
	}

	public InfantryPool getInfantryPool() {
		return mInfantryPool;
	}

	public AssassinPool getAssassinPool() {
		return mAssassinPool;
	}

	public TengjiaPool getTengjiaPool() {
		return mTengjiaPool;
	}

	public SeniorInfantryPool getSeniorInfantryPool() {
		return mSeniorInfantryPool;
	}

	public SeniorAssassinPool getSeniorAssassinPool() {
		return mSeniorAssassinPool;
	}

	public SeniorTengjiaPool getSeniorTengjiaPool() {
		return mSeniorTengjiaPool;
	}

	public EaglePool getEaglePool() {
		return mEaglePool;
	}

	public GoldPool getGoldPool() {
		return mGoldPool;
	}

	public BucketPool getBucketPool() {
		return mBucketPool;
	}

	public HeartPool getHeartPool() {
		return mHeartPool;
	}

	public WinePool getWinePool() {
		return mWinePool;
	}

	public Raining getRaining() {
		return this.raining;
	}

	public Snowing getSnowing() {
		return this.snowing;
	}

	public Sanding getSanding() {
		return this.sanding;
	}

	public AddGoldPool getAddGoldPool() {
		return mAddGoldPool;
	}

	@Override
	public EntityManager getEntityManager() {
		return mEntityManager;
	}

}// class GameScene
