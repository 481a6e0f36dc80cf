/*
 * Wraps the TTAdSdk for rewarded video, full-screen video and bottom banner ads. InitSDK
 * configures the SDK with an app ID. init must follow with an Activity: it creates the shared
 * TTAdNative and preloads the rewarded and full-screen ads whose slot IDs are not null. Loaded ads
 * are kept in fields and consumed by showVideo and showIns, which clear them, and each close
 * callback requests the next ad. Load and reward results go to the SuperADPayListener or to
 * ADManager's Unity callbacks, chosen by ADManager.Unity_platform.
 */
package com.welretia.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welretia.getparameters.DataManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.List;

public class CSJ {
	/**
	 * The banner ad currently in use; it is destroyed when a newer banner load replaces it.
	 */
	private TTNativeExpressAd mTTAd;
	private FrameLayout mExpressContainer;
	private ViewGroup viewGroup;
	/**
	 * The rendered banner view that was last added to the content view. Every removal in this
	 * class targets it, so it must be the view actually on screen.
	 */
	private View BannerView;
	
	/**
	 * Static and shared by all instances. It stays null until init runs, so loadVideo, loadIns and
	 * showBanner need init to have been called first.
	 */
	private static TTAdNative mTTAdNative;
	private static TTAdManager ttAdManager;
	private TTFullScreenVideoAd mttFullVideoAd;
	private TTRewardVideoAd mttRewardVideoAd;
	
	private static final String TAG = "ADManager";

	/**
	 * Used only when ADManager.Unity_platform is false, so setlistener has to run before such a
	 * load or reward callback arrives.
	 */
	private SuperADPayListener pListener;


	public void InitSDK(final Context context,String Init_appid) {
		
		TTAdSdk.init(context,
				new TTAdConfig.Builder()
					.appId(Init_appid)
					.useTextureView(false) 
					.appName("WelreTia_Game")
					.titleBarTheme(1)   
					.allowShowNotify(true)
					.allowShowPageWhenScreenLock(true)
					.directDownloadNetworkType(4, 3)
					.supportMultiProcess(false)
					.build());
	}

	//初始化
	public void init(Activity activity, String Video_appid,String Ins_appid) {
		
		ttAdManager = TTAdSdk.getAdManager();
		//activity传进来之后再调用权限申请
		ttAdManager.requestPermissionIfNecessary(activity);
		//Ad初始化
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

		//初始化时加载视频广告保存在缓存中
		if(Video_appid != null ){
			loadVideo(activity,Video_appid);
		}
		
		if(Ins_appid != null){
			loadIns(activity,Ins_appid);
		}
	}

	//Ad监听
	public void setlistener(SuperADPayListener adspaylistener ){
		pListener = adspaylistener;
	};

	//加载激励视频广告
	public void loadVideo(Activity activity,String Video_appid) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(Video_appid)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("reward")
				.setRewardAmount(1)
				.setUserID("player")
				.setOrientation(1)
				.build();
		
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

			@Override
			public void onError(int code, String message) {
				Log.d(TAG, "激励视频onError" + code + message);
				// && binds tighter than ||, so either code/message pair matches. A match makes
				// DataManager drop its stored data.
				if( code == 40006 && message.equals("广告位ID不合法") || code == 40016 && message.equals("SlotId和AppId匹配异常") ){
					Log.d(TAG, "删除本地数据，重新获取参数");
					DataManager dataManager = new DataManager();
					dataManager.DeleteData(activity);
				}
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

				mttRewardVideoAd = ad;
				// The listener is attached to each newly loaded ad, so the activity and slot ID it
				// reloads with are the ones from this load call.
				mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					@Override
					public void onAdShow() {
						TalkingDataGA.onEvent("CSJ-激励视频-展示");
					}

					@Override
					public void onAdVideoBarClick() {
						TalkingDataGA.onEvent("CSJ-激励视频-点击广告");
					}

					@Override
					public void onAdClose() {
						// A new ad is requested whenever the video is closed, whether it was
						// rewarded, skipped or failed, so the next showVideo has something to play.
						loadVideo(activity, Video_appid);
					}

					@Override
					public void onVideoComplete() {
					
					}

					@Override
					public void onVideoError() {
						Log.e(TAG,"onVideoError"); //播放出错
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						// The reward is only delivered when the SDK verifies it. Otherwise the
						// callback just logs the reward name.
						if(ADManager.Unity_platform == false && rewardVerify == true){
							Log.e(TAG,"CSJ_AdClose，向Android发送回调");
							pListener.VideoAdsCallBack();
						}
						else if (ADManager.Unity_platform == true && rewardVerify == true){
							Log.e(TAG,"CSJ_AdClose，向unity发送回调");
							ADManager.getInstance().callBcakUnity();
						}
						else{
							Log.d(TAG, "onRewardVerify==" + rewardName);
						}
					}

					@Override
					public void onSkippedVideo() {
					}
				});
			}

			@Override
			public void onRewardVideoCached() {
				// Readiness is signalled once the video is cached, not when the ad object arrives
				// in onRewardVideoAdLoad.
				if(ADManager.Unity_platform == false){
					Log.e(TAG,"CSJ_onVideoLoadSuccess，向Android发送回调");
					pListener.VideoAdsLoadSuccess();
				}
				else{
					Log.e(TAG,"CSJ_onVideoLoadSuccess，向Unity发送回调");
					ADManager.getInstance().videoCanShow();
				}
			}
		});
	}

	//CSJ展示激励视频
	public void showVideo(Activity activity, String AppID) {
		if (AppID != null) {
			if (mttRewardVideoAd != null) {
				mttRewardVideoAd.showRewardVideoAd(activity);
				// Cleared right after showing so the same ad is never shown twice. The next one
				// comes from the reload in onAdClose.
				mttRewardVideoAd = null;
			} else {
				// With nothing cached, this call shows nothing and only starts a load. The caller
				// has to show again after the load-success callback.
				loadVideo(activity, AppID);
				Log.d(TAG,"视频广告未缓存好");
			}
		}else
			Log.d(TAG,"激励视频参数为空，无法播放");
	}

	//加载全屏视频广告
	private void loadIns(Activity activity,String Ins_appid) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(Ins_appid)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(1)
				.build();

		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				if( code == 40006 && message.equals("广告位ID不合法") || code == 40016 && message.equals("SlotId和AppId匹配异常") ){
					Log.d(TAG, "删除本地数据，重新获取参数");
					DataManager dataManager = new DataManager();
					dataManager.DeleteData(activity);
				}
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				// Stored for showIns, which shows it once and then clears the field; the close
				// callback loads the replacement.
				mttFullVideoAd = ad;
				mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

					@Override
					public void onAdShow() {
						Log.d(TAG,"onAdShow");
						TalkingDataGA.onEvent("CSJ-全屏视频-展示");
					}

					@Override
					public void onAdVideoBarClick() {
						Log.d(TAG,"onAdVideoBarClick");
						TalkingDataGA.onEvent("CSJ-全屏视频-点击广告");
					}

					@Override
					public void onAdClose() {
						Log.d(TAG,"onAdClose");
						loadIns(activity,Ins_appid);
					}

					@Override
					public void onVideoComplete() {
						Log.d(TAG,"onVideoComplete");
					}

					@Override
					public void onSkippedVideo() {
					}
				});
			}
			@Override
			public void onFullScreenVideoCached() {
				Log.d(TAG,"全屏视频加载完成");
			}
		});
	}

	//CSJ展示全屏视频广告
	public void showIns(Activity activity,String AppID) {

		if (AppID != null) {
			if (mttFullVideoAd != null) {
				mttFullVideoAd.showFullScreenVideoAd(activity);
				mttFullVideoAd = null;
			} else {
				// Same fallback as showVideo: no ad is shown this time, only a new load is
				// started.
				loadIns(activity, AppID);
				Log.d(TAG,"全屏广告未缓存好");
			}
		}else
			Log.d(TAG,"全屏视频参数为空,无法播放");
	}

	//展示Banner广告
	public void showBanner(Activity activity,String Banner_appid) {
		if(Banner_appid != null){
			Log.d(TAG,"showBanner");

			viewGroup = activity.findViewById(android.R.id.content);//获得ViewGroup
			// Any banner from an earlier call is taken off screen before the new request starts.
			viewGroup.removeView(BannerView);
			//宽度取屏幕的四分之一
			WindowManager wm = activity.getWindowManager();
			// Example: a display 1080 px wide gives an expected express view width of 270.
			int windowWidth = wm.getDefaultDisplay().getWidth() / 4;
			//Sdk 模版广告
			AdSlot adSlot = new AdSlot.Builder()
					.setCodeId(Banner_appid)
					.setSupportDeepLink(true)
					.setAdCount(1)//请求广告数量为1
					.setExpressViewAcceptedSize(windowWidth,0)//期望模板广告view的size
					.setImageAcceptedSize(640,320)
					.build();

			mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
				@Override
				public void onError(int code, String message) {
					Log.d(TAG, "Banner onError" + code + message);
					// On a load error the existing banner is also taken off screen, so no banner
					// is left showing.
					viewGroup.removeView(BannerView);
					if( code == 40006 && message.equals("广告位ID不合法") || code == 40016 && message.equals("SlotId和AppId匹配异常") ){
						Log.d(TAG, "删除本地数据，重新获取参数");
						DataManager dataManager = new DataManager();
						dataManager.DeleteData(activity);
					}
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
					if (ads == null || ads.size() == 0) {
						return;
					}
					// The previous banner ad is released before the new one takes its place.
					if (mTTAd != null) {
						mTTAd.destroy();
					}
					mTTAd = ads.get(0);
					bindAdListener(activity,mTTAd);
					// Rendering is asynchronous; the view reaches the screen in onRenderSuccess
					// from bindAdListener.
					mTTAd.render();
				}
			});
		}else{
			Log.d(TAG, "Banner参数为空，无法播放");
		}
	}

	private void bindAdListener(final Activity activity,TTNativeExpressAd ad) {

		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				Log.d(TAG, "广告被点击");
				TalkingDataGA.onEvent("CSJ-Banner-点击广告");
			}

			@Override
			public void onAdShow(View view, int type) {
				Log.d(TAG, "广告展示");
				TalkingDataGA.onEvent("CSJ-Banner-广告展示");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				// The view is removed before being added again. A view that already has a parent
				// would make addContentView throw.
				BannerView = view;
				ViewGroup viewGroup = activity.findViewById(android.R.id.content);//获得ViewGroup
				viewGroup.removeView(BannerView);

				//底部居中显示
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
				params.bottomMargin = 0;
				activity.addContentView(BannerView,params);
			}
		});
		bindDislike(activity,ad, false);
	}

	private void bindDislike(final Activity activity, TTNativeExpressAd ad, boolean customStyle) {
		//使用默认模板中默认dislike弹出样式
		ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onSelected(int position, String value) {
				//与用户交互后隐藏广告
				ViewGroup viewGroup = activity.findViewById(android.R.id.content);//获得ViewGroup
				// This only hides the view; mTTAd is released on the next banner load.
				viewGroup.removeView(BannerView);
			}
			@Override
			public void onCancel() {
			}
		});
	}

}
