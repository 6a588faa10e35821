/*
 * Runs one course of the riding game, from the knight's entry animation to game over or the end of
 * spawning. start() must run first: it builds the spawner, starts it paused, wires this object as
 * listener for the knight and the game world, and calls enter(). The knight slides in and
 * onEntered() starts the scroll, sets mStarted and resumes the spawner, after which update()
 * drives spawning and world checks every frame. Spawner callbacks take pooled objects, place them
 * at the barrier start X and hand them to GameWorld, whose hit and collision callbacks come back
 * here. mDisableControl gates all player input and collisions during animations.
 */
package com.zenvetix.en.gm.ridinghero.game.procedure;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.defs.ButtonState;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.ProgressBar;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.config.GameConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;
import com.zenvetix.en.gm.ridinghero.def.GameScenes;
import com.zenvetix.en.gm.ridinghero.entity.Barrier;
import com.zenvetix.en.gm.ridinghero.entity.Bucket;
import com.zenvetix.en.gm.ridinghero.entity.Eagle;
import com.zenvetix.en.gm.ridinghero.entity.Gold;
import com.zenvetix.en.gm.ridinghero.entity.Heart;
import com.zenvetix.en.gm.ridinghero.entity.Knight;
import com.zenvetix.en.gm.ridinghero.entity.MyCharacter;
import com.zenvetix.en.gm.ridinghero.entity.Wine;
import com.zenvetix.en.gm.ridinghero.game.BackGroundManager;
import com.zenvetix.en.gm.ridinghero.game.GameWorld;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.game.spawner.CourseSpawner;
import com.zenvetix.en.gm.ridinghero.game.spawner.SpawnerListener;
import com.zenvetix.en.gm.ridinghero.game.ui.KnightHp;
import com.zenvetix.en.gm.ridinghero.game.ui.ScoreUi;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Implements four listener interfaces, so the spawner, the game world, the knight and interval
 * timers all call back into this object.
 */
public class GameCourseProcedure extends BaseProcedure implements
		SpawnerListener, GameWorld.GameWorldListener, Knight.KnightListener,
		IntervalTimer.IntervalTimerListener {

	/**
	 * Built in start(); onEndSpawn() sets it to null before calling exit(), so exit() then skips
	 * reset() and stop() on that path.
	 */
	private CourseSpawner mSpawner;
	private GameConfig mGameConfig;

	private GameWorld mGameWorld;

	/**
	 * False until the first onEntered(); until then update() returns at once, so nothing spawns or
	 * moves before the knight has finished entering.
	 */
	private boolean mStarted = false;
	/**
	 * While true, jump, fall and attack events are ignored and onCollided() returns early; it is
	 * set during entry, leave, power release and game over.
	 */
	private boolean mDisableControl = true;

	private KnightHp mKnightHp;
	private Knight mKnight;
	/**
	 * Power bar fill from 0 to 1; reaching 1 triggers fuck(), which resets it to 0.
	 */
	private Float mPower;
	private ProgressBar mPowerProgressBar;
	private ScoreUi mScoreUi;
	/**
	 * Created on every enemy hit and destroyed in onTick() after 0.2 s.
	 */
	private Timer hideFingerTimer;
	/**
	 * Read once in the constructor; increasePower() adds one to its knight_flying count whenever
	 * the bar fills.
	 */
	private GameData gameData;

	public GameCourseProcedure(GameScene scene) {
		super(scene);
		gameData = DataManager.getGameData();
	}

	@Override
	public void disableControl() {
		this.mDisableControl = true;
	}

	@Override
	public void enableControl() {
		this.mDisableControl = false;
	}

	@Override
	public void addGold(Integer socre) {
		mScoreUi.setAddGold(socre);
	}

	@Override
	public void clearGold() {
		mScoreUi.clearGold();
	}

	/**
	 * Dispatches string events by equality; the child scene events stop or restart the run music
	 * only while the knight exists and is running.
	 */
	@Override
	public void onEvent(String event) {
		if (event.equals(GameEvents.JUMP)) {
			onJump();

		} else if (event.equals(GameEvents.FALL)) {
			onFall();

		} else if (event.equals(GameEvents.ATTACK)) {
			onAttack();

		} else if (event.equals(GameEvents.ENTER_CHILD_SCENE)) {
			if (mKnight != null && mKnight.isRunning()) {
				MusicManager.stop("music_run");
			}
		} else if (event.equals(GameEvents.LEAVE_CHILD_SCENE)) {
			if (mKnight != null && mKnight.isRunning()) {
				MusicManager.play("music_run");
			}
		}
	}

	/**
	 * Order matters here: the spawner must exist before it is started, and mKnight, mGameWorld and
	 * mGameConfig must be set before enter() uses them.
	 */
	@Override
	public void start() {
		mGameConfig = getScene().getGameConfig();

		// Both buttons are shown but set disabled, with input also blocked by mDisableControl
		// until onEntered().
		getScene().getEntityManager().getEntity("button_jump").show();
		getScene().getEntityManager().getEntity("button_attack").show();
		((Button) getScene().getEntityManager().getEntity("button_jump"))
				.setDisable(true, false);
		((Button) getScene().getEntityManager().getEntity("button_attack"))
				.setDisable(true, false);

		getScene().getEntityManager().getEntity("screen_mask").hide();
		getScene().getBackGroundManager().setSpeed(0.0F);

		// A fresh CourseSpawner is built on every start() from the activity's map.
		createSpawner();

		mPower = 0.0f;
		mPowerProgressBar = (ProgressBar) getScene().getEntityManager()
				.getEntity("power_progress");
		mPowerProgressBar.setProgress(mPower);

		mKnight = getScene().getKnight();
		mKnight.setJumpListener(this);

		mKnightHp = getScene().getKnightHp();
		mScoreUi = new ScoreUi(getScene());

		mGameWorld = getScene().getGameWorld();
		mGameWorld.setListener(this);

		isFuck = false;

		// Started and then paused at once, so it produces nothing until onEntered() calls
		// resume().
		mSpawner.start();
		mSpawner.pause();

		TiledTextureRegion ttr = WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(getScene(), "blood");
		// The blood sprite is offset by 30% of its width and 40% of its height to the upper left,
		// relative to the enemy it is attached to in onEnemyHit().
		Point size = new Point((int) ttr.getWidth(), (int) ttr.getHeight());
		bloodSprite = new AnimatedSprite(0 - size.x * 0.3f, 0 - size.y * 0.4f,
				ttr, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());

		// Starts the knight's entry slide; its finish callback is what sets mStarted.
		enter();

		text_playdemo = new Text(300, 120, WSWAndEngineActivity
				.getResourceManager().getFont(getScene(), "ij40"),
				"play demo", 50, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		text_playdemo.setColor(Color.RED);
		getScene().getEntityManager().getEntity("Layer16").getEntity()
				.attachChild(text_playdemo);

		text_hold = new Text(900, 0, WSWAndEngineActivity.getResourceManager()
				.getFont(getScene(), "ij32"), "Hold", 50, WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		text_hold.setColor(Color.BLUE);
		getScene().getEntityManager().getEntity("Layer16").getEntity()
				.attachChild(text_hold);

		// The entry sound plays only in round 1.
		if (getScene().getGameData().round == 1) {
			SoundManager.play("se_enter");
		}

		// Control stays blocked until the entry animation calls onEntered().
		mDisableControl = true;

	}

	Text text_playdemo;

	/**
	 * Shows text at the given spot, fades it in over 0.5 s and out over 0.2 s, and hides it when
	 * the fade out ends.
	 */
	@Override
	public void showTextHold(String text, float x, float y) {
		text_hold.setVisible(true);
		text_hold.setText(text);
		text_hold.setPosition(x, y);
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
				new AlphaModifier(0.5f, 0, 1),
				new AlphaModifier(0.2f, 1, 0,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								text_hold.setVisible(false);
							}
						}));

		text_hold.registerEntityModifier(sequenceEntityModifier);
	}

	@Override
	public void hideTextHold() {
		text_hold.setVisible(false);
	}

	/**
	 * Seconds and width accumulated while the fire sprite shrinks; both go back to 0 when it is
	 * removed.
	 */
	private Float sumSeconds = 0f;
	private Float sumWidth = 0f;
	private AnimatedSprite fireSprite;
	private AnimatedSprite bloodSprite;

	Text text_hold;

	/**
	 * Runs only after the first entry. While the knight is on the ground each wine found adds 0.5
	 * power, so two wines take the bar from 0 to 0.5 to 1 and trigger fuck(); while flying, every
	 * enemy is cleared and the fire sprite shrinks instead.
	 */
	@Override
	public void update(float secondsElapsed) {
		if (!mStarted)
			return;

		mSpawner.update(secondsElapsed);

		if (mKnight != null) {
			if (!mKnight.isFlying()) {
				if (mGameWorld.checkWine()) {
					increasePower(0.50f, false, new Point((int) mKnight
							.getEntity().getX(), (int) mKnight.getEntity()
							.getY()));
				}
				mGameWorld.autoBarrier();
				mGameWorld.autoBucket();
				mGameWorld.checkGold();
				mGameWorld.autoEnemy();
				mGameWorld.checkHeart();
			} else {
				mGameWorld.killEmAll();
				playRemoveSkill(secondsElapsed);
			}
			// Runs in both the flying and the ground case.
			mGameWorld.autoMovePoint();
		}
	}

	/**
	 * Saves game data with is_fast set from the scene's average FPS: 32 or below gives true,
	 * anything above gives false.
	 */
	@Override
	public void exit() {
		super.exit();

		if (mSpawner != null) {
			mSpawner.reset();
			mSpawner.stop();
		}

		// These texts were attached in start(), so exit() must follow a start().
		text_playdemo.detachSelf();
		text_hold.detachSelf();

		if (getScene().getAverageFps() <= 32) {
			getScene().getGameData().is_fast = true;
		} else {
			getScene().getGameData().is_fast = false;
		}
		getScene().getGameData().show_course = false;

		DataManager.getSaveLoadManager().saveGameData();

		// Unhooks this object so the knight no longer reports jump and fly ends to it.
		mKnight.setJumpListener(null);
	}

	@Override
	public void onMakeBarrier(Integer type) {
		// The type picks both the pool and the Y position. Any value other than 1 or 2 keeps
		// the barrier Y.
		Float y = mGameConfig.getBarrierY();
		if (type == 0) {
			y = mGameConfig.getBarrierY();
		} else if (type == 1) {
			y = mGameConfig.getStoneY();
		} else if (type == 2) {
			y = mGameConfig.getHoleY();
		}

		// The same type also picks the pool, so one pool per type is needed.
		Barrier b = getScene().getBarriersPool(type).obtainPoolItem();
		b.setPosition(mGameConfig.getBarrierInitialX(), y);
		b.setVisible(true);
		// Pool items come back with state from an earlier use, so noPassed() is called on every
		// barrier obtained.
		b.noPassed();
		mGameWorld.addBarrier(b);
	}

	/**
	 * The x argument is ignored; every wine starts at the barrier start X, and a null y falls back
	 * to the gold Y.
	 */
	@Override
	public void onMakeWine(Float x, Float y) {

		if (y == null)
			y = mGameConfig.getGoldY();

		Wine w = getScene().getWinePool().obtainPoolItem();
		w.setPosition(mGameConfig.getBarrierInitialX(), y);
		w.setVisible(true);

		// Bobs 5 units up and back over 1 s in an endless loop; the start Y is read after
		// setPosition, so the bob is around the spawn height.
		SequenceEntityModifier sem = new SequenceEntityModifier(
				new MoveYModifier(0.5F, w.getY(), w.getY() - 5), new MoveYModifier(
						0.5F, w.getY() - 5, w.getY()));
		LoopEntityModifier mdf = new LoopEntityModifier(sem);
		w.registerEntityModifier(mdf);

		mGameWorld.addWine(w);
	}

	/**
	 * Ends the course only while the knight is not flying; a call during flight does nothing.
	 */
	@Override
	public void onEndSpawn() {
		if (!mKnight.isFlying()) {
			getScene().getBackGroundManager().setFinalMeters();
			clearGold();
			getScene().getBackGroundManager().clearMeters();
			getScene().getBackGroundManager().setColor(200, 150, 100, null);

			// Slides the knight back to its start X and the config knight Y over 1 s, and only
			// when that finishes queues a RoundStartProcedure and stops the run music.
			mKnight.getEntity().registerEntityModifier(
					new MoveModifier(1, mKnight.getEntity().getX(),
							GameDefs.Knight_initx.floatValue(), mKnight.getEntity().getY(),
							getScene().getGameConfig().getKnightY().floatValue(),
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

									getScene().addProcedure(new RoundStartProcedure(getScene()));
									MusicManager.stop("music_run");
								}
							}));

			// Cleared before exit() so exit() skips spawner reset and stop.
			mSpawner = null;
			exit();
		}
	}

	/**
	 * Ignored while the knight is invincible or control is disabled; control is then disabled at
	 * once, so further hits during the animations that follow are dropped.
	 */
	@Override
	public void onCollided() {
		if (mKnight.isInvincible() || mDisableControl) {
			return;
		}
		mDisableControl = true;

		SoundManager.play("se_injure");
		VibratorManager.vibrate();
		// Deals 1.0 damage, and the HP display is refreshed from the knight config right after.
		mKnight.onAttacked(1.0f, false);

		mKnightHp.setHp(mKnight.getConfig().getHp());

		// A living knight gets 2 s of invincibility (1 + 1 from onEnter) and runs off to the left,
		// then enters again through leave() and enter().
		if (mKnight.isAlive()) {
			onEnter(1.0f);
			leave();
		} else {
			// A dead knight is slid from Knight_x to Knight_initx over 0.5 s at its current
			// height, and gameOver() runs when that ends.
			Point pos = new Point(GameDefs.Knight_x.intValue(),
					(int) mKnight.getEntity().getY());
			Point endPos = new Point(GameDefs.Knight_initx.intValue(),
					(int) mKnight.getEntity().getY());

			MoveModifier modifier = new MoveModifier(0.5F, pos.x, endPos.x,
					pos.y, endPos.y, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
							gameOver();
						}
					});

			// Clears running modifiers first so an unfinished entry or leave slide cannot fight
			// this move.
			mKnight.getEntity().clearEntityModifiers();
			mKnight.getEntity().registerEntityModifier(modifier);
		}

	}

	private void onJump() {
		if (!mDisableControl) {
			mKnight.jump();
		}
	}

	private void onFall() {
		if (!mDisableControl) {
			mKnight.fall();
		}
	}

	private void onAttack() {
		if (!mDisableControl) {
			// The world is told about the attack only when the knight accepts it.
			if (mKnight.attack()) {
				mGameWorld.onCharacterAttack();
			}
		}
	}

	/**
	 * True from fuck() until the fire sprite has shrunk away in playRemoveSkill().
	 */
	private boolean isFuck = false;

	/**
	 * Adds to the power bar and clamps at 1. With light set, a power sprite flies from pos to
	 * endPos, which is (0, 0) as built, and the bar updates only when that move ends; otherwise
	 * the bar updates at once.
	 */
	private void increasePower(Float amount, boolean light, Point pos) {
		if (light) {
			Point endPos = new Point();

			mPower = mPower + amount;
			// On a full bar the flight count goes up and fuck() sets mPower back to 0 before the
			// sprite lands, so the bar then shows 0.
			if (mPower >= 1) {
				mPower = 1.0f;
				gameData.knight_flying += 1;
				fuck();
			}

			AnimatedSprite s = new AnimatedSprite(0, 0, WSWAndEngineActivity
					.getResourceManager().getTiledTextureRegion(getScene(), "power"),
					WSWAndEngineActivity.getInstance()
							.getVertexBufferObjectManager());

			MoveModifier modifier = new MoveModifier(0.5F, pos.x, endPos.x,
					pos.y, endPos.y, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
							EntityUtil.secheduleDetach(pEntity);
							mPowerProgressBar.setProgress(mPower);
						}
					});

			s.animate(200);
			s.registerEntityModifier(modifier);

			// Attached to the child layer one above the knight layer.
			getScene().getScene().getChild(GameDefs.KNIGHT_LAYER + 1)
					.attachChild(s);// 屏幕上面哪一层；
		} else {
			mPower = mPower + amount;
			if (mPower >= 1) {
				mPower = 1.0f;
				gameData.knight_flying += 1;
				fuck();
			}
			mPowerProgressBar.setProgress(mPower);
		}
	}

	/**
	 * Blocks control, plays the release sound and empties the bar. Only when injureOrDead() is
	 * false does it set isFuck, show the power child scene, double the scroll and world speed,
	 * make the knight fly and re-enable control; otherwise control stays blocked here.
	 */
	private void fuck() {
		mDisableControl = true;

		SoundManager.play("se_power_release");

		mPower = 0.0f;
		mPowerProgressBar.setProgress(mPower);
		if (!mKnight.injureOrDead()) {

			isFuck = true;

			VibratorManager.vibrate(4000);

			getScene().showChildScene(GameScenes.GAME_POWER_SCENE);

			getScene().getBackGroundManager().setSpeed(GameDefs.getSpeed() * 2);
			mGameWorld.move(GameDefs.getSpeed() * 2);

			mKnight.fly();

			mDisableControl = false;
		}
	}

	/**
	 * Shrinks a fire sprite while isFuck is set. Width is 145 - sumSeconds * 41.42857, so after 1
	 * s it is about 103.6 and it reaches 0 once sumSeconds passes about 3.5 s, when the sprite is
	 * detached and both sums reset.
	 */
	protected void playRemoveSkill(float updateSecondsElapsed) {

		if (isFuck) {

			// Created on the first frame of each flight and reused until removed.
			if (fireSprite == null) {

				TiledTextureRegion fire_ttr = WSWAndEngineActivity
						.getResourceManager()
						.getTiledTextureRegion(getScene(), "power_fire");

				// A deep copy of the texture region is used because its texture X and width are
				// changed every frame below.
				fireSprite = new AnimatedSprite(55, 34, fire_ttr.deepCopy(),
						WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());

				getScene().getEntityManager().getEntity("Layer5").getEntity()
						.attachChild(fireSprite);
			}

			sumSeconds += updateSecondsElapsed;
			Float cutWidth = 41.42857f * updateSecondsElapsed;
			sumWidth += cutWidth;

			if (145 - sumSeconds * 41.42857f <= 0) {
				isFuck = false;
				EntityUtil.secheduleDetach(fireSprite);
				fireSprite = null;

				sumSeconds = 0f;
				sumWidth = 0f;
			} else {

				fireSprite.setWidth(145 - sumSeconds * 41.42857f);

				TextureRegion txr = (TextureRegion) fireSprite
						.getTiledTextureRegion().getTextureRegion(0);

				// Moves the texture window right by this frame's cut and narrows it to the new
				// width, so the image is trimmed from its left side.
				txr.setTextureX(txr.getTextureX() + cutWidth);
				txr.setTextureWidth(145 - sumSeconds * 41.42857f);

				fireSprite.setFlippedHorizontal(false);

			}
		}
	}

	/**
	 * Slides the knight from Knight_initx to Knight_x over 0.6 s at the config knight Y. The start
	 * callback makes it invincible for 1.6 s (0.6 + 1) and the finish callback calls onEntered().
	 */
	private void enter() {
		mDisableControl = true;
		getScene().getKnight().run();
		getScene().getKnight().getEntity().setVisible(true);
		Point pos = new Point(GameDefs.Knight_initx.intValue(),
				mGameConfig.getKnightY().intValue());
		Point endPos = new Point(GameDefs.Knight_x.intValue(),
				mGameConfig.getKnightY().intValue());

		MoveModifier modifier = new MoveModifier(0.6F, pos.x, endPos.x, pos.y,
				endPos.y, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						onEnter(pModifier.getDuration());
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier,
							IEntity pEntity) {
						onEntered();
					}
				});

		mKnight.getEntity().registerEntityModifier(modifier);
	}

	/**
	 * Invincibility lasts the given time plus one second.
	 */
	private void onEnter(Float time) {
		mKnight.setInvincible(time + 1);
	}

	/**
	 * Speed is set and meters cleared only on the first entry; later entries after a collision
	 * only re-enable control and resume the spawner.
	 */
	private void onEntered() {
		if (!mStarted) {

			getScene().getBackGroundManager().clearMeters();

			getScene().getBackGroundManager().setSpeed(GameDefs.getSpeed());
			mGameWorld.move(GameDefs.getSpeed());
			mStarted = true;
		}
		mDisableControl = false;
		mSpawner.resume();

	}

	/**
	 * Slides the knight back to Knight_initx at 400 units per second, then calls enter() again.
	 * For example, from x = 300 to a start X of 100 the slide takes 200 / 400 = 0.5 s.
	 */
	private void leave() {

		Point pos = new Point((int) mKnight.getEntity().getX(), (int) mKnight
				.getEntity().getY());
		Point endPos = new Point(GameDefs.Knight_initx.intValue(),
				getScene().getGameConfig().getKnightY().intValue());

		MoveModifier modifier = new MoveModifier((pos.x - endPos.x) / 400F,
				pos.x, endPos.x, pos.y, endPos.y,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier,
							IEntity pEntity) {
						enter();
					}
				});

		mKnight.getEntity().clearEntityModifiers();
		mKnight.getEntity().registerEntityModifier(modifier);
	}

	/**
	 * Moves an enemy to x = -200 at BackGroundManager.mSpeed units per second, then detaches it.
	 */
	private void enemyLeave(final MyCharacter enemy) {

		Point pos = new Point((int) enemy.getEntity().getX(),
				(int) enemy.getEntity().getY());

		Point endPos = new Point(-200, pos.y);
		MoveModifier modifier = new MoveModifier((pos.x - endPos.x) / BackGroundManager.mSpeed,
				pos.x, endPos.x, pos.y, endPos.y,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier,
							IEntity pEntity) {
						EntityUtil.detach(enemy);
					}
				});

		enemy.getEntity().registerEntityModifier(modifier);
	}

	/**
	 * Plays the death hop. For an enemy at (400, 300) it moves to (430, 250) over 0.2 s while
	 * fading in, then to (430, 300) over 0.2 s while fading out. One flying gold is always made at
	 * the start and a boss makes a second at the top.
	 */
	private void enemyDied(final MyCharacter enemy) {

		enemy.getEntity().clearEntityModifiers();

		Point pos = new Point((int) enemy.getEntity().getX(),
				(int) enemy.getEntity().getY());

		Point endPos = new Point(pos.x + 30, pos.y - 50);
		final Point endPos2 = new Point(pos.x + 30, pos.y);

		makeFlyGold(enemy.getEntity().getX(), enemy.getEntity().getY());

		final MoveModifier moveModifier2 = new MoveModifier(0.2F, endPos.x,
				endPos2.x, endPos.y, endPos2.y,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Eagles are only detached; other enemies are removed from the world, and
						// a dead boss also ends the boss fight.
						if (enemy.getClass() == Eagle.class) {
							EntityUtil.detach(enemy);
						} else {
							mGameWorld.removeEnemy(enemy);
							if (enemy.isBoss()) {
								mGameWorld.finishFightBoss();
							}
						}
					}
				});
		final AlphaModifier almodifier2 = new AlphaModifier(0.2F, 1, 0);

		MoveModifier modifier = new MoveModifier(0.2F, pos.x, endPos.x, pos.y,
				endPos.y, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier,
							IEntity pEntity) {
						if (enemy.isBoss()) {
							makeFlyGold(enemy.getEntity().getX(), enemy
									.getEntity().getY());

						}

						// Sets alpha blending on the enemy sprite so the fade out that follows is
						// drawn.
						enemy.getCurrentState().getSprite()
								.getAnimatedSprite()
								.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

						// The second move and the fade out are started only when the first move
						// ends, which chains the two stages.
						enemy.getEntity().registerEntityModifier(moveModifier2);
						enemy.getEntity().registerEntityModifier(almodifier2);
					}
				});
		final AlphaModifier almodifier = new AlphaModifier(0.2F, 0, 1);

		enemy.getEntity().registerEntityModifier(modifier);
		enemy.getEntity().registerEntityModifier(almodifier);
	}

	private void gameOver() {
		getScene().getBackGroundManager().setSpeed(0.0F);
		mGameWorld.move(0.0F);

		mDisableControl = true;
		SoundManager.play("bgm_lose");
		exit();
		getScene().addProcedure(new GameOverProcedure(getScene(), false));
	}

	private void createSpawner() {
		mSpawner = new CourseSpawner(this, RidingHeroActivity.getMap(),
				getScene());
	}

	@Override
	public void onEnemyPassed(MyCharacter enemy) {
		mGameWorld.removeEnemy(enemy);
	}

	/**
	 * A null enemy is ignored. Otherwise the attack button and finger reset are rescheduled for
	 * 0.2 s later, the shared blood sprite is moved to this enemy and played once at 100 ms per
	 * frame, and the death hop follows.
	 */
	@Override
	public void onEnemyHit(MyCharacter enemy, final boolean bySkill) {

		if (enemy == null) {
			return;
		}

		SoundManager.play("se_attack");

		TimeManager.destroyTimer(hideFingerTimer);
		hideFingerTimer = TimeManager.createIntervalTimer(0.2f, this);

		// Detached first because the single blood sprite may still hang on an earlier enemy.
		bloodSprite.detachSelf();
		bloodSprite.setVisible(true);

		bloodSprite.animate(100L, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				bloodSprite.setVisible(false);
			}
		});

		enemy.getEntity().attachChild(bloodSprite);

		// Eagles also get their own died() before the common death handling.
		if (enemy.getClass() == Eagle.class) {
			((Eagle) enemy).died();
		}

		enemyDied(enemy);
	}

	/**
	 * Plays the barrier's own tiles as a one-shot sprite that flies 50 right and 100 up from the
	 * barrier over 0.2 s. Type 1 starts 60 left and 80 up of the barrier; other types start at its
	 * position.
	 */
	@Override
	public void onBarrierHit(Barrier barrier) {

		Point p_begin = new Point();

		if (barrier.getType() == 1) {
			p_begin.set((int) barrier.getX() - 60,
					(int) barrier.getY() - 80);
		} else {
			p_begin.set((int) barrier.getX(), (int) barrier.getY());
		}

		// Without a texture region nothing is shown and the barrier is not detached.
		if (barrier.getTiledTextureRegion() != null) {
			AnimatedSprite s = new AnimatedSprite(p_begin.x, p_begin.y,
					barrier.getTiledTextureRegion(),
					WSWAndEngineActivity.getInstance()
							.getVertexBufferObjectManager());
			s.animate(100, false,
					new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {

						}

						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {

						}

						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount,
								int pInitialLoopCount) {

						}

						@Override
						public void onAnimationFinished(
								final AnimatedSprite pAnimatedSprite) {
							// Detach is posted to the update thread instead of done inside the
							// animation callback.
							WSWAndEngineActivity.getInstance().runOnUpdateThread(
									new Runnable() {

										@Override
										public void run() {
											pAnimatedSprite.detachSelf();
										}
									});
						}
					});

			Point p = new Point((int) barrier.getX() + 50, (int) barrier
					.getY() - 100);

			MoveModifier modifier = new MoveModifier(0.2F, s.getX(), p.x,
					s.getY(), p.y);
			s.registerEntityModifier(modifier);
			getScene().getEntityManager().getEntity("Layer5").getEntity()
					.attachChild(s);
			EntityUtil.secheduleDetach(barrier);
		}
	}

	/**
	 * Uses the second tiled texture config of the bucket (index 1) for a one-shot sprite that
	 * starts 20 right and 20 up of the bucket and moves 50 right and 100 up over 0.2 s.
	 */
	@Override
	public void onBucketHit(Bucket bucket) {

		TiledTextureRegion ttr = WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(
				getScene(),
				DataManager.getConfigManager()
						.getGameConfig().getBucketConfig()
						.getTiledTextureRegionConfig().get(1).getId());

		AnimatedSprite s = new AnimatedSprite(bucket.getX() + 20, bucket.getY() - 20,
				ttr,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		s.animate(100, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(
					AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {

			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFinished(
					final AnimatedSprite pAnimatedSprite) {
				WSWAndEngineActivity.getInstance().runOnUpdateThread(
						new Runnable() {

							@Override
							public void run() {
								pAnimatedSprite.detachSelf();
							}
						});
			}
		});

		if (s != null) {
			MoveModifier modifier = new MoveModifier(0.2F, bucket.getX(),
					bucket.getX() + 50, bucket.getY(), bucket.getY() - 100);
			s.registerEntityModifier(modifier);
			getScene().getEntityManager().getEntity("Layer5").getEntity()
					.attachChild(s);
			// The bucket is removed from the world once its break sprite is on screen.
			mGameWorld.removeBucket(bucket);
		}

	}

	@Override
	public void onEnemyCollide(MyCharacter enemy) {
		onCollided();
	}

	@Override
	public void onJumpFinished(Knight knight) {
		// Barriers are checked for being passed only when a jump ends.
		mGameWorld.checkPassedBarrier();//check the barrier passed;
	}

	/**
	 * After a flight the knight gets 3 s of invincibility (2 + 1) and the scroll and world go back
	 * to base speed from the doubled flight speed.
	 */
	@Override
	public void onFlyFinished(Knight knight) {
		onEnter(2f);
		getScene().getBackGroundManager().setSpeed(GameDefs.getSpeed());
		mGameWorld.move(GameDefs.getSpeed());
	}

	@Override
	public void onMiss() {
		SoundManager.play("se_attack_miss");
	}

	/**
	 * The x argument is ignored; gold spawns at the barrier start X, with a null y taken as the
	 * gold Y.
	 */
	@Override
	public void onMakeGold(Float x, Float y) {

		if (y == null) {
			y = mGameConfig.getGoldY();
		}

		Gold gold = getScene().getGoldPool().obtainPoolItem();
		gold.setPosition(
				getScene().getGameConfig().getBarrierInitialX(), y);
		// Pooled gold may come back with updates turned off, so they are switched on again before
		// roll().
		gold.setIgnoreUpdate(false);
		gold.setVisible(true);
		gold.roll();

		mGameWorld.addGold(gold);
	}

	/**
	 * Adds 10 to the gold count at once, then flies a pooled gold from 30 right and 30 down of the
	 * given point to (570, 52) over 0.5 s and recycles it when it lands.
	 */
	public void makeFlyGold(Float x, Float y) {
		mGameWorld.addGoldNum(10);

		final Gold gold = getScene().getGoldPool().obtainPoolItem();
		gold.setIgnoreUpdate(false);
		gold.setPosition(x + 30, y + 30);
		gold.setVisible(true);

		MoveModifier modifier = new MoveModifier(0.5F, gold.getX(), 570F,
				gold.getY(), 52f, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						getScene().getGoldPool().recyclePoolItem(gold);
						gold.setVisible(false);
					}
				});
		gold.registerEntityModifier(modifier);
	}

	/**
	 * The x argument is ignored and a null y becomes the gold Y.
	 */
	@Override
	public void onMakeHeart(Float x, Float y) {

		if (y == null) {
			y = mGameConfig.getGoldY();
		}

		Heart heart = getScene().getHeartPool().obtainPoolItem();
		heart.setPosition(
				getScene().getGameConfig().getBarrierInitialX(), y);
		heart.setVisible(true);

		mGameWorld.addHeart(heart);

	}

	/**
	 * The x argument is ignored and y must not be null here, since it is unboxed with intValue();
	 * each enemy is placed at the barrier start X and init() runs after placement.
	 */
	@Override
	public void onMakeInfantry(Float x, Float y) {

		Point pos = new Point(getScene().getGameConfig()
				.getBarrierInitialX().intValue(), y.intValue());

		MyCharacter s = getScene().getInfantryPool().obtainPoolItem();
		s.getEntity().setPosition(pos.x, pos.y);
		s.getEntity().setVisible(true);
		s.init();

		mGameWorld.addEnemy(s);
	}

	@Override
	public void onMakeAssassin(Float x, Float y) {
		Point pos = new Point(getScene().getGameConfig()
				.getBarrierInitialX().intValue(), y.intValue());

		MyCharacter s = getScene().getAssassinPool().obtainPoolItem();
		s.getEntity().setPosition(pos.x, pos.y);
		s.getEntity().setVisible(true);
		s.init();

		mGameWorld.addEnemy(s);

	}

	@Override
	public void onMakeTengjia(Float x, Float y) {
		Point pos = new Point(getScene().getGameConfig()
				.getBarrierInitialX().intValue(), y.intValue());

		MyCharacter s = getScene().getTengjiaPool().obtainPoolItem();
		s.getEntity().setPosition(pos.x, pos.y);
		s.getEntity().setVisible(true);
		s.init();

		mGameWorld.addEnemy(s);
	}

	/**
	 * The y value is unboxed here, so it must not be null; the eagle plays its sound and starts
	 * flying before it joins the world.
	 */
	@Override
	public void onMakeEagle(Float x, Float y) {
		Eagle e = getScene().getEaglePool().obtainPoolItem();
		e.getEntity().setPosition(getScene().getGameConfig().getBarrierInitialX(), y);
		e.getEntity().setVisible(true);
		SoundManager.play("se_eagle");
		e.fly();

		mGameWorld.addEnemy(e);
	}

	/**
	 * Both x and y are ignored; buckets always spawn at the barrier start X and Bucket_Y.
	 */
	@Override
	public void onMakeBucket(Float x, Float y) {

		Bucket bucket = getScene().getBucketPool().obtainPoolItem();
		bucket.setPosition(
				getScene().getGameConfig().getBarrierInitialX(),
				GameDefs.Bucket_Y.floatValue());
		bucket.setVisible(true);
		bucket.noPassed();

		mGameWorld.addBucket(bucket);
	}

	/**
	 * The fight type and type from the object config are set before init(), the same way in each
	 * of the three senior makers below.
	 */
	@Override
	public void onMakeSeniorInfantry(Float x, Float y, GameObjectConfig goc) {
		Point pos = new Point(getScene().getGameConfig()
				.getBarrierInitialX().intValue(), y.intValue());

		MyCharacter s = getScene().getSeniorInfantryPool().obtainPoolItem();
		s.getEntity().setPosition(pos.x, pos.y);
		s.getEntity().setVisible(true);
		s.setFightType(goc.getFightType());
		s.setType(goc.getType());
		s.init();
		mGameWorld.addEnemy(s);

	}

	@Override
	public void onMakeSeniorAssassin(Float x, Float y, GameObjectConfig goc) {
		Point pos = new Point(getScene().getGameConfig()
				.getBarrierInitialX().intValue(), y.intValue());

		MyCharacter s = getScene().getSeniorAssassinPool().obtainPoolItem();
		s.getEntity().setPosition(pos.x, pos.y);
		s.getEntity().setVisible(true);
		s.setFightType(goc.getFightType());
		s.setType(goc.getType());
		s.init();
		mGameWorld.addEnemy(s);

	}

	@Override
	public void onMakeSeniorTengjia(Float x, Float y, GameObjectConfig goc) {
		Point pos = new Point(getScene().getGameConfig()
				.getBarrierInitialX().intValue(), y.intValue());

		MyCharacter s = getScene().getSeniorTengjiaPool().obtainPoolItem();
		s.getEntity().setPosition(pos.x, pos.y);
		s.getEntity().setVisible(true);
		s.setFightType(goc.getFightType());
		s.setType(goc.getType());
		s.init();
		mGameWorld.addEnemy(s);
	}

	/**
	 * Reacts only to the finger timer: resets the attack button to normal, hides the right finger,
	 * and destroys the timer and clears the field so it fires once per hit.
	 */
	@Override
	public void onTick(IntervalTimer timer) {
		if (timer == hideFingerTimer) {
			((Button) getScene().getEntityManager().getEntity("button_attack"))
					.setState(ButtonState.BUTTON_STATE_NORMAL);
			getScene().getRightFinger().setVisible(false);

			TimeManager.destroyTimer(hideFingerTimer);
			hideFingerTimer = null;
		}
	}

}
