package com.zenvetix.en.gm.ridinghero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetix.andengine.FrameworkAccess;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.GameDataObject;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as its users do and drives it by engine ticks and touches on the game view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected ActivityController<RidingHeroActivity> mController;
	protected RidingHeroActivity mActivity;

	protected RidingHeroActivity start() {
		mController = Robolectric.buildActivity(RidingHeroActivity.class).setup();
		mActivity = mController.get();
		return mActivity;
	}

	/** Closes the running activity and starts it again, as a player does. */
	protected RidingHeroActivity restart() {
		mController.pause().stop().destroy();
		return start();
	}

	@After
	public void closeActivity() {
		if (mController != null) {
			mController.pause().stop().destroy();
		}
	}

	protected void tick(float pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Runs the intro until the menu buttons show (step 10 comes after about 12 s). */
	protected void playIntro() {
		tick(20);
	}

	/** A tap during the intro skips it to MainMenu. */
	protected void skipIntro() {
		tick(1);
		tap(400, 240);
		tick(0.2f);
	}

	/** Leaves saved game data as an earlier play would have, before the game starts. */
	protected static void save(GameDataObject pData) throws IOException {
		OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("gamedata.dat", 0);
		pData.writeTo(out);
		out.close();
	}

	protected SceneBase scene() {
		return FrameworkAccess.currentScene();
	}

	protected BaseEntity entity(String pName) {
		return scene().getEntityManager().getEntity(pName);
	}

	protected String text(String pName) {
		return ((org.andengine.entity.text.Text) entity(pName).getEntity()).getText().toString();
	}

	protected void touch(int pAction, float pX, float pY) {
		View view = mActivity.findViewById(R.id.game_view);
		float sx = view.getWidth() > 0 ? view.getWidth() / 800f : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / 480f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * sx, pY * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		tick(0.1f);
	}

	/** Taps the middle of a named entity of the current scene. */
	protected void tap(String pName) {
		org.andengine.entity.shape.RectangularShape shape = (org.andengine.entity.shape.RectangularShape) entity(pName).getEntity();
		float[] c = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(c[0], c[1]);
	}
}
