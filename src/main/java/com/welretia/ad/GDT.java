/*
 * Wraps the com.qq.e ad SDK for banner, interstitial and rewarded video ads. initSDK records the
 * video and interstitial slot keys and preloads each one that is not null. showVideo and showIns
 * show the ad objects held in fields, and close callbacks build or reload the next ad. Video load
 * and completion results go to the SuperADPayListener or to ADManager's Unity callbacks, depending
 * on ADManager.Unity_platform. showbanner replaces any existing banner with a new one pinned to
 * the bottom centre of the content view.
 */
package com.welretia.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.tenddata.TalkingDataGA;

public class GDT {
	
	/**
	 * The current banner; getBanner removes and destroys it before building a new one.
	 */
	UnifiedBannerView bv;
	/**
	 * Created once by getInterstitial and then reused for every later load.
	 */
	UnifiedInterstitialAD iad;
	RewardVideoAD rewardVideoAD; //激励视频
	/**
	 * A null key makes the matching show method log and skip showing.
	 */
	String Video_key,Ins_key;
	ViewGroup bannerContainer;
	SuperADPayListener pListener;
	FrameLayout.LayoutParams params;
	
	//初始化
	public void initSDK(Activity activity, String AppID, String Video_AppID,String Ins_AppID) {
		// Set before any ad object is created in this class.
		MultiProcessFlag.setMultiProcess(true);

		Video_key = Video_AppID;
		Ins_key = Ins_AppID;
		if (Video_key != null) {
			loadVideo(activity,AppID,Video_key);
		}
		if(Ins_key != null) {
			loadIns(activity, AppID, Ins_key);
		}
	}

	public void setlistener(SuperADPayListener adspaylistener){
		pListener = adspaylistener;
	};

	//展示banner
	public void showbanner(Activity activity, String appkey, String banner_key) {

		if (banner_key != null) {
			// getBanner already adds the view to the layout, so loadAD fills a view that is on
			// screen.
			UnifiedBannerView banner = getBanner(activity,appkey,banner_key);
			banner.loadAD();
			Log.d("ADManager", "ShowBanner");
		}else
			Log.d("ADManager", "Banner参数为空，不能播放");
	}
	
	//创建banner视图
	private UnifiedBannerView getBanner(Activity activity,String APPID,String BannerID) {
		
		bannerContainer = activity.findViewById(android.R.id.content);//获得ViewGroup
		if (bv != null) {
			bannerContainer.removeView(bv);
			bv.destroy();
		}
		bv = new UnifiedBannerView(activity, APPID, BannerID,
				new UnifiedBannerADListener() {

					@Override
					public void onNoAD(AdError error) {
						Log.d("ADManager", "onNoAD:" + error.getErrorMsg());
					}

					@Override
					public void onADReceive() {
					}

					@Override
					public void onADOpenOverlay() {
					}

					@Override
					public void onADLeftApplication() {
					}

					@Override
					public void onADExposure() {
						TalkingDataGA.onEvent("GDT-Banner-广告展示");
					}

					@Override
					public void onADCloseOverlay() {
					}

					@Override
					public void onADClosed() {
					}

					@Override
					public void onADClicked() {
						TalkingDataGA.onEvent("GDT-Banner-广告点击");
					}

				});
		// 设置广告的自动刷新间隔
		bv.setRefresh(0);
		WindowManager wm = activity.getWindowManager();
		int windowWidth = wm.getDefaultDisplay().getWidth();
		// 横屏时banner宽度为屏幕的一半
		if (isLandscape(activity)) {
			params = new FrameLayout.LayoutParams(
					windowWidth/2, 
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}else{
			params = new FrameLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		params.bottomMargin = 0;
		bannerContainer.addView(bv, params);
		return bv;
	}

	//加载激励视频
	private void loadVideo(Activity activity,String AppID,String Video_key) {
		rewardVideoAD = new RewardVideoAD(
				activity,// 展示广告的activity
				AppID,
				Video_key,// 激励视频广告位id
				new RewardVideoADListener() {

					@Override
					public void onADShow() {} // 激励视频广告页面展示

					@Override
					public void onADExpose() {
						TalkingDataGA.onEvent("GDT-激励视频-广告展示");
					} // 激励视频广告曝光

					@Override
					public void onReward() {
					} // 激励视频广告激励发放

					@Override
					public void onADClick() {
						TalkingDataGA.onEvent("GDT-激励视频-广告点击");
					}// 激励视频广告被点击

					@Override
					public void onVideoComplete() {
						// The reward is sent when the video finishes playing; onReward does
						// nothing.
						if (ADManager.Unity_platform == false)
						{
							Log.e("ADManager","GDT_onVideoComplete，向Android发送回调");
							pListener.VideoAdsCallBack();
						}
						else if(ADManager.Unity_platform == true)
						{
								Log.e("ADManager","GDT_onVideoComplete，向unity发送回调");
								ADManager.getInstance().callBcakUnity();
						}
					} // 激励视频播放完毕

					@Override
					public void onError(AdError error) {
						Log.d("ADManager","onError："+error.getErrorMsg());
					} // 激励视频广告加载失败

					@Override
					public void onADClose() {
						// A new RewardVideoAD replaces the closed one, whether or not it played to
						// the end, so each ad object is shown once.
						loadVideo(activity, AppID, Video_key);
					} // 激励视频广告被关闭

					@Override
					public void onADLoad() { // 激励视频广告成功加载
						if (ADManager.Unity_platform == false)
						{
							Log.e("ADManager","GDT_onADLoad，向Android发送回调");
							pListener.VideoAdsLoadSuccess();
						}
						else {
							Log.e("ADManager","GDT_onADLoad，向Unity发送回调");
							ADManager.getInstance().videoCanShow();
						}
					}

					@Override
					public void onVideoCached() {} // 激励视频广告素材缓存成功

				});

		rewardVideoAD.loadAD(); // 加载广告

	}

	//展示GDT激励视频
	public void showVideo(){
		if(Video_key != null){
			// This shows whichever object loadVideo created last. Whether it has finished loading
			// is only signalled through onADLoad.
			if(rewardVideoAD != null){
				rewardVideoAD.showAD();
				Log.d("ADManager", "ShowVideo");
			}else{
				rewardVideoAD.loadAD();
				Log.d("ADManager", "激励视频加载中");
			}
		}else{
			Log.d("ADManager", "激励视频参数为空,不能播放");
		}
	}

	//加载插屏数据
	private void loadIns(Activity activity,String APPID,String POSID) {
		getInterstitial(activity,APPID, POSID).loadAD(); // 加载广告
	}
	
	//创建插屏视图
	private UnifiedInterstitialAD getInterstitial(Activity activity,String APPID,String POSID) {
		// Once iad exists it is returned as it is, so later loadIns calls reload the same object
		// with its original activity and IDs.
		if(iad != null){
			return iad;
		}
		if (iad != null) {
			iad.close();
			iad.destroy();
			iad = null;
		}
		if (iad == null) {
			iad = new UnifiedInterstitialAD(activity, APPID, POSID,
					new UnifiedInterstitialADListener() {

						@Override
						public void onNoAD(AdError error) {
							Log.d("ADManager", "onNoAD:" + error.getErrorMsg());
						}

						@Override
						public void onADReceive() {
						}

						@Override
						public void onADOpened() {
						}

						@Override
						public void onADLeftApplication() {
						}

						@Override
						public void onADExposure() {
							TalkingDataGA.onEvent("GDT-插屏图片-广告展示");
						}

						@Override
						public void onADClosed() {
							// Reloads through getInterstitial, which returns the existing iad, so
							// the same object is fetched again for the next showIns.
							loadIns(activity,APPID,POSID);
						}

						@Override
						public void onADClicked() {
							TalkingDataGA.onEvent("GDT-插屏图片-广告点击");
						}
					});
		}
		return iad;
	}
	
	//展示插屏广告
	public void showIns(){
		if(Ins_key != null){
			if(iad != null){
				iad.show();
				Log.d("ADManager", "ShowIns");
			}else{
				iad.loadAD();
				Log.d("ADManager", "正在加载插屏广告");
			}
		}else{
			Log.d("ADManager", "插屏参数为空，不能播放");
		}	
	}
	
	//判断方向
	private static boolean isLandscape(Activity activity) {
		// Any orientation other than landscape, including an undefined one, is treated as
		// portrait.
		int current = activity.getResources().getConfiguration().orientation;
		if (current == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (current == Configuration.ORIENTATION_PORTRAIT) {
			return false;
		}
		return false;
	}

}
