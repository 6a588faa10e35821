/*
 * Hosts the game. It registers the scenes and builds the engine options, initialising data and
 * reading the engine config along the way. It then sets up the FPS logger, the click sound and the
 * ad pool. Static helpers reach the running instance through WSWAndEngineActivity.getInstance() to
 * show dialogs, ads and store links. It also holds the selected map name and the telephony service
 * in static fields, and it revalidates the registered network listener when the game resumes.
 */
package com.zenvetix.en.gm.ridinghero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.TextView;

import com.google.ads.AdSize;
import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.ads.lib.interfaces.IAdConfig;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.game.entity.INetWork;
import com.zenvetix.en.gm.ridinghero.scene.AchievementScene;
import com.zenvetix.en.gm.ridinghero.scene.GameHelpScene;
import com.zenvetix.en.gm.ridinghero.scene.GamePauseScene;
import com.zenvetix.en.gm.ridinghero.scene.GamePowerScene;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;
import com.zenvetix.en.gm.ridinghero.scene.HistoryScene;
import com.zenvetix.en.gm.ridinghero.scene.LogoScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;
import com.zenvetix.en.gm.ridinghero.scene.SelectMapScene;
import com.zenvetix.plugins.share.ShareListener;
import com.zenvetix.plugins.share.ShareUtil;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.entity.util.FPSLogger;

public class RidingHeroActivity extends WSWAndengineAnalyticsEmbeddedAdsActivity implements IActivityListener {
	
	/**
	 * Created at the end of onCreate; the ad helpers check it for null so that calls made before
	 * then do nothing.
	 */
	public static AdPool sAdPool;
	/**
	 * Set through setMap; getMap falls back to "spring" while it is null or empty.
	 */
	private static String currentMap;
	private static FPSLogger fpsLogger;
	private INetWork mINetWork;
	/**
	 * Assigned in onCreate; getPhoneId reads it without a null check, so it must be called only
	 * after onCreate.
	 */
	private static TelephonyManager tm;
	
   
	/**
	 * Adds each scene class to the engine's registry.
	 */
	protected void registerScenes() {
		this.registerScene(LogoScene.class);
		this.registerScene(GameHelpScene.class);
		this.registerScene(MainMenu.class);
		this.registerScene(SelectMapScene.class);
		this.registerScene(GameScene.class);
		this.registerScene(GamePauseScene.class);
		this.registerScene(HistoryScene.class);
		this.registerScene(AchievementScene.class);
		this.registerScene(GamePowerScene.class);
	}
	
	public  String getVersionName() {
		  String versionName="";
		  try {
		   // ---get the package info---
		   PackageManager pm = this.getPackageManager();
		   PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		   // A versionName of "1.2" gives "V1.2"; if the package lookup fails, the empty string is
		   // returned.
		   versionName="V"+pi.versionName;
		  } catch (PackageManager.NameNotFoundException e) {
		   e.printStackTrace();
		  }
		  return versionName;
		 }

	
	public static FPSLogger getFPSLogger() {
		return fpsLogger;
	}

	public static void setMap(String mapname) {
		currentMap = mapname;
	}
	
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		
		// The listener is optional; it is set only through registerINetWorkListener and is asked
		// to recheck the network on each resume.
		if(mINetWork != null){
			mINetWork.volidateNetWork();
		}
	}
	
	@Override
	public void registerINetWorkListener(INetWork pINetWork){
		mINetWork = pINetWork; 
	}

	public static String getMap() {
		if(currentMap == null || "".equals(currentMap)){
			return "spring";
		}
		
		return currentMap;
	}
	
	
	public static String getPhoneId() {
		return tm.getDeviceId();
	}

	/**
	 * Builds the engine options from mEngineConfig, with music and sound enabled and the screen
	 * kept bright.
	 */
	public EngineOptions onCreateEngineOptions() {	
		WSWAndengineAnalyticsEmbeddedAdsActivity.sSponsorPayAdvertiser = false;
		
		// init runs first because it prepares DataManager, and the lines below read mEngineConfig.
		init();
		
		final Camera camera = createCamera();
		final IResolutionPolicy resolutionPolicy = ResolutionPolicy.createResolutionPolicy(mEngineConfig.getResolutionPolicy(), mEngineConfig.getScreenWidth(), mEngineConfig.getScreenHeight());
		final EngineOptions engineOptions = new EngineOptions(mEngineConfig.getFullScreen(), mEngineConfig.getScreenOrientation().getValue(), resolutionPolicy, camera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(this.mEngineConfig.getMultiTouch());
		engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(mEngineConfig.getTouchInterval());
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_BRIGHT);
		
		return engineOptions;
	}
	
	/**
	 * Unlike aboutUs, builds and shows the dialog directly on the calling thread.
	 */
	public static void showQuitDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineActivity.getInstance())
			.setTitle(R.string.quit_title)
			.setMessage(R.string.quit_message)
			.setPositiveButton(R.string.quit_confirm, new DialogInterface.OnClickListener() {
				// Confirming ends the whole process instead of finishing the activity.
				public void onClick(DialogInterface dialog, int which) {
					// Kill this program explicitly.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			})
			.setNegativeButton(R.string.quit_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Do nothing.
				}
			}).create();
		
		alertDialog.show();
	}
	
	public static void aboutUs() {
		// The dialog is built inside runOnUiThread, so aboutUs can be called from a non-UI thread
		// such as the engine's.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineActivity.getInstance())
					.setTitle(R.string.about_us_title)
					.setNegativeButton(R.string.about_us_close, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Do nothing.
						}
					}).create();
				
				TextView view_content = new TextView(WSWAndEngineActivity.getInstance());
				view_content.setText(WSWAndEngineActivity.getInstance().getString(R.string.about_us_content));
				view_content.setGravity(Gravity.CENTER);
				
				alertDialog.setView(view_content);
				alertDialog.show();
			}
		});
	}
	
	public static void moreApps() {
		WSWAndEngineActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SamplePublisher")));
	}
	
	public static void showAd(Short pPercent) {
		// Skipped when the player has cj_remove_ad set or the pool is not yet built. Showing ads
		// hides the current ones first.
		if(!DataManager.getGameData().cj_remove_ad && sAdPool != null) {
			sAdPool.hideAllAds();
			// 30 * 1000 is passed as 30000 along with the requested percent.
			sAdPool.showPercentAds(pPercent, 30 * 1000);
		}
	}
	
	public static void HideAd() {
		if(sAdPool != null) {
			sAdPool.hideAllAds();
		}
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}
	
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_view;
	}
	
	@Override
	protected void init() {
		super.init();
		
		DataManager.init();
	}
	
	@Override
	public synchronized void onGameCreated() {
		super.onGameCreated();
		
		// Open Audio
		AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
	}
	
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		 // Obtained before super.onCreate, so getPhoneId already works during the base setup.
		 tm = (TelephonyManager) getSystemService(Activity.TELEPHONY_SERVICE);
		super.onCreate(pSavedInstanceState);
		
		// Logger
		RidingHeroActivity.fpsLogger = new FPSLogger();
		// Registering the logger as an update handler makes it run on every engine update.
		mEngine.registerUpdateHandler(RidingHeroActivity.fpsLogger);
		
		// Sounds
		Button.setDefaultClickedSound("button_click");

		// The Admob static fields are written right away through configure(), before the AdPool is
		// created below.
		IAdConfig adConfig = new IAdConfig() {
			@Override
			public void configure() {
				Admob.PRIORITY = 0;
				Admob.UNITID = "YOUR_ADMOB_UNIT_ID";
				Admob.TYPE = AdSize.BANNER;
				Admob.ISDEBUGMODE = false;
				Admob.FETCHTIMES = 8;
			}
		};
		adConfig.configure();
		
		// Ads go into the view with id gameads in the main layout.
		RidingHeroActivity.sAdPool = new AdPool(R.id.gameads, this, true);
	}
	
	public void shareGame(){
		// The listener supplies the current activity, the share text and the share image.
		ShareUtil.share(new ShareListener(){

			public Activity getActivity(){
				return WSWAndEngineActivity.getInstance();
			}
			
			public int getTextId() {			
				return R.string.share_description;
			}

			public int getImageId() {
				return R.drawable.shareimg;
			}
		});
	}
	
	public void showMoreGame(){
		// Opens the English more-apps screen defined below.
		Intent intent = new Intent(WSWAndEngineActivity.getInstance(),WSWMoreAppsActivityEn.class);
		WSWAndEngineActivity.getInstance().startActivity(intent);
	}
	
	
	public void playHome(){
		// Sends the user to the home screen. FLAG_ACTIVITY_NEW_TASK and CATEGORY_HOME send this as
		// a launcher intent; the game activity itself is not finished.
		Intent i = new Intent(Intent.ACTION_MAIN);

		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		i.addCategory(Intent.CATEGORY_HOME);

		startActivity(i);
	}
}
