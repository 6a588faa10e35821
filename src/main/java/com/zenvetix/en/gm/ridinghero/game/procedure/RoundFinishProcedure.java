/*
 * Plays the arrival at the end of a round. start hides the controller, places both tent images at
 * x 800 and sets isEnter. Each update then scrolls the tents left by the background speed until
 * tent_bg reaches x 200. enterTheTent stops the background and walks the knight to x 370; when it
 * arrives the knight idles and exit hands over to a winning GameOverProcedure.
 */
package com.zenvetix.en.gm.ridinghero.game.procedure;

import android.graphics.Point;

import com.zenvetix.andengine.entity.Image;
import com.zenvetix.en.gm.ridinghero.entity.Knight;
import com.zenvetix.en.gm.ridinghero.game.BackGroundManager;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.util.modifier.IModifier;

public class RoundFinishProcedure extends BaseProcedure {

	/**
	 * The same scene the base class holds, used here for the game world and the game config.
	 */
	private GameScene gScene;
	private Image mTentBg, mTentFg;
	/**
	 * True only while the tents scroll in. enterTheTent clears it so that it is triggered once.
	 */
	private boolean isEnter = false;

	public RoundFinishProcedure(GameScene scene) {
		super(scene);
		gScene = scene;
	}

	@Override
	public void start() {
		gScene.getGameWorld().hideController();
		mTentBg = (Image) getScene().getEntityManager().getEntity("tent_bg");
		mTentBg.getEntity().setPosition(800, mTentBg.getEntity().getY());
		mTentBg.show();
		mTentFg = (Image) getScene().getEntityManager().getEntity("tent_fg");
		mTentFg.getEntity().setPosition(800, mTentFg.getEntity().getY());
		mTentFg.show();
		isEnter = true;
	}

	@Override
	public void update(float secondsElapsed) {
		// Steps are per update call, not scaled by secondsElapsed: at speed 5, a tent starting at
		// x 800 reaches 200 after 120 updates.
		if (isEnter) {
			mTentBg.getEntity().setPosition(
					mTentBg.getEntity().getX()
							- BackGroundManager.mSpeed.floatValue(),
					mTentBg.getEntity().getY());
			mTentFg.getEntity().setPosition(
					mTentFg.getEntity().getX()
							- BackGroundManager.mSpeed.floatValue(),
					mTentFg.getEntity().getY());
			if (mTentBg.getEntity().getX() <= 200) {
				enterTheTent();
			}
		}
	}

	@Override
	public void exit() {
		// The procedure is removed first, then the knight is placed at x 900 and the winning
		// result screen is added.
		super.exit();
		getScene().getKnight().getEntity()
				.setPosition(900, getScene().getKnight().getEntity().getY());
		getScene().addProcedure(new GameOverProcedure(getScene(), true));
	}

	/**
	 * Duration is distance over speed times 60, e.g. 650 px at speed 5 takes 650 / 300 ≈ 2.17 s.
	 * Only tent_fg's completion triggers enterTheTent.
	 */
	private void tentMoveIn(final Image tent) {
		Point pos = new Point(850, (int) tent.getEntity().getY());
		Point endPos = new Point(200, (int) tent.getEntity().getY());
		MoveModifier modifier = new MoveModifier((pos.x - endPos.x)
				/ (gScene.getGameConfig().getSpeed().floatValue() * 60), pos.x,
				endPos.x, pos.y, endPos.y, new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						if (mTentFg.getEntity() == pEntity) {
							enterTheTent();
						}
					}
				});
		tent.getEntity().registerEntityModifier(modifier);
	}

	/**
	 * Duration is (370 − knight x) / (speed × 60), e.g. a knight at x 100 with speed 5 takes 270 /
	 * 300 = 0.9 s. The game config's speed is used because the background speed has just been set
	 * to 0.
	 */
	private void enterTheTent() {
		isEnter = false;
		getScene().getBackGroundManager().setSpeed(0.0f);
		final Knight knight = getScene().getKnight();
		Point pos = new Point((int) knight.getEntity().getX(), (int) knight
				.getEntity().getY());
		Point endPos = new Point(370, (int) knight.getEntity().getY());
		MoveXModifier modifier = new MoveXModifier((endPos.x - pos.x)
				/ (gScene.getGameConfig().getSpeed().floatValue() * 60), pos.x,
				endPos.x, new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						// The knight idles before exit, so it stands still under the result
						// screen.
						knight.idle();
						exit();
					}
				});
		knight.getEntity().registerEntityModifier(modifier);
	}

}
