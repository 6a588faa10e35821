/*
 * Runs the scrolling play field around the knight. Each frame the caller passes a speed to move,
 * which shifts barriers, enemies, wine, gold, hearts and buckets left and returns objects past
 * GameDefs.EnemyEndX to the scene's pools. The check methods test box overlap between the knight
 * and each object and report the results through GameWorldListener. The auto methods drive a demo
 * by pressing buttons, showing finger hints and making the knight jump or attack. Reaching a boss
 * starts a timed tap-points or drag-along-arcs minigame while the world slows to a tenth of its
 * speed. Interval timers call back into onTick, and achievement checks save through DataManager.
 */
package com.zenvetix.en.gm.ridinghero.game;

import android.graphics.Point;
import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.defs.ButtonState;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.entity.Assassin;
import com.zenvetix.en.gm.ridinghero.entity.Barrier;
import com.zenvetix.en.gm.ridinghero.entity.Bucket;
import com.zenvetix.en.gm.ridinghero.entity.Eagle;
import com.zenvetix.en.gm.ridinghero.entity.Gold;
import com.zenvetix.en.gm.ridinghero.entity.Heart;
import com.zenvetix.en.gm.ridinghero.entity.Infantry;
import com.zenvetix.en.gm.ridinghero.entity.Knight;
import com.zenvetix.en.gm.ridinghero.entity.MyCharacter;
import com.zenvetix.en.gm.ridinghero.entity.Props;
import com.zenvetix.en.gm.ridinghero.entity.SeniorAssassin;
import com.zenvetix.en.gm.ridinghero.entity.SeniorInfantry;
import com.zenvetix.en.gm.ridinghero.entity.SeniorTengjia;
import com.zenvetix.en.gm.ridinghero.entity.Tengjia;
import com.zenvetix.en.gm.ridinghero.entity.Wine;
import com.zenvetix.en.gm.ridinghero.game.data.AchievementData;
import com.zenvetix.en.gm.ridinghero.game.data.BossArcSprite;
import com.zenvetix.en.gm.ridinghero.game.data.BossBattleArc;
import com.zenvetix.en.gm.ridinghero.game.data.BossBattlePoint;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * Acts as the listener for every interval timer it creates, so bossTimer, bossArcTimer,
 * unlockTimer and hideFingerTimer all arrive at onTick, which tells them apart by reference.
 */
public class GameWorld implements IntervalTimer.IntervalTimerListener {
	
	/**
	 * Callbacks through which the world reports events to the scene. The check and fight methods
	 * call mListener without a null test, so setListener must run before them.
	 */
	public interface GameWorldListener {
		public void onCollided();
		public void onEnemyHit(MyCharacter enemy, boolean isKill);
		public void onEnemyPassed(MyCharacter enemy);
		public void onEnemyCollide(MyCharacter enemy);
		public void onMiss();
		public void onBarrierHit(Barrier barrier);
		public void onBucketHit(Bucket bucket);
		public void addGold(Integer number);
		public void clearGold();
		public void enableControl();
		public void disableControl();
		public void showTextHold(String text, float x ,float y);
		public void hideTextHold();
	}

	private Knight mKnight;
	private GameData gameData;
	/**
	 * The last speed passed to move. Each move call subtracts it from every object's x; eagles and
	 * buckets subtract 1.5 times it.
	 */
	private Float mSpeed = 0f;
	
	private ArrayList<Barrier> mBarriers = new ArrayList<Barrier>();
	private ArrayList<Gold> mGolds = new ArrayList<Gold>();
	private ArrayList<Heart> mHearts = new ArrayList<Heart>();
	private ArrayList<MyCharacter> mEnemies = new ArrayList<MyCharacter>();
	private List<Wine> mWines = new ArrayList<Wine>();
	private List<Sprite> mPoints = new ArrayList<Sprite>();
	private ArrayList<Bucket> mBuckets = new ArrayList<Bucket>();
	
	/**
	 * Running gold total, shown in the text_gold entity and tested against the gold achievement
	 * thresholds in addGoldNum.
	 */
	private Long goldNum = 0L;
	public Integer enemyKill = 0;

	/**
	 * Set when a boss fight starts, and checked so that a second fight cannot start. A hit clears
	 * it in finishFightBoss(boolean); a win leaves it set until finishFightBoss() is called.
	 */
	private boolean isFightBoss = false;
	/**
	 * False only while a boss fight is running. The touch and animation handlers test it, so a
	 * late tap or drag cannot end a fight that the timer has already closed.
	 */
	private boolean isFinishFightBoss = true; 
	private GameScene gScene;
	private Timer bossTimer;
	private Timer bossArcTimer;
	private Timer unlockTimer;
	private Timer hideFingerTimer;
	
	/**
	 * Number of tap points in the current point fight, and how many of them have finished their
	 * tap animation. A fight counts as won when the two are equal.
	 */
	private int totalPoint = 0;
	private int touchedPoint = 0;
	
	/**
	 * Seconds the player has to clear every point before bossTimer ends the point fight as a hit.
	 */
	private Float bossFightTime = 4.0f;
	private MyCharacter boss;
	private BossArcSprite bossArcSprite;
	private GameWorldListener mListener;
	
	/**
	 * Becomes true after one map unlock fires in this world, so checkUnLockMap unlocks at most one
	 * map per GameWorld.
	 */
	private boolean isCheckUnlockMap = false;
	private Sprite unlockSprite;
	
	public Integer gg = 0;
	
	/**
	 * eSpeed keeps the speed from before a boss fight and bSpeed is one tenth of it. For example,
	 * 8 gives 0.8 during the fight, and clearFightBoss restores 8.
	 */
	private Float bSpeed = 0f;
	private Float eSpeed = 0f;
	
	public ArrayList<MyCharacter> mRecycleEnemies;
	public ArrayList<Props> mRecycleProps;
	
	/**
	 * Reads the game data once, so later achievement flags are written to the same object that
	 * DataManager saves.
	 */
	public GameWorld(Knight knight, GameScene gScene) {
		mKnight = knight;
		this.gScene = gScene;
		gameData = DataManager.getGameData();
	}
	
	/**
	 * Clears only the fight flag. The boolean overload is the one that tears down the fight and
	 * reports its result.
	 */
	public void finishFightBoss() {
		isFightBoss = false;
	}
	
	public boolean isFightBoss() {
		return isFightBoss;
	}
	
	/**
	 * Index into mPoints shared by ml, automl and mlDis. It must be back at 0 when a point fight
	 * starts, because the first point shown is mPoints.get(pointIndex).
	 */
	private int pointIndex = 0;
	
	
	/**
	 * Registered by fightBoss on the first point's fade-in and re-registered on each following
	 * point, so one listener walks the whole point list in order.
	 */
	IEntityModifier.IEntityModifierListener ml = new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// Each finished fade-in reveals the next point, so the points appear one after
			// another, 0.2 s apart. After the last one, pointIndex returns to 0.
			pointIndex++;
			
			if(pointIndex<mPoints.size()){
				mPoints.get(pointIndex).setVisible(true);
				AlphaModifier alf = new AlphaModifier(0.2f, 0.0f, 1.0f, ml);
				mPoints.get(pointIndex).registerEntityModifier(alf);
			}
			
			if(pointIndex==mPoints.size()){
				pointIndex = 0;
			}
		}
	};
	
	/**
	 * 0 means no demo arc fight is running. 1 moves the right handle along the upper right arc and
	 * 2 along the lower right arc; autoFightBoss sets it and autoMovePoint reads it.
	 */
	private int autoFightBossType = 0 ;
	private int arcPointIndex = 0;
	
	/**
	 * Advances the demo arc fight by one step on each call. Both handles are placed at
	 * arcPointIndex on their arc lists, and the fingers follow them: the left finger sits 92 px
	 * left of and 30 px below its handle, the right one 6 px right of and 30 px below.
	 */
	public void autoMovePoint(){
		if(autoFightBossType == 0 || bossArcSprite == null){
			return;
		}
		
		if(autoFightBossType==1){
			bossArcSprite.getLeft_touch().setPosition(BossBattleArc.getLeftUpArcPoint().get(arcPointIndex).getX(), 
					BossBattleArc.getLeftUpArcPoint().get(arcPointIndex).getY());
			
			bossArcSprite.getRight_touch().setPosition(BossBattleArc.getRightUpArcPoint().get(arcPointIndex).getX(), 
					BossBattleArc.getRightUpArcPoint().get(arcPointIndex).getY());
			
			gScene.getLeftFinger().setPosition(bossArcSprite.getLeft_touch().getX()-92f, 
					bossArcSprite.getLeft_touch().getY()+30f);
			
			gScene.getRightFinger().setPosition(bossArcSprite.getRight_touch().getX()+6f, 
					bossArcSprite.getRight_touch().getY()+30f);
			
		}else if(autoFightBossType==2){
			bossArcSprite.getLeft_touch().setPosition(BossBattleArc.getLeftUpArcPoint().get(arcPointIndex).getX(), 
					BossBattleArc.getLeftUpArcPoint().get(arcPointIndex).getY());
			
			bossArcSprite.getRight_touch().setPosition(BossBattleArc.getRightDownArcPoint().get(arcPointIndex).getX(), 
					BossBattleArc.getRightDownArcPoint().get(arcPointIndex).getY());
			
			
			gScene.getLeftFinger().setPosition(bossArcSprite.getLeft_touch().getX()-92f, 
					bossArcSprite.getLeft_touch().getY()+30f);
			
			gScene.getRightFinger().setPosition(bossArcSprite.getRight_touch().getX()+6f, 
					bossArcSprite.getRight_touch().getY()+30f);
			
		}
		
		
		// arcPointIndex runs 0, 2, ..., 58, one step per call. So every arc point list is read up
		// to index 58 and must hold at least 59 entries. Once index 58 has been placed, the demo
		// ends as a won arc fight.
		if(arcPointIndex<57){
			// Steps of two skip every other arc point, so the demo covers the arc in 30 calls.
			arcPointIndex += 2;
		}else{
			arcPointIndex = 0;
			autoFightBossType = 0;
			gScene.getLeftFinger().setVisible(false);
			gScene.getRightFinger().setVisible(false);
			finishFightBossArc(false);
		}
		
		
	}
	
	/**
	 * Same chained fade-in as ml, used for the demo fight. After the last point appears,
	 * autoTouchPoint starts tapping them.
	 */
	IEntityModifier.IEntityModifierListener automl = new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			pointIndex++;
			
			if(pointIndex<mPoints.size()){
				
				mPoints.get(pointIndex).setVisible(true);
				
				AlphaModifier alf = new AlphaModifier(0.2f, 0.0f, 1.0f, automl);
				mPoints.get(pointIndex).registerEntityModifier(alf);
			}
			
			if(pointIndex==mPoints.size()){
				pointIndex = 0;
				autoTouchPoint();
			}
		}
	};
	
	/**
	 * Demo tap of the first point. It shows the right finger over the point and starts a 0.2 s
	 * timer to hide it. Over 0.4 s the point fades out and doubles in size, then it is detached.
	 * mlDis, on the fade-out, moves on to the next point, so the taps run one after another.
	 */
	public void autoTouchPoint() {
		if(mPoints!=null && mPoints.size()!=0){

			gScene.getRightFinger().setVisible(true);
			gScene.getRightFinger().setPosition(mPoints.get(0).getX()+6f, 
					mPoints.get(0).getY()+30f);
			
			// onTick matches hideFingerTimer by reference, so only the timer stored last hides the
			// finger.
			hideFingerTimer = TimeManager.createIntervalTimer(0.2f,this);
			
			mPoints.get(0).setAlpha(1f);
			// Standard alpha blending, so the following AlphaModifier visibly fades the sprite.
			mPoints.get(0).setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// The 0.4 s fade and the 0.4 s scale run together; the fade's listener moves the
			// sequence on, and the scale's listener detaches the sprite.
			AlphaModifier af = new AlphaModifier(0.4f ,1.0f, 0.0f, mlDis);
			
			ScaleModifier sm = new ScaleModifier(0.4f, 1f , 2f , new IEntityModifier.IEntityModifierListener(){
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					EntityUtil.secheduleDetach(pItem);
				}
			});
			
			mPoints.get(0).registerEntityModifier(af);
			mPoints.get(0).registerEntityModifier(sm);
		}
	}
	
	
	IEntityModifier.IEntityModifierListener mlDis = new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// pointIndex is 0 when autoTouchPoint starts, so this first increment moves on to the
			// second point. After the last point fades, pointIndex is reset and the fight ends as a
			// win.
			pointIndex++;
			
			if(pointIndex<mPoints.size()){
				
				gScene.getRightFinger().setVisible(true);
				gScene.getRightFinger().setPosition(mPoints.get(pointIndex).getX()+6f, 
						mPoints.get(pointIndex).getY()+30f);
				
				hideFingerTimer = TimeManager.createIntervalTimer(0.2f,gScene.getGameWorld());
				
				mPoints.get(pointIndex).setAlpha(1f);
				mPoints.get(pointIndex).setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				AlphaModifier af = new AlphaModifier(0.4f ,1.0f, 0.0f, mlDis);
				
				ScaleModifier sm = new ScaleModifier(0.4f, 1f , 2f , new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						EntityUtil.secheduleDetach(pItem);
					}
				});
				
				mPoints.get(pointIndex).registerEntityModifier(af);
				mPoints.get(pointIndex).registerEntityModifier(sm);
			}
			
			if(pointIndex==mPoints.size()){
				pointIndex = 0;
				finishFightBoss(false);
			}
		}
	};
	
	/**
	 * Must be set before any method that reports events; see GameWorldListener.
	 */
	public void setListener(GameWorldListener listener) {
		mListener = listener;
	}
	
	public Float getSpeed() {
		return mSpeed;
	}
	
	public Long getGoldNum() {
		return goldNum;
	}
	
	/**
	 * Removing an item shifts the later items down one place, so i-- makes the loop look at the
	 * same index again. For example, in [A,B,C], if A is past the end, i goes back to -1 and then
	 * 0, so B is checked next. Items that stay are shifted by the new speed.
	 */
	public void move(Float speed) {
		mSpeed = speed;
		
		for(int i=0; i<mBarriers.size(); i++) {
			Barrier barrier = mBarriers.get(i);
			
			if(barrier.getX()<=GameDefs.EnemyEndX) {
				removeBarrier(barrier);
				i--;
			} else {
				moveBarrier(barrier);	
			}
		}
		
		for(int i=0; i<mEnemies.size(); i++) {
			MyCharacter enemy = mEnemies.get(i);
			if(enemy.getEntity().getX()<=GameDefs.EnemyEndX) {
				removeEnemy(enemy);
				i--;
			} else {
				if(enemy.getClass()==Eagle.class) {
					// Any modifiers on the eagle are cleared each frame, so its x comes only from
					// moveEagle.
					enemy.getEntity().clearEntityModifiers();
					moveEagle((Eagle)enemy);
				} else {
					moveEnemy(enemy);
				}
			}
		}
		
		for(int i=0; i<mWines.size();i++) {
			Wine wine = mWines.get(i);
			if(wine.getX()<=GameDefs.EnemyEndX) {
				removeWine(wine);
				i--;
			} else {
				moveWine(wine);
			}
		}
		
		for(int i=0; i<mGolds.size();i++) {
			Gold gold = mGolds.get(i);
			if(gold.getX()<=GameDefs.EnemyEndX) {
				removeGold(gold);
				i--;
			} else {
				moveGold(gold);
			}
		}
		
		for(int i=0; i<mHearts.size();i++) {
			Heart heart = mHearts.get(i);
			if(heart.getX()<=GameDefs.EnemyEndX) {
				removeHeart(heart);
				i--;
			} else {
				moveHeart(heart);
			}
		}
		
		for(int i=0; i<mBuckets.size();i++) {
			Bucket bucket = mBuckets.get(i);
			if(bucket.getX()<=GameDefs.EnemyEndX) {
				removeBucket(bucket);
				i--;
			} else {
				moveBucket(bucket);
			}
		}
	}
	
	/**
	 * Knight box: left is x plus the config offset, right is left plus body width minus 40, and
	 * bottom is sprite height minus 20 below the top. For example, x=100, offset 20 and width 120
	 * give 120..200. Each barrier reports a collision at most once, because it is marked passed.
	 */
	public void checkBarrier() {
		Integer knightLeft = (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = knightLeft + mKnight.getConfig().getBodyWidth().intValue() - 40;
		Integer knightUp = (int)mKnight.getEntity().getY();
		Integer knightDown = (int)(knightUp + 
				mKnight.getCurrentState().getSprite().getAnimatedSprite().getHeight() - 20);
		
		for(Barrier barrier : mBarriers) {
			Integer barrierLeft = getBarrierLeft(barrier);
			Integer barrierRight = getBarrierRight(barrier);	
			Integer barrierUp = getBarrierUp(barrier);
			Integer barrierDown = (int)(barrier.getY() + barrier.getHeight());

			if(!barrier.passed()) {
				if(knightLeft<=barrierRight &&
					knightRight>=barrierLeft &&
					knightDown>=barrierUp && 
					knightUp<=barrierDown) {
						mListener.onCollided();
						barrier.setPassed();
					}
				} 	
		}	
	}
	
	/**
	 * Demo jump. When a barrier's inset left edge is 1 to 14 px ahead of the knight's right edge
	 * (full body width here), it presses jump, shows the Hold hint and jumps. For example, right
	 * 200 and barrier left 210 give a gap of 10, so it jumps. Once a passed barrier's right edge
	 * is behind the knight's left edge, it releases the button and falls, then returns, so at most
	 * one release happens per call.
	 */
	public void autoBarrier() {		
		Integer knightLeft = (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = knightLeft + mKnight.getConfig().getBodyWidth().intValue();
	
		for(Barrier barrier : mBarriers) {
			Integer barrierLeft = getBarrierLeft(barrier);
			Integer barrierRight = getBarrierRight(barrier);	
	
			if(!barrier.passed() && barrierLeft - knightRight < 15 && barrierLeft - knightRight > 0) {			
				((Button)gScene.getEntityManager().getEntity("button_jump")).setState(ButtonState.BUTTON_STATE_DOWN);
				gScene.getLeftFinger().setVisible(true);
				gScene.getLeftFinger().setPosition(-56f, 386f);
				
				mListener.showTextHold("Hold", 36f, 289f);
				mKnight.jump();				
				barrier.setPassed();				
			} else if (barrier.passed() && barrierRight < knightLeft) {
				((Button)gScene.getEntityManager().getEntity("button_jump")).setState(ButtonState.BUTTON_STATE_NORMAL);                        
				gScene.getLeftFinger().setVisible(false);
				mKnight.fall();
				return;
			}
		}
	}
		
	/**
	 * Collision inset on the left by barrier type: 20 px for types 0 and 2, 30 for type 1, none
	 * otherwise. For example, type 1 at x=300 gives 330.
	 */
	public Integer getBarrierLeft(Barrier barrier) {
		return barrier.getType()==0?(int)barrier.getX() + 20:
			   barrier.getType()==1?(int)barrier.getX() + 30:
			   barrier.getType()==2?(int)barrier.getX() + 20:
				   (int)barrier.getX();
	}
	
	/**
	 * Right edge trimmed by 30 px for types 1 and 2. Type 0 and other types use the full width.
	 */
	public Integer getBarrierRight(Barrier barrier) {
		return barrier.getType()==0?(int)(barrier.getX() + barrier.getWidth()):
			   barrier.getType()==1?(int)(barrier.getX() + barrier.getWidth() - 30):
			   barrier.getType()==2?(int)(barrier.getX() + barrier.getWidth() - 30):
				   (int)(barrier.getX() + barrier.getWidth());
	}
	
	/**
	 * Types 0 and 1 start their collision box 40 px below the sprite top; other types use the raw
	 * y. The bottom always uses the full height.
	 */
	public Integer getBarrierUp(Barrier barrier) {
		return barrier.getType()==0?(int)barrier.getY() + 40:
			   barrier.getType()==1?(int)barrier.getY() + 40:
				   (int)barrier.getY();
	}
	
	/**
	 * The knight box is trimmed 60 px on the right and starts 20 px above the sprite. It returns
	 * true after collecting the first overlapping wine, so at most one wine is collected per call.
	 */
	public boolean checkWine() {
		Integer knightLeft = (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = knightLeft + mKnight.getConfig().getBodyWidth().intValue() - 60;
		Integer knightUp = (int)mKnight.getEntity().getY() - 20;
		Integer knightDown = (int) (knightUp + mKnight.getCurrentState().getSprite().getAnimatedSprite().getHeight());
		
		for(int i=0; i<mWines.size(); i++) {
			Wine wine = mWines.get(i);
			Integer wineLeft = (int)wine.getX();
			Integer wineRight = (int)(wineLeft + wine.getWidth());
			Integer wineUp = (int)wine.getY();
			Integer wineDown = (int)(wineUp + wine.getHeight());
			
			if(knightLeft<=wineRight &&
				knightRight>=wineLeft &&
				knightDown>=wineUp && 
				knightUp<=wineDown) {
					SoundManager.play("se_wine");
					// Dropped from the list at once, so neither move nor another check touches the
					// wine while it flies. i-- keeps the index in step with the shifted list.
					mWines.remove(i--);
					
					wine.clearEntityModifiers();					
					// Cleared first so no earlier modifier fights the 0.3 s flight to (110, 80).
					// After the flight, removeWine recycles and hides it; its own list removal
					// finds nothing by then.
					wine.registerEntityModifier(new MoveModifier(0.3f, 
							wine.getX(), 110f, 
							wine.getY(), 80f,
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
									
									removeWine(wine);									
								}
						
					}));
	
					return true;
			}
		}

		return false;
	}
	
	/**
	 * Same overlap test as checkBarrier, but on the raw bucket box with the knight's full sprite
	 * height. Each bucket reports at most once, through setPassed.
	 */
	public void checkBucket() {
		Integer knightLeft = (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = knightLeft + mKnight.getConfig().getBodyWidth().intValue() - 40;
		Integer knightUp = (int)mKnight.getEntity().getY();
		Integer knightDown = (int)(knightUp + mKnight.getCurrentState().getSprite().getAnimatedSprite().getHeight());
		
		for(Bucket bucket : mBuckets) {
			Integer bucketLeft = (int)bucket.getX();
			Integer bucketRight = (int)(bucketLeft + bucket.getWidth());
			Integer bucketUp = (int)bucket.getY();
			Integer bucketDown = (int)(bucketUp + bucket.getHeight());

			if(!bucket.passed()) {
				if(knightLeft<=bucketRight &&
					knightRight>=bucketLeft &&
					knightDown>=bucketUp && 
					knightUp<=bucketDown) {
						mListener.onCollided();
						bucket.setPassed();
					}
				} 	
		}
	}
	
	/**
	 * Demo jump over buckets, with a wider window than barriers. It jumps when the bucket is 1 to
	 * 39 px ahead of the knight's right edge. It releases and falls once the knight's left edge is
	 * more than 40 px past a passed bucket's right edge.
	 */
	public void autoBucket(){
		Integer knightLeft = (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = knightLeft + mKnight.getConfig().getBodyWidth().intValue();
		
		for(Bucket bucket : mBuckets) {
			Integer bucketLeft = (int)bucket.getX();
			Integer bucketRight = (int)(bucketLeft + bucket.getWidth());
			
			if(!bucket.passed() && bucketLeft - knightRight < 40 && bucketLeft-knightRight > 0) {
				
					//jump
				((Button)gScene.getEntityManager().getEntity("button_jump")).setState(ButtonState.BUTTON_STATE_DOWN);                        
				gScene.getLeftFinger().setVisible(true);
				gScene.getLeftFinger().setPosition(-56f, 386f);
				
				mListener.showTextHold("Hold", 36f, 289f);
				mKnight.jump();				
				bucket.setPassed();				
			} else if(bucket.passed() && knightLeft - bucketRight > 40) {
				((Button)gScene.getEntityManager().getEntity("button_jump")).setState(ButtonState.BUTTON_STATE_NORMAL);                        
				gScene.getLeftFinger().setVisible(false);
				
				mKnight.fall();
				return;
		
			}
		}	
	}
	
	/**
	 * Collects at most one coin per call: the first overlapping coin adds 10 gold, leaves the
	 * list, flies to (570, 52) over 0.5 s, and is then recycled.
	 */
	public void checkGold() {
		Integer knightLeft = (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = knightLeft + mKnight.getConfig().getBodyWidth().intValue() - 40;
		Integer knightUp = (int)mKnight.getEntity().getY();
		Integer knightDown = (int)(knightUp + mKnight.getCurrentState().getSprite().getAnimatedSprite().getHeight());

		for(int i=0; i<mGolds.size(); i++) {
			Gold gold = mGolds.get(i);
			Integer goldLeft = (int)gold.getX();
			Integer goldRight = (int)(gold.getX() + gold.getWidth());
			Integer goldUp = (int)gold.getY();
			Integer goldDwon = (int)(gold.getY() + gold.getHeight());

			if(knightLeft<=goldRight &&
				knightRight>=goldLeft &&
				knightDown>=goldUp && 
				knightUp<=goldDwon) {
					addGoldNum(10);
					SoundManager.play("se_gold");
					mGolds.remove(i--);
					
					gold.registerEntityModifier(new MoveModifier(0.5f, 
							gold.getX(), 570f, 
							gold.getY(), 52f,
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
								
									removeGold(gold);									
								}
						
					}));	
				return;
			}
		}
	}
	
	/**
	 * Notifies the listener, adds to the total and refreshes the on-screen text before testing the
	 * two gold thresholds. The cj flags stop each achievement from firing twice. If one call
	 * crosses both thresholds, both unlock prompts run and the second prompt's text replaces the
	 * first.
	 */
	public void addGoldNum(Integer num) {
		mListener.addGold(num);
		
		goldNum += num;
		((Text)gScene.getEntityManager().getEntity("text_gold").getEntity()).setText(goldNum+"");
		if(!gameData.cj_gold_master && (goldNum>=GameDefs.ACHIEVEMENT_GOLD_MASTER)) {
			unLockMap(AchievementData.achievementGoldMaster().getUnlockPrompt());
			gameData.cj_gold_master = true;
			AchievementData.saveAchievement();
			DataManager.getSaveLoadManager().saveGameData();
		}
		
		if(!gameData.cj_gold_king && (goldNum>=GameDefs.ACHIEVEMENT_GOLD_KING)) {
			unLockMap(AchievementData.achievementGoldKing().getUnlockPrompt());
			gameData.cj_gold_king = true;
			AchievementData.saveAchievement();
			DataManager.getSaveLoadManager().saveGameData();
		}
	}
	
	/**
	 * Heart boxes are inset 10 px on every side and the knight's right edge is trimmed 50. A heart
	 * adds 1 HP only while HP is below 3. A heart touched at 3 or more is still removed and still
	 * plays its sound.
	 */
	public void checkHeart() {
		Integer knightLeft = (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = knightLeft + mKnight.getConfig().getBodyWidth().intValue() - 50;
		Integer knightUp = (int)mKnight.getEntity().getY();
		Integer knightDown = (int)(knightUp + mKnight.getCurrentState().getSprite().getAnimatedSprite().getHeight());

		for(int i=0; i<mHearts.size(); i++) {
			Heart heart = mHearts.get(i);
			Integer heartLeft = (int)heart.getX() + 10;
			Integer heartRight = (int)(heart.getX() + heart.getWidth() - 10);
			Integer heartUp = (int)heart.getY() + 10;
			Integer heartDwon = (int)(heart.getY() + heart.getHeight() - 10);

			if(knightLeft<=heartRight &&
				knightRight>=heartLeft &&
				knightDown>=heartUp && 
				knightUp<=heartDwon) {
					
					if(gScene.getKnight().getConfig().getHp()<3){
						gScene.getKnight().getConfig().setHp(gScene.getKnight().getConfig().getHp()+1f);
						gScene.getKnightHp().setHp(gScene.getKnight().getConfig().getHp());
					}
					
					SoundManager.play("se_heart");
					removeHeart(heart);
				return;
			}
		}
	}

	/**
	 * Zeroes only the local total and its text. clearAll calls this after telling the listener to
	 * clear its own gold.
	 */
	public void resetGold() {
		goldNum = 0L;
		((Text)gScene.getEntityManager().getEntity("text_gold").getEntity()).setText(goldNum+"");
	}
	
	/**
	 * Counts barriers whose point two-thirds of the way across lies left of the knight's raw x,
	 * and marks each one passed so it is counted once. For example, x=300 and width 90 give 360,
	 * so a knight at x=361 counts it.
	 */
	public Integer checkPassedBarrier() {
		Integer count = 0;
		Integer knightLeft = (int)mKnight.getEntity().getX();
		
		for(Barrier barrier : mBarriers) {
			Integer barrierRight = (int)(barrier.getX() + barrier.getWidth()*2.0f/3.0f);
			if(barrierRight<knightLeft && !barrier.passed()) {
				barrier.setPassed();
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * Two cases per enemy. A boss whose left edge is 1 to 99 px ahead starts a fight, unless the
	 * knight is invincible, already fighting or flying. A flying knight leaves the boss unpassed,
	 * so the next call tries again. A non-boss whose box overlaps the knight reports a collision
	 * once. The knight's top is lowered 30 px and the enemy's top 40 px.
	 */
	public void checkEnemy() {
		Integer knightLeft = (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = knightLeft + mKnight.getConfig().getBodyWidth().intValue() - 50;
		Integer knightUp = (int)mKnight.getEntity().getY() + 30;
		Integer knightDown = (int)(knightUp + mKnight.getCurrentState().getSprite().getAnimatedSprite().getHeight());
		
		for(MyCharacter enemy : mEnemies) {
			Integer enemyLeft = (int)enemy.getEntity().getX() + enemy.getConfig().getOffset().intValue();
			Integer enemyRight = enemyLeft + enemy.getConfig().getBodyWidth().intValue();
			Integer enemyUp = (int)enemy.getEntity().getY() + 40;
			Integer enemyDown = (int)(enemyUp + enemy.getCurrentState().getSprite().getAnimatedSprite().getHeight());

			if(!enemy.passed() && enemyLeft - knightRight < 100 && enemyLeft - knightRight > 0 && enemy.isBoss() && !mKnight.isInvincible()) {
				if(!isFightBoss && !mKnight.isFlying()) {
						fightBoss(enemy);
						isFightBoss = true;
						enemy.setPassed();
					} 
			} else if(!enemy.passed() && knightLeft<=enemyRight &&
				knightRight>=enemyLeft &&
				knightDown>=enemyUp && 
				knightUp<=enemyDown &&
				!enemy.isBoss()) {
					mListener.onEnemyCollide(enemy);
					enemy.setPassed();
				}
		}
	}
	
	/**
	 * Demo combat. A boss within 1 to 79 px starts the scripted fight. A non-boss within 1 to 19
	 * px is attacked, reported as hit and removed.
	 */
	public void autoEnemy(){	
		
		Integer knightLeft = (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = knightLeft + mKnight.getConfig().getBodyWidth().intValue();
		
		for(MyCharacter enemy : mEnemies) {
			Integer enemyLeft = (int)enemy.getEntity().getX() + enemy.getConfig().getOffset().intValue();
			if(!enemy.passed() && enemyLeft-knightRight < 80 && enemyLeft-knightRight > 0 && enemy.isBoss() && !mKnight.isInvincible()) {
				if(!isFightBoss && !mKnight.isFlying()) {
						autoFightBoss(enemy);
						isFightBoss = true;
						enemy.setPassed();
					} 
			}else if(!enemy.passed() && enemyLeft-knightRight < 20 && enemyLeft-knightRight > 0 && !enemy.isBoss()) {
				
				mKnight.attack();
				((Button)gScene.getEntityManager().getEntity("button_attack")).setState(ButtonState.BUTTON_STATE_DOWN);
				mListener.showTextHold("Combo", 687f, 289f);
				
				gScene.getRightFinger().setVisible(true);
				gScene.getRightFinger().setPosition(685f, 386f);
				
				mListener.onEnemyHit(enemy,false);
				enemy.setPassed();
				mEnemies.remove(enemy);

				// The enemy was just removed from the list being iterated, so the loop must stop
				// here to avoid a ConcurrentModificationException.
				break;		
			}
		}
	}
	
	/**
	 * Starts the player's boss fight. The current speed is saved and the world drops to one tenth
	 * of it; move(bSpeed) applies the new speed at once. Weather slows according to the map, and
	 * both characters animate at 200 ms per frame. A null fight type defaults to point. Point
	 * fights spawn hidden tap points that fade in one by one; arc fights spawn two draggable
	 * handles. A timer then decides the outcome if the player does not finish first.
	 */
	public void fightBoss(MyCharacter enemy) {
		SoundManager.play("boss_begin");
		isFinishFightBoss = false;
		hideController();
		boss = enemy;
		
		eSpeed = mSpeed;
		bSpeed = eSpeed/10f;

		gScene.getBackGroundManager().setSpeed(bSpeed);
		move(bSpeed);
		
		if("summer".equals(RidingHeroActivity.getMap())){
			gScene.getRaining().slowRain();
			
		}else if("autumn".equals(RidingHeroActivity.getMap())){
			gScene.getSanding().slowSand();
			
		}else if("winter".equals(RidingHeroActivity.getMap())){
			gScene.getSnowing().slowSnow();
		}
		
		enemy.getCurrentState().getSprite().getAnimatedSprite().animate(200);
		mKnight.getCurrentState().getSprite().getAnimatedSprite().animate(200);
		
		MusicManager.stop("music_run");
		gScene.getEntityManager().getEntity("boss_bg").show();
		
		if(enemy.getFightType()==null){
			enemy.setFightType("point");
		}
		
		if("point".equals(enemy.getFightType())){

			gScene.getEntityManager().getEntity("boss_pointbg").show();
			// The list must not be empty, because mPoints.get(pointIndex) right after the loop
			// needs at least one point.
			List<Point> plist = BossBattlePoint.getBossBattlePoint(enemy.getType());
			totalPoint = plist.size();
		
			for(int i=0; i<totalPoint; i++){
				Sprite p_touch = new Sprite(plist.get(i).x,
						plist.get(i).y, 
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gScene,"boss_point"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()){
					
					// Makes each point count only once. touchedPoint grows only after the 0.2 s
					// scale-out ends, so a win lands slightly after the last tap.
					boolean isTouched = false;
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY){
						if(pSceneTouchEvent.isActionUp()&& !isTouched ){
							isTouched = true;
							
							setAlpha(1f);
							setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
							AlphaModifier af = new AlphaModifier(0.2f ,1.0f, 0.0f);
							ScaleModifier sm = new ScaleModifier(0.2f, 1f , 2f , new IEntityModifier.IEntityModifierListener(){
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									EntityUtil.secheduleDetach(pItem);
									touchedPoint++;
									
									// If the timer has already ended the fight, isFinishFightBoss
									// is true and a late animation does not finish it a second
									// time.
									if(!isFinishFightBoss && touchedPoint == totalPoint ){
										finishFightBoss(false);
									}
								}
							});
							registerEntityModifier(af);
							registerEntityModifier(sm);
						}
						
						return true;
					}
					
				};
				
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(p_touch);
				gScene.getScene().registerTouchArea(p_touch);
				p_touch.setVisible(false);
				mPoints.add(p_touch);
				
			}

			mPoints.get(pointIndex).setVisible(true);
			AlphaModifier alf = new AlphaModifier(0.2f, 0.0f, 1.0f, ml);
			mPoints.get(pointIndex).registerEntityModifier(alf);
			
			// After 4 s, onTick ends the fight as a hit if touchedPoint is still short of
			// totalPoint.
			bossTimer = TimeManager.createIntervalTimer(bossFightTime, this);
			
		}else if("arc".equals(enemy.getFightType())){
			
			bossArcSprite = new BossArcSprite();
			
			// Arc layout for this boss type. When it is null, no arc sprites, handles or timer are
			// created.
			BossBattleArc barc = BossBattleArc.getPosition(enemy.getType());
			
			if(barc!=null){
				
				TextureRegion arcRegion = WSWAndEngineActivity.getResourceManager().getTextureRegion(gScene,"boss_arc");
				
				Sprite left_arc = new Sprite(BossBattleArc.arc_left.x, 
						BossBattleArc.arc_left.y,
						arcRegion,
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				
				Sprite right_arc = new Sprite(BossBattleArc.arc_right.x, 
						BossBattleArc.arc_right.y,
						arcRegion,
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				
				// The same arc texture serves both sides; a side marked "right" is turned 180
				// degrees.
				if(barc.getLeftArc().equals("right")){
					left_arc.setRotation(180f);
				}
				
				if(barc.getRightArc().equals("right")){
					right_arc.setRotation(180f);
				}
				
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(left_arc);
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(right_arc);
				
				bossArcSprite.setLeft_arc(left_arc);
				bossArcSprite.setRight_arc(right_arc);
				
				final Sprite left_touch = new Sprite(barc.getLeftBeginPoint().x, 
						barc.getLeftBeginPoint().y,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gScene,"boss_point"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY){
						
						// While dragging, the handle stays centred under the finger as long as the
						// touch stays inside the left arc; leaving the arc snaps it back to the
						// start point. Touching the 76 by 78 px end box detaches the handle and
						// marks the left side done. The fight is won once both sides are done.
						if(pSceneTouchEvent.isActionMove()){
							if(BossBattleArc.checkInArc("left", barc, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
								setPosition(pSceneTouchEvent.getX()-(this.getWidth()/2), pSceneTouchEvent.getY()-(this.getHeight()/2));
								
								if(pSceneTouchEvent.getX()>barc.getLeftEndPoint().x && pSceneTouchEvent.getX()<barc.getLeftEndPoint().x+76
										&& pSceneTouchEvent.getY()>barc.getLeftEndPoint().y && pSceneTouchEvent.getY()<barc.getLeftEndPoint().y+78){
									EntityUtil.secheduleDetach(this);
									bossArcSprite.setIs_finish_left(true);
									if(!isFinishFightBoss && bossArcSprite.getIs_finish_left() 
											&& bossArcSprite.getIs_finish_right()){
										finishFightBossArc(false);
									}
								}
								
							}else{
								setPosition(barc.getLeftBeginPoint().x, barc.getLeftBeginPoint().y);
							}
						}
						// Releasing outside the end box resets the handle to its start, so a side
						// only counts when it is finished inside the box.
						if(pSceneTouchEvent.isActionUp()){
							if(pSceneTouchEvent.getX()>barc.getLeftEndPoint().x && pSceneTouchEvent.getX()<barc.getLeftEndPoint().x+76
									&& pSceneTouchEvent.getY()>barc.getLeftEndPoint().y && pSceneTouchEvent.getY()<barc.getLeftEndPoint().y+78){
								EntityUtil.secheduleDetach(this);
								bossArcSprite.setIs_finish_left(true);
								if(!isFinishFightBoss && bossArcSprite.getIs_finish_left() 
										&& bossArcSprite.getIs_finish_right()){
									finishFightBossArc(false);
								}
							}else{
								setPosition(barc.getLeftBeginPoint().x, barc.getLeftBeginPoint().y);
							}
						}
						return true;
					}
				};
				
				Sprite right_touch = new Sprite(barc.getRightBeginPoint().x, 
						barc.getRightBeginPoint().y,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gScene,"boss_point"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY){
						// Mirror of the left handle's logic, using the right arc and its end box.
						if(pSceneTouchEvent.isActionMove()){
							if(BossBattleArc.checkInArc("right", barc, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
								setPosition(pSceneTouchEvent.getX()-(this.getWidth()/2), pSceneTouchEvent.getY()-(this.getHeight()/2));
								
								if(pSceneTouchEvent.getX()>barc.getRightEndPoint().x && pSceneTouchEvent.getX()<barc.getRightEndPoint().x+76
										&& pSceneTouchEvent.getY()>barc.getRightEndPoint().y && pSceneTouchEvent.getY()<barc.getRightEndPoint().y+78){
									EntityUtil.secheduleDetach(this);
									bossArcSprite.setIs_finish_right(true);
									if(!isFinishFightBoss && bossArcSprite.getIs_finish_left() 
											&& bossArcSprite.getIs_finish_right()){
										finishFightBossArc(false);
									}
								}
							}else{
								setPosition(barc.getRightBeginPoint().x, barc.getRightBeginPoint().y);
							}
						}
						if(pSceneTouchEvent.isActionUp()){
							if(pSceneTouchEvent.getX()>barc.getRightEndPoint().x && pSceneTouchEvent.getX()<barc.getRightEndPoint().x+76
									&& pSceneTouchEvent.getY()>barc.getRightEndPoint().y && pSceneTouchEvent.getY()<barc.getRightEndPoint().y+78){
								EntityUtil.secheduleDetach(this);
								bossArcSprite.setIs_finish_right(true);
								if(!isFinishFightBoss && bossArcSprite.getIs_finish_left() 
										&& bossArcSprite.getIs_finish_right()){
									finishFightBossArc(false);
								}
							}else{
								setPosition(barc.getRightBeginPoint().x, barc.getRightBeginPoint().y);
							}
						}
						return true;
					}
				};
				
				bossArcSprite.setLeft_touch(left_touch);
				bossArcSprite.setRight_touch(right_touch);
				
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(left_touch);
				gScene.getScene().registerTouchArea(left_touch);
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(right_touch);
				gScene.getScene().registerTouchArea(right_touch);
				// Binds later move events to the area that received the down event, so a handle
				// keeps getting moves even when the finger runs ahead of its bounds.
				gScene.getScene().setTouchAreaBindingOnActionDownEnabled(true);
				
				// After 4 s, onTick wins the fight if both sides are done and otherwise ends it as
				// a hit.
				bossArcTimer = TimeManager.createIntervalTimer(4f, this);
			}
			
		}		
	}
	
	/**
	 * Scripted twin of fightBoss with the same slowdown and setup. It adds no touch handlers and
	 * no bossTimer. Point fights fade in with automl, which then runs autoTouchPoint. Arc fights
	 * use layout "1" for SeniorTengjia and "5" for any other boss, and set autoFightBossType so
	 * autoMovePoint can step the handles.
	 */
	public void autoFightBoss(MyCharacter enemy){
		SoundManager.play("boss_begin");
		isFinishFightBoss = false;
		hideController();
		boss = enemy;
		
		eSpeed = mSpeed;
		bSpeed = eSpeed/10f;
		
		gScene.getBackGroundManager().setSpeed(bSpeed);
		move(bSpeed);
		
		if("summer".equals(RidingHeroActivity.getMap())){
			gScene.getRaining().slowRain();
			
		}else if("autumn".equals(RidingHeroActivity.getMap())){
			gScene.getSanding().slowSand();
			
		}else if("winter".equals(RidingHeroActivity.getMap())){
			gScene.getSnowing().slowSnow();
		}
		
		enemy.getCurrentState().getSprite().getAnimatedSprite().animate(200);
		mKnight.getCurrentState().getSprite().getAnimatedSprite().animate(200);
		
		MusicManager.stop("music_run");
		gScene.getEntityManager().getEntity("boss_bg").show();
		
		if(enemy.getFightType()==null){
			enemy.setFightType("point");
		}
		
		if("point".equals(enemy.getFightType())){

			gScene.getEntityManager().getEntity("boss_pointbg").show();
			List<Point> plist = BossBattlePoint.getBossBattlePoint(enemy.getType());
			totalPoint = plist.size();
		
			for(int i=0; i<totalPoint; i++){
				Sprite p_touch = new Sprite(plist.get(i).x,
						plist.get(i).y, 
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gScene,"boss_point"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(p_touch);
				gScene.getScene().registerTouchArea(p_touch);
				
				p_touch.setVisible(false);
				mPoints.add(p_touch);
			}

			// pointIndex must be 0 here, so the first point to appear is mPoints.get(0).
			mPoints.get(pointIndex).setVisible(true);
			AlphaModifier alf = new AlphaModifier(0.2f, 0.0f, 1.0f, automl);
			mPoints.get(pointIndex).registerEntityModifier(alf);

		}else if("arc".equals(enemy.getFightType())){
			
			bossArcSprite = new BossArcSprite();
			String type = null;
			if(enemy.getClass()==SeniorTengjia.class){
				type = "1";
			}else{
				type = "5";
			}
			
			BossBattleArc barc = BossBattleArc.getPosition(type);
			
			if(barc!=null){
				
				TextureRegion arcRegion = WSWAndEngineActivity.getResourceManager().getTextureRegion(gScene,"boss_arc");
				
				Sprite left_arc = new Sprite(BossBattleArc.arc_left.x, 
						BossBattleArc.arc_left.y,
						arcRegion,
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				
				Sprite right_arc = new Sprite(BossBattleArc.arc_right.x, 
						BossBattleArc.arc_right.y,
						arcRegion,
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				
				if(barc.getLeftArc().equals("right")){
					left_arc.setRotation(180f);
				}
				
				if(barc.getRightArc().equals("right")){
					right_arc.setRotation(180f);
				}
				
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(left_arc);
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(right_arc);
				
				bossArcSprite.setLeft_arc(left_arc);
				bossArcSprite.setRight_arc(right_arc);
				
				Sprite left_touch = new Sprite(barc.getLeftBeginPoint().x, 
						barc.getLeftBeginPoint().y,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gScene,"boss_point"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
						
				Sprite right_touch = new Sprite(barc.getRightBeginPoint().x, 
						barc.getRightBeginPoint().y,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gScene,"boss_point"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				
				
				bossArcSprite.setLeft_touch(left_touch);
				bossArcSprite.setRight_touch(right_touch);
				
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(left_touch);
				gScene.getScene().getChild(GameDefs.BOSS_FIGHT_LAYER).attachChild(right_touch);

				gScene.getLeftFinger().setVisible(true);
				// First finger placement; autoMovePoint moves the left finger to its -92 px offset
				// on its first call.
				gScene.getLeftFinger().setPosition(bossArcSprite.getLeft_touch().getX()+6f, 
						bossArcSprite.getLeft_touch().getY()+30f);
				
				
				gScene.getRightFinger().setVisible(true);
				gScene.getRightFinger().setPosition(bossArcSprite.getRight_touch().getX()+6f, 
						bossArcSprite.getRight_touch().getY()+30f);

				if(type.equals("1")){
					autoFightBossType = 1;
				}else{
					autoFightBossType = 2;
				}
				
			}
			
		}		
	}
	
	/**
	 * Plays the same 0.2 s fade-and-grow as a tapped point, then detaches the sprite when the
	 * scale ends.
	 */
	public void clearPoint(Sprite p_touch){
		p_touch.setAlpha(1f);
		p_touch.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		AlphaModifier af = new AlphaModifier(0.2f ,1.0f, 0.0f);
		ScaleModifier sm = new ScaleModifier(0.2f, 1f , 2f , new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				EntityUtil.secheduleDetach(pItem);
			}
		});
		
		p_touch.registerEntityModifier(af);
		p_touch.registerEntityModifier(sm);
	}
	
	/**
	 * Ends a point fight. It restores the 66 ms run animation and shows the controls, re-disabling
	 * them while the course is shown. It tears down the points and zeroes touchedPoint. A hit
	 * clears isFightBoss and reports a collision with the boss. A win restarts the run and reports
	 * the boss as hit, not killed.
	 */
	public void finishFightBoss(boolean isHit) {
		
		mKnight.getCurrentState().getSprite().getAnimatedSprite().animate(66);
		
		showController();
		
		if(gScene.getGameData().show_course){
			((Button)gScene.getEntityManager().getEntity("button_jump")).setDisable(true, false);
			((Button)gScene.getEntityManager().getEntity("button_attack")).setDisable(true, false);
		}

		isFinishFightBoss = true;
		clearFightBoss();
		touchedPoint = 0;
		
		if(isHit){
			isFightBoss = false;
			mListener.onEnemyCollide(boss);
		}else{
			mKnight.run();
			mListener.onEnemyHit(boss, false);
		}
		
		TimeManager.destroyTimer(bossTimer);
		bossTimer = null;
	}
	
	/**
	 * Unregisters and detaches every point and empties the list, so a later fight starts from an
	 * empty mPoints. move(eSpeed) restores the speed from before the fight; the background goes
	 * back to GameDefs speed and the weather recovers.
	 */
	public void clearFightBoss(){
		

		for(Sprite point : mPoints){
			if(point!=null){
				gScene.getScene().unregisterTouchArea(point);
				EntityUtil.secheduleDetach(point);
			}
		}
		mPoints.clear();
		
		gScene.getEntityManager().getEntity("boss_bg").hide();
		gScene.getEntityManager().getEntity("boss_pointbg").hide();
		
		move(eSpeed);
		gScene.getBackGroundManager().setSpeed(GameDefs.getSpeed());
		
		if("summer".equals(RidingHeroActivity.getMap())){
			gScene.getRaining().recoverRain();
			
		}else if("autumn".equals(RidingHeroActivity.getMap())){
			gScene.getSanding().recoverSand();
			
		}else if("winter".equals(RidingHeroActivity.getMap())){
			gScene.getSnowing().recoverSnow();
		}
		
	}
	
	/**
	 * Arc counterpart of finishFightBoss. It unregisters both handles before clearBossArcSprite
	 * and restores speed and weather inline. It reports a hit or a win the same way and destroys
	 * bossArcTimer.
	 */
	public void finishFightBossArc(boolean isHit) {
		
		mKnight.getCurrentState().getSprite().getAnimatedSprite().animate(66);
		
		showController();
		
		if(gScene.getGameData().show_course){
			((Button)gScene.getEntityManager().getEntity("button_jump")).setDisable(true, false);
			((Button)gScene.getEntityManager().getEntity("button_attack")).setDisable(true, false);
		}
		
		isFinishFightBoss = true;
		
		if(bossArcSprite!=null){
			gScene.getScene().unregisterTouchArea(bossArcSprite.getLeft_touch());
			gScene.getScene().unregisterTouchArea(bossArcSprite.getRight_touch());
			bossArcSprite.clearBossArcSprite();
		}
			
		gScene.getEntityManager().getEntity("boss_bg").hide();
		
		gScene.getBackGroundManager().setSpeed(GameDefs.getSpeed());
		move(eSpeed);
		
		if("summer".equals(RidingHeroActivity.getMap())){
			gScene.getRaining().recoverRain();
			
		}else if("autumn".equals(RidingHeroActivity.getMap())){
			gScene.getSanding().recoverSand();
			
		}else if("winter".equals(RidingHeroActivity.getMap())){
			gScene.getSnowing().recoverSnow();
		}
		
		if(isHit){
			isFightBoss = false;
			mListener.onEnemyCollide(boss);
		}else{
			mKnight.run();
			mListener.onEnemyHit(boss, false);
		}
		
		
		TimeManager.destroyTimer(bossArcTimer);
		bossArcTimer = null;
	}
	
	/**
	 * The attack reaches 30 px beyond the sprite's full width, past the body width that the
	 * collision checks use. Every overlapping unpassed non-boss enemy is hit and removed. onMiss
	 * fires only if none was hit.
	 */
	public void onCharacterAttack() {
		Integer knightLeft =  (int)mKnight.getEntity().getX() + mKnight.getConfig().getOffset().intValue();
		Integer knightRight = (int)(mKnight.getEntity().getX() + mKnight.getCurrentState().getSprite().getAnimatedSprite().getWidth()) + 30;
		Integer knightUp = (int)mKnight.getEntity().getY();
		Integer knightDown = (int)(knightUp + mKnight.getCurrentState().getSprite().getAnimatedSprite().getHeight());
		boolean miss = true;
		
		for(int i=0; i<mEnemies.size(); i++) {
			MyCharacter enemy = mEnemies.get(i);
				Integer enemyLeft = (int)enemy.getEntity().getX() + enemy.getConfig().getOffset().intValue();
				Integer enemyRight = enemyLeft + enemy.getConfig().getBodyWidth().intValue();
				Integer enemyUp = (int)enemy.getEntity().getY();
				Integer enemyDown = (int)(enemyUp + enemy.getCurrentState().getSprite().getAnimatedSprite().getHeight());
				if(!enemy.passed() && !enemy.isBoss() &&
					knightLeft<=enemyRight &&
					knightRight>=enemyLeft &&
					knightDown>=enemyUp && 
					knightUp<=enemyDown ) {
					miss = false;
					mListener.onEnemyHit(enemy, false);
					enemy.setPassed();
					mEnemies.remove(i--);
				}
		}
		if(miss) {
			mListener.onMiss();
		}
	}
	
	/**
	 * Horizontal-only sweep using the raw x and body width. Enemies in range are reported as
	 * kills. Type 2 barriers are only marked passed; other barriers are reported hit and dropped
	 * from the list. Buckets are reported and marked but stay in the list. Then one gold, one wine
	 * and one heart can be collected.
	 */
	public void killEmAll() {
		Integer knightLeft = (int)mKnight.getEntity().getX();
		Integer knightRight = knightLeft+mKnight.getConfig().getBodyWidth().intValue();
		
		for(int i=0; i<mEnemies.size(); i++) {
			MyCharacter enemy = mEnemies.get(i);
			Integer enemyLeft = (int)enemy.getEntity().getX();
			Integer enemyRight = enemyLeft + enemy.getConfig().getBodyWidth().intValue();
			if((enemyLeft<=knightRight && enemyRight>=knightLeft) && !enemy.passed()) {
					mListener.onEnemyHit(enemy, true);
					enemy.setPassed();
					mEnemies.remove(enemy);
					i--;	
			}
		}
		
		for(int i=0; i<mBarriers.size(); i++) {
			Barrier barrier = mBarriers.get(i);
			Integer barrierLeft = getBarrierLeft(barrier);
			Integer barrierRight = getBarrierRight(barrier);
			if(!barrier.passed() && knightLeft<=barrierRight && knightRight>=barrierLeft) {
				if(barrier.getType()==2) {
					barrier.setPassed();
				} else {
					mListener.onBarrierHit(barrier);
					mBarriers.remove(i--);
				}
			}
		}
		
		for(int i=0; i<mBuckets.size(); i++) {
			Bucket bucket = mBuckets.get(i);
			Integer bucketLeft = (int)bucket.getX();
			Integer bucketRight = bucketLeft + (int)bucket.getWidth();
			if(!bucket.passed() && knightLeft<=bucketRight && knightRight>=bucketLeft) {
				bucket.setPassed();
				mListener.onBucketHit(bucket);
			}
		}
		
		checkGold();
		checkWine();
		checkHeart();	
	}
	
	public void addBarrier(Barrier barrier) {
		mBarriers.add(barrier);
	}
	
	/**
	 * Hides the barrier, returns it to the pool for its type, and drops it from tracking.
	 */
	public void removeBarrier(Barrier barrier) {
		barrier.setVisible(false);
		gScene.getBarriersPool(barrier.getType()).recyclePoolItem(barrier);
		mBarriers.remove(barrier);
	}
	
	private void moveBarrier(Barrier barrier) {
		// mSpeed unboxes for the comparison; a zero speed leaves positions unchanged.
		if(mSpeed!=0) {
			barrier.setPosition(barrier.getX() - mSpeed, barrier.getY());
		}
	}
	
	public void addWine(Wine wine) {
		mWines.add(wine);
	}
	
	public void removeWine(Wine wine) {
		gScene.getWinePool().recyclePoolItem(wine);
		wine.setVisible(false);		
		mWines.remove(wine);
	}
	
	public void addBucket(Bucket bucket) {
		mBuckets.add(bucket);
	}
	
	public void removeBucket(Bucket bucket) {
		bucket.setVisible(false);
		gScene.getBucketPool().recyclePoolItem(bucket);
		mBuckets.remove(bucket);
	}
	
	private void moveWine(Wine wine) {
		if(mSpeed!=0) {
			wine.setPosition(wine.getX() - mSpeed, wine.getY());
		}
	}	
	
	/*
	 * Gold
	 */
	public void addGold(Gold gold) {
		mGolds.add(gold);
	}
	
	public void removeGold(Gold gold) {		
		gold.setVisible(false);
		gScene.getGoldPool().recyclePoolItem(gold);	
		mGolds.remove(gold);
	}
	
	/*
	 * Heart
	 */
	public void addHeart(Heart heart) {
		mHearts.add(heart);
	}
	
	public void removeHeart(Heart heart) {
		gScene.getHeartPool().recyclePoolItem(heart);
		heart.setVisible(false);
		mHearts.remove(heart);
	}
	
	/*
	 * Enemies
	 */
	public void addEnemy(MyCharacter enemy) {		
		mEnemies.add(enemy);
	}
	
	/**
	 * Eagles are detached rather than hidden and pooled; other enemies go back to their pools.
	 */
	public void removeEnemy(MyCharacter enemy) {
		if(enemy.getClass()==Eagle.class) {
			EntityUtil.detach(enemy);
		} else {
			enemy.getEntity().setVisible(false);
			recycleEnemy(enemy);
		}
		
		mEnemies.remove(enemy);
	}
	
	/**
	 * Matches exact classes, so a subclass of a listed type falls through and is not recycled. The
	 * Eagle branch is reached from clearAll, because removeEnemy detaches eagles instead.
	 */
	public void recycleEnemy(MyCharacter enemy) {
		if(enemy.getClass()==Infantry.class) {
			gScene.getInfantryPool().recyclePoolItem((Infantry)enemy);
		} else if(enemy.getClass()==Assassin.class) {
			gScene.getAssassinPool().recyclePoolItem((Assassin)enemy);
		} else if(enemy.getClass()==Tengjia.class) {
			gScene.getTengjiaPool().recyclePoolItem((Tengjia)enemy);
		}else if(enemy.getClass()==SeniorInfantry.class) {
			gScene.getSeniorInfantryPool().recyclePoolItem((SeniorInfantry)enemy);
		}else if(enemy.getClass()==SeniorAssassin.class) {
			gScene.getSeniorAssassinPool().recyclePoolItem((SeniorAssassin)enemy);
		}else if(enemy.getClass()==SeniorTengjia.class) {
			gScene.getSeniorTengjiaPool().recyclePoolItem((SeniorTengjia)enemy);
		}else if(enemy.getClass()==Eagle.class) {
			gScene.getEaglePool().recyclePoolItem((Eagle)enemy);
		}
	}
	
	private void moveEnemy(MyCharacter enemy) {
		if(mSpeed!=0) {
			enemy.getEntity().setPosition(enemy.getEntity().getX() - mSpeed, enemy.getEntity().getY());
		}
	}
	
	public void moveGold(Gold gold) {
		if(mSpeed!=0) {
			gold.setPosition(gold.getX() - mSpeed, gold.getY());
		}
	}
	
	public void moveHeart(Heart heart) {
		if(mSpeed!=0) {
			heart.setPosition(heart.getX() - mSpeed, heart.getY());
		}
	}
	
	/**
	 * Eagles cross the screen 1.5 times faster than the ground, for example 12 px per call at
	 * speed 8.
	 */
	public void moveEagle(Eagle eagle) {
		if(mSpeed!=0) {
			eagle.getEntity().setPosition(eagle.getEntity().getX() - mSpeed*1.5f, eagle.getEntity().getY());
		}
	}
	
	public void moveBucket(Bucket bucket) {
		if(mSpeed!=0) {
			// Buckets move at 1.5 times speed, the same as eagles.
			bucket.setPosition(bucket.getX() - mSpeed*1.5f, bucket.getY());
		}
	}	
	
	/**
	 * Resets the world for a new run. Every tracked object is recycled and hidden, and the lists
	 * are emptied. Gold is cleared in the listener and locally, and the meters, kill count and
	 * flying count are zeroed. The tent backdrops are hidden.
	 */
	public void clearAll() {		
		for(MyCharacter c : mEnemies) {
			recycleEnemy(c);
			c.getEntity().setVisible(false);
		}
		mEnemies.clear();
		
		for(Barrier b : mBarriers) {
			gScene.getBarriersPool(b.getType()).recyclePoolItem(b);
			b.setVisible(false);
		}
		mBarriers.clear();
		
		for(Gold g : mGolds) {
			gScene.getGoldPool().recyclePoolItem(g);
			g.setVisible(false);
		}
		mGolds.clear();
		
		for(Wine w : mWines) {
			gScene.getWinePool().recyclePoolItem(w);
			w.setVisible(false);
		}
		mWines.clear();
		
		for(Bucket bu : mBuckets) {
			gScene.getBucketPool().recyclePoolItem(bu);
			bu.setVisible(false);
		}
		mBuckets.clear();
		
		for(Heart ht : mHearts) {
			gScene.getHeartPool().recyclePoolItem(ht);
			ht.setVisible(false);
		}
		mHearts.clear();
		
		mListener.clearGold();
		gScene.getBackGroundManager().clearMeters();
		
		resetGold();
		enemyKill = 0;
		gameData.knight_flying = 0;
		
		gScene.getEntityManager().getEntity("tent_bg").hide();
		gScene.getEntityManager().getEntity("tent_fg").hide();
	}

	@Override
	public void onTick(IntervalTimer timer) {
		// Point-fight timeout: any untouched point makes it a hit; all touched makes it a win.
		if(timer == bossTimer) {
			if(touchedPoint != totalPoint){		
				finishFightBoss(true);
			}else{
				finishFightBoss(false);
			}
			
			TimeManager.destroyTimer(bossTimer);
			bossTimer = null;
			
		}else if(timer == bossArcTimer) {
			// Arc-fight timeout: both sides finished is a win, anything less a hit.
			if(bossArcSprite.getIs_finish_left() && bossArcSprite.getIs_finish_right()){
				bossArcSprite.clearBossArcSprite();
				finishFightBossArc(false);
			}else{
				finishFightBossArc(true);
			}
			
			TimeManager.destroyTimer(bossArcTimer);
			bossTimer = null;

		}else if(timer==unlockTimer) {
			if(unlockSprite!=null) {
				
				// Slides the unlock bar from its current y down to 480 over 0.5 s, then hides the
				// bar and its text if the entity manager still exists.
				MoveYModifier mod = new MoveYModifier(0.5f, (int) unlockSprite.getY(), 480, new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						if(gScene.getEntityManager()!=null){
							gScene.getEntityManager().getEntity("unlock_bar").hide();
							gScene.getEntityManager().getEntity("unlock_text").hide();
						}
					}
				});
				
				unlockSprite.registerEntityModifier(mod); 
			}
			
			TimeManager.destroyTimer(unlockTimer);
			unlockTimer = null;
			
		}else if(timer == hideFingerTimer){
			gScene.getRightFinger().setVisible(false);
			
			TimeManager.destroyTimer(hideFingerTimer);
			hideFingerTimer = null;
		}
	}
	
	/**
	 * Destroys each running timer but leaves the fields set.
	 */
	public void stopTimer() {
		if(bossTimer != null){
			TimeManager.destroyTimer(bossTimer);
		}
		
		if(bossArcTimer != null){
			TimeManager.destroyTimer(bossArcTimer);
		}
		
		if(unlockTimer != null){
			TimeManager.destroyTimer(unlockTimer);
		}
		
		if(hideFingerTimer != null){
			TimeManager.destroyTimer(hideFingerTimer);
		}
	}
	
	/**
	 * Each map unlocks the next once meters exceed the unlock distance: spring unlocks summer,
	 * summer autumn, autumn winter. The flag is saved along with the achievement. The runner and
	 * knight achievements compare with ==, so they fire only on a call where the integer meter
	 * count equals the threshold exactly.
	 */
	public void checkUnLockMap() {
		Long meters = gScene.getMeters().longValue();

		if(!isCheckUnlockMap) {
			String currentMap = RidingHeroActivity.getMap();

			if(currentMap.equals("spring") && !gameData.summer_unlock && 
					meters>GameDefs.ACHIEVEMENT_UNLOCK_MAP_METERS) {
				unLockMap(AchievementData.achievementUnlockSummerMap().getUnlockPrompt());
				isCheckUnlockMap = true;
				gameData.summer_unlock = true;
				gameData.cj_unlock_summer = true;
				AchievementData.saveAchievement();
				DataManager.getSaveLoadManager().saveGameData();
			} else if(currentMap.equals("summer") && !gameData.autumn_unlock && 
					meters>GameDefs.ACHIEVEMENT_UNLOCK_MAP_METERS) {
				unLockMap(AchievementData.achievementUnlockAutumnMap().getUnlockPrompt());
				isCheckUnlockMap = true;
				gameData.autumn_unlock = true;
				gameData.cj_unlock_autumn = true;
				AchievementData.saveAchievement();
				DataManager.getSaveLoadManager().saveGameData();
			} else if(currentMap.equals("autumn") && !gameData.winter_unlock && 
					meters>GameDefs.ACHIEVEMENT_UNLOCK_MAP_METERS) {				
				unLockMap(AchievementData.achievementUnlockWinterMap().getUnlockPrompt());
				isCheckUnlockMap = true;
				gameData.winter_unlock = true;
				gameData.cj_unlock_winter = true;
				AchievementData.saveAchievement();
				DataManager.getSaveLoadManager().saveGameData();
			} 
		} 
			
		if(!gameData.cj_runner && (meters.intValue() == GameDefs.ACHIEVEMENT_RUNNER.intValue())) {
			unLockMap(AchievementData.achievementRunner().getUnlockPrompt());
			gameData.cj_runner = true;
			AchievementData.saveAchievement();
			DataManager.getSaveLoadManager().saveGameData();
		}
		
		if(!gameData.cj_knight && meters.intValue() == GameDefs.ACHIEVEMENT_KNIGHT.intValue()) {
			unLockMap(AchievementData.achievementKnight().getUnlockPrompt());
			gameData.cj_knight = true;
			AchievementData.saveAchievement();
			DataManager.getSaveLoadManager().saveGameData();
		}
	}
	
	/**
	 * Shows a prompt on the unlock bar. The text is coloured red and reparented under the bar so
	 * they move together. The bar is placed at (192, 402) and slides up from y=480 over 0.5 s. Any
	 * running unlock timer is replaced with a 5 s one, whose tick slides the bar back out.
	 */
	public void unLockMap(String un_text) {
		gScene.getEntityManager().getEntity("unlock_bar").show();	
		gScene.getEntityManager().getEntity("unlock_text").show();
		
		unlockSprite = ((Image)gScene.getEntityManager().getEntity("unlock_bar")).getEntity();
		Text text = (Text)gScene.getEntityManager().getEntity("unlock_text").getEntity();
		
		gScene.getEntityManager().getEntity("unlock_text").getEntity().setColor(1.0f, 0.0f, 0.0f);
		((Text)gScene.getEntityManager().getEntity("unlock_text").getEntity()).setText(un_text);
		text.detachSelf();
		unlockSprite.attachChild(text);
		unlockSprite.setPosition(192f, 402f);
		
		unlockSprite.registerEntityModifier(new MoveYModifier(0.5f, 480, (int) unlockSprite.getY()));
		TimeManager.destroyTimer(unlockTimer);
		unlockTimer = TimeManager.createIntervalTimer(5f, this);
	}
	
	/**
	 * Hidden during boss fights so jump and attack cannot be pressed; showController brings them
	 * back when a fight ends.
	 */
	public void hideController(){
		gScene.getEntityManager().getEntity("button_jump").hide();
		gScene.getEntityManager().getEntity("button_attack").hide();
	}
	
	public void showController(){
		gScene.getEntityManager().getEntity("button_jump").show();
		gScene.getEntityManager().getEntity("button_attack").show();
	}

}
