/*
 * Shows one rewarded video while this activity is open. onCreate shows a loading indicator and
 * requests an ad for the configured space with the inherited playerID, using a static TapAdNative.
 * onRewardVideoAdLoad keeps the ad so that onAdClose can dispose of it. onRewardVideoCached hides
 * the loader, attaches the interaction listener and shows the video. Only a completed video grants
 * the coin reward, while an error, skip, video error or close just finishes the activity.
 */
package com.selronix.taptap;

import android.os.Bundle;

import com.selronix.AppApplication;
import com.selronix.AppRewardVideoActivity;
import com.selronix.taptap.widget.TDSToastManager;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.internal.utils.TapADLogger;

public class RewardVideoActivity extends AppRewardVideoActivity {
	/**
	 * Set in onRewardVideoAdLoad and disposed of in onAdClose.
	 */
	private TapRewardVideoAd verticalCachedAdInfo;
	
    /**
     * Static, so the loader is created once and shared by every instance of this activity.
     */
    private static TapAdNative tapAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must parse as an int. Otherwise onCreate throws before the loader or the request is
        // made.
        int spaceId = Integer.parseInt(AppApplication.globalStrVar("taptap_videoreward_space_id"));

        TDSToastManager.instance().showLoading(this);

		AdRequest adRequest = new AdRequest.Builder().withSpaceId(spaceId)
				.withExtra1("{}")  // 透传参数
				.withUserId(playerID)  // 用户ID参数
				.withQuery("格斗")   // 查询参数
				.build();

		if (tapAdNative == null) {
			tapAdNative = TapAdManager.get().createAdNative(this);
		}

		tapAdNative.dispose();

		tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				TapADLogger.d("get ad fail(" + code + "/" + message + ")");
				// No ad: the player is back in the game, with no reward.
				TDSToastManager.instance().dismiss();
				finish();
			}

			@Override
			public void onRewardVideoCached(TapRewardVideoAd rewardVideoAd) {
				TDSToastManager.instance().dismiss();
				rewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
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
					public void onAdClose() {
						verticalCachedAdInfo.dispose();
						finish();
					}

					@Override
					public void onVideoComplete() {
						// The only place the reward is granted. onRewardVerify below is empty, so
						// its verification result is not used.
						AppApplication.finishRewardADCoin();
						finish();
					}

					@Override
					public void onVideoError() {
						finish();
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
					}

					@Override
					public void onSkippedVideo() {
						finish();
					}
				});

				rewardVideoAd.showRewardVideoAd(RewardVideoActivity.this);
			}

			@Override
			public void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd) {
				verticalCachedAdInfo = rewardVideoAd;
				TapADLogger.d("portrait rewardAd bidPrice:" + rewardVideoAd.getMediaExtraInfo().get("bid_price") + ", bidType:" + rewardVideoAd.getMediaExtraInfo().get("bid_type"));
			}
		});
    }
}
