/*
 * Initializes the mediation ad SDK at most once per process, using the app key from AdUtil's saved
 * SDK config. It also builds the config object the SDK needs. User id, channel and paid status are
 * passed for segmentation. The privacy config answers false to phone state, external write, Wi-Fi
 * state and location. A missing key skips initialization without setting the flag, so a later init
 * call can still succeed once the config has been saved.
 */
package ad.mediation.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.movie.heaven.app.App;

import core.lib.base.data.UserIdProvider;
import core.lib.base.util.AppInfoUtil;
import core.lib.base.util.ChannelUtil;
import core.lib.base.util.Logger;
import core.lib.base.util.StringUtil;

public class SdkAdInitializer {
    private static final String LOG_TAG = "TMediationSDK SdkAdUtils TTMediationSDK";
    /**
     * Prevents a second initialize call. It stays false when the key is empty.
     */
    private static boolean initialized = false;
    /**
     * Every capability query answers false, so the SDK is told it may not use any of these four.
     */
    public static GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {

        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }

        @Override
        public boolean isCanUseWriteExternal() {
            return false;
        }

        @Override
        public boolean isCanUseWifiState() {
            return false;
        }

        @Override
        public boolean isCanUseLocation() {
            return false;
        }

    };

    public static GMAdConfig buildAdConfig(Context context, String appId) {
        // Only VIP types "1", "2" or "3" mark the user as paid in the option below; any other
        // value, such as "0", counts as unpaid.
        String payKey = UserIdProvider.getVipType();
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        userInfo.setUserId(UserIdProvider.getUserId());
        userInfo.setChannel(ChannelUtil.getChannel(context));

        return new GMAdConfig.Builder()
                //设置聚合后台为您分配的appid, 请确保此项不为空, 否则将影响SDK的广告功能
                .setAppId(appId)
                //设置聚合后台的appname, 此项为了在Debug或其他情况下方便识别应用, 可不填写
                .setAppName(AppInfoUtil.getAppName(context))
                //设置当前应用是否为debug应用，true为在测试或开发阶段, false为在正式上架阶段
                .setDebug(App.isDebug())
                //打开聚合业务组合的命令，true为打开组合，false为关闭组合
                .setOpenAdnTest(false)
                //设置该usserId代表一个用户的唯一标识(尽量不要使用用户手机号等敏感信息)，在使用服务器分流时，此参数可起到调试分流的效果。
                //若无用户标识，可不填写，或随机生成字符串
                .setConfigUserInfoForSegment(userInfo)
                //配置pangle请求的特殊参数，视需求进行设置
                .setPangleOption(new GMPangleOption.Builder()
                        //付费类型, 例如充值用户或购买增值服务的用户, 不是这种类型的广告变现请一定不要填写此项. 错误填写会影响pangle广告投放, 谨慎填写.
                        .setIsPaid(payKey.equals("1") || payKey.equals("2") || payKey.equals("3"))
                        //通知栏设置，自定义部分样式
                        .setTitleBarTheme(1)
                        //通知栏设置 是否允许sdk弹窗展示前通知用户
                        .setAllowShowNotify(true)
                        //通知栏设置，是否允许锁屏展示广告
                        .setAllowShowPageWhenScreenLock(false)
                        //通知栏设置，设置app下载广告中点击下载或者继续下载后的网络情况（WIFI,2G,3G,4G）
                        .setDirectDownloadNetworkType(4, 3)
                        //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .setIsUseTextureView(true)
                        //可设置是否在插屏和激励视频广告显示时 强行重置当前应用的栈根界面
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                // 用户个人信息设置，详细说明可见接口类注释，如不设置，会默认使用该SDK预设逻辑
                .setPrivacyConfig(privacyConfig)
                .build();
    }

    public static void init(Context context) {
        initSdk(context);
    }

    private static void initSdk(Context context) {

        // The key is read on each call, so calling init before saveGroMoreJson has stored a config
        // logs a failure and returns.
        String groMoreAppid = AdUtil.getGroMoreConfig().getApp_key();

        if (StringUtil.isEmpty(groMoreAppid)) {
            Logger.log(LOG_TAG, "doInit：初始化失败 key null");
            return;
        }
        // The flag is set right after initialize is called, so repeated init calls do nothing.
        if (!initialized) {
            GMMediationAdSdk.initialize(context, buildAdConfig(context, groMoreAppid));
            Logger.log(LOG_TAG, "doInit：初始化成功");
            initialized = true;
        }

    }

    /**
     * Called from BannerAdManager's constructor with the hosting activity.
     */
    public static void initBannerSdk(Activity activity) {
        GMMediationAdSdk.initUnityForBanner(activity);
    }
}
