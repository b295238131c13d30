/*
 * Runs the TapTap start-up sequence in an activity that sets no layout. It initialises the ad SDK,
 * starts the shared splash preload, initialises the core SDK with compliance options, and then
 * takes the player through the anti-addiction check. An account that is already signed in goes
 * straight to compliance startup. Otherwise a basic_info login runs first and reports the player
 * to AppApplication. Handled compliance codes either mark login as successful or show an exit
 * prompt, and then close this activity.
 */
package com.selronix.taptap;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.selronix.AppApplication;
import com.selronix.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdSdk;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.util.Map;

public class PlayerLoginActivity extends Activity {

    private static final String TAG = "PlayerLoginActivity";
    
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// The resource must parse as a long, or onCreate throws before any SDK is initialised.
		long mediaId = Long.parseLong(getString(R.string.taptap_media_id));

		TapAdConfig tapAdConfig = new TapAdConfig.Builder()
				.withMediaId(mediaId)
				.withMediaName(getString(R.string.taptap_media_name))
				.withMediaKey(getString(R.string.taptap_media_key))
				.withMediaVersion("1")
				.withTapClientId(AppApplication.globalStrVar("taptap_client_id"))
				.enableDebug(true)
				.withGameChannel(getString(R.string.taptap_app_channel))
				.shakeEnabled(false) //摇一摇,关闭
				.withCustomController(new TapAdCustomController() {})
				.build();

		// Initialised against the game activity rather than this short-lived one, and before the
		// splash preload on the next line creates its loader from TapAdManager.
		TapAdSdk.init(AppApplication.gameActivity, tapAdConfig);

		// Does nothing if a splash load is already running or done, because loadSplashAd only
		// proceeds from the no_use status.
		SplashActivity.loadSplashAd(AppApplication.gameActivity);
		
		TapTapSdkOptions tapTapOptions = new TapTapSdkOptions(
				AppApplication.globalStrVar("taptap_client_id"),
				AppApplication.globalStrVar("taptap_client_token"),
				0
		);

		tapTapOptions.setEnableLog(true); // 是否打开日志
		TapTapComplianceOptions tapTapComplianceOptions = new TapTapComplianceOptions(
				false,
				true
		);

		TapTapSdk.init(AppApplication.gameActivity, tapTapOptions, tapTapComplianceOptions);
		final TapTapComplianceCallback tapTapComplianceCallback = new TapTapComplianceCallback() {
			@Override
			public void onComplianceResult(int code, Map<String, ?> map) {
				// 业务方处理用户防沉迷系统返回的状态码
				switch (code) {
					// 500 is the only case that reports success. Every handled case breaks out to
					// finish() below.
					case 500:
						// 已完成认证，可进入游戏
						AppApplication.loginSuccess();
						break;
					case 1100:
						AppApplication.popConfirmAndExit(AppApplication.globalStrVar("ANTIADDICTION_AGE_LIMIT"));
						break;
					case 1030:
						// 该时段禁止游戏
						AppApplication.popConfirmAndExit(AppApplication.globalStrVar("ANTIADDICTION_PERIOD_RESTRICT"));
						break;
					case 1050:
						// 累计时长达到上限
						AppApplication.popConfirmAndExit(AppApplication.globalStrVar("ANTIADDICTION_DURATION_LIMIT"));
						break;
					case 1200:
						// 上报用户信息错误
						AppApplication.popConfirmAndExit(AppApplication.globalStrVar("ANTIADDICTION_DATA_ERROR"));
						break;
					// Unlisted codes return early, so finish() is skipped and this activity stays
					// open.
					default:
						return;
				}

				finish();
			}
		};

		// Registered before startup runs on either branch below, so that startup's result reaches
		// this callback.
		TapTapCompliance.registerComplianceCallback(tapTapComplianceCallback);

		// 判断是否已存在 TapTap 账号，若存在直接初始化防沉迷系统
		TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
		// A saved session skips the login screen and verifyPlayerInfo, so only a new login reports
		// the player to AppApplication.
		if (currentTapAccount != null) {
			TapTapCompliance.startup(PlayerLoginActivity.this, currentTapAccount.getOpenId());
		} else {
			// 注意此处的 basic_info 等权限请求因业务需要自行改动
			TapTapLogin.loginWithScopes(PlayerLoginActivity.this, new String[]{"basic_info"}, new TapTapCallback<TapTapAccount>() {
				@Override
				public void onSuccess(TapTapAccount account) {
					String openID = account.getOpenId();
					Log.d(TAG, "succeed to login with Taptap " + openID);
					AppApplication.verifyPlayerInfo(account.getOpenId(), account.getName(), "", "SDK_TAPTAP");

					// 初始化防沉迷系统
					TapTapCompliance.startup(PlayerLoginActivity.this, openID);
				}

				// Cancel and failure only log, so the activity stays open without a compliance
				// result.
				@Override
				public void onCancel() {
				}

				@Override
				public void onFail(TapTapException exception) {
					Log.d(TAG, "login fail " + exception.getMessage());
				}
			});
		}
	}
}
