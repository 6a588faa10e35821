/*
 * Runs the ready/go countdown before play. start resets the knight to x −200 with full hp, stops
 * the background, empties the power bar, disables pause, zeroes the per-round counters, shows the
 * mask and creates an interval timer with this as its listener. Each tick advances mStep: step 1
 * shows "ready", step 2 animates it out and reveals "go", and step 3 animates "go" out, hides the
 * mask, destroys the timer and exits. Exiting resets the tint, records an FPS sample, re-enables
 * pause and adds a GameProcedure.
 */
package com.zenvetix.en.gm.ridinghero.game.procedure;

import com.zenvetix.andengine.entity.ProgressBar;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.IntervalTimer.IntervalTimerListener;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.IModifier;

public class RoundStartProcedure extends BaseProcedure implements
		IntervalTimerListener {

	/**
	 * The step that the next tick handles, from 1 to 3. It reaches 4 after the last tick, and the
	 * default case ignores it.
	 */
	private Integer mStep;

	public RoundStartProcedure(GameScene scene) {
		super(scene);
	}

	@Override
	public void start() {
		getScene().getKnight().getEntity()
				.setPosition(-200, getScene().getKnight().getEntity().getY());
		getScene().getKnight().getConfig().setHp(3.0f);
		// The hp display is updated from the config value just set.
		getScene().getKnightHp().setHp(getScene().getKnight().getConfig().getHp());
		getScene().getBackGroundManager().setSpeed(0.0f);
		((ProgressBar) getScene().getEntityManager().getEntity("power_progress")).setProgress(0.0f);
		getScene().getEntityManager().getEntity("button_pause").setDisable(true);
		getScene().getGameData().bonus = 0;
		getScene().getGameData().swordman_killed = 0;
		getScene().getGameData().barrier_jumped = 0;
		mStep = 1;
		showMask(true);
		TimeManager.createIntervalTimer(1.0f, this);
	}

	@Override
	public void exit() {
		super.exit();
		getScene().getBackGroundManager().resetColor();
		// One FPS sample is recorded each time play begins.
		getScene().addFpsList(RidingHeroActivity.getFPSLogger().getFPS());
		getScene().getEntityManager().getEntity("button_pause").setDisable(false);
		// Removal happens before GameProcedure is added, so both are never registered together
		// through this path.
		getScene().addProcedure(new GameProcedure(getScene()));
	}

	@Override
	public void update(float secondsElapsed) {
	}

	@Override
	public void onTick(IntervalTimer timer) {
		switch (mStep) {
		case 1:
			showStepOne(true);
			break;

		case 2:
			showStepTwo(true);
			break;
		case 3:
			showStepThree(true);
			showMask(false);
			// The timer is destroyed before exit so that no further ticks arrive; mStep++ still
			// runs afterward.
			TimeManager.destroyTimer(timer);
			exit();
			break;
		default:
			break;
		}
		mStep++;
	}

	private void showMask(boolean show) {
		if (show) {
			getScene().getEntityManager().getEntity("screen_mask").show();
		} else {
			getScene().getEntityManager().getEntity("screen_mask").hide();
		}
	}

	/**
	 * Scale and alpha are restored to 1 because step two's modifiers leave these texts at scale 2
	 * and alpha 0 from any earlier round.
	 */
	private void showStepOne(boolean show) {
		final Text readyText = (Text) getScene().getEntityManager().getEntity(
				"text_ready");
		final Text readyShadow = (Text) getScene().getEntityManager().getEntity(
				"text_ready_shadow");
		readyText.getEntity().setScale(1.0f);
		readyText.getEntity().setAlpha(1.0f);
		readyShadow.getEntity().setScale(1.0f);
		readyShadow.getEntity().setAlpha(1.0f);
		readyText.getEntity().setColor(0.0f, 0.8f, 1.0f);
		readyShadow.getEntity().setColor(0.0f, 0.0f, 0.0f);
		readyText.show();
		readyShadow.show();
	}

	/**
	 * Both ready texts grow from 1 to 2 and fade from 1 to 0 over 0.3 s in parallel. When the main
	 * text finishes, it hides itself, resets the go texts to scale 1 and alpha 1, colors them and
	 * shows them. The shadow only hides itself.
	 */
	private void showStepTwo(boolean show) {
		if (show) {
			final Text readyText = (Text) getScene().getEntityManager().getEntity(
					"text_ready");
			final Text readyShadow = (Text) getScene().getEntityManager().getEntity(
					"text_ready_shadow");
			readyText.getEntity().registerEntityModifier(
					new ParallelEntityModifier(
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pEntityModifier,
										IEntity pEntity) {
									readyText.hide();
									getScene()
											.getEntityManager()
											.getEntity("text_go").getEntity()
											.setScale(1.0f);
									getScene()
										.getEntityManager()
										.getEntity("text_go").getEntity()
										.setAlpha(1.0f);
									getScene()
											.getEntityManager()
											.getEntity("text_go_shadow")
											.getEntity().setScale(1.0f);
									getScene()
											.getEntityManager()
											.getEntity("text_go_shadow")
											.getEntity().setAlpha(1.0f);
									getScene()
											.getEntityManager()
											.getEntity("text_go").getEntity()
											.setColor(0.59f, 1.0f, 0.0f);
									getScene()
									.getEntityManager()
									.getEntity("text_go_shadow")
									.getEntity().setColor(0.0f, 0.0f, 0.0f);
									getScene()
											.getEntityManager()
											.getEntity("text_go").show();
									getScene()
											.getEntityManager()
											.getEntity("text_go_shadow")
											.show();
								}
							}, new AlphaModifier(0.3f, 1.0f, 0.0f),
							new ScaleModifier(0.3f, 1.0f, 2.0f)));
			readyShadow.getEntity().registerEntityModifier(
					new ParallelEntityModifier(
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pEntityModifier,
										IEntity pEntity) {
									readyShadow.hide();
								}
							}, new AlphaModifier(0.3f, 1.0f, 0.0f),
							new ScaleModifier(0.3f, 1.0f, 2.0f)));
		} else {
			getScene().getEntityManager().getEntity("text_ready").hide();
			getScene().getEntityManager().getEntity("text_ready_shadow")
					.hide();
		}
	}

	/**
	 * The same 0.3 s grow-and-fade is used for the go texts, each hiding itself when done. Because
	 * exit follows in the same tick, these animations finish after GameProcedure has already been
	 * added.
	 */
	private void showStepThree(boolean show) {
		if (show) {
			final Text goText = (Text) getScene().getEntityManager().getEntity(
					"text_go");
			final Text goShadow = (Text) getScene().getEntityManager().getEntity(
					"text_go_shadow");
			goText.getEntity().registerEntityModifier(
					new ParallelEntityModifier(
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pEntityModifier,
										IEntity pEntity) {
									goText.hide();
								}
							}, new AlphaModifier(0.3f, 1.0f, 0.0f),
							new ScaleModifier(0.3f, 1.0f, 2.0f)));
			goShadow.getEntity().registerEntityModifier(
					new ParallelEntityModifier(
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pEntityModifier,
										IEntity pEntity) {
									goShadow.hide();
								}
							}, new AlphaModifier(0.3f, 1.0f, 0.0f),
							new ScaleModifier(0.3f, 1.0f, 2.0f)));
		} else {
			getScene().getEntityManager().getEntity("text_go").hide();
			getScene().getEntityManager().getEntity("text_go_shadow").hide();
		}
	}
}
