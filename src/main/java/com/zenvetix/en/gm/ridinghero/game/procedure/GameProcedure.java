/*
 * Runs one round of the riding game. start() wires the scene's buttons, power bar, knight, hit
 * points, score display and game world to a new round spawner, then rides the knight in. When that
 * entry animation ends, the background and world start scrolling and spawning resumes. Each frame,
 * update() advances the spawner and either clears every enemy during a flight or runs the world's
 * collision and pickup checks. The spawner, world and knight call back here to place pooled
 * objects, react to hits and collisions, and end the round. The round ends with a
 * RoundFinishProcedure when spawning ends, or a GameOverProcedure when the knight dies.
 */
package com.zenvetix.en.gm.ridinghero.game.procedure;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.ProgressBar;
import com.zenvetix.andengine.hardware.VibratorManager;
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
import com.zenvetix.en.gm.ridinghero.game.data.AchievementData;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.game.spawner.RoundSpawner;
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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * 游戏进程类
 * 
 * @fileName GameProcedure.java
 * 
 */
public class GameProcedure extends BaseProcedure implements SpawnerListener, GameWorld.GameWorldListener,
        Knight.KnightListener {
    /**
     * Created in start(). onEndSpawn sets it to null just before calling exit(), so on the
     * round-finish path exit() skips the reset and stop calls.
     */
    private RoundSpawner mSpawner;

    private GameConfig mGameConfig;

    /**
     * Collision world taken from the scene. start() registers this procedure as its listener.
     */
    private GameWorld mGameWorld;

    /**
     * Stays false until the first entry animation ends, and update() does nothing before then.
     * onEntered() checks it so that the meter reset and scroll start happen only once per round,
     * not on each re-entry after an injury.
     */
    private boolean mStarted = false;

    private Knight mKnight;
    /**
     * Starts true. While it is true, onJump, onFall and onAttack do nothing, and onCollided
     * ignores hits. It is cleared by enableControl(), onEntered() and a flight start in fuck().
     */
    private boolean mDisableControl = true;
    /**
     * Power gauge from 0 to 1. It fills from wine pickups, and reaching 1.0 starts a flight, which
     * puts it back to 0.
     */
    private Float mPower;

    private ProgressBar mPowerProgressBar;

    private ScoreUi mScoreUi;

    /**
     * One blood animation reused for every hit. onEnemyHit detaches it from the last enemy and
     * attaches it to the new one, so its offset of minus 30% of the frame width and minus 40% of
     * the frame height is relative to the struck enemy.
     */
    private AnimatedSprite bloodSprite;
    private KnightHp mKnightHp;
    /**
     * Set only when a flight really starts in fuck(). While it is true, playRemoveSkill draws the
     * shrinking fire bar, and it clears the flag once the bar reaches zero width.
     */
    private boolean isFuck;

    /* 游戏数据 */
    private GameData gameData = DataManager.getGameData();

    public GameProcedure(GameScene scene) {
        super(scene);
    }

    @Override
    public void disableControl() {
        mDisableControl = true;
    }

    @Override
    public void enableControl() {
        mDisableControl = false;
    }

    /**
     * Forwards the amount to the score display. mScoreUi exists only after start(), so this and
     * clearGold() need start() to have run.
     */
    @Override
    public void addGold(Integer socre) {
        mScoreUi.setAddGold(socre);
    }

    @Override
    public void clearGold() {
        mScoreUi.clearGold();
    }

    /**
     * Dispatches by string equality. Jump, fall and attack pass through the mDisableControl gate
     * in their handlers. Entering or leaving a child scene stops or restarts the running music
     * only while the knight is running, so a child scene opened at any other time does not start
     * it.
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

    @Override
    public void start() {
        mGameConfig = getScene().getGameConfig();

        // Both action buttons are shown here for the round. Input from them is still ignored until
        // control is enabled.
        getScene().getEntityManager().getEntity("button_jump").show();

        getScene().getEntityManager().getEntity("button_attack").show();

        // The background stays still during the entry ride. onEntered() gives it the round speed.
        getScene().getBackGroundManager().setSpeed(0f);

        createSpawner();

        mPower = 0f;
        mPowerProgressBar = (ProgressBar) getScene().getEntityManager().getEntity("power_progress");
        mPowerProgressBar.setProgress(mPower);

        // Example: for a 100×80 blood frame, the sprite sits at (-30, -32) relative to whatever
        // enemy it is later attached to.
        TiledTextureRegion ttr = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(getScene(), "blood");
        Point size = new Point((int) ttr.getWidth(), (int) ttr.getHeight());
        bloodSprite = new AnimatedSprite(0 - size.x * 0.3f, 0 - size.y * 0.4f, ttr,
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

        mKnight = getScene().getKnight();
        // Lets onJumpFinished and onFlyFinished reach this procedure. exit() removes the listener
        // again.
        mKnight.setJumpListener(this);

        mKnightHp = getScene().getKnightHp();

        mScoreUi = new ScoreUi(getScene());

        mGameWorld = getScene().getGameWorld();
        mGameWorld.setListener(this);

        // Starts the round with no fire bar pending.
        isFuck = false;

        // Gold is reset on both the display and the world so the two counts start level.
        clearGold();
        mGameWorld.resetGold();
        // The spawner is started, its finish distance is handed to the scene, and then it is
        // paused at once. onEntered() resumes it, so nothing spawns while the knight is still
        // riding in.
        mSpawner.start();
        getScene().setFinishMeters(mSpawner.getFinishMeters());

        mSpawner.pause();

        // 如果低于30fps 直接使用极速; 超级模式 (fast mode) takes that speed at any frame rate.
        if (getScene().getGameData().is_fast || getScene().getAverageFps() <= 30) {
            // Example: a configured speed of 8 becomes 12. The value is stored globally in
            // GameDefs and read later by onEntered, fuck and onFlyFinished.
            GameDefs.setSpeed(mGameConfig.getSpeed() + 4.0f);
        } else {
            GameDefs.setSpeed(mGameConfig.getSpeed());
        }

        getScene().clearFps();

        enter();

        // The entry sound plays only in the first round.
        if (getScene().getGameData().round.intValue() == 1) {
            SoundManager.play("se_enter");
        }

        // enter() already disables control. It comes back only in onEntered() after the ride-in.
        mDisableControl = true;
    }

    @Override
    public void update(float secondsElapsed) {
        // Nothing moves or collides until mStarted is set by the end of the first entry animation.
        if (mStarted) {
            mSpawner.update(secondsElapsed);
            if (mKnight == null) {
                return;
            }
            // During a flight every enemy is removed on each frame and the fire bar is advanced.
            // All pickup and obstacle checks are skipped, so the knight takes no hits and collects
            // nothing while flying.
            if (mKnight.isFlying()) {
                mGameWorld.killEmAll();
                playRemoveSkill(secondsElapsed);
            } else {
                if (mGameWorld.checkWine()) {
                    // Wine adds 0.5 power with no particle effect. Example: 0 goes to 0.5 on the
                    // first wine and to 1.0 on the second, which starts a flight.
                    increasePower(0.5f, false, new Point((int) mKnight.getEntity().getX(), (int) mKnight.getEntity().getY()));
                }
                mGameWorld.checkBarrier();
                mGameWorld.checkBucket();
                mGameWorld.checkGold();
                mGameWorld.checkEnemy();
                mGameWorld.checkHeart();
            }
            // The map-unlock check runs on every started frame, flying or not.
            mGameWorld.checkUnLockMap();
        }
    }

    @Override
    public void exit() {
        // Stops and resets the spawner, then removes this procedure as the knight's listener so
        // later jump and fly callbacks do not reach a procedure that has ended.
        super.exit();
        if (mSpawner != null) {
            mSpawner.reset();
            mSpawner.stop();
        }
        mKnight.setJumpListener(null);
    }

    @Override
    public void onMakeBarrier(Integer type) {
        // Type 0 uses the barrier height, 1 the stone height and 2 the hole height. Any other type
        // keeps the barrier height.
        Float y = mGameConfig.getBarrierY();
        if (type == 0) {
            y = mGameConfig.getBarrierY();
        } else if (type == 1) {
            y = mGameConfig.getStoneY();
        } else if (type == 2) {
            y = mGameConfig.getHoleY();
        }
        // Pooled barriers are reused, so noPassed() clears the passed state left from an earlier
        // use before the barrier is handed to the world.
        Barrier barrier = getScene().getBarriersPool(type).obtainPoolItem();
        barrier.setPosition(mGameConfig.getBarrierInitialX(), y);
        barrier.setVisible(true);
        barrier.noPassed();
        mGameWorld.addBarrier(barrier);
    }

    @Override
    public void onMakeWine(Float x, Float y) {
        // A null y falls back to the gold height. Every wine appears at the barrier start X.
        if (y == null) {
            y = mGameConfig.getGoldY();
        }
        Wine w = getScene().getWinePool().obtainPoolItem();
        w.setPosition(mGameConfig.getBarrierInitialX(), y);
        w.setVisible(true);

        // Bobs the wine 5 px up and back, 0.5 s each way, in an endless loop.
        SequenceEntityModifier sem = new SequenceEntityModifier(new MoveYModifier(0.5f, w.getY(), w.getY() - 5), new MoveYModifier(
                0.5f, w.getY() - 5, w.getY()));
        LoopEntityModifier mdf = new LoopEntityModifier(sem);
        w.registerEntityModifier(mdf);

        mGameWorld.addWine(w);
    }

    @Override
    public void onEndSpawn() {
        // Ignored while the knight is flying. Otherwise the final meters are set and the current
        // map's completion achievement is unlocked once, guarded by its flag. The round then hands
        // over to RoundFinishProcedure.
        if (!mKnight.isFlying()) {
            getScene().getBackGroundManager().setFinalMeters();
            if (RidingHeroActivity.getMap().equals("spring") && !gameData.cj_spring_completed) {
                mGameWorld.unLockMap(AchievementData.achievementSpringMapCompleted().getUnlockPrompt());
                gameData.cj_spring_completed = true;
                AchievementData.saveAchievement();
                DataManager.getSaveLoadManager().saveGameData();
            } else if (RidingHeroActivity.getMap().equals("summer") && !gameData.cj_summer_completed) {
                mGameWorld.unLockMap(AchievementData.achievementSummerMapCompleted().getUnlockPrompt());
                gameData.cj_summer_completed = true;
                AchievementData.saveAchievement();
                DataManager.getSaveLoadManager().saveGameData();
            } else if (RidingHeroActivity.getMap().equals("autumn") && !gameData.cj_autumn_completed) {
                mGameWorld.unLockMap(AchievementData.achievementAutumnMapCompleted().getUnlockPrompt());
                gameData.cj_autumn_completed = true;
                AchievementData.saveAchievement();
                DataManager.getSaveLoadManager().saveGameData();
            } else if (RidingHeroActivity.getMap().equals("winter") && !gameData.cj_winter_completed) {
                mGameWorld.unLockMap(AchievementData.achievementWinterMapCompleted().getUnlockPrompt());
                gameData.cj_winter_completed = true;
                AchievementData.saveAchievement();
                DataManager.getSaveLoadManager().saveGameData();
            }

            // Checked after the per-map flag is set, so the extra flag is set in the same round
            // that completes the fourth map.
            if (gameData.cj_spring_completed && gameData.cj_summer_completed && gameData.cj_autumn_completed
                    && gameData.cj_winter_completed) {
                gameData.cj_remove_ad = true;
                AchievementData.saveAchievement();
                DataManager.getSaveLoadManager().saveGameData();
            }

            getScene().addProcedure(new RoundFinishProcedure(getScene()));
            // Nulled before exit(), so the spawner is not reset or stopped on this path.
            mSpawner = null;
            exit();
        }
    }

    @Override
    public void onCollided() {
        // A collision counts only when the knight is not invincible and control is enabled.
        // Setting mDisableControl first makes any further collisions ignored until control
        // returns.
        if (!mKnight.isInvincible() && !mDisableControl) {
            mDisableControl = true;

            SoundManager.play("se_injure");
            VibratorManager.vibrate();

            mSpawner.delay(10);

            // One point of damage. The hit point display is then refreshed from the knight's
            // config hp.
            mKnight.onAttacked(1.0f, false);
            mKnightHp.setHp(mKnight.getConfig().getHp());
            // If the knight survives, onEnter(1.0) grants 2 s of invincibility. leave() then rides
            // it back to the start X, and enter() rides it in again, adding 1.6 s more and
            // re-enabling control at the end. If it dies, it slides back to the start X over 0.5 s
            // and gameOver() follows.
            if (mKnight.isAlive()) {
                onEnter(1.0f);
                leave();
            } else {
                Point pos = new Point(GameDefs.Knight_x.intValue(), (int) mKnight.getEntity().getY());
                Point endPos = new Point(GameDefs.Knight_initx.intValue(), (int) mKnight.getEntity().getY());
                IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                        gameOver();
                    }
                };
                MoveModifier modifier = new MoveModifier(0.5f, pos.x, endPos.x, pos.y, endPos.y, listener);
                // Clears any running move, such as an entry ride, so only the death slide
                // positions the knight.
                mKnight.getEntity().clearEntityModifiers();
                mKnight.getEntity().registerEntityModifier(modifier);
            }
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
            // The world reacts to an attack only when the knight reports that the attack actually
            // happened.
            if (mKnight.attack()) {
                mGameWorld.onCharacterAttack();
            }
        }
    }

    /**
     * Adds power and clamps it at 1.0. Reaching 1.0 counts one more flight in gameData and calls
     * fuck(), which zeroes the gauge. Example: 0.7 + 0.5 = 1.2, clamped to 1.0, a flight starts
     * and the power returns to 0. With light set, a power particle moves from pos to the point (0,
     * 0) over 0.5 s, and the bar only shows the new value when the particle arrives.
     */
    private void increasePower(Float amount, boolean light, Point pos) {
        if (light) {
            Point endPos = new Point();
            mPower += amount;
            if (mPower >= 1.0f) {
                mPower = 1.0f;
                gameData.knight_flying += 1;
                fuck();
            }
            AnimatedSprite s = new AnimatedSprite(0, 0,
                    WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(getScene(), "power"),
                    WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                    EntityUtil.secheduleDetach(pEntity);
                    mPowerProgressBar.setProgress(mPower);
                }
            };
            MoveModifier modifier = new MoveModifier(0.5f, pos.x, endPos.x, pos.y, endPos.y, listener);
            s.animate(200);
            s.registerEntityModifier(modifier);
            // The particle is added one layer above the knight's layer so it draws over the
            // knight.
            getScene().getScene().getChild(GameDefs.KNIGHT_LAYER + 1).attachChild(s);
        } else {
            mPower += amount;
            if (mPower >= 1.0f) {
                mPower = 1.0f;
                gameData.knight_flying += 1;
                fuck();
            }
            mPowerProgressBar.setProgress(mPower);
        }
    }

    /**
     * Starts a flight. It unlocks one achievement on the first flight and another on the third,
     * counted in gameData.knight_flying, then zeroes the gauge. The flight itself runs only if the
     * knight is neither injured nor dead, in which case control stays disabled.
     */
    private void fuck() {
        mDisableControl = true;
        if (!gameData.cj_nonstop_runner && gameData.knight_flying == 1) {
            mGameWorld.unLockMap(AchievementData.achievementNonstopRunner().getUnlockPrompt());
            gameData.cj_nonstop_runner = true;
            AchievementData.saveAchievement();
            DataManager.getSaveLoadManager().saveGameData();
        }
        if (!gameData.cj_unbeatable_knight && gameData.knight_flying == 3) {
            mGameWorld.unLockMap(AchievementData.achievementUnbeatableKnight().getUnlockPrompt());
            gameData.cj_unbeatable_knight = true;
            AchievementData.saveAchievement();
            DataManager.getSaveLoadManager().saveGameData();
        }
        SoundManager.play("se_power_release");
        mPower = 0f;
        mPowerProgressBar.setProgress(mPower);
        if (!mKnight.injureOrDead()) {
            isFuck = true;
            VibratorManager.vibrate(4000);
            getScene().showChildScene(GameScenes.GAME_POWER_SCENE);
            // The background and world scroll at twice the round speed during the flight. Example:
            // 8 becomes 16. onFlyFinished() restores the single speed.
            getScene().getBackGroundManager().setSpeed(GameDefs.getSpeed() * 2.0f);
            mGameWorld.move(GameDefs.getSpeed() * 2.0f);
            mKnight.fly();
            mDisableControl = false;
        }
    }

    /**
     * Fire bar state used by playRemoveSkill. It is created on the first flying frame and reset
     * when the bar runs out.
     */
    private AnimatedSprite fireSprite;
    private Float sumSeconds = 0f;
    private Float sumWidth = 0f;

    /**
     * 播放移除技能
     */
    protected void playRemoveSkill(float updateSecondsElapsed) {
        // Runs only during a flight. The bar's width shrinks linearly from 145 to 0 over 3.5 s:
        // width = 145 − sumSeconds × 145/3.5. Example: after 1.75 s it is 72.5. When the width
        // reaches zero or less, the sprite is detached and all three fields are reset.
        if (isFuck) {
            if (fireSprite == null) {
                TiledTextureRegion fire_ttr = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(getScene(), "power_fire");
                // The texture region is deep-copied so that the per-frame texture X and width
                // changes stay on this sprite's own region.
                fireSprite = new AnimatedSprite(55, 34, fire_ttr.deepCopy(),
                        WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                getScene().getEntityManager().getEntity("Layer5").getEntity().attachChild(fireSprite);
            }
            sumSeconds += updateSecondsElapsed;
            Float cutWidth = 145 / 3.5f * updateSecondsElapsed;
            sumWidth += cutWidth;
            if (145 - sumSeconds * (145 / 3.5f) <= 0) {
                isFuck = false;
                EntityUtil.secheduleDetach(fireSprite);
                fireSprite = null;
                sumSeconds = 0f;
                sumWidth = 0f;
            } else {
                fireSprite.setWidth(145 - sumSeconds * (145 / 3.5f));
                TextureRegion txr = (TextureRegion) fireSprite.getTiledTextureRegion().getTextureRegion(0);
                // Moves the region's left edge by the same amount the width shrank this frame, so
                // the bar is cropped from the left instead of being squeezed.
                txr.setTextureX(txr.getTextureX() + cutWidth);
                txr.setTextureWidth(145 - sumSeconds * (145 / 3.5f));
                fireSprite.setFlippedHorizontal(false);
            }
        }
    }

    /**
     * Rides the knight from Knight_initx to Knight_x at the configured knight Y in 0.6 s. On start
     * it grants invincibility of 0.6 + 1.0 = 1.6 s. On finish it calls onEntered().
     */
    private void enter() {
        mDisableControl = true;
        getScene().getKnight().run();
        getScene().getKnight().getEntity().setVisible(true);
        Point pos = new Point(GameDefs.Knight_initx.intValue(), mGameConfig.getKnightY().intValue());
        Point endPos = new Point(GameDefs.Knight_x.intValue(), mGameConfig.getKnightY().intValue());
        IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                onEnter(pModifier.getDuration());
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                onEntered();
            }
        };
        MoveModifier modifier = new MoveModifier(0.6f, pos.x, endPos.x, pos.y, endPos.y, listener);
        mKnight.getEntity().registerEntityModifier(modifier);
    }

    private void onEnter(Float time) {
        // Invincibility always lasts one second longer than the time passed in.
        mKnight.setInvincible(time + 1.0f);
    }

    private void onEntered() {
        // The first entry of the round clears the meters and starts the scroll at the round speed.
        // Later entries after an injury only restore control and resume the spawner.
        if (!mStarted) {
            getScene().getBackGroundManager().clearMeters();
            getScene().getBackGroundManager().setSpeed(GameDefs.getSpeed());
            mGameWorld.move(GameDefs.getSpeed());
            mStarted = true;
        }
        mDisableControl = false;
        mSpawner.resume();
    }

    private void leave() {
        // The ride back runs at 400 px per second. Example: from X 300 to a start X of 100 takes
        // 200/400 = 0.5 s. Its end calls enter() to ride in again. Existing modifiers are cleared
        // so the entry move cannot fight this one.
        Point pos = new Point((int) mKnight.getEntity().getX(), (int) mKnight.getEntity().getY());
        Point endPos = new Point(GameDefs.Knight_initx.intValue(), getScene().getGameConfig().getKnightY().intValue());
        IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                enter();
            }
        };
        MoveModifier modifier = new MoveModifier((pos.x - endPos.x) / 400.0f, pos.x, endPos.x, pos.y, endPos.y, listener);
        mKnight.getEntity().clearEntityModifiers();
        mKnight.getEntity().registerEntityModifier(modifier);
    }

    /**
     * Moves the enemy off to X -200 at the background's current speed in pixels per second, then
     * detaches it.
     */
    private void enemyLeave(final MyCharacter enemy) {
        Point pos = new Point((int) enemy.getEntity().getX(), (int) enemy.getEntity().getY());
        Point endPos = new Point(-200, pos.y);
        IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                EntityUtil.detach(enemy);
            }
        };
        MoveModifier modifier = new MoveModifier((pos.x - endPos.x) / BackGroundManager.mSpeed, pos.x, endPos.x, pos.y, endPos.y, listener);
        enemy.getEntity().registerEntityModifier(modifier);
    }

    /**
     * Death effect. The enemy drops 10 gold, fades in while moving 30 px right and 50 px up in 0.2
     * s, then fades out while dropping back 50 px over another 0.2 s. At the end an eagle is
     * simply detached. Other enemies leave the world, and a boss also ends the boss fight.
     */
    private void enemyDied(final MyCharacter enemy) {
        // Stops any walk or leave move still running so the death moves are the only ones on the
        // enemy.
        enemy.getEntity().clearEntityModifiers();
        Point pos = new Point((int) enemy.getEntity().getX(), (int) enemy.getEntity().getY());
        final Point endPos = new Point(pos.x + 30, pos.y - 50);
        final Point endPos2 = new Point(pos.x + 30, pos.y);

        makeFlyGold(enemy.getEntity().getX(), enemy.getEntity().getY());

        final MoveModifier moveModifier2 = new MoveModifier(.2f, endPos.x, endPos2.x, endPos.y, endPos2.y,
                new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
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

        final AlphaModifier almodifier2 = new AlphaModifier(0.2f, 1f, 0f);

        MoveModifier modifier = new MoveModifier(.2f, pos.x, endPos.x, pos.y, endPos.y, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // A boss drops a second load of gold at the top of its rise.
                if (enemy.isBoss()) {
                    makeFlyGold(enemy.getEntity().getX(), enemy.getEntity().getY());
                }
                // Standard alpha blending is set before the fade-out so the alpha change shows on
                // the sprite.
                enemy.getCurrentState().getSprite().getAnimatedSprite().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                enemy.getEntity().registerEntityModifier(moveModifier2);
                enemy.getEntity().registerEntityModifier(almodifier2);
            }
        });

        AlphaModifier almodifier = new AlphaModifier(0.2f, 0f, 1f);

        enemy.getEntity().registerEntityModifier(modifier);
        enemy.getEntity().registerEntityModifier(almodifier);
    }

    private void gameOver() {
        // Stops the scroll and the world and blocks input. exit() stops the spawner and removes
        // the knight listener before the game-over procedure is added with false.
        getScene().getBackGroundManager().setSpeed(0f);
        mGameWorld.move(0f);
        mDisableControl = true;
        SoundManager.play("bgm_lose");
        exit();
        getScene().addProcedure(new GameOverProcedure(getScene(), false));
    }

    private void createSpawner() {
        // The spawner is built for the map currently selected in the activity.
        mSpawner = new RoundSpawner(this, RidingHeroActivity.getMap(), getScene());
    }

    @Override
    public void onEnemyPassed(MyCharacter enemy) {
        mGameWorld.removeEnemy(enemy);
    }

    @Override
    public void onEnemyHit(MyCharacter enemy, boolean bySkill) {
        // A null enemy is ignored. Otherwise the hit sound and blood play, and the death effect
        // runs.
        if (enemy != null) {
            SoundManager.play("se_attack");
            bloodSprite.detachSelf();
            bloodSprite.setVisible(true);
            bloodSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {

                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    bloodSprite.setVisible(false);
                }

            });
            enemy.getEntity().attachChild(bloodSprite);
            // An eagle gets its own died() call before the shared death effect.
            if (enemy.getClass() == Eagle.class) {
                ((Eagle) enemy).died();
            }
            enemyDied(enemy);

            // Only kills made without the flight skill count toward the kill achievements. Each
            // achievement fires when the count equals its threshold exactly, guarded by its flag.
            if (!bySkill) {
                mGameWorld.enemyKill++;
                if (!gameData.cj_warrior && mGameWorld.enemyKill == GameDefs.ACHIEVEMENT_WARRIOR) {
                    mGameWorld.unLockMap(AchievementData.achievementWarrior().getUnlockPrompt());
                    gameData.cj_warrior = true;
                    AchievementData.saveAchievement();
                    DataManager.getSaveLoadManager().saveGameData();
                }
                if (!gameData.cj_hero && mGameWorld.enemyKill == GameDefs.ACHIEVEMENT_HORE) {
                    mGameWorld.unLockMap(AchievementData.achievementHero().getUnlockPrompt());
                    gameData.cj_hero = true;
                    AchievementData.saveAchievement();
                    DataManager.getSaveLoadManager().saveGameData();
                }
            }
        }
    }

    @Override
    public void onBarrierHit(Barrier barrier) {
        Point p_begin = new Point();
        // A stone's break effect starts 60 px left and 80 px above the stone. Other barriers start
        // at their own position. In every case it flies to 50 px right and 100 px up of the
        // barrier in 0.2 s.
        if (barrier.getType() == 1) {// stone
            p_begin = new Point((int) barrier.getX() - 60, (int) barrier.getY() - 80);
        } else {
            p_begin = new Point((int) barrier.getX(), (int) barrier.getY());
        }
        // Only barriers with a tiled texture get the break effect, and only they are scheduled for
        // detach here.
        if (barrier.getTiledTextureRegion() != null) {
            final AnimatedSprite s = new AnimatedSprite(p_begin.x, p_begin.y, barrier.getTiledTextureRegion(),
                    WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            s.animate(100, false, new AnimatedSprite.IAnimationListener() {

                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    // Detaching is posted to the update thread rather than done inside the
                    // animation callback.
                    WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            pAnimatedSprite.detachSelf();
                        }
                    });
                }

            });
            Point p = new Point((int) barrier.getX() + 50, (int) barrier.getY() - 100);
            MoveModifier modifier = new MoveModifier(0.2f, s.getX(), p.x, s.getY(), p.y);
            s.registerEntityModifier(modifier);
            getScene().getEntityManager().getEntity("Layer5").getEntity().attachChild(s);
            EntityUtil.secheduleDetach(barrier);
        }
    }

    @Override
    public void onBucketHit(Bucket bucket) {

        // The break effect uses the second texture listed in the bucket config (index 1).
        TiledTextureRegion ttr = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(getScene(),
                DataManager.getConfigManager().getGameConfig().getBucketConfig()
                        .getTiledTextureRegionConfig().get(1).getId());

        // The effect starts 20 px right and 20 px above the bucket, then moves 50 px right and 100
        // px up over 0.2 s before the bucket is removed from the world.
        final AnimatedSprite s = new AnimatedSprite(bucket.getX() + 20, bucket.getY() - 20, ttr,
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

        s.animate(100, false, new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        pAnimatedSprite.detachSelf();
                    }
                });
            }

        });

        if (s != null) {
            MoveModifier modifier = new MoveModifier(0.2f, s.getX(), s.getX() + 50, s.getY(), s.getY() - 100);
            s.registerEntityModifier(modifier);
            getScene().getEntityManager().getEntity("Layer5").getEntity().attachChild(s);
            mGameWorld.removeBucket(bucket);
        }
    }

    @Override
    public void onEnemyCollide(MyCharacter enemy) {
        // Enemy contact goes through the same invincibility and control checks as every other
        // collision.
        onCollided();
    }

    @Override
    public void onJumpFinished(Knight knight) {
        // After each landing the world checks which barriers the knight has cleared.
        mGameWorld.checkPassedBarrier();
    }

    @Override
    public void onFlyFinished(Knight knight) {
        // After a flight the knight gets 3 s of invincibility (2.0 + 1.0) and the scroll drops
        // back to the round speed.
        onEnter(2.0f);
        getScene().getBackGroundManager().setSpeed(GameDefs.getSpeed());
        mGameWorld.move(GameDefs.getSpeed());
    }

    @Override
    public void onMiss() {
        SoundManager.play("se_attack_miss");
    }

    @Override
    public void onMakeGold(Float x, Float y) {
        // A null y uses the gold height. The coin always appears at the barrier start X and starts
        // rolling.
        if (y == null) {
            y = mGameConfig.getGoldY();
        }
        final Gold gold = getScene().getGoldPool().obtainPoolItem();
        gold.setPosition(getScene().getGameConfig().getBarrierInitialX(), y);
        // Updates are turned back on for each reused coin so its roll animation and any modifiers
        // run.
        gold.setIgnoreUpdate(false);
        gold.setVisible(true);
        gold.roll();
        mGameWorld.addGold(gold);
    }

    /**
     * Adds 10 gold to the world's count and flies a pooled coin from 30 px right and 30 px below
     * (x, y) to the fixed screen point (570, 52) in 0.5 s. Once it arrives, the coin goes back to
     * the pool and is hidden.
     */
    public void makeFlyGold(Float x, Float y) {
        mGameWorld.addGoldNum(10);
        final Gold gold = getScene().getGoldPool().obtainPoolItem();
        gold.setIgnoreUpdate(false);
        gold.setPosition(x + 30, y + 30);
        gold.setVisible(true);
        final int endX = 570;
        final int endY = 52;
        gold.registerEntityModifier(new MoveModifier(.5f, gold.getX(), endX, gold.getY(), endY, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                getScene().getGoldPool().recyclePoolItem(gold);
                gold.setVisible(false);
            }
        }));
    }

    @Override
    public void onMakeHeart(Float x, Float y) {
        // A null y uses the gold height. The heart always appears at the barrier start X.
        if (y == null) {
            y = mGameConfig.getGoldY();
        }
        final Heart heart = getScene().getHeartPool().obtainPoolItem();
        heart.setPosition(getScene().getGameConfig().getBarrierInitialX(), y);
        heart.setVisible(true);
        mGameWorld.addHeart(heart);
    }

    @Override
    public void onMakeInfantry(Float x, Float y) {
        // Each foot soldier spawns at the barrier start X and the given y. Unlike the pickups, a
        // null y is not replaced here. init() runs after positioning and before the world takes
        // the soldier.
        Point pos = new Point(getScene().getGameConfig().getBarrierInitialX().intValue(), y.intValue());
        MyCharacter s = getScene().getInfantryPool().obtainPoolItem();
        s.getEntity().setPosition(pos.x, pos.y);
        s.getEntity().setVisible(true);
        s.init();
        mGameWorld.addEnemy(s);
    }

    @Override
    public void onMakeAssassin(Float x, Float y) {
        Point pos = new Point(getScene().getGameConfig().getBarrierInitialX().intValue(), y.intValue());
        // Same as onMakeInfantry but taken from the assassin pool.
        MyCharacter s = getScene().getAssassinPool().obtainPoolItem();
        s.getEntity().setPosition(pos.x, pos.y);
        s.getEntity().setVisible(true);
        s.init();
        mGameWorld.addEnemy(s);
    }

    @Override
    public void onMakeTengjia(Float x, Float y) {
        Point pos = new Point(getScene().getGameConfig().getBarrierInitialX().intValue(), y.intValue());
        // Same as onMakeInfantry but taken from the tengjia pool.
        MyCharacter s = getScene().getTengjiaPool().obtainPoolItem();
        s.getEntity().setPosition(pos.x, pos.y);
        s.getEntity().setVisible(true);
        s.init();
        mGameWorld.addEnemy(s);
    }

    @Override
    public void onMakeEagle(Float x, Float y) {
        // Eagles get no init(). They start flying at once with their own sound.
        Eagle e = getScene().getEaglePool().obtainPoolItem();
        e.getEntity().setPosition(getScene().getGameConfig().getBarrierInitialX(), y);
        e.getEntity().setVisible(true);
        SoundManager.play("se_eagle");
        e.fly();
        mGameWorld.addEnemy(e);
    }

    @Override
    public void onMakeBucket(Float x, Float y) {
        Bucket bucket = getScene().getBucketPool().obtainPoolItem();
        // Always placed at the fixed bucket height, not at the given y. noPassed() clears the
        // pooled item's earlier state.
        bucket.setPosition(getScene().getGameConfig().getBarrierInitialX(), GameDefs.Bucket_Y);
        bucket.setVisible(true);
        bucket.noPassed();
        mGameWorld.addBucket(bucket);
    }

    @Override
    public void onMakeSeniorInfantry(Float x, Float y, GameObjectConfig goc) {
        // Same as onMakeInfantry, except the spawner's object config supplies the fight type and
        // type before init() runs.
        Point pos = new Point(getScene().getGameConfig().getBarrierInitialX().intValue(), y.intValue());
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
        Point pos = new Point(getScene().getGameConfig().getBarrierInitialX().intValue(), y.intValue());
        // Senior assassin, set up the same way as onMakeSeniorInfantry.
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
        Point pos = new Point(getScene().getGameConfig().getBarrierInitialX().intValue(), y.intValue());
        // Senior tengjia, set up the same way as onMakeSeniorInfantry.
        MyCharacter s = getScene().getSeniorTengjiaPool().obtainPoolItem();
        s.getEntity().setPosition(pos.x, pos.y);
        s.getEntity().setVisible(true);
        s.setFightType(goc.getFightType());
        s.setType(goc.getType());
        s.init();
        mGameWorld.addEnemy(s);
    }

    @Override
    public void showTextHold(String text, float x, float y) {

    }

    @Override
    public void hideTextHold() {

    }
}
