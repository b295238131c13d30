/*
 * Preloads a splash ad in the background and shows it later in its own activity, coordinated
 * through the shared AppGameActivity.openAdPreload status. loadSplashAd moves the status from
 * no_use to loading and requests an ad sized to the screen minus 80dp. On success it stores the ad
 * in the static tapSplashAd and marks the status loaded, and on error it resets the status to
 * no_use. onCreate shows the stored ad, or finishes at once if none is stored. onDestroy releases
 * the ad view and resets the status, so each loaded ad is shown at most once.
 */
package com.selronix.taptap;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selronix.AppApplication;
import com.selronix.AppGameActivity;
import com.selronix.R;
import com.selronix.taptap.utils.DeviceUtils;
import com.selronix.taptap.utils.UIUtils;
import com.selronix.taptap.widget.TDSToastManager;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.internal.utils.TapADLogger;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";

    private static TapAdNative tapAdNative;
    
    /**
     * Hand-off between the preload callback and onCreate. Null means there is nothing ready to
     * show.
     */
    public static TapSplashAd tapSplashAd;

    public static void loadSplashAd(Activity activity) {
		// 0: 未加载, 1: 加载中, 2: 已加载
		if (!AppGameActivity.openAdPreload.compareAndSet(AppGameActivity.OpenAdStatus.no_use, AppGameActivity.OpenAdStatus.loading)) {
			// A load is already running or finished. Because the swap is atomic, only one caller
			// can move the status away from no_use.
			return;
		}

		if (tapAdNative == null) {
			tapAdNative = TapAdManager.get().createAdNative(activity);
		}

		int spaceId = Integer.parseInt(AppApplication.globalStrVar("taptap_splash_space_id"));

		TDSToastManager.instance().showLoading(activity);

		int screenWidth = DeviceUtils.getScreenWidth(activity);
		int screenHeight = DeviceUtils.getScreenHeight(activity) - UIUtils.dp2px(activity, 80.0F);

		AdRequest request = new AdRequest.Builder()
				.withSpaceId(spaceId)
				.withExpressViewAcceptedSize(screenWidth, screenHeight)  // 竖版参数，屏幕高度减去 80dp
				.build();

		tapAdNative.loadSplashAd(request, new TapAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				TDSToastManager.instance().dismiss();

				TapADLogger.e("code:" + code + ",message:" + message);

				// Going back to no_use instead of staying at loading lets the next loadSplashAd
				// call try again.
				AppGameActivity.openAdPreload.set(AppGameActivity.OpenAdStatus.no_use);
			}

			@Override
			public void onSplashAdLoad(TapSplashAd ad) {
				TDSToastManager.instance().dismiss();

				TapADLogger.d("splashAd bidPrice:" + ad.getMediaExtraInfo().get("bid_price") + ", bidType:" + ad.getMediaExtraInfo().get("bid_type"));

				tapSplashAd = ad;

				// Marked loaded only after tapSplashAd is stored, so a reader that sees loaded
				// also finds the ad.
				AppGameActivity.openAdPreload.set(AppGameActivity.OpenAdStatus.loaded);
			}
		});
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.taptap_splash);
		
		// With no preloaded ad there is nothing to show, so the else branch closes the activity
		// straight away.
		if (tapSplashAd != null) {
			tapSplashAd.setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {
				@Override
				public void onAdShow() {

				}

				@Override
				public void onAdValidShow() {

				}

				@Override
				public void onAdClick() {
				}

				// Skip and time-over both finish the activity, and onDestroy then releases the ad
				// and resets the preload status.
				@Override
				public void onAdSkip() {
					finish();
				}

				@Override
				public void onAdTimeOver() {
					finish();
				}
			});

			//-2 为 WRAP_CONTENT，-1 为占满父布局
			View splashView = tapSplashAd.getSplashView(this);
			RelativeLayout splashRootView = findViewById(R.id.portraitSplashRootView);
			splashRootView.addView(splashView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			splashView.setId(splashView.hashCode());
		} else {
			finish();
		}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad shows once: its view is released and the next open waits for a new preload.
        if (tapSplashAd != null) {
            tapSplashAd.destroyView();
            tapSplashAd = null;
            AppGameActivity.openAdPreload.set(AppGameActivity.OpenAdStatus.no_use);
        }
    }
}
