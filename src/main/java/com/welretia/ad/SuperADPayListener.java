package com.welretia.ad;

/**
 * 游戏实现的广告回调，由init传入
 */
public interface SuperADPayListener {

	//激励视频观看完成，发放奖励
	void VideoAdsCallBack();

	//激励视频加载完成，可以播放
	void VideoAdsLoadSuccess();

	//广告开关关闭，隐藏广告按钮
	void DisableADButton();
}
