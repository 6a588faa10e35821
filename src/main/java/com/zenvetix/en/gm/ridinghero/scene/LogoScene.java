/*
 * Plays a chained intro animation, then shows the title menu buttons, the sound and vibration
 * toggles and the version text. onStart resets mStep to 0 and calls doStep, which runs the method
 * for the current step and then increments mStep. Each step registers an AndEngine modifier whose
 * finish listener calls doStep again, so one animation ending starts the next. Two listeners move
 * mStep out to the side steps 10015 and 10065 and back to 2 and 7. Sprites the steps create are
 * kept in mEntities for onStop to detach, and a touch before the menu appears skips straight to
 * MainMenu. onEvent maps button event names to scene transitions, setting toggles and activity
 * calls.
 */
package com.zenvetix.en.gm.ridinghero.scene;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.ridinghero.IActivityListener;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class LogoScene extends SceneBase
{
	/**
	 * Number of the next step doStep will run. onStart sets it to 0, doStep increments it after
	 * dispatching, and some listeners overwrite it before calling doStep again.
	 */
	private Integer mStep = null;
	/**
	 * Sprites from steps 1 through 13 in creation order: bg_road at 0, bg_tent 1, bg_grass 2,
	 * bg_power 3, char_fly_big 4 and so on. doStep5 depends on bg_power staying at index 3. The
	 * step 0 logo is not added here. Null before onStart and after onStop.
	 */
	private ArrayList<IEntity> mEntities = null;

	/**
	 * Stays false while the intro runs. Once doStep14 or the first skipping touch sets it to true,
	 * touches no longer jump to MainMenu.
	 */
	private boolean isTouched = false;

	@Override
	public boolean onPressBack()
	{
		// The back press opens the quit dialog instead of leaving the scene, and the method
		// returns true in every case.
		RidingHeroActivity.showQuitDialog();
		return true;
	}

	@Override
	public void onStop()
	{
		// Relies on onStart having created the list. Detaches every sprite the intro steps added;
		// the company logo is detached separately in doStep0.
		for (IEntity entity : mEntities)
		{
			entity.detachSelf();
		}
		mEntities.clear();
		mEntities = null;

		// Pairs with the showAd call in onStart.
		RidingHeroActivity.HideAd();
	}

	@Override
	public void onStart()
	{
		RidingHeroActivity.showAd((short)3);


		// The version text stays hidden until doStep14 fills it in and shows it.
		mEntityManager.getEntity("text_version").hide();

		// A fresh list and step 0 restart the intro from the beginning each time the scene starts.
		// doStep0 runs now, and mStep is already 1 when its modifier ends.
		mEntities = new ArrayList<IEntity>();
		mStep = 0;
		doStep();
	}

	public LogoScene()
	{
		super(false);
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{

	}

	@Override
	public void onEvent(String pEventName)
	{
		// Names are compared with equals on pEventName, so the name must not be null. An unknown
		// name matches no branch and does nothing.
		if (pEventName.equals(GameEvents.NEW_GAME))
		{
			// A new game goes to the help scene first only while the saved show_help flag is set;
			// otherwise it goes straight to map selection.
			if (DataManager.getGameData().show_help)
			{
				transitScene(GameHelpScene.class);
			}
			else
			{
				transitScene(SelectMapScene.class);
			}
		}
		else if (pEventName.equals(GameEvents.ACHIEVEMENT)){
			transitScene(AchievementScene.class);
		}
		else if (pEventName.equals(GameEvents.SHAKE_CHANGE))
		{
			// Toggles the stored setting first, then reads it back, so the vibrator and the on/off
			// buttons both follow the saved value.
			DataManager.getSaveLoadManager().changeVibrateSetting();

			VibratorManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getVibrate());

			setVibrate(DataManager.getSaveLoadManager().getSystemConfig().getVibrate());

		}
		else if (pEventName.equals(GameEvents.SOUND_CHANGE))
		{
			// Same toggle-then-read order as the vibration branch, applied to the sound buttons
			// and AudioManager.
			DataManager.getSaveLoadManager().changeSoundSetting();

			setSound(DataManager.getSaveLoadManager().getSystemConfig().getSound());
			AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());

		}
		else if (pEventName.equals(GameEvents.ABOUT))
		{
			RidingHeroActivity.aboutUs();
		}
		else if (pEventName.equals(GameEvents.MORE))
		{
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		}
		else if (pEventName.equals(GameEvents.SHARE))
		{
			((IActivityListener) WSWAndEngineActivity.getInstance()).shareGame();
		}
		else if (pEventName.equals(GameEvents.HISTORY))
		{
			transitScene(HistoryScene.class);
		}
		else if (pEventName.equals("button_comment"))
		{
			 // Opens the game's store listing through an ACTION_VIEW intent started from the
			 // current activity instance. This branch matches the raw entity name rather than a
			 // GameEvents constant.
			 WSWAndEngineActivity.getInstance().startActivity(new Intent(
						Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.ridinghero")));
		}
	}

	private void setSound(boolean enable)
	{
		// Exactly one button of the pair is visible: the off button when enable is false, the on
		// button when it is true.
		setEnable("button_soundoff", !enable);
		setEnable("button_soundon", enable);
	}

	private void setVibrate(boolean enable)
	{
		// Same paired show and hide as setSound, applied to the shake buttons.
		setEnable("button_shakeoff", !enable);
		setEnable("button_shakeon", enable);
	}

	private void setEnable(String name, boolean enable)
	{
		// The named entity must be a Button, or the cast throws ClassCastException.
		Button btn = (Button)mEntityManager.getEntity(name);
		if (enable)
		{
			btn.show();
		}
		else
		{
			btn.hide();
		}
	}

	// Steps 10015 and 10065 are intermediate steps; their listeners set mStep to the next regular step.
	private void doStep()
	{
		// The full order is 0, 1, 10015, 2, 3, 4, 5, 6, 10065, 7, 8, 9, 10 together with 14, 11,
		// 12, 13. Any other value matches no case, and the method only increments it.
		switch (mStep)
		{
		case 0:
			doStep0();
			break;
		case 1:
			doStep1();
			break;
		case 2:
			doStep2();
			break;
		case 3:
			doStep3();
			break;
		case 4:
			doStep4();
			break;
		case 5:
			doStep5();
			break;
		case 6:
			doStep6();
			break;
		case 7:
			doStep7();
			break;
		case 8:
			doStep8();
			break;
		case 9:
			doStep9();
			break;
		case 10:
			doStep10();
			// Step 10 also runs doStep14, so the menu appears as the first cloud starts growing
			// while steps 11 to 13 still play.
			doStep14();
			break;
		case 11:
			doStep11();
			break;
		case 12:
			doStep12();
			break;
		case 13:
			doStep13();
			break;

		case 10015:
			doStep1_5();
			break;
		case 10065:
			doStep6_5();
			break;
		}
		// This runs when the step method returns, before that step's modifier finishes, so a plain
		// listener call to doStep sees the next number. For example, mStep is 2 after doStep1, but
		// its listener sets 10015; doStep1_5 then leaves 10016, and its own listener resets the
		// value to 2.
		++mStep;
	}

	private void doStep0()
	{
		final Point pos = new Point(0, 0);
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"bg_company"), WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());

		getScene().getChild(0).attachChild(s);
		// A MoveModifier from (0,0) to (0,0) holds the company logo still for 3 s and serves only
		// as a timer for step 1.
		s.registerEntityModifier(new MoveModifier(3f, 0, 0, 0, 0, new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// The logo is removed here, not through mEntities, just before step 1 starts.
				EntityUtil.secheduleDetach(s);
				doStep();
			}
		}));
	}

	private void doStep1()
	{
		// Slides bg_road up from y 480 to 351 with a bounce. With an offset of 20, the four legs
		// end at 331 (0.5 s), then 371, 331 and 351 (0.1 s each), 0.8 s in all, on child 3 of the
		// scene.
		final Point pos = new Point(0, 480);
		Point endPos = new Point(0, 351);
		final int offset = 20;
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"bg_road"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().getChild(3).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// Sends the chain to side step 10015 (doStep1_5), overriding the value 2 that
				// doStep already set.
				mStep = 10015;
				doStep();

			}
		}, new MoveModifier(0.5f, pos.x, (endPos.x), pos.y, endPos.y - offset), new MoveModifier(0.1f, pos.x, (endPos.x),
				endPos.y - offset, endPos.y + offset), new MoveModifier(0.1f, pos.x, (endPos.x), endPos.y + offset,
				endPos.y - offset), new MoveModifier(0.1f, pos.x, (endPos.x), endPos.y - offset, endPos.y));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep1_5()
	{
		// Uses the same bounce as doStep1 for bg_tent on child 2, ending at y 311 through 291,
		// 331, 291 and 311.
		final Point pos = new Point(0, 480);
		Point endPos = new Point(0, 311);
		final int offset = 20;
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"bg_tent"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().getChild(2).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// Returns the chain to step 2. Without this, doStep would continue from 10016 and
				// match no case.
				mStep = 2;
				doStep();

			}
		}, new MoveModifier(0.5f, pos.x, (endPos.x), pos.y, endPos.y - offset), new MoveModifier(0.1f, pos.x, (endPos.x),
				endPos.y - offset, endPos.y + offset), new MoveModifier(0.1f, pos.x, (endPos.x), endPos.y + offset,
				endPos.y - offset), new MoveModifier(0.1f, pos.x, (endPos.x), endPos.y - offset, endPos.y));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep2()
	{
		// Uses the same bounce for bg_grass on child 1, ending at y 321 through 301, 341, 301 and
		// 321.
		final Point pos = new Point(0, 480);
		Point endPos = new Point(0, 321);
		final int offset = 20;
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"bg_grass"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().getChild(1).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// mStep is already 3 from doStep's increment, so this runs doStep3.
				doStep();

			}
		}, new MoveModifier(0.5f, pos.x, (endPos.x), pos.y, endPos.y - offset), new MoveModifier(0.1f, pos.x, (endPos.x),
				endPos.y - offset, endPos.y + offset), new MoveModifier(0.1f, pos.x, (endPos.x), endPos.y + offset,
				endPos.y - offset), new MoveModifier(0.1f, pos.x, (endPos.x), endPos.y - offset, endPos.y));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep3()
	{
		// bg_power starts off screen at x -1024, squashed to 1% height about its left-middle
		// point. The later scale therefore opens it vertically from its centre line.
		Point startPos = new Point(-1024, 0);
		Point endPos = new Point(0, 0);
		final Sprite s = new Sprite(startPos.x, startPos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"bg_power"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		s.setScaleCenter(0, s.getHeight() * 0.5f);
		s.setScale(1, 0.01f);
		getScene().getChild(0).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// Starts step 4 first, then loops a pulse on bg_power in which the y scale goes
				// from 1 to 1.1 and back every 0.2 s while x stays 1. The pulse runs until doStep5
				// clears it.
				doStep();
				pEntity.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 1, 1f,
						1f, 1.1f), new ScaleModifier(0.1f, 1, 1f, 1.1f, 1f))));
			}
		}, new MoveModifier(0.15f, startPos.x, endPos.x, startPos.y, endPos.y), new ScaleModifier(0.25f, 1, 1f, 0.01f, 1f));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep4()
	{
		// char_fly_big crosses left to right at y 93, from x -300 to 800 in 1 s. It changes frame
		// every 200 ms and plays the se_rush sound.
		Point startPos = new Point(-300, 93);
		Point endPos = new Point(800, 93);
		final AnimatedSprite s = new AnimatedSprite(startPos.x, startPos.y, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,
				"char_fly_big"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		s.animate(200);
		getScene().getChild(1).attachChild(s);

		SoundManager.play("se_rush");
		s.registerEntityModifier(new MoveModifier(1f, startPos.x, endPos.x, startPos.y, endPos.y, new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				doStep();
			}
		}));

		mEntities.add(s);
	}

	private void doStep5()
	{
		Point startPos = new Point(0, 0);
		Point endPos = new Point(800, 0);

		// Index 3 of mEntities is bg_power from doStep3. Clearing its modifiers stops the looping
		// pulse before it folds to 1% height (0.25 s) and slides from x 0 to 800 (0.15 s).
		final Sprite s = (Sprite) mEntities.get(3);
		s.clearEntityModifiers();

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				doStep();
			}
		}, new ScaleModifier(0.25f, 1, 1f, 1f, 0.01f), new MoveModifier(0.15f, startPos.x, endPos.x, startPos.y, endPos.y));
		s.registerEntityModifier(em);
	}

	private void doStep6()
	{
		// bg_intro enters the same way bg_power did: from x -800 at 1% height, it moves in 0.15 s
		// and then opens to full height in 0.25 s.
		final Point pos = new Point(-800, 0);
		final Point endPos = new Point(0, 0);
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"bg_intro"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		s.setScaleCenter(0, s.getHeight() * 0.5f);
		s.setScale(1, 0.01f);
		getScene().getChild(0).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// Side step 10065 runs doStep6_5 next.
				mStep = 10065;
				doStep();
			}
		}, new MoveModifier(0.15f, pos.x, endPos.x, pos.y, endPos.y), new ScaleModifier(0.25f, 1, 1f, 0.01f, 1f));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep6_5()
	{
		// bg_shoot slides from x -234 to 0 in 0.1 s on child 3. The y coordinate uses endPos.y,
		// which is 0, at both ends.
		final Point pos = new Point(-234, 0);
		final Point endPos = new Point(0, 0);
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this, "bg_shoot"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().getChild(3).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// Returns to the regular sequence at step 7, and doStep then leaves mStep at 8.
				mStep = 7;
				doStep();

			}
		}, new MoveModifier(0.1f, pos.x, endPos.x, endPos.y, endPos.y));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep7()
	{
		// title_cn drops from y -216 to 85 at x 234 with the vertical bounce 65, 105, 65, 85.
		final Point pos = new Point(234, -216);
		final Point endPos = new Point(234, 85);
		final int offset = 20;
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"title_cn"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().getChild(3).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				doStep();

			}
		}, new MoveModifier(0.5f, pos.x, (endPos.x), pos.y, endPos.y - offset), new MoveModifier(0.1f, pos.x, (endPos.x),
				endPos.y - offset, endPos.y + offset), new MoveModifier(0.1f, pos.x, (endPos.x), endPos.y + offset,
				endPos.y - offset), new MoveModifier(0.1f, pos.x, (endPos.x), endPos.y - offset, endPos.y));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep8()
	{
		// title_en bounces horizontally on child 4. With an offset of 20, x overshoots to 233 (0.5
		// s), then goes to 193, 233 and 213, while y stays at 241.
		final Point pos = new Point(-439, 241);
		final Point endPos = new Point(213, 241);
		final int offset = 20;
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this, "title_en"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().getChild(4).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				doStep();

			}
		}, new MoveModifier(0.5f, pos.x, (endPos.x + offset), pos.y, endPos.y), new MoveModifier(0.1f, (endPos.x + offset),
				(endPos.x - offset), pos.y, endPos.y),
				new MoveModifier(0.1f, (endPos.x - offset), (endPos.x + offset), pos.y, endPos.y), new MoveModifier(0.1f,
						(endPos.x + offset), (endPos.x), pos.y, endPos.y));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep9()
	{
		// char_run_big is flipped horizontally and runs in from x 800 to 493 at y 117 over 1 s,
		// playing the se_enter sound.
		final Point pos = new Point(800, 117);
		final Point endPos = new Point(493, 117);
		TiledTextureRegion ttr = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "char_run_big");
		final AnimatedSprite s = new AnimatedSprite(pos.x, pos.y, ttr, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		s.animate(200);
		s.setFlippedHorizontal(true);
		getScene().getChild(4).attachChild(s);

		SoundManager.play("se_enter");

		s.registerEntityModifier(new MoveModifier(1f, pos.x, endPos.x, pos.y, endPos.y, new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// The character freezes on frame 0 when it arrives.
				s.stopAnimation(0);
				// mStep is 10 here, so this call runs both doStep10 and doStep14.
				doStep();
			}
		}));

		mEntities.add(s);
	}

	private void doStep10()
	{
		// cloud_1 at (113, 63) grows about its centre from 1% to 1.05 (0.25 s), then to 0.95, 1.05
		// and 1 (0.1 s each), 0.55 s in all.
		final Point pos = new Point(113, 63);
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"cloud_1"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		s.setScaleCenter(s.getWidth() * 0.5f, s.getHeight() * 0.5f);
		s.setScale(0.01f);
		getScene().getChild(1).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// The next cloud starts only after this one has settled at scale 1.
				doStep();

			}
		}, new ScaleModifier(0.25f, 0.01f, 1.05f, 0.01f, 1.05f), new ScaleModifier(0.1f, 1.05f, 0.95f, 1.05f, 0.95f),
				new ScaleModifier(0.1f, 0.95f, 1.05f, 0.95f, 1.05f), new ScaleModifier(0.1f, 1.05f, 1f, 1.05f, 1f));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep11()
	{
		// Same pop-in as doStep10, for cloud_4 at (759, 79).
		Point pos = new Point(759, 79);
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"cloud_4"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		s.setScaleCenter(s.getWidth() * 0.5f, s.getHeight() * 0.5f);
		s.setScale(0.01f);
		getScene().getChild(1).attachChild(s);
		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				doStep();

			}
		}, new ScaleModifier(0.25f, 0.01f, 1.05f, 0.01f, 1.05f), new ScaleModifier(0.1f, 1.05f, 0.95f, 1.05f, 0.95f),
				new ScaleModifier(0.1f, 0.95f, 1.05f, 0.95f, 1.05f), new ScaleModifier(0.1f, 1.05f, 1f, 1.05f, 1f));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep12()
	{
		// Same pop-in as doStep10, for cloud_3 at (628, 59).
		Point pos = new Point(628, 59);
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"cloud_3"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		s.setScaleCenter(s.getWidth() * 0.5f, s.getHeight() * 0.5f);
		s.setScale(0.01f);
		getScene().getChild(1).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				doStep();

			}
		}, new ScaleModifier(0.25f, 0.01f, 1.05f, 0.01f, 1.05f), new ScaleModifier(0.1f, 1.05f, 0.95f, 1.05f, 0.95f),
				new ScaleModifier(0.1f, 0.95f, 1.05f, 0.95f, 1.05f), new ScaleModifier(0.1f, 1.05f, 1f, 1.05f, 1f));
		s.registerEntityModifier(em);
		mEntities.add(s);
	}

	private void doStep13()
	{
		// Same pop-in as doStep10, for cloud_2 at (275, 41).
		Point pos = new Point(275, 41);
		final Sprite s = new Sprite(pos.x, pos.y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,
				"cloud_2"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		s.setScaleCenter(s.getWidth() * 0.5f, s.getHeight() * 0.5f);
		s.setScale(0.01f);
		getScene().getChild(1).attachChild(s);

		SequenceEntityModifier em = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				// mStep is 14 here, which matches no case in doStep, so the intro chain ends after
				// this call.
				doStep();

			}
		}, new ScaleModifier(0.25f, 0.01f, 1.05f, 0.01f, 1.05f), new ScaleModifier(0.1f, 1.05f, 0.95f, 1.05f, 0.95f),
				new ScaleModifier(0.1f, 0.95f, 1.05f, 0.95f, 1.05f), new ScaleModifier(0.1f, 1.05f, 1f, 1.05f, 1f));
		s.registerEntityModifier(em);
		mEntities.add(s);

	}

	private void doStep14()
	{
		// The menu buttons stay hidden until this point, which runs in the same call as doStep10.
		mEntityManager.getEntity("button_begin").show();
		mEntityManager.getEntity("button_score").show();
		mEntityManager.getEntity("button_about").show();
		mEntityManager.getEntity("button_more").show();
		mEntityManager.getEntity("button_share").show();
		mEntityManager.getEntity("button_comment").show();
		mEntityManager.getEntity("button_achievement").show();

		mEntityManager.getEntity("text_version").show();
		// The version text is drawn black and set to GameDefs.VERSION.
		mEntityManager.getEntity("text_version").getEntity().setColor(0, 0, 0);
		((Text) mEntityManager.getEntity("text_version")).setText(GameDefs.VERSION);

		// Each toggle pair shows the button that matches the saved setting.
		setSound(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		setVibrate(DataManager.getSaveLoadManager().getSystemConfig().getVibrate());

		// Set before the interstitial call, so onSceneTouchEvent cannot show it again or leave the
		// scene.
		isTouched = true;
		RidingHeroActivity.showChartBoostInstitialAd();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// While the intro plays, the first touch event skips to MainMenu. The event is consumed
		// either way.
		if (!isTouched)
		{
			// Set first, so later touch events of the same gesture, such as moves and the release,
			// do not repeat the ad and the transition.
			isTouched = true;
			RidingHeroActivity.showChartBoostInstitialAd();
			transitScene(MainMenu.class);
		}
		return true;
	}
}
