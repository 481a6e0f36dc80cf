/*
 * Picks one of three ad SDKs (CSJ, Mintegral or GDT) from a parameter JSON fetched at startup,
 * sends ad calls to it, and starts three analytics SDKs. applicationOnCreate requests permissions,
 * reads the channel from the APK and asks GetParameters for the JSON. The reply reaches
 * CallBackMessage, which chooses the provider, sets switchAD and calls check_Init to mark
 * parameters ready. init or initWithUnity then initializes the provider once permissions hold, and
 * the show methods dispatch on switchAD. Static flags carry this state, and callbacks go to a
 * Unity object or to a SuperADPayListener depending on Unity_platform.
 */
package com.welretia.ad;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.welretia.getparameters.WelretiaHttp;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dataeye.DCAgent;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class ADManager {

	public static final String TAG = "ADManager";
	Activity m_Activity;
	/**
	 * Provider selector read by every dispatch switch: 0 CSJ, 1 Mintegral, 2 GDT, 3 network error,
	 * 4 ads switched off by the backend. The starting value 888 matches no case, so until a config
	 * method or callback changes it, each dispatch reaches the default branch and shows the "check
	 * backend config" toast.
	 */
	static int switchAD = 888;
	/**
	 * channel comes from getChannelFromMeta and is part of every JSON key looked up in
	 * CallBackMessage; the three *_APPID values are filled by initData.
	 */
	static String appid, channel,T_APPID,D_APPID,U_APPID;

	/**
	 * Created in getParameters; CallBackMessage calls GetSwitch on it, so applicationOnCreate must
	 * run before any parameter reply arrives.
	 */
	GetParameters Getparameters;
	/**
	 * The three provider objects stay null until their *_config method runs, which also sets the
	 * matching switchAD value, so cases 0 to 2 only dispatch to an object that has been created.
	 */
	Mintegral mintegral;
	CSJ Csj;
	GDT Gdt;
	/**
	 * Used only for has() checks that choose the provider; the id values themselves are read
	 * through WelretiaHttp.ParseJson.
	 */
	static JSONObject jsonObject;
	private static TTAdManager ttAdManager;
	/**
	 * Holds the listener given to init when a call has to finish later: in test mode, when init is
	 * deferred, or when the ad switch reply has not arrived yet.
	 */
	SuperADPayListener m_listener;
	/**
	 * True until init runs, so the Unity messaging path is the default.
	 */
	static Boolean Unity_platform = true;
	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage call; it stays empty until
	 * setListener is called.
	 */
	static String  objname="";

	//各广告平台的appid与广告位id
	static String min_appid=null,min_insid=null,min_videoid=null;
	static String csj_appid=null,csj_insid=null,csj_videoid=null,csj_bannerid=null;
	static String gdt_appid=null,gdt_videoid=null,gdt_bannerid=null,gdt_insid=null;

	/**
	 * Set only in CallBackMessage; once true, every public ad entry point shows a demo dialog
	 * instead of calling a provider.
	 */
	static Boolean TEST_MODE = false;
	/**
	 * Init_Yet is set by check_Init after a JSON reply and cleared when permission retries run
	 * out; Permission_Yet is set only by checkPermission.
	 */
	static Boolean Init_Yet=false,Permission_Yet=false;
	/**
	 * Records that init was called before the parameters arrived, so check_Init or the test-mode
	 * branch can replay it with m_Activity and m_listener.
	 */
	static Boolean Auto_Init=false;
    //是否为穿山甲广告，穿山甲可跳过权限检查
	static Boolean isCSJAD=false;
	/**
	 * Set when a Switch_ key chose the provider; the first init or initWithUnity clears it so the
	 * switch is checked just once.
	 */
	static Boolean CheckSwitch=false;
	//是否获取到开关
	static Boolean SwitchGet=false;
	/**
	 * Set when init checked the switch before its reply arrived, so CallBackSwitchMessage hides
	 * the ad button itself when the reply says the switch is off.
	 */
	static Boolean autoSwitch=false;

	/**
	 * Set after the provider switch has run in init, including for cases 3, 4 and default, so the
	 * show methods then reach their own switch and log or toast for those cases.
	 */
	static Boolean InitSuccess = false;
	
	//权限检查重试次数
	static int init_loop=0;

	/**
	 * The holder class is loaded on the first call, so the single instance is created lazily and
	 * only once.
	 */
	public static ADManager getInstance() {
		return ADManager.ADManagerHolder.sInstance;
	}
	private static class ADManagerHolder {
		private static final ADManager sInstance = new ADManager();
	}

	/**
	 * 初始化
	 */
	public void applicationOnCreate(Context context) {
		//申请穿山甲SDK所需权限
		getPermission(context);
		//获取广告参数
		getParameters(context);
	}

	/**
	 * The TTAdSdk manager requests the runtime permissions; the result is read later by
	 * checkPermission, not here.
	 */
	private void getPermission(Context context){
		ttAdManager = TTAdSdk.getAdManager();
		ttAdManager.requestPermissionIfNecessary(context);
	}

	/**
	 * Returns true only when both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted, and
	 * records success in Permission_Yet. No shown code resets that flag to false.
	 */
	private Boolean checkPermission(final Activity activity){
		//检查权限是否获取完毕
		int state = PackageManager.PERMISSION_GRANTED;
		int state1= ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
		int state2= ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if(state1==state && state2==state){
			Permission_Yet=true;
			return true;
		}
		else{
			return false;
		}
	}
	
	/**----------------Unity接口调用--------------------------------*/
	
	public void initWithUnity(final Activity activity) {

		// Everything runs on the UI thread, so the Toasts and the Handlers created below use the
		// main looper.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TEST_MODE) {
					InitDemo(activity);
				} else {
					// The guard needs Permission_Yet to be false, so after checkPermission has
					// succeeded once, a later call takes the else branch and only stores the
					// activity and sets Auto_Init.
					if (Init_Yet && !Permission_Yet) {//启动就要申请权限，Init_Yet要先准备好
						if (CheckSwitch) {//判断是否使用cheswitch
							CheckSwitch = false;//需要检查SW,且仅执行一次
							if (SwitchGet) {//获取到开关
								disableADButton();
							} else {
								autoSwitch = true;//标记二次方法
							}
						}
						// A CSJ provider initializes even without the two permissions; the others
						// fall to the retry branch.
						if (checkPermission(activity)||isCSJAD) {
							switch (switchAD) {
								case 0:
									Log.d(TAG, "开始初始化CSJ");
									// CSJ already had InitSDK called with its app id in
									// CallBackMessage, while GDT and Mintegral get all their ids
									// only here.
									Csj.init(activity, csj_videoid, csj_insid);
									break;
								case 1:
									Log.d(TAG, "开始初始化Mintegral");
									mintegral.InitMintegral(activity, min_appid, "YOUR_MINTEGRAL_APP_KEY",
											min_insid, min_videoid);
									break;
								case 2:
									Log.d(TAG, "开始初始化GDT");
									Gdt.initSDK(activity, gdt_appid, gdt_videoid, gdt_insid);
									break;
								case 3:
									Log.e(TAG, "网络连接失败");
									break;
								case 4:
									Log.d(TAG, "广告已关闭");
									break;
								default:
									Toast.makeText(activity, "没有检测到相关参数，请检查后台配置", Toast.LENGTH_SHORT).show();
									break;
							}
							// Set after the switch has run, whichever case ran.
							InitSuccess = true;
						}
						//权限获取失败
						else {
							// init_loop is static and never reset, and it is shared with init.
							// Counts 0, 1 and 2 each schedule a retry 3333 ms later, so there are
							// at most four checks, about 10 s, before the settings path below.
							if (init_loop<3){
								init_loop++;
								new Handler().postDelayed(new Runnable(){
									public void run() {
										initWithUnity(activity);
									}
								}, 3333);
							}else{
								Log.d(TAG, "获取权限失败,打开手动获取权限");
								// Clearing Init_Yet sends later init calls to the deferred branch
								// and blocks non-CSJ show calls. After 2000 ms the app details
								// settings screen opens and the process ends with System.exit(0).
								Init_Yet=false;
								Toast.makeText(activity, "缺失必要权限,请手动打开存储与手机信息权限", Toast.LENGTH_SHORT).show();
								new Handler().postDelayed(new Runnable(){
									public void run() {
										Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
										Uri uri = Uri.parse("package:" + activity.getPackageName());
										intent.setData(uri);
										activity.startActivity(intent);
										System.exit(0);
									}
								}, 2000);
							}
						}
					} else {
						// check_Init later calls initWithUnity again with this stored activity
						// because Auto_Init is set.
						Log.d(TAG, "参数或权限还未获取完毕，不能进行初始化");
						m_Activity = activity;
						Auto_Init = true;//标记一次方法
					}
				}
			}
		});
	}
	
	/**----------------Andorid原生/Cocos2d-x接口调用--------------------------------*/
	
	public void init(final  Activity activity,final SuperADPayListener listener) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// After any call to init, callbacks go to m_listener instead of Unity messages.
				Unity_platform = false;
				if (TEST_MODE) {
					// In test mode the listener must be kept here, since the demo dialogs call
					// m_listener for DisADButton and the video reward.
					m_listener = listener;
					InitDemo(activity);
				} else {
					if (Init_Yet && !Permission_Yet) {//启动就要申请权限，Init_Yet要先准备好
						if (CheckSwitch) {//判断是否使用cheswitch
							CheckSwitch = false;//需要检查SW,且仅执行一次
							if (SwitchGet) {//获取到开关
								// The switch reply came first, so the passed listener is told
								// right away; otherwise it is stored for CallBackSwitchMessage.
								listener.DisableADButton();
							} else {
								m_listener = listener;//初始化要是开关没获取到，要标记
								autoSwitch = true;//标记二次方法
							}
						}
						if (checkPermission(activity)||isCSJAD) {
							switch (switchAD) {
								case 0:
									Log.d(TAG, "开始初始化CSJ");
									// Each provider gets the listener before its init call, so its
									// own callbacks reach the native caller.
									Csj.setlistener(listener);
									Csj.init(activity, csj_videoid, csj_insid);
									break;
								case 1:
									Log.d(TAG, "开始初始化Mintegral");
									mintegral.setlistener(listener);
									mintegral.InitMintegral(activity, min_appid, "YOUR_MINTEGRAL_APP_KEY",
											min_insid, min_videoid);
									break;
								case 2:
									Log.d(TAG, "开始初始化GDT");
									Gdt.setlistener(listener);
									Gdt.initSDK(activity, gdt_appid, gdt_videoid, gdt_insid);
									break;
								case 3:
									Log.e(TAG, "网络连接失败");
									break;
								case 4:
									Log.d(TAG, "广告已关闭");
									break;
								default:
									Toast.makeText(activity, "没有检测到相关参数，请检查后台配置", Toast.LENGTH_SHORT).show();
									break;
							}
							InitSuccess = true;
						}
						//权限获取失败
						else {
							if (init_loop<3){
								init_loop++;
								new Handler().postDelayed(new Runnable(){
									public void run() {
										// Retries with the same listener; the retry count is the
										// one shared with initWithUnity.
										init(activity, listener);
									}
								}, 3333);
							}else{
								Log.d(TAG, "获取权限失败,打开手动获取权限");
								Init_Yet=false;
								Toast.makeText(activity, "缺失必要权限,请手动打开存储与手机信息权限", Toast.LENGTH_SHORT).show();
								new Handler().postDelayed(new Runnable(){
									public void run() {
										Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
										Uri uri = Uri.parse("package:" + activity.getPackageName());
										intent.setData(uri);
										activity.startActivity(intent);
										System.exit(0);
									}
								}, 2000);
							}
						}
					} else {
						Log.d(TAG, "参数或权限还未获取完毕，不能进行初始化");
						m_listener = listener;
						m_Activity = activity;
						Auto_Init = true;//标记一次方法
					}
				}
			}
		});

	}
	
	/**
     * 设置Unity回调对象
     * @param objName  回调对象名称
     */
    public void setListener(final Activity activity , String objName)
    {
    		// Only the name is kept; it must be set before any callback, because callBcakUnity,
    		// videoCanShow and disableADButton all send to objname.
    		objname = objName;
    }
	
	/**
	 * 调用激励视频
	 */
	public void video(final Activity activity) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TEST_MODE) {
					VideoDemo(activity);
				} else {
					// Reaching a provider needs parameters, permissions and InitSuccess; for CSJ
					// the first two checks are skipped through isCSJAD.
					if ((Init_Yet && Permission_Yet)||isCSJAD) {
						if(InitSuccess){
							switch (switchAD){
								case 0:
									// Only CSJ is given the slot id here; Mintegral and GDT use
									// the ids they received at init.
									Csj.showVideo(activity, csj_videoid);
									break;
								case 1:
									mintegral.playvideo(activity);
									break;
								case 2:
									Gdt.showVideo();
									break;
								case 3:
									Log.e(TAG, "网络连接失败");
									break;
								case 4:
									Log.d(TAG, "广告已关闭");
									break;
								default:
									Toast.makeText(activity, "没有检测到相关参数，请检查后台配置", Toast.LENGTH_SHORT).show();
									break;
							}
						}
						else {
							Log.d(TAG, "还未初始化，不可调用激励视频");
						}
						
					} else {
						Log.d(TAG, "参数或权限还未获取完毕，不能播放激励视频");
					}
				}
			}
		});
	}

	/**
	 * 调用插屏视频
	 */
	public void Insvideo(final Activity activity) {

		// Same gating as video, dispatching to the interstitial calls of the chosen provider.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TEST_MODE) {
					InterstitialDemo(activity);
				} else {
					if ((Init_Yet && Permission_Yet)||isCSJAD) {
						if(InitSuccess){
							switch (switchAD){
								case 0:
									Csj.showIns(activity, csj_insid);
									break;
								case 1:
									mintegral.playInsVideo(activity);
									break;
								case 2:
									Gdt.showIns();
									break;
								case 3:
									Log.e(TAG, "网络连接失败");
									break;
								case 4:
									Log.d(TAG, "广告已关闭");
									break;
								default:
									Toast.makeText(activity, "没有检测到相关参数，请检查后台配置", Toast.LENGTH_SHORT).show();
									break;
							}
						}
						else {
							Log.d(TAG, "还未初始化,不可调用插屏广告");
						}						
					} else {
						Log.d(TAG, "参数或权限还未获取完毕，不能播放插屏视频");
					}
				}
			}
		});
	}
	
	/**
	 * 调用Banner广告
	 */
	public void BannerAds(final Activity activity) {

		// Same gating as video. CSJ and GDT receive their banner ids here, and Mintegral only
		// logs.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TEST_MODE) {
					BannerDemo(activity);
				} else {
					if ((Init_Yet && Permission_Yet)||isCSJAD) {
						if(InitSuccess){
							switch (switchAD){
								case 0:
									Csj.showBanner(activity, csj_bannerid);
									break;
								case 1:
									Log.d(TAG, "Mintegral暂无Banner广告");
									break;
								case 2:
									Gdt.showbanner(activity, gdt_appid, gdt_bannerid);
									break;
								case 3:
									Log.e(TAG, "网络连接失败");
									break;
								case 4:
									Log.d(TAG, "广告已关闭");
									break;
								default:
									Toast.makeText(activity, "没有检测到相关参数，请检查后台配置", Toast.LENGTH_SHORT).show();
									break;
							}
						}else {
							Log.d(TAG, "还未初始化，不可调用Banner");
						}
						
					} else {
						Log.d(TAG, "参数或权限还未获取完毕，不能播放Banner");
					}
				}
			}
		});
	}

	/**
	 * Native-side counterpart of video: the gating and the CSJ and GDT calls are the same, and
	 * only the Mintegral call differs.
	 */
	public void videoAds(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TEST_MODE) {
					VideoDemo(activity);
				} else {
					if ((Init_Yet && Permission_Yet)||isCSJAD) {
						if (InitSuccess) {
							switch (switchAD) {
								case 0:
									Csj.showVideo(activity, csj_videoid);
									break;
								case 1:
									mintegral.playAndroidplatformVideo(activity);
									break;
								case 2:
									Gdt.showVideo();
									break;
								case 3:
									Log.e(TAG, "网络连接失败");
									break;
								case 4:
									Log.d(TAG, "广告已关闭");
									break;
								default:
									Toast.makeText(activity, "没有检测到相关参数，请检查后台配置", Toast.LENGTH_SHORT).show();
									break;
							}
						} else {
							Log.d(TAG, "还未初始化，不可调用激励视频");
						}

					} else {
						Log.d(TAG, "参数或权限还未获取完毕，不能播放激励视频");
					}
				}
			}
		});
	}

	/**
	 * Native-side counterpart of Insvideo; only the Mintegral call differs.
	 */
	public void interstitialAds(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TEST_MODE) {
					InterstitialDemo(activity);
				} else {
					if ((Init_Yet && Permission_Yet)||isCSJAD) {
						if (InitSuccess) {
							switch (switchAD) {
								case 0:
									Csj.showIns(activity, csj_insid);
									break;
								case 1:
									mintegral.playInsAndroidplatformVideo(activity);
									break;
								case 2:
									Gdt.showIns();
									break;
								case 3:
									Log.e(TAG, "网络连接失败");
									break;
								case 4:
									Log.d(TAG, "广告已关闭");
									break;
								default:
									Toast.makeText(activity, "没有检测到相关参数，请检查后台配置", Toast.LENGTH_SHORT).show();
									break;
							}
						} else {
							Log.d(TAG, "还未初始化，不可调用插屏广告");
						}
					} else {
						Log.d(TAG, "参数或权限还未获取完毕，不能播放插屏视频");
					}
				}
			}
		});
	}

	/**
	 * Each analytics SDK starts only if ParseJson returns a non-null id for it, and channel is
	 * passed to each as the reporting channel.
	 */
	private void initData(Context context){
		//初始化统计SDK
		Log.d(TAG, "当前渠道为=="+channel);
		//TalkingData
		T_APPID = WelretiaHttp.getInstance().ParseJson("T_APPID");
		if(T_APPID != null){
			TalkingDataGA.init(context, T_APPID, channel);
			// When TalkingData gives no device id, the Settings ANDROID_ID is used, and the
			// account is registered as anonymous.
			String deviceId = TalkingDataGA.getDeviceId(context);
			if (deviceId == null) {
				deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			TDGAAccount.setAccount(deviceId).setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		}else{
			Log.e(TAG, "TalkingData参数为空，无法初始化");
		}
		//DataEyes
		D_APPID = WelretiaHttp.getInstance().ParseJson("D_APPID");
		if(D_APPID != null){
			DCAgent.setReportMode(1);
			DCAgent.initConfig(context, D_APPID, channel);
		}else{
			Log.e(TAG, "DataEye参数为空，无法初始化");
		}
		//Umeng
		U_APPID = WelretiaHttp.getInstance().ParseJson("U_APPID");
		if(U_APPID != null){
			UMConfigure.init(context, U_APPID, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
		}else{
			Log.e(TAG, "Umeng参数为空，无法初始化");
		}
	}

	/**
	 * channel must be set before GetMessage, because CallBackMessage builds its lookup keys from
	 * it.
	 */
	private void getParameters(Context context) {
		//获取渠道参数
		channel = getChannelFromMeta(context);
		Getparameters = new GetParameters();
		Getparameters.GetMessage(context);
	}

	/**
	 * Handles three kinds of reply: the unknown-package message, "network error", and a JSON body.
	 * For JSON, keys are tried in this order: channel-specific Switch_ keys, then channel-specific
	 * plain keys, then generic keys, with Switch_ before plain. Within each group CSJ comes before
	 * GDT and GDT before Mintegral. Example: with channel "huawei" and both "huawei_GDT_APPID" and
	 * "CSJ_APPID" present, GDT is chosen with the huawei_ keys.
	 */
	public void CallBackMessage(String msg,Context context){
		try {
			// Test mode is entered only when the package is unknown and the channel is the default
			// "WelreTia"; any other channel with an unknown package goes on to the JSON parse
			// below and throws JSONException there.
			if(msg.equals("package no exits")&& channel.equals("WelreTia")){
				// check_Init is not called on this path, so a deferred init is replayed directly
				// below instead.
				TEST_MODE = true;
				Toast.makeText(context, "No relevance parameters are detected and it will be switched to test mode", Toast.LENGTH_LONG).show();
				//自动触发init-demo
				if(Auto_Init){
					Log.d(TAG, "防止init太快调用导致init-demo窗口看不到");
					new Handler().postDelayed(new Runnable(){
						public void run() {
							if(Unity_platform){
								initWithUnity(m_Activity);
							}else{
								init(m_Activity,m_listener);
							}
						}
					}, 2500);
				}
			}else if(msg.equals("network error")){
				// check_Init is skipped here, so Init_Yet stays false and non-CSJ init calls keep
				// deferring; initData below still runs.
				switchAD = 3;
			}else{
				// A body that is not JSON throws here, skipping check_Init and initData through
				// the catch below.
				jsonObject = new JSONObject(msg);
				if (jsonObject.has("Switch_"+channel+"_CSJ_APPID")||jsonObject.has("Switch_"+channel+"_GDT_APPID")||jsonObject.has("Switch_"+channel+"_Mintegral_APPID")){
					if (jsonObject.has("Switch_"+channel+"_CSJ_APPID")){
						Log.d(TAG,"特殊渠道-开关参数");
						// The switch request is sent before the provider is configured; its reply
						// arrives later in CallBackSwitchMessage. CheckSwitch tells the first init
						// to look at the result.
						Getparameters.GetSwitch(context,channel);
						CheckSwitch = true;
						CSJ_config(context);
						csj_appid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_CSJ_APPID");
						csj_videoid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_CSJ_Video");
						csj_insid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_CSJ_Interstitial");
						csj_bannerid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_CSJ_Banner");
						// Only CSJ starts its SDK here, at parse time; GDT and Mintegral just
						// store ids until init.
						Csj.InitSDK(context , csj_appid);
					}else if(jsonObject.has("Switch_"+channel+"_GDT_APPID")){
						Log.d(TAG,"特殊渠道-开关参数");
						Getparameters.GetSwitch(context,channel);
						CheckSwitch = true;
						GDT_config(context);
						gdt_appid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_GDT_APPID");
						gdt_videoid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_GDT_Video");
						gdt_insid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_GDT_Interstitial");
						gdt_bannerid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_GDT_Banner");
					}else if(jsonObject.has("Switch_"+channel+"_Mintegral_APPID")){
						Log.d(TAG,"特殊渠道-开关参数");
						Getparameters.GetSwitch(context,channel);
						CheckSwitch = true;
						Mintegral_config(context);
						min_appid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_Mintegral_APPID");
						min_videoid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_Mintegral_Video");
						min_insid = WelretiaHttp.getInstance().ParseJson("Switch_"+channel+"_Mintegral_Interstitial");
					}
				}else if(jsonObject.has(channel+"_CSJ_APPID")||jsonObject.has(channel+"_GDT_APPID")||jsonObject.has(channel+"_Mintegral_APPID")){
					if (jsonObject.has(channel+"_CSJ_APPID")){
						// Plain channel keys set the provider without requesting the ad switch, so
						// CheckSwitch stays false.
						CSJ_config(context);
						Log.d(TAG,"特殊渠道参数");						
						csj_appid = WelretiaHttp.getInstance().ParseJson(channel+"_CSJ_APPID");
						csj_videoid = WelretiaHttp.getInstance().ParseJson(channel+"_CSJ_Video");
						csj_insid = WelretiaHttp.getInstance().ParseJson(channel+"_CSJ_Interstitial");
						csj_bannerid = WelretiaHttp.getInstance().ParseJson(channel+"_CSJ_Banner");
						Csj.InitSDK(context , csj_appid);
					}else if(jsonObject.has(channel+"_GDT_APPID")){
						GDT_config(context);
						Log.d(TAG,"特殊渠道参数");
						gdt_appid = WelretiaHttp.getInstance().ParseJson(channel+"_GDT_APPID");
						gdt_videoid = WelretiaHttp.getInstance().ParseJson(channel+"_GDT_Video");
						gdt_insid = WelretiaHttp.getInstance().ParseJson(channel+"_GDT_Interstitial");
						gdt_bannerid = WelretiaHttp.getInstance().ParseJson(channel+"_GDT_Banner");
					}else if(jsonObject.has(channel+"_Mintegral_APPID")){
						Mintegral_config(context);
						Log.d(TAG,"特殊渠道参数");
						min_appid = WelretiaHttp.getInstance().ParseJson(channel+"_Mintegral_APPID");
						min_videoid = WelretiaHttp.getInstance().ParseJson(channel+"_Mintegral_Video");
						min_insid = WelretiaHttp.getInstance().ParseJson(channel+"_Mintegral_Interstitial");
					}
				}
				else if(jsonObject.has("CSJ_APPID")||jsonObject.has("GDT_APPID")||
				 jsonObject.has("Mintegral_APPID") ||jsonObject.has("Switch_CSJ_APPID")||
				jsonObject.has("Switch_GDT_APPID")|| jsonObject.has("Switch_Mintegral_APPID")){
					// The generic group checks all Switch_ keys before any plain key, so
					// "Switch_GDT_APPID" wins over "CSJ_APPID" when both are present.
					if (jsonObject.has("Switch_CSJ_APPID")){
						Log.d(TAG,"通用渠道-开关参数");
						Getparameters.GetSwitch(context,channel);
						CheckSwitch = true;
						CSJ_config(context);
						csj_appid = WelretiaHttp.getInstance().ParseJson("Switch_CSJ_APPID");
						csj_videoid = WelretiaHttp.getInstance().ParseJson("Switch_CSJ_Video");
						csj_insid = WelretiaHttp.getInstance().ParseJson("Switch_CSJ_Interstitial");
						csj_bannerid = WelretiaHttp.getInstance().ParseJson("Switch_CSJ_Banner");
						Csj.InitSDK(context , csj_appid);
					}else if(jsonObject.has("Switch_GDT_APPID")){
						Log.d(TAG,"通用渠道-开关参数");
						Getparameters.GetSwitch(context,channel);
						CheckSwitch = true;
						GDT_config(context);
						gdt_appid = WelretiaHttp.getInstance().ParseJson("Switch_GDT_APPID");
						gdt_videoid = WelretiaHttp.getInstance().ParseJson("Switch_GDT_Video");
						gdt_insid = WelretiaHttp.getInstance().ParseJson("Switch_GDT_Interstitial");
						gdt_bannerid = WelretiaHttp.getInstance().ParseJson("Switch_GDT_Banner");
					}else if(jsonObject.has("Switch_Mintegral_APPID") ){
						Log.d(TAG,"通用渠道-开关参数");
						Getparameters.GetSwitch(context,channel);
						CheckSwitch = true;
						Mintegral_config(context);
						min_appid = WelretiaHttp.getInstance().ParseJson("Switch_Mintegral_APPID");
						min_videoid = WelretiaHttp.getInstance().ParseJson("Switch_Mintegral_Video");
						min_insid = WelretiaHttp.getInstance().ParseJson("Switch_Mintegral_Interstitial");
					}
					else if(jsonObject.has("CSJ_APPID") ){
						CSJ_config(context);
						Log.d(TAG,"通用渠道参数");
						csj_appid = WelretiaHttp.getInstance().ParseJson("CSJ_APPID");
						csj_videoid = WelretiaHttp.getInstance().ParseJson("CSJ_Video");
						csj_insid = WelretiaHttp.getInstance().ParseJson("CSJ_Interstitial");
						csj_bannerid = WelretiaHttp.getInstance().ParseJson("CSJ_Banner");
						Csj.InitSDK(context , csj_appid);
					}else if(jsonObject.has("GDT_APPID")){
						GDT_config(context);
						Log.d(TAG,"渠道通用参数");
						gdt_appid = WelretiaHttp.getInstance().ParseJson("GDT_APPID");
						gdt_videoid = WelretiaHttp.getInstance().ParseJson("GDT_Video");
						gdt_insid = WelretiaHttp.getInstance().ParseJson("GDT_Interstitial");
						gdt_bannerid = WelretiaHttp.getInstance().ParseJson("GDT_Banner");
					}else if(jsonObject.has("Mintegral_APPID") ){
						Mintegral_config(context);
						Log.d(TAG,"通用渠道参数");
						min_appid = WelretiaHttp.getInstance().ParseJson("Mintegral_APPID");
						min_videoid = WelretiaHttp.getInstance().ParseJson("Mintegral_Video");
						min_insid = WelretiaHttp.getInstance().ParseJson("Mintegral_Interstitial");
					}	
				}
				else{
					// With no match, switchAD keeps its earlier value (888 at startup), and
					// check_Init still runs, so init ends in the default toast.
					Log.e(TAG, "没有匹配到相关参数，请检查后台配置");
				}
				// Reached only for JSON replies; it marks parameters ready and may replay a
				// deferred init.
				check_Init(context);
			}
			// Runs after each reply that does not throw, including test mode and network error.
			initData(context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void CSJ_config(Context context){

		// A new instance replaces any earlier one on each parameter reply.
		Csj = new CSJ();
		switchAD = 0;
		isCSJAD = true;//仅此CSJ能避免初始化流程验证导致无法展示广告
		Log.d(TAG, "设置为CSJ广告");
	}

	private void GDT_config(Context context){
		Gdt = new GDT();
		switchAD = 2;
		Log.d(TAG, "设置为GDT广告");
	}

	private void Mintegral_config(Context context)
	{
		mintegral = new Mintegral();
		switchAD = 1;
		Log.d(TAG, "设置为Mintegral广告");
	}
	
	/**
	 * The message is only compared with "error"; the status is read from WelretiaHttp's own parsed
	 * switch data. Status "0" sets switchAD to 4, which overrides the chosen provider, so each
	 * later show call only logs that ads are closed.
	 */
	public void CallBackSwitchMessage(String msg){
		// Pare Json
		if(!msg.equals("error")){
		String data = WelretiaHttp.getInstance().SwitchParseJson("status");
		if (data.equals("0")) {
			SwitchGet=true;
			switchAD = 4;
			// If init ran before this reply, the button is hidden here; otherwise SwitchGet makes
			// the first init hide it.
			if(autoSwitch){		
				if(Unity_platform){
					disableADButton();
				}else{
					// m_listener was stored by init in the same step that set autoSwitch.
					m_listener.DisableADButton();
				}
			}
			Log.d(TAG, "开关:关闭");
		} else {
			Log.d(TAG, "开关:打开");
		    }
		}
	}
	/**
	 * Marks parameters ready and replays a deferred init on the platform path that made it, using
	 * the stored activity and listener.
	 */
	private void check_Init(Context context){

		Init_Yet = true;
		Log.d(TAG, "检查初始化");
		if(Auto_Init)
		{
			if(Unity_platform){
				Log.d(TAG, "Unity-自动初始化");
				initWithUnity(m_Activity);
			}else{
				Log.d(TAG, "Android-自动初始化");
				init(m_Activity, m_listener);
			}
		}
	}
	/**
	 * @param context 上下文
	 * @return 渠道名，如果没有，默认为 WelreTia
	 */
	private static String getChannelFromMeta(Context context) {
		// Scans the installed APK, read as a zip file, for the first entry whose name starts with
		// META-INF/channel_, in the order the zip reports the entries.
		String channel = "";
		//从apk包中获取
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		//注意这里：默认放在meta-inf/里， 所以需要再拼接一下
		String key = "META-INF/channel_";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<? extends ZipEntry> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String entryName = entry.getName();
				if (entryName.startsWith(key)) {
					channel = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The zip is closed in finally, so the APK file handle is released even when reading
			// fails.
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String[] split = channel.split("_");
		if (split == null || split.length < 2) {
			return "WelreTia";
		}
		// Keeps everything after the first underscore, so underscores inside the channel name
		// survive: "META-INF/channel_huawei_x" gives "huawei_x". An entry that yields fewer than
		// two parts falls back to "WelreTia", as does an unreadable APK.
		return channel.substring(split[0].length() + 1);
	}

	/**----------------DEMO显示接口调用--------------------------------*/
	
	/**
	 * 初始化DEMO
	 */
	private void InitDemo(Activity activity) {
		// None of the demo dialogs can be dismissed by back or an outside tap; each closes only
		// through its buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Init AdSDK");
		builder.setMessage("You have integrated the init interface correctly.Click on DisADButton to check whether all ads button are hide.");
		builder.setCancelable(false);
		builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Lets an integrator confirm their button-hiding handler through the same Unity or
		// listener path used for the real switch.
		builder.setNeutralButton("DisADButton", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(Unity_platform){
							disableADButton();
						}else{
							m_listener.DisableADButton();
						}
					}
				});
		builder.show();
		}

	/**
	 * 调用激励视频DEMO
	 */
	private void VideoDemo(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Video Ad Demo");
		builder.setMessage("Video AD is showing now, click on completed to simulate players have completed watching the video ad, call back will be received and please ensure the reward logic is placed inside the call back function. Click on failure to simulate players do not watching the video ad completely.");
		builder.setCancelable(false);
		// "completed" sends the same reward callback a real ad would, while "failure" sends
		// nothing, which mimics an ad that was not watched to the end.
		builder.setPositiveButton("completed", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(Unity_platform){
					callBcakUnity();
				}else{
				m_listener.VideoAdsCallBack();
				}
			}
		});
		builder.setNeutralButton("failure", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	/**
	 * 调用插屏视频DEMO
	 */
	private void InterstitialDemo(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Interstitial Ad Demo");
		builder.setMessage("You have integrated the interstitial ad correctly. The interstitial ad will be shown in production environment.");
		builder.setCancelable(false);
		builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	/**
	 * 调用Banner广告DEMO
	 */
	private void BannerDemo(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Banner Ad Demo");
		builder.setMessage("You have integrated the banner ad correctly. The banner ad will be shown in production environment.");
		builder.setCancelable(false);
		builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}


	/**----------------同步导入数据统计接口--------------------------------*/
	
	/**
     * Unity同步生命周期-onResume
     */
    public void onResume(Activity activity) 
	{  
		// Forwards the activity lifecycle to the three analytics SDKs; the host must call this and
		// onPause from its own lifecycle.
		TalkingDataGA.onResume(activity);
		DCAgent.onResume(activity);
    	MobclickAgent.onResume(activity);
		Log.d(TAG, "onResume");
	}
    /**
     * Unity同步生命周期-onPause
     */
	public void onPause(Activity activity)
	{  		
		TalkingDataGA.onPause(activity);
		DCAgent.onPause(activity);
		MobclickAgent.onPause(activity);
		Log.d(TAG, "onPause");
	}
	
	/**----------------Unity奖励视频回调组件--------------------------------*/
	
	public void callBcakUnity(){
		Log.e(TAG,"观看完成_回调对象名为:"+objname);
		// Calls the VideoAdsCallBack method on the GameObject named objname with an empty
		// argument.
		UnityPlayer.UnitySendMessage(objname, "VideoAdsCallBack", "");
    }
	/**
	 * 通知Unity视频缓存完成
	 */
	 public void videoCanShow(){
			Log.e(TAG,"视频缓存完成_回调对象名为:"+objname);
			// Calls VideoAdsLoadSuccess on the objname GameObject, with the same target rule as
			// the reward callback.
			UnityPlayer.UnitySendMessage(objname, "VideoAdsLoadSuccess", "");
	    }
	 
	 /**
    * 隐藏开关激励视频
    * */
	 private void disableADButton(){
		 Log.d(TAG, "隐藏激励视频按钮");
		 // Calls DisableADButton on the objname GameObject; used by the switch-off paths and by
		 // the demo button when Unity_platform is true.
		 UnityPlayer.UnitySendMessage(objname, "DisableADButton", "");
	 }
}
