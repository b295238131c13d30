/*
 * Connects the shared game activity to TapTap ads and login, with banners, the splash ad and
 * player login as the overridden entry points. loadBanner removes any earlier container, attaches
 * a new 50dp FrameLayout to the top of the content view and loads a banner into it asynchronously.
 * removeBanner detaches that container and nulls the field, which the load callback checks before
 * adding the ad view. Splash loading is handed to SplashActivity, and login opens
 * PlayerLoginActivity.
 */
package com.selronix.taptap;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selronix.AppApplication;
import com.selronix.AppGameActivity;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;

public class GameActivity extends AppGameActivity {
	private static final String TAG = "GameActivity";

	/**
	 * Created on the first loadBanner and reused by later calls.
	 */
	private TapAdNative tapAdNative;

	// 横幅广告容器
	private FrameLayout adContainerView;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
	
	@Override
	public void loadBanner() {
		// Removing first keeps at most one banner container in the content view when loadBanner
		// runs repeatedly.
		removeBanner();

		if (tapAdNative == null) {
			tapAdNative = TapAdManager.get().createAdNative(this);
		}
		tapAdNative.dispose();

		// 放置在布局的顶部，高度 50dp
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Converts 50dp to pixels: at density 2.0 this gives 100 px, and the cast drops any
		// fraction.
		final int height = (int) (50 * metrics.density);
		adContainerView = new FrameLayout(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
		adContainerView.setLayoutParams(params);
		ViewGroup rootView = findViewById(android.R.id.content);
		rootView.addView(adContainerView);
		
		// Parsed after the container is already attached, so a non-numeric value throws and leaves
		// an empty container in place.
		final int spaceId = Integer.parseInt(AppApplication.globalStrVar("taptap_banner_space_id"));
		tapAdNative.loadBannerAd(new AdRequest.Builder().withSpaceId(spaceId).build(),
				new TapAdNative.BannerAdListener() {
					@Override
					public void onError(int code, String message) {
						Log.d(TAG, "Google Mobile failed");
					}

					@Override
					public void onBannerAdLoad(TapBannerAd ad) {
						// A banner arriving after voidRemoveBanner has no container left.
						if (adContainerView == null) {
							return;
						}
						adContainerView.addView(ad.getBannerView());

						Log.e(TAG, "Google Mobile done");

						ad.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
							@Override
							public void onAdShow() {
							}

							@Override
							public void onAdValidShow() {

							}


							@Override
							public void onAdClick() {

							}

							@Override
							public void onDownloadClick() {

							}

							@Override
							public void onAdClose() {

							}
						});
					}

				});
	}

	@Override
	public void loadSplashAd() {
		SplashActivity.loadSplashAd(this);
	}
	
	@Override
	public void removeBanner() {
		if (adContainerView != null) {
			ViewGroup rootView = findViewById(android.R.id.content);
			rootView.removeView(adContainerView);
			adContainerView = null;
		}
	}
	
	@Override
	public void playerLogin() {
		Intent intent = new Intent(this, PlayerLoginActivity.class);
		AppApplication.gameActivity.startActivity(intent);
	}

}
