/*
 * Holds the application-wide settings bean: identifiers, protocol URLs, device-check switches, ad
 * placement, login modes, notices, storage and media settings. Plain fields start non-null, with
 * an empty string, false, an empty list or PASSWORD, while the nested configs start null, so
 * callers must null-check those before use. The nested classes group reward-task, notice and
 * ad-position settings, and each of them implements Serializable like the outer class.
 */
package com.fenriria.app.http.response

import com.dj.xny.common.bean.OssConfig
import com.fenriria.app.router.bean.ShortMovieParams
import com.fenriria.app.router.bean.ShortVideoParams
import java.io.Serializable

/**
 * 应用信息
 */
class ApplicationInfo : Serializable {
    /**
     * 应用id
     */
    var appId: String = ""
    /**
     * 微信公众平台id
     */
    var wxAppId: String = ""
    /**
     * 客服微信
     */
    var customerWeChat: String = ""
    /**
     * h5版本号
     */
    var h5Version: String = ""
    /**
     * 隐私协议url
     */
    var privacyProtocolUrl: String = ""

    /**
     * 黑名单应用列表 ，包名
     */
    var blacklistApp: List<String> = listOf()

    /**
     * 是否检测无在黑名单应用列表
     */
    var checkBlacklistApp: Boolean = false

    /**
     * 是否检测无障碍
     */
    var allowAccessibility: Boolean = false

    /**
     * 是否检测是root设备
     */
    var allowRootDevice: Boolean = false

    /**
     * 是否检测非开发者模式
     */
    var checkDevelopment: Boolean = false

    /**
     * 是否检测USB调试
     */
    var checkUsbDebug: Boolean = false
    /**
     * 是否检测模拟器
     */
    var allowEmulator: Boolean = false
    /**
     * 是否检测是否多开应用
     */
    var allowCloner: Boolean = false
    /**
     * 是否检测无SIM卡
     */
    var allowEmptySimCard: Boolean = false

    /**
     * 设备识别码
     */
    var deviceCode: String? = null

    /**
     * 广告位配置
     */
    var positionConfig: AdPositionConfig = AdPositionConfig()
    /**
     * 是否开启渠道登录校验
     */
    var checkPhoneCode: Boolean = false

    /**
     * 白板模式
     */
    var sketchSwitch: Boolean = false
    /**
     * 是否开启任务功能
     */
    var isEnableRewardTask: Boolean = false
        /**
         * Only code inside ApplicationInfo or a reflection-based deserializer can assign this, so
         * callers read it but cannot switch the task feature on themselves.
         */
        private set

    /**
     * 奖励任务配置
     */
    var rewardTaskConfig: RewardTaskConfig? = null

    /**
     * 登录方式
     */
    var supportLoginModes: List<ApplicationSupportLoginMode> = listOf(ApplicationSupportLoginMode.PASSWORD)
    /**
     * 用户协议url
     */
    var userProtocolUrl: String = ""
    /**
     * 公告列表
     */
    var  noticeInfos :List<ApplicationNoticeInfo> = listOf()

    /**
     * 应用Oss配置
     */
    var ossConfig: OssConfig? = null

    /**
     * 底部操作按钮
     */
    var navigation: ApplicationNavigation? = null

    /**
     * 短剧设置
     */
    var shortMovieParams: ShortMovieParams? = null

    /**
     * 短视频设置
     */
    var shortVideoParams: ShortVideoParams? = null

    /**
     * 是否开启支付宝认证
     */
    var openAlipayAuth: Boolean = false
    
    /**
     * Login modes the app offers; by default supportLoginModes holds only PASSWORD.
     */
    enum class ApplicationSupportLoginMode{
        PASSWORD,PHONE,WX
    }

    /**
     * 奖励任务配置
     */
    class RewardTaskConfig : Serializable {
        /**
         * 平台类型
         */
        var type: PlatformType? = null
        /**
         * 配置
         */
        var config: Map<String,Any?>? = null
        /**
         * 是否开启奖励任务，未设置时为false
         */
        var enableRewardTask:Boolean? = null
            get() {
                // A missing value reads as false, so callers get a non-null answer even though the
                // declared type is Boolean?.
                return field ?: false
            }

        /**
         * 平台类型
         */
        enum class PlatformType{
            /**
             * Chooses which platform the reward task uses; the accompanying config map is untyped,
             * so its keys are not checked here.
             */
            SYSTEM,SXW
        }

        /**
         * Typed holder for an appId and appKey pair, both nullable and unset by default.
         */
        class SXWConfig :Serializable{
            var appId:String? = null
            var appKey:String? = null
        }
    }

    /**
     * One notice entry; content, id and title default to empty strings rather than null.
     */
    class ApplicationNoticeInfo: Serializable {
        /**
         * 公告内容
         */
        var content:String = ""
        /**
         * 公告主键
         */
        var id:String = ""
        /**
         * 公告主题
         */
        var title:String = ""
    }

    /**
     * Ad display switches all default to off, and both interval fields default to 30.
     */
    class AdPositionConfig : Serializable{
        /**
         * 是否显示弹窗关闭插屏广告
         */
        var isShowDialogCloseInterstitial: Boolean = false
        /**
         * 是否显示弹窗顶部横幅广告
         */
        var isShowDialogTopBanner: Boolean = false
        /**
         * 是否显示弹窗底部横幅广告
         */
        var isShowDialogBottomBanner: Boolean = false
        /**
         * 是否显示底部导航横幅广告
         */
        var isShowNavigationBottomBanner: Boolean = false
        /**
         * 插屏广告间隔
         */
        var interstitialInterval = 30
        /**
         * 底部导航横幅广告间隔
         */
        var navigationBottomBannerInterval = 30
    }
}
