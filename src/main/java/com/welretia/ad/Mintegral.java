/*
 * Wraps the Mintegral SDK's reward video and interstitial video for ADManager. InitMintegral
 * starts the SDK, creates a handler for each slot id it is given and starts that handler's first
 * load. Each handler loads again after its ad closes, so one ad stays cached, and show requests
 * either use the cached ad or start a load. Reward video events go to the listener from
 * setlistener, or back through ADManager toward Unity when ADManager.Unity_platform is true.
 * Analytics events go to TalkingDataGA.
 */
package com.welretia.ad;

import android.app.Activity;
import android.util.Log;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.tendcloud.tenddata.TalkingDataGA;

public class Mintegral {

	private static final String TAG = "ADManager";

	/**
	 * Stays null until InitMintegral gets a video slot id; playvideo checks for that.
	 */
	private MTGRewardVideoHandler mMTGRewardVideoHandler;
	private MTGInterstitialVideoHandler mMTGInterstitialVideoHandler;
	/**
	 * Read by the reward video callbacks only when ADManager.Unity_platform is false.
	 */
	private SuperADPayListener pListener;

	//Ad监听
	public void setlistener(SuperADPayListener adspaylistener) {
		pListener = adspaylistener;
	}

	//初始化，并为不为空的广告位加载激励视频与插屏视频
	public void InitMintegral(Activity activity, String appid, String appkey, String insid, String videoid) {
		MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
		// The SDK is initialised with the Application, not with the activity passed in.
		sdk.init(sdk.getMTGConfigurationMap(appid, appkey), activity.getApplication());

		if (videoid != null) {
			loadVideo(activity, videoid);
		}
		if (insid != null) {
			loadIns(activity, insid);
		}
	}

	//加载激励视频广告
	private void loadVideo(Activity activity, String videoid) {
		mMTGRewardVideoHandler = new MTGRewardVideoHandler(activity, videoid);
		mMTGRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {

			@Override
			public void onVideoLoadSuccess(String unitId) {
				// Unity_platform is read when each callback fires, not when the listener is set.
				if (ADManager.Unity_platform == false) {
					Log.e(TAG, "Mintegral_onVideoLoadSuccess，向Android发送回调");
					pListener.VideoAdsLoadSuccess();
				} else {
					Log.e(TAG, "Mintegral_onVideoLoadSuccess，向Unity发送回调");
					ADManager.getInstance().videoCanShow();
				}
			}

			@Override
			public void onVideoLoadFail(String errorMsg) {
				Log.d(TAG, "Mintegral激励视频onVideoLoadFail" + errorMsg);
			}

			@Override
			public void onAdShow() {
				TalkingDataGA.onEvent("Mintegral-激励视频-展示");
			}

			@Override
			public void onVideoAdClicked(String unitId) {
				TalkingDataGA.onEvent("Mintegral-激励视频-点击广告");
			}

			@Override
			public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
				//视频看完才发放奖励
				if (ADManager.Unity_platform == false && isCompleteView) {
					Log.e(TAG, "Mintegral_AdClose，向Android发送回调");
					pListener.VideoAdsCallBack();
				} else if (ADManager.Unity_platform == true && isCompleteView) {
					Log.e(TAG, "Mintegral_AdClose，向unity发送回调");
					ADManager.getInstance().callBcakUnity();
				}
				//关闭后加载下一个
				mMTGRewardVideoHandler.load();
			}
		});
		// First load; onVideoLoadSuccess reports readiness once it completes.
		mMTGRewardVideoHandler.load();
	}

	//加载插屏视频广告
	private void loadIns(Activity activity, String insid) {
		mMTGInterstitialVideoHandler = new MTGInterstitialVideoHandler(activity, insid);
		mMTGInterstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {

			@Override
			public void onVideoLoadSuccess(String unitId) {
				Log.d(TAG, "Mintegral插屏视频加载完成");
			}

			@Override
			public void onVideoLoadFail(String errorMsg) {
				Log.d(TAG, "Mintegral插屏视频onVideoLoadFail" + errorMsg);
			}

			@Override
			public void onAdShow() {
				TalkingDataGA.onEvent("Mintegral-插屏视频-展示");
			}

			@Override
			public void onVideoAdClicked(String unitId) {
				TalkingDataGA.onEvent("Mintegral-插屏视频-点击广告");
			}

			@Override
			public void onAdClose(boolean isCompleteView) {
				// Reloads on every close, whether or not the ad was watched to the end.
				mMTGInterstitialVideoHandler.load();
			}
		});
		mMTGInterstitialVideoHandler.load();
	}

	//Mintegral展示激励视频
	public void playvideo(Activity activity) {
		// Calls made before InitMintegral, or after it got a null video id, end here with only a
		// log line.
		if (mMTGRewardVideoHandler == null) {
			Log.d(TAG, "激励视频参数为空，无法播放");
		} else if (mMTGRewardVideoHandler.isReady()) {
			mMTGRewardVideoHandler.show("1");
		} else {
			// Nothing is shown this time; the caller must ask again after the load completes,
			// which onVideoLoadSuccess signals.
			mMTGRewardVideoHandler.load();
			Log.d(TAG, "视频广告未缓存好");
		}
	}

	//Mintegral展示插屏视频
	public void playInsVideo(Activity activity) {
		if (mMTGInterstitialVideoHandler == null) {
			Log.d(TAG, "插屏视频参数为空，无法播放");
		} else if (mMTGInterstitialVideoHandler.isReady()) {
			mMTGInterstitialVideoHandler.show();
		} else {
			mMTGInterstitialVideoHandler.load();
			Log.d(TAG, "插屏广告未缓存好");
		}
	}

	//Android平台调用，奖励仍按Unity_platform发送
	public void playAndroidplatformVideo(Activity activity) {
		playvideo(activity);
	}

	public void playInsAndroidplatformVideo(Activity activity) {
		playInsVideo(activity);
	}
}
