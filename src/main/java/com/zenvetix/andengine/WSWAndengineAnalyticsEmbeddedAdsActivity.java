/*
 * Adds analytics and ads on top of the engine activity. After creation it reads Flurry and
 * Chartboost ids from the activity's manifest meta-data, starts a Flurry session, sets up the
 * shared Chartboost instance with a delegate and a pre-cached interstitial, and registers with
 * SponsorPay. Static helpers let scenes show that interstitial, sync or earn SponsorPay coins, and
 * confirm quitting. They all rely on static state filled in onPostCreate, so ads appear only after
 * that setup. Resuming syncs coins on shop screens, and destroying ends the Flurry session.
 */
package com.zenvetix.andengine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;
import com.flurry.android.FlurryAgent;
import com.sponsorpay.sdk.android.advertiser.SponsorPayAdvertiser;
import com.zenvetix.andengine.util.NetUtil;

public class WSWAndengineAnalyticsEmbeddedAdsActivity extends WSWAndEngineLayoutActivity {
    /**
     * Read from "flurry-app-id"; null when absent or when reading fails, in which case onDestroy
     * ends no session.
     */
    public static String sFlurryAppId = null;
    public static boolean sFlurryTraceEvents = false;
    public static boolean sFlurryTraceSceneTransition = false;
    public static boolean sSponsorPayAdvertiser = true;
    public static boolean sChartBoostInstitialAdShownWhenQuit = true;
    private static String sChartBoostAppId = null;
    private static String sChartBoostSignatureId = null;
    /**
     * Starts true and is cleared when either Chartboost id is missing from the meta-data.
     */
    private static boolean sChartBoostEnabled = true;
    /**
     * Null while Chartboost is disabled; every cache and show helper here checks it first, so
     * those calls do nothing without setup.
     */
    private static ChartBoost sChartBoostInstance = null;
    /**
     * Shared callback for the current interstitial: the overloads taking a listener replace it,
     * and the no-argument ones reuse the last one set.
     */
    private static ChartBoostCallback sChartBoostListener = null;
    /**
     * Set after the quit interstitial is shown and never cleared here, so that ad appears at most
     * once per process.
     */
    private static boolean sChartBoostQuitInstitalAdShown = false;
    /**
     * Approves every Chartboost request and display, and passes each interstitial ending (load
     * failure, close, click, dismiss) to onInstitialAdEnd so a waiting scene can resume; more-apps
     * events are ignored.
     */
    private static final ChartBoostDelegate CHARTBOOST_DELEGATE = new ChartBoostDelegate() {
        @Override
        public boolean shouldDisplayInterstitial(View interstitialView) {
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial() {
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps(View moreAppsView) {
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps() {
            return true;
        }

        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() {
            return true;
        }

        @Override
        public void didFailToLoadInterstitial() {
            if (sChartBoostListener != null) {
                sChartBoostListener.onInstitialAdEnd();
            }
        }

        @Override
        public void didFailToLoadMoreApps() {
        }

        @Override
        public void didCloseInterstitial(View interstitialView) {
            if (sChartBoostListener != null) {
                sChartBoostListener.onInstitialAdEnd();
            }
        }

        @Override
        public void didClickInterstitial(View interstitialView) {
            if (sChartBoostListener != null) {
                sChartBoostListener.onInstitialAdEnd();
            }
        }

        @Override
        public void didDismissInterstitial(View interstitialView) {
            if (sChartBoostListener != null) {
                sChartBoostListener.onInstitialAdEnd();
            }
        }

        @Override
        public void didCloseMoreApps(View moreAppsView) {
        }

        @Override
        public void didDismissMoreApps(View moreAppsView) {
        }

        @Override
        public void didClickMoreApps(View moreAppsView) {
        }
    };

    @Override
    protected void onPostCreate() {
        try {
            // Without a meta-data bundle the getString calls throw, and the catch below handles
            // it.
            ActivityInfo ai = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (ai == null) {
                Log.e("WSW", "null activity meta info, did you miss that setting?");
            } else {
                sFlurryAppId = ai.metaData.getString("flurry-app-id");
                if (sFlurryAppId != null) {
                    FlurryAgent.onStartSession(getInstance(), sFlurryAppId);
                    FlurryAgent.setUserId(FlurryAgent.getPhoneId());
                } else {
                    Log.e("WSW", "flurry not set properly...");
                }
                sChartBoostAppId = ai.metaData.getString("chartboost-app-id");
                sChartBoostSignatureId = ai.metaData.getString("chartboost-signature");
                // Chartboost needs both the app id and the signature; if either is missing it
                // stays off for this run.
                if (sChartBoostAppId == null || sChartBoostSignatureId == null) {
                    Log.e("WSW", "chartboost not set properly...");
                    sChartBoostEnabled = false;
                } else {
                    sChartBoostEnabled = true;
                }
            }
        } catch (Exception e) {
            // Any failure clears the Flurry id, so onDestroy skips onEndSession; the Chartboost
            // flag keeps its earlier value.
            Log.e("WSW", "Flurry APP ID is not set properly");
            sFlurryAppId = null;
        }
        if (sChartBoostEnabled) {
            sChartBoostInstance = ChartBoost.getSharedChartBoost(this);
            sChartBoostInstance.setDelegate(CHARTBOOST_DELEGATE);
            sChartBoostInstance.setAppId(sChartBoostAppId);
            sChartBoostInstance.setAppSignature(sChartBoostSignatureId);
            sChartBoostInstance.install();
            // Caching right after install lets the first show call find a ready "onetime" ad
            // instead of taking the immediate-end path.
            cacheChartBoostInstitialAd();
        } else {
            sChartBoostInstance = null;
        }
        if (sSponsorPayAdvertiser) {
            SponsorPayAdvertiser.register(getApplicationContext());
        }
    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();
        if (sChartBoostEnabled) {
            ChartBoost.getSharedChartBoost(this);
        }
        // Coins sync on resume only while the current scene is a shop screen; the null checks
        // cover resuming before any scene exists.
        if (this.mSceneManager != null && this.mSceneManager.getCurrentScene() != null && this.mSceneManager.getCurrentScene().isShopScreen) {
            requestNewCoinsFromSP();
        }
    }

    /**
     * The toast and the no-network dialog are posted to the UI thread, while the SponsorPay
     * request runs on the caller's thread.
     */
    public static void requestNewCoinsFromSP() {
        if (NetUtil.isOnline(WSWAndEngineActivity.getInstance())) {
            WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WSWAndEngineActivity.getInstance(), "Synchronizing with your earned free " + SponsorPayLib.mCurrencyName + "...", Toast.LENGTH_LONG).show();
                }
            });
            SponsorPayLib.requestCurrencyEarnedSoFar();
            return;
        }
        WSWAndEngineActivity.getInstance().runOnUiThread(new NoNetworkRunnable());
    }

    /**
     * When offline it posts the same message as NoNetworkRunnable, here with a listener that only
     * dismisses the dialog.
     */
    public static void requestAppWallOrIntertitials() {
        if (NetUtil.isOnline(WSWAndEngineActivity.getInstance())) {
            SponsorPayLib.requestAppOfferwallOrInterstitial();
        } else {
            WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
                    builder.setMessage("Please turn on the network to get more free " + SponsorPayLib.mCurrencyName + " ...");
                    builder.setTitle("No Network Available");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }

    private static void cacheChartBoostInstitialAd() {
        if (sChartBoostInstance != null && !sChartBoostInstance.hasCachedInterstitial("onetime")) {
            sChartBoostInstance.cacheInterstitial("onetime");
        }
    }

    public static void showChartBoostInstitialAd(ChartBoostCallback pListener) {
        sChartBoostListener = pListener;
        showChartBoostInstitialAd();
    }

    public static void showChartBoostInstitialAd() {
        if (sChartBoostInstance != null) {
            // With nothing cached the listener gets onInstitialAdEnd at once so a waiting scene
            // carries on, and an ad is cached for the next call; onInstitialAdStart fires only
            // when an ad is really shown.
            if (!sChartBoostInstance.hasCachedInterstitial("onetime")) {
                if (sChartBoostListener != null) {
                    sChartBoostListener.onInstitialAdEnd();
                }
                sChartBoostInstance.cacheInterstitial("onetime");
                return;
            }
            if (sChartBoostListener != null) {
                sChartBoostListener.onInstitialAdStart();
            }
            sChartBoostInstance.showInterstitial("onetime");
        }
    }

    public static void maybeShowChartBoostInstitialAd(ChartBoostCallback pListener) {
        sChartBoostListener = pListener;
        maybeShowChartBoostInstitialAd();
    }

    // Shows the interstitial with a chance of two in five
    public static void maybeShowChartBoostInstitialAd() {
        // Math.random() times a million, truncated, gives 0 to 999999, and mod 5 yields 0 to 4:
        // 0.4567891 gives 456789, remainder 4, so no ad; 0.1234567 gives 123456, remainder 1, so
        // the ad is tried.
        switch ((int) (Math.random() * 1000000.0d) % 5) {
            case 0:
            case 1:
                if (sChartBoostInstance != null) {
                    showChartBoostInstitialAd();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session is ended only while the id that onPostCreate used to start it is still set.
        if (sFlurryAppId != null) {
            FlurryAgent.onEndSession(this);
        }
    }

    @Override
    public void onBackPressed() {
        // While a scene exists, the back key goes to that scene and never closes the activity; the
        // default behaviour runs only without a scene.
        if (this.mSceneManager != null && this.mSceneManager.getCurrentScene() != null) {
            this.mSceneManager.getCurrentScene().onPressBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void showQuitMessage(String pTitle, String pMsg, String yesText, String noText) {
        // The quit ad needs the flag, an instance, network access and no earlier quit ad. It uses
        // Chartboost's default location rather than "onetime", and the quit dialog below is shown
        // either way.
        if (sChartBoostInstitialAdShownWhenQuit && sChartBoostInstance != null && !sChartBoostQuitInstitalAdShown && NetUtil.isOnline(getInstance())) {
            WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WSWAndEngineActivity.getInstance(), "Recommending a hot app, please wait...", Toast.LENGTH_LONG).show();
                }
            });
            sChartBoostInstance.showInterstitial();
            sChartBoostQuitInstitalAdShown = true;
        }
        // The dialog is built and shown on the calling thread, unlike the posted toast, so this
        // method expects to be called on the UI thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
        builder.setMessage(pMsg);
        builder.setTitle(pTitle);
        builder.setNegativeButton(noText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming quits by killing the app's own process right after dismissing the
                // dialog.
                dialog.dismiss();
                Process.killProcess(Process.myPid());
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return 0;
    }
}
