/*
 * Holds the event id strings that callers record for user actions and screens, the detail values
 * sent alongside some of them, and checks that decide whether an id belongs to each of two lists.
 * Most ids follow a prefix_group_index pattern such as Selfie_1_0, and a run of E_SUB_ constants
 * after an event holds the detail values named after it. isUMEvent looks up E_UM_FIRST_LEVEL and
 * the one-argument isBDEvent looks up E_BD_FIRST_LEVEL, both by exact string match. The
 * two-argument isBDEvent reads the pair table E_BD_SECOND_LEVEL, which has no rows, so it returns
 * false for every input. All members are static; the constant arrays are the only data the methods
 * read.
 */
package us.renbenix.bestie.appbase;

import android.text.TextUtils;

/**
 * Used only through its static members, and no method here keeps state between calls. Constant
 * names group by screen prefix (E_CAMERA_, E_PREVIEW_, E_GALLERY_, E_EDIT_, E_SETTING_, E_HOME_,
 * E_DIAMOND_), and detail values use E_SUB_ plus the event name plus a suffix. Many detail strings
 * repeat across groups: "enable" and "disable" serve the blur, light, vignette and several setting
 * events, and E_PUBLIC_ENABLE holds "enable" too. A detail value alone therefore does not identify
 * its event; only the pair of event id and value does.
 */
public class StatisticsEvent {
    /**
     * Active.
     * PID: open_0_1
     */
    public static final String E_APP_OPEN = "open_0_1";

    /**
     * Exit.
     * PID: close_0_1
     */
    public static final String E_APP_EXIT = "close_0_1";

    /**
     * 公共事件：打开
     * PID: enable
     */
    public static final String E_PUBLIC_ENABLE = "enable";

    /**
     * 公共事件：关闭
     * PID: disable
     */
    public static final String E_PUBLIC_DISABLE = "disable";

    /**
     * 打开屏幕
     * PID：screen_1_0
     */
    public static final String E_SCREEN_SHOW_COUNT = "screen_1_0";

    /**
     * 点击 PUSH消息
     * PID：push_1_1
     */
    public static final String E_PUSH_CLICK = "push_1_1";

    /**
     * PUSH消息到达
     * PID：push_1_0
     */
    public static final String E_PUSH_RECEIVER = "push_1_0";

    /**
     * 点击 feedback_1_0
     * PID：feedback_1_0
     */
    public static final String E_FEEDBACK_CONTENT_CLICK = "feedback_1_0";

    /**
     * 进入 1.进入首页
     * PID：Selfie_0_0
     */
    public static final String E_GUIDE_1_FINISH = "Selfie_0_0";

    /**
     * 进入 2.进入首页
     * PID：Selfie_0_1
     */
    public static final String E_GUIDE_2_FINISH = "Selfie_0_1";

    /**
     * 进入 3.进入首页
     * PID：Selfie_0_2
     */
    public static final String E_GUIDE_3_FINISH = "Selfie_0_2";

    /**
     * 进入 引导页点击进入魔拍
     * PID：Selfie_11_0
     */
    public static final String E_GUIDE_MAGIC_CLICK = "Selfie_11_0";

    /**
     * 首页功能点击
     * PID：Selfie_10_0
     */
    public static final String E_HOME_FUNCTION_CLICK = "Selfie_10_0";
    // 广告位
    public static final String E_SUB_HOME_FUNCTION_CLICK_ADV = "广告位";
    // 应用推荐
    public static final String E_SUB_HOME_FUNCTION_CLICK_APP = "应用推荐";
    // 拍照
    public static final String E_SUB_HOME_FUNCTION_CLICK_CAMERA = "拍照";
    // 钻石兑换
    public static final String E_SUB_HOME_FUNCTION_CLICK_DIAMOND = "钻石兑换";
    // 美化
    public static final String E_SUB_HOME_FUNCTION_CLICK_EDIT = "美化";
    // 创意涂抹
    public static final String E_SUB_HOME_FUNCTION_CLICK_MOSAIC = "创意涂抹";
    // 设置
    public static final String E_SUB_HOME_FUNCTION_CLICK_SET = "设置";
    // 逗趣贴纸
    public static final String E_SUB_HOME_FUNCTION_CLICK_STICKERS = "逗趣贴纸";

    /**
     * Selfie_10_1 to Selfie_10_3 carry on the Selfie_10 numbering that E_HOME_FUNCTION_CLICK
     * starts at Selfie_10_0, and E_FILTER_GROUP_A and E_FILTER_GROUP_B below take Selfie_10_4 and
     * Selfie_10_5. All five appear in the home section of E_UM_FIRST_LEVEL, so isUMEvent returns
     * true for each of them. None is in E_BD_FIRST_LEVEL, so isBDEvent("Selfie_10_2") returns
     * false.
     */
    public static final String E_HOME_PAGE_DIAMOND1_CLICK = "Selfie_10_1";
    /**
     * Ids have to stay distinct in value, not just in constant name. Both lookups compare strings
     * with equals, so a new constant that reused "Selfie_10_2" could not be told apart from this
     * one by either check.
     */
    public static final String E_HOME_PAGE_DIAMOND2_CLICK = "Selfie_10_2";
    public static final String E_HOME_PAGE_DIAMOND3_CLICK = "Selfie_10_3";
    // A
    public static final String E_FILTER_GROUP_A = "Selfie_10_4";
    // B
    public static final String E_FILTER_GROUP_B = "Selfie_10_5";
    /**
     * 购买滤镜成功点空白处
     * PID：Selfie_14_1
     */
    public static final String E_BUY_FILTER_BLANK_CLICK = "Selfie_14_1";

    /**
     * 购买滤镜浮层
     * PID：Selfie_14_0
     */
    public static final String E_BUY_FILTER_POPUP_CLICK = "Selfie_14_0";

    /**
     * 购买滤镜成功-分享
     * PID：Selfie_14_2
     */
    public static final String E_BUY_FILTER_SHARE_CLICK = "Selfie_14_2";

    /**
     * 购买滤镜-立即解锁
     * PID：Selfie_14_3
     */
    public static final String E_BUY_FILTER_UNLOCK_CLICK = "Selfie_14_3";

    /**
     * 点击拍照选项 拍照界面-前置拍照
     * PID：Selfie_1_0
     */
    public static final String E_CAMERA_FRONT_CAPTURE = "Selfie_1_0";

    /**
     * 点击拍照选项 1.拍照界面-后置拍照
     * PID：Selfie_1_1
     */
    public static final String E_CAMERA_BACK_CAPTURE = "Selfie_1_1";

    /**
     * 滤镜滤镜切换
     * PID：Selfie_1_2
     */
    public static final String E_CAMERA_FILTER_SWITCH = "Selfie_1_2";

    /**
     * 美型美型切换
     * PID：Selfie_1_3
     */
    public static final String E_CAMERA_FACE_LEVEL_SWITCH = "Selfie_1_3";

    /**
     * 美型拍照选项
     * PID：Selfie_1_4
     */
    public static final String E_CAMERA_FACE_LEVEL_CAPTURE = "Selfie_1_4";
    // 0档
    public static final String E_SUB_CAMERA_FACE_LEVEL_CAPTURE_0 = "0";
    // 1档
    public static final String E_SUB_CAMERA_FACE_LEVEL_CAPTURE_1 = "1";
    // 2档
    public static final String E_SUB_CAMERA_FACE_LEVEL_CAPTURE_2 = "2";
    // 3档
    public static final String E_SUB_CAMERA_FACE_LEVEL_CAPTURE_3 = "3";
    // 4档
    public static final String E_SUB_CAMERA_FACE_LEVEL_CAPTURE_4 = "4";


    /**
     * 滤镜拍照选项
     * PID：Selfie_1_5
     */
    public static final String E_CAMERA_FILTER_CAPTURE = "Selfie_1_5";
    // 无
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_ORIGINAL = "Original";
    /**
     * Filter names for the capture event E_CAMERA_FILTER_CAPTURE (Selfie_1_5), continuing from
     * Original above. The same names come back as E_SUB_PREVIEW_FILTER_USE_* and
     * E_SUB_EDIT_FILTER_CLICK_* with identical strings, so a name reads the same whichever screen
     * sends it, and only the event id tells the screens apart. Values are capitalised words, and
     * equals is case-sensitive: "home" would not compare equal to "Home".
     */
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_HOME = "Home";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_GRACE = "Grace";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_TOWNLET = "Townlet";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_FRINGE = "Fringe";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_BELLA = "Bella";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_BLOSSOM = "Blossom";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_FADES = "Fades";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_ALICE = "Alice";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_WILD = "Wild";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_CHLOE = "Chloe";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_BUBBLE = "Bubble";
    /**
     * Color, together with Bluelight, Petal, Dazzle, Twinkle, Light and Cloudy further down, is in
     * this camera list only. The preview and edit filter lists have every other name here but none
     * of these seven.
     */
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_COLOR = "Color";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_IZZY = "Izzy";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_ALONE = "Alone";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_BLUELIGHT = "Bluelight";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_KYLE = "Kyle";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_SPECKLE = "Speckle";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_CITY = "City";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_GALAXY = "Galaxy";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_HANNAH = "Hannah";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_WINNIE = "Winnie";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_FOREST = "Forest";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_GRADIENT = "Gradient";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_LATTICE = "Lattice";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_FIONA = "Fiona";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_BELT = "Belt";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_FOG = "Fog";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_OLIVIA = "Olivia";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_ZOE = "Zoe";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_TREE = "Tree";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_QUEENIE = "Queenie";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_FIMBER = "Fimber";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_ALLEY = "Alley";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_PETAL = "Petal";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_MEET = "Meet";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_DORA = "Dora";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_FLOWER = "Flower";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_SOFIE = "Sofie";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_NIKKI = "Nikki";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_PIPER = "Piper";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_DAZZLE = "Dazzle";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_RACHEL = "Rachel";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_STAY = "Stay";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_YOKO = "Yoko";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_TAYLOR = "Taylor";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_XENA = "Xena";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_EVA = "Eva";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_PAINTING = "Painting";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_TWINKLE = "Twinkle";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_LIGHT = "Light";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_NIGHT = "Night";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_SHADES = "Shades";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_LAURA = "Laura";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_MAGAZINE = "Magazine";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_VIVIEN = "Vivien";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_STARRY = "Starry";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_PAUXMAS = "Pauxmas";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_LINES = "Lines";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_MODERN = "Modern";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_SUMMER = "Summer";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_JOYCE = "Joyce";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_SHINE = "Shine";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_MIA = "Mia";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_AUTUMN = "Autumn";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_UMA = "Uma";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_SPRING = "Spring";
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_WINTER = "Winter";
    /**
     * Cloudy ends the camera list, which has 69 names counting Original. No method in this class
     * iterates over these constants, so their declaration order has no effect on any result here.
     */
    public static final String E_SUB_CAMERA_FILTER_CAPTURE_CLOUDY = "Cloudy";

    /**
     * 1.菜单-相册
     * PID：Selfie_1_6
     */
    public static final String E_CAMERA_GALLERY_CLICK = "Selfie_1_6";

    /**
     * 进入二级菜单 1.菜单-二级菜单
     * PID：Selfie_1_7
     */
    public static final String E_CAMERA_SECOND_LEVEL_MENU_CLICK = "Selfie_1_7";

    // 首页
    public static final String E_SUB_CAMERA_SECOND_LEVEL_MENU_CLICK_MAIN = "main";

    // 滤镜
    public static final String E_SUB_CAMERA_SECOND_LEVEL_MENU_CLICK_FILTER = "filter";

    /**
     * 收起二级菜单 1.菜单-滤镜二级菜单
     * PID：Selfie_1_8
     */
    public static final String E_CAMERA_SECOND_LEVEL_FILTER_COLLAPSE_CLICK = "Selfie_1_8";


    /**
     * 进入滤镜选择菜单 1.菜单-滤镜选择菜单
     * PID：Selfie_1_9
     */
    public static final String E_CAMERA_FILTER_ENTRY_CLICK = "Selfie_1_9";


    /**
     * 生成随机滤镜 1.菜单-滤镜随机
     * PID：Selfie_1_10
     */
    public static final String E_CAMERA_RANDOM_FILTER_CLICK = "Selfie_1_10";


    /**
     * 休眠窗口显示
     * PID：Selfie_1_11
     */
    public static final String E_CAMERA_SLEEP_WINDOW_SHOW = "Selfie_1_11";

    /**
     * 音量键处理结果 1.菜单-音量键
     * PID：Selfie_1_12
     */
    public static final String E_CAMERA_VOLUME_KEY_CAPTURE = "Selfie_1_12";

    /**
     * 音量键处理结果 1.菜单-音量键
     * PID：Selfie_1_13
     */
    public static final String E_CAMERA_VOLUME_KEY_SWITCH = "Selfie_1_13";

    /**
     * 音量键处理结果 1.菜单-音量键
     * PID：Selfie_1_14
     */
    public static final String E_CAMERA_VOLUME_KEY_FILTER = "Selfie_1_14";

    /**
     * 切换闪光灯级别 1.菜单-闪光灯
     * PID：Selfie_1_15
     */
    public static final String E_CAMERA_LIGHT_LEVEL_SWITCH = "Selfie_1_15";

    /**
     * 按钮 1.菜单-分享
     * PID：Selfie_1_16
     */
    public static final String E_CAMERA_SHARE_CLICK = "Selfie_1_16";

    /**
     * 分享成功 1.菜单-分享
     * PID：Selfie_1_17
     */
    public static final String E_CAMERA_SHARE_SUCCEED = "Selfie_1_17";
    // 微信好友
    public static final String E_SUB_CAMERA_SHARE_SUCCEED_WECHAT = "Wechat";
    // 微信朋友圈
    public static final String E_SUB_CAMERA_SHARE_SUCCEED_MOMENT = "moment";
    // Facebook
    public static final String E_SUB_CAMERA_SHARE_SUCCEED_FACEBOOK = "Facebook";

    /**
     * 选择角度 1.菜单-多态
     * PID：Selfie_1_18
     */
    public static final String E_CAMERA_MULTIGRID_ANGLE_CAPTURE = "Selfie_1_18";
    // 0度
    public static final String E_SUB_CAMERA_MULTIGRID_ANGLE_CAPTURE_0 = "0";
    // 90度
    public static final String E_SUB_CAMERA_MULTIGRID_ANGLE_CAPTURE_90 = "90";
    // 180度
    public static final String E_SUB_CAMERA_MULTIGRID_ANGLE_CAPTURE_180 = "180";
    // 270度
    public static final String E_SUB_CAMERA_MULTIGRID_ANGLE_CAPTURE_270= "270";

    /**
     * 取消分享 1.菜单-取消分享
     * PID：Selfie_1_19
     */
    public static final String E_CAMERA_SHARE_CANCEL_CLICK = "Selfie_1_19";

    /**
     * 后置拍照的按钮点击 1.菜单-后置拍照
     * PID：Selfie_1_20
     */
    public static final String E_CAMERA_BACK_CLICK = "Selfie_1_20";


    /**
     * 点击亮度调节 1.菜单-亮度调节
     * PID：Selfie_1_21
     */
    public static final String E_CAMERA_BRIGHTNESS_CLICK = "Selfie_1_21";

    /**
     * 点击首页正方形拍照 1.菜单-正方形拍照
     * PID：Selfie_1_22
     */
    public static final String E_CAMERA_CAPTURE_CLICK = "Selfie_1_22";

    /**
     * 进入美型美型选择区域 进入美型美型选择区域
     * PID：Selfie_2_0
     */
    public static final String E_CAMERA_BLUR_CLICK = "Selfie_2_0";
    // 关闭
    public static final String E_SUB_CAMERA_BLUR_CLICK_DISABLE = "disable";
    // 打开
    public static final String E_SUB_CAMERA_BLUR_CLICK_ENABLE = "enable";

    /**
     * 进入闪光灯选择区域 进入闪光灯选择区域
     * PID：Selfie_2_1
     */
    public static final String E_CAMERA_LIGHT_CLICK = "Selfie_2_1";
    // 关闭
    public static final String E_SUB_CAMERA_LIGHT_CLICK_DISABLE = "disable";
    // 打开
    public static final String E_SUB_CAMERA_LIGHT_CLICK_ENABLE = "enable";

    /**
     * 进入摇一摇控制区域 进入摇一摇控制区域
     * PID：Selfie_2_2
     */
    public static final String E_CAMERA_SHAKE_SWITCH = "Selfie_2_2";

    /**
     * 进入前置后置区域 进入前置后置区域
     * PID：Selfie_2_3
     */
    public static final String E_CAMERA_SWITCH_CLICK = "Selfie_2_3";

    /**
     *  进入暗角选择区域 进入暗角选择区域
     * PID：Selfie_2_4
     */
    public static final String E_CAMERA_VIGNETTE_CLICK = "Selfie_2_4";
    // 关闭
    public static final String E_SUB_CAMERA_VIGNETTE_CLICK_DISABLE = "disable";
    // 打开
    public static final String E_SUB_CAMERA_VIGNETTE_CLICK_ENABLE = "enable";

    /**
     *  进入拍照设置
     * PID：Selfie_2_5
     */
    public static final String E_CAMERA_SETTING_CLICK = "Selfie_2_5";

    /**
     *  进入计时选择区域 进入计时选择区域
     * PID：Selfie_2_6
     */
    public static final String E_CAMERA_TIME_CLICK = "Selfie_2_6";
    // 关闭
    public static final String E_SUB_CAMERA_TIME_CLICK_DISABLE = "disable";
    // 3s
    public static final String E_SUB_CAMERA_TIME_CLICK_3S = "3s";
    // 5s
    public static final String E_SUB_CAMERA_TIME_CLICK_5S = "5s";

    /**
     *  多格拍照选项 多格拍照选项
     * PID：Selfie_2_7
     */
    public static final String E_CAMERA_MULTI_GRID_ENTRY_CLICK = "Selfie_2_7";

    /**
     *  多格拍照选项 多格拍照选项
     * PID：Selfie_2_8
     */
    public static final String E_CAMERA_MULTI_GRI_CAPTURE = "Selfie_2_8";
    // 4:3单格
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID1 = "4:3单格";
    // 4:3两格横排
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID2 = "4:3两格横排";
    // 4:3两格竖排
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID3 = "4:3两格竖排";
    // 4:3四格
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID4 = "4:3四格";
    // 4:3九格
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID5 = "4:3九格";
    // 4:3两格拆分
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID6 = "4:3两格拆分";
    // 4:3三格拆分
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID7 = "4:3三格拆分";
    // 1:1单格
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID8 = "1:1单格";
    // 1:1两格横排
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID9 = "1:1两格横排";
    // 1:1两格竖排
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID10 = "1:1两格竖排";
    // 1:1四格
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID11 = "1:1四格";
    // 1:1九格
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID12 = "1:1九格";
    // 1:1两格拆分
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID13 = "1:1两格拆分";
    // 1:1三格拆分
    public static final String E_SUB_CAMERA_MULTI_GRI_CAPTURE_GRID14 = "1:1三格拆分";

    /**
     *  取消多格拍照
     * PID：Selfie_2_9
     */
    public static final String E_CAMERA_MULTI_GRI_CANCEL = "Selfie_2_9";

    /**
     *  拍照方式
     * PID：Selfie_2_10
     */
    public static final String E_CAMERA_FUNCTION_CAPTURE_CLICK = "Selfie_2_10";
    // 触屏
    public static final String E_SUB_CAMERA_FUNCTION_CAPTURE_CLICK_TOUCH = "触屏";
    // 按钮
    public static final String E_SUB_CAMERA_FUNCTION_CAPTURE_CLICK_BUTTON = "按钮";

    /**
     *  对焦
     * PID：Selfie_2_11
     */
    public static final String E_CAMERA_FOCUS_CLICK = "Selfie_2_11";

    /**
     *  触屏拍照
     * PID：Selfie_2_12
     */
    public static final String E_CAMERA_TOUCH_SHOT_CLICK = "Selfie_2_12";

    /**
     *  取消更多
     * PID：Selfie_2_13
     */
    public static final String E_CAMERA_MORE_CANCEL = "Selfie_2_13";

    /**
     * 点击脸型高清预览选项 选择脸型预览
     * PID：Selfie_2_14
     */
    public static final String E_CUTESNAP_CLICK = "Selfie_2_14";

    /**
     * Selfie_2_15 to Selfie_2_18 have no doc comments. They follow E_CUTESNAP_CLICK (Selfie_2_14)
     * in the same numbering and, like it, are listed in the camera-settings section of
     * E_UM_FIRST_LEVEL, so isUMEvent matches each of them. The names form a CAPTURE step and a
     * SANP step, each with a SAVE variant.
     */
    public static final String E_CUTESNAP_CAPTURE_CLICK = "Selfie_2_15";

    public static final String E_CUTESNAP_CAPTURE_SAVE_CLICK = "Selfie_2_16";

    /**
     * SANP stays as spelled. Callers refer to the constant name, but both checks compare only the
     * value Selfie_2_17, so renaming the constant would affect callers and not any compared id.
     */
    public static final String E_CUTESNAP_SANP_CLICK = "Selfie_2_17";

    public static final String E_CUTESNAP_SANP_SAVE_CLICK = "Selfie_2_18";

    /**
     * 点击录制视频选项 点击录制视频选项
     * PID：Selfie_2_19
     */
    public static final String E_VIDEO_CAPTURE_CLICK = "Selfie_2_19";


    /**
     * 点击录制视频选项 点击录制视频选项
     * PID：Selfie_2_20
     */
    public static final String E_VIDEO_CAPTURE_SAVE_CLICK = "Selfie_2_20";


    /**
     * 点击广角按钮 点击广角按钮
     * PID：Selfie_2_21
     */
    public static final String E_CAMERA_WIDE_ANGLE_CAPTURE = "Selfie_2_21";

    /**
     * The three RESULT_ constants are lowercase phrases, not the prefix_group_index form the other
     * ids use. They appear in neither E_UM_FIRST_LEVEL nor E_BD_FIRST_LEVEL, so isUMEvent and
     * isBDEvent both return false for every one of them.
     */
    public static final String RESULT_FACEBOOK_STARTREQUEST  = "result_facebook_startrequest";
    public static final String RESULT_FACEBOOK_SUCCESS  = "result_facebook_success";
    public static final String RESULT_FACEBOOK_SHOW  = "result_facebook_show";

    /**
     * 进入设置
     * PID：Selfie_3_0
     */
    public static final String E_SETTING_ACTIVITY_CLICK = "Selfie_3_0";

    /**
     * 反馈界面
     * PID：Selfie_3_1
     */
    public static final String E_SETTING_FEEDBACK_CLICK = "Selfie_3_1";

    /**
     * 鼓励界面
     * PID：Selfie_3_2
     */
    public static final String E_SETTING_ENCOURAGE_CLICK = "Selfie_3_2";

    /**
     * 升级界面
     * PID：Selfie_3_3
     */
    public static final String E_SETTING_UPGRADE_CLICK = "Selfie_3_3";
    // 确定
    public static final String E_SUB_SETTING_UPDATE_CLICK_UPDATE = "update";
    // 忽略
    public static final String E_SUB_SETTING_UPDATE_CLICK_IGNORE = "ignore";

    /**
     * 矫正按钮
     * PID：Selfie_3_4
     */
    public static final String E_SETTING_ADJUST_CLICK = "Selfie_3_4";

    /**
     * 更新界面
     * PID：Selfie_3_5
     */
    public static final String E_SETTING_UPDATE_CLICK = "Selfie_3_5";

    /**
     * 拍摄图片分辨率
     * PID：Selfie_3_6
     */
    public static final String E_SETTING_IMAGE_CLICK = "Selfie_3_6";
    // 开启
    public static final String E_SUB_SETTING_IMAGE_CLICK_ENABLE = "enable";
    // 关闭
    public static final String E_SUB_SETTING_IMAGE_CLICK_DISABLE = "disable";

    /**
     * 保存原图
     * PID：Selfie_3_7
     */
    public static final String E_SETTING_SAVE_CLICK = "Selfie_3_7";
    // 开启
    public static final String E_SUB_SETTING_SAVE_CLICK_ENABLE = "enable";
    // 关闭
    public static final String E_SUB_SETTING_SAVE_CLICK_DISABLE = "disable";

    /**
     * 原图点击
     * PID：Selfie_3_8
     */
    public static final String E_SETTING_ORIGINAL_CLICK = "Selfie_3_8";
    // 开启
    public static final String E_SUB_SETTING_ORIGINAL_CLICK_ENABLE = "enable";
    // 关闭
    public static final String E_SUB_SETTING_ORIGINAL_CLICK_DISABLE = "disable";

    /**
     * 拍照音效
     * PID：Selfie_3_9
     */
    public static final String E_SETTING_SILENCE_CLICK = "Selfie_3_9";
    // 开启
    public static final String E_SUB_SETTING_SILENCE_CLICK_ENABLE = "enable";
    // 关闭
    public static final String E_SUB_SETTING_SILENCE_CLICK_DISABLE = "disable";

    /**
     * 拍摄水印
     * PID：Selfie_3_10
     */
    public static final String E_SETTING_LOGO_CLICK = "Selfie_3_10";
    // 开启
    public static final String E_SUB_SETTING_LOGO_CLICK_ENABLE = "enable";
    // 关闭
    public static final String E_SUB_SETTING_LOGO_CLICK_DISABLE = "disable";

    /**
     * 拍摄网格
     * PID：Selfie_3_11
     */
    public static final String E_SETTING_CONTOUR_CLICK = "Selfie_3_11";
    // 开启
    public static final String E_SUB_SETTING_CONTOUR_CLICK_ENABLE = "enable";
    // 关闭
    public static final String E_SUB_SETTING_CONTOUR_CLICK_DISABLE = "disable";

    /**
     * 分享按钮
     * PID：Selfie_3_12
     */
    public static final String E_SETTING_SHARE_CLICK = "Selfie_3_12";

    /**
     * 亮度矫正
     * PID：Selfie_3_13
     */
    public static final String E_SETTING_BRIGHTNESS_CLICK = "Selfie_3_13";
    // 开启
    public static final String E_SUB_SETTING_BRIGHTNESS_CLICK_ENABLE = "enable";
    // 关闭
    public static final String E_SUB_SETTING_BRIGHTNESS_CLICK_DISABLE = "disable";

    /**
     * 测试按钮
     * PID：Selfie_3_14
     */
    public static final String E_SETTING_TEST_CLICK = "Selfie_3_14";

    /**
     * 切换设置界面
     * PID：Selfie_3_15
     */
    public static final String E_SETTING_SWITCH_CLICK = "Selfie_3_15";

    /**
     * 图片清晰度
     * PID：Selfie_3_16
     */
    public static final String E_SETTING_RESOLUTION_CLICK = "Selfie_3_16";
    // 清晰
    public static final String E_SUB_SETTING_RESOLUTION_NORMAL = "清晰";
    // 高清
    public static final String E_SUB_SETTING_RESOLUTION_HIGH = "高清";
    // 超清
    public static final String E_SUB_SETTING_RESOLUTION_SUPER = "超清";

    /**
     * 是否选择美化模式
     * PID：Selfie_4_0
     */
    public static final String E_PREVIEW_FILTER_SWITCH = "Selfie_4_0";

    /**
     * 脸型科技
     * PID：Selfie_4_1
     */
    public static final String E_PREVIEW_FACE_LEVEL_SWITCH = "Selfie_4_1";
    /**
     * These five values have no comments and sit above E_PREVIEW_FACE_LEVEL_USE (Selfie_4_2), the
     * event whose name they extend, not below it as detail values do elsewhere. Their strings "0"
     * to "4" equal the E_SUB_CAMERA_FACE_LEVEL_CAPTURE_* values, and also the watermark values "1"
     * to "4" and the multigrid angle "0". A bare value such as "2" therefore only makes sense
     * together with the event id it was sent with.
     */
    public static final String E_SUB_PREVIEW_FACE_LEVEL_USE_0 = "0";
    public static final String E_SUB_PREVIEW_FACE_LEVEL_USE_1 = "1";
    public static final String E_SUB_PREVIEW_FACE_LEVEL_USE_2 = "2";
    public static final String E_SUB_PREVIEW_FACE_LEVEL_USE_3 = "3";
    public static final String E_SUB_PREVIEW_FACE_LEVEL_USE_4 = "4";

    /**
     * 脸型科技
     * PID：Selfie_4_2
     */
    public static final String E_PREVIEW_FACE_LEVEL_USE = "Selfie_4_2";

    /**
     * 滤镜科技
     * PID：Selfie_4_3
     */
    public static final String E_PREVIEW_FILTER_USE = "Selfie_4_3";
    // Original
    public static final String E_SUB_PREVIEW_FILTER_USE_ORIGINAL = "Original";
    // Home
    public static final String E_SUB_PREVIEW_FILTER_USE_HOME = "Home";
    // Grace
    public static final String E_SUB_PREVIEW_FILTER_USE_GRACE = "Grace";
    // Townlet
    public static final String E_SUB_PREVIEW_FILTER_USE_TOWNLET = "Townlet";
    // Fringe
    public static final String E_SUB_PREVIEW_FILTER_USE_FRINGE = "Fringe";
    // Bella
    public static final String E_SUB_PREVIEW_FILTER_USE_BELLA = "Bella";
    // Blossom
    public static final String E_SUB_PREVIEW_FILTER_USE_BLOSSOM = "Blossom";
    // Fades
    public static final String E_SUB_PREVIEW_FILTER_USE_FADES = "Fades";
    // Alice
    public static final String E_SUB_PREVIEW_FILTER_USE_ALICE = "Alice";
    // Wild
    public static final String E_SUB_PREVIEW_FILTER_USE_WILD = "Wild";
    // Chloe
    public static final String E_SUB_PREVIEW_FILTER_USE_CHLOE = "Chloe";
    // Bubble
    public static final String E_SUB_PREVIEW_FILTER_USE_BUBBLE = "Bubble";
    // Izzy
    public static final String E_SUB_PREVIEW_FILTER_USE_IZZY = "Izzy";
    // Alone
    public static final String E_SUB_PREVIEW_FILTER_USE_ALONE = "Alone";
    // Kyle
    public static final String E_SUB_PREVIEW_FILTER_USE_KYLE = "Kyle";
    // Speckle
    public static final String E_SUB_PREVIEW_FILTER_USE_SPECKLE = "Speckle";
    // City
    public static final String E_SUB_PREVIEW_FILTER_USE_CITY = "City";
    // Galaxy
    public static final String E_SUB_PREVIEW_FILTER_USE_GALAXY = "Galaxy";
    // Hannah
    public static final String E_SUB_PREVIEW_FILTER_USE_HANNAH = "Hannah";
    // Winnie
    public static final String E_SUB_PREVIEW_FILTER_USE_WINNIE = "Winnie";
    // Forest
    public static final String E_SUB_PREVIEW_FILTER_USE_FOREST = "Forest";
    // Gradient
    public static final String E_SUB_PREVIEW_FILTER_USE_GRADIENT = "Gradient";
    // Lattice
    public static final String E_SUB_PREVIEW_FILTER_USE_LATTICE = "Lattice";
    // Fiona
    public static final String E_SUB_PREVIEW_FILTER_USE_FIONA = "Fiona";
    // Belt
    public static final String E_SUB_PREVIEW_FILTER_USE_BELT = "Belt";
    // Fog
    public static final String E_SUB_PREVIEW_FILTER_USE_FOG = "Fog";
    // Olivia
    public static final String E_SUB_PREVIEW_FILTER_USE_OLIVIA = "Olivia";
    // Zoe
    public static final String E_SUB_PREVIEW_FILTER_USE_ZOE = "Zoe";
    // Tree
    public static final String E_SUB_PREVIEW_FILTER_USE_TREE = "Tree";

    /**
     * From Queenie on, the preview list has no comments, but its values still match the camera and
     * edit names exactly. For example, E_SUB_PREVIEW_FILTER_USE_QUEENIE and
     * E_SUB_EDIT_FILTER_CLICK_QUEENIE both hold "Queenie".
     */
    public static final String E_SUB_PREVIEW_FILTER_USE_QUEENIE = "Queenie";

    public static final String E_SUB_PREVIEW_FILTER_USE_FIMBER = "Fimber";

    public static final String E_SUB_PREVIEW_FILTER_USE_ALLEY = "Alley";

    public static final String E_SUB_PREVIEW_FILTER_USE_MEET = "Meet";

    public static final String E_SUB_PREVIEW_FILTER_USE_DORA = "Dora";

    public static final String E_SUB_PREVIEW_FILTER_USE_FLOWER = "Flower";

    public static final String E_SUB_PREVIEW_FILTER_USE_SOFIE = "Sofie";

    public static final String E_SUB_PREVIEW_FILTER_USE_NIKKI = "Nikki";

    public static final String E_SUB_PREVIEW_FILTER_USE_PIPER = "Piper";

    public static final String E_SUB_PREVIEW_FILTER_USE_RACHEL = "Rachel";

    public static final String E_SUB_PREVIEW_FILTER_USE_STAY = "Stay";

    public static final String E_SUB_PREVIEW_FILTER_USE_YOKO = "Yoko";

    public static final String E_SUB_PREVIEW_FILTER_USE_TAYLOR = "Taylor";

    public static final String E_SUB_PREVIEW_FILTER_USE_XENA = "Xena";

    public static final String E_SUB_PREVIEW_FILTER_USE_EVA = "Eva";

    public static final String E_SUB_PREVIEW_FILTER_USE_PAINTING = "Painting";

    public static final String E_SUB_PREVIEW_FILTER_USE_NIGHT = "Night";

    public static final String E_SUB_PREVIEW_FILTER_USE_SHADES = "Shades";

    public static final String E_SUB_PREVIEW_FILTER_USE_LAURA = "Laura";

    public static final String E_SUB_PREVIEW_FILTER_USE_MAGAZINE = "Magazine";

    public static final String E_SUB_PREVIEW_FILTER_USE_VIVIEN = "Vivien";

    public static final String E_SUB_PREVIEW_FILTER_USE_STARRY = "Starry";

    public static final String E_SUB_PREVIEW_FILTER_USE_PAUXMAS = "Pauxmas";

    public static final String E_SUB_PREVIEW_FILTER_USE_LINES= "Lines";

    public static final String E_SUB_PREVIEW_FILTER_USE_MODERN = "Modern";

    public static final String E_SUB_PREVIEW_FILTER_USE_SUMMER = "Summer";

    public static final String E_SUB_PREVIEW_FILTER_USE_JOYCE = "Joyce";

    public static final String E_SUB_PREVIEW_FILTER_USE_SHINE = "Shine";

    public static final String E_SUB_PREVIEW_FILTER_USE_MIA = "Mia";

    public static final String E_SUB_PREVIEW_FILTER_USE_AUTUMN = "Autumn";

    public static final String E_SUB_PREVIEW_FILTER_USE_UMA = "Uma";

    public static final String E_SUB_PREVIEW_FILTER_USE_SPRING = "Spring";

    /**
     * Winter ends the preview list, which has 62 names: the 69 camera names minus the seven found
     * only in the camera list.
     */
    public static final String E_SUB_PREVIEW_FILTER_USE_WINTER = "Winter";

    /**
     * 保存
     * PID：Selfie_4_4
     */
    public static final String E_PREVIEW_SAVE_CLICK = "Selfie_4_4";

    /**
     * 取消
     * PID：Selfie_4_5
     */
    public static final String E_PREVIEW_CANCEL_CLICK = "Selfie_4_5";


    /**
     * 分享入口
     * PID：Selfie_4_6
     */
    public static final String E_PREVIEW_SHARE_ENTRY_CLICK = "Selfie_4_6";

    /**
     * 水印
     * PID：Selfie_4_7
     */
    public static final String E_PREVIEW_WATERMARK_CLICK = "Selfie_4_7";

    /**
     * 使用水印
     * PID：Selfie_4_8
     */
    public static final String E_PREVIEW_WATERMARK_USE = "Selfie_4_8";
    // 1
    public static final String E_SUB_PREVIEW_WATERMARK_USE_1 = "1";
    // 2
    public static final String E_SUB_PREVIEW_WATERMARK_USE_2 = "2";
    // 3
    public static final String E_SUB_PREVIEW_WATERMARK_USE_3 = "3";
    // 4
    public static final String E_SUB_PREVIEW_WATERMARK_USE_4 = "4";
    // 5
    public static final String E_SUB_PREVIEW_WATERMARK_USE_5 = "5";
    // 6
    public static final String E_SUB_PREVIEW_WATERMARK_USE_6 = "6";
    // 7
    public static final String E_SUB_PREVIEW_WATERMARK_USE_7 = "7";
    // 8
    public static final String E_SUB_PREVIEW_WATERMARK_USE_8 = "8";
    // 9
    public static final String E_SUB_PREVIEW_WATERMARK_USE_9 = "9";
    // 10
    public static final String E_SUB_PREVIEW_WATERMARK_USE_10 = "10";
    // 11
    public static final String E_SUB_PREVIEW_WATERMARK_USE_11 = "11";
    // 12
    public static final String E_SUB_PREVIEW_WATERMARK_USE_12 = "12";
    // 13
    public static final String E_SUB_PREVIEW_WATERMARK_USE_13 = "13";
    // 14
    public static final String E_SUB_PREVIEW_WATERMARK_USE_14 = "14";
    // 15
    public static final String E_SUB_PREVIEW_WATERMARK_USE_15 = "15";
    // 16
    public static final String E_SUB_PREVIEW_WATERMARK_USE_16 = "16";
    // 17
    public static final String E_SUB_PREVIEW_WATERMARK_USE_17 = "17";
    // 18
    public static final String E_SUB_PREVIEW_WATERMARK_USE_18 = "18";
    // filter
    public static final String E_SUB_PREVIEW_WATERMARK_USE_FILTER = "filter";
    // 无
    public static final String E_SUB_PREVIEW_WATERMARK_USE_NONE = "无";

    /**
     * 人脸扫描状态
     * PID：Selfie_4_9
     */
    public static final String E_PREVIEW_FACE_SCAN_STATE = "Selfie_4_9";
    // 成功
    public static final String E_SUB_PREVIEW_FACE_SCAN_STATE_SUCCEED = "succeed";
    // 失败
    public static final String E_SUB_PREVIEW_FACE_SCAN_STATE_FAILED = "failed";
    // 暂停
    public static final String E_SUB_PREVIEW_FACE_SCAN_STATE_SUSPEND = "suspend";

    /**
     * 滤镜
     * PID：Selfie_4_10
     */
    public static final String E_PREVIEW_FILTER_CLICK = "Selfie_4_10";

    /**
     * 滤镜强度
     * PID：Selfie_4_11
     */
    public static final String E_PREVIEW_FILTER_LEVEL_CLICK = "Selfie_4_11";

    /**
     * 重拍
     * PID：Selfie_4_12
     */
    public static final String E_PREVIEW_RECAPTURE_CLICK = "Selfie_4_12";

    /**
     * 随机滤镜
     * PID：Selfie_4_13
     */
    public static final String E_PREVIEW_RANDOM_CLICK = "Selfie_4_13";

    /**
     * 曝光
     * PID：Selfie_4_14
     */
    public static final String E_PREVIEW_EXPOSURE_CLICK = "Selfie_4_14";


    /**
     * 轮廓
     * PID：Selfie_4_15
     */
    public static final String E_PREVIEW_CONTOUR_CLICK = "Selfie_4_15";

    /**
     * 眼袋
     * PID：Selfie_4_16
     */
    public static final String E_PREVIEW_EYEBAG_CLICK = "Selfie_4_16";

    /**
     * 祛痘
     * PID：Selfie_4_17
     */
    public static final String E_PREVIEW_ACNE_CLICK = "Selfie_4_17";

    /**
     * 分享
     * PID：Selfie_5_0
     */
    public static final String E_PREVIEW_SHARE_CLICK = "Selfie_5_0";
    // Facebook
    public static final String E_SUB_PREVIEW_SHARE_CLICK_FACEBOOK = "Facebook";
    // Line
    public static final String E_SUB_PREVIEW_SHARE_CLICK_LINE = "Line";
    // WhatsApp
    public static final String E_SUB_PREVIEW_SHARE_CLICK_WHATSAPP = "WhatsApp";
    // 微信朋友圈
    public static final String E_SUB_PREVIEW_SHARE_CLICK_WECHAT_FRIENDS = "微信朋友圈";
    // 微信好友
    public static final String E_SUB_PREVIEW_SHARE_CLICK_WECHAT = "微信好友";
    // QQ
    public static final String E_SUB_PREVIEW_SHARE_CLICK_QQ = "QQ";
    // 新浪微博
    public static final String E_SUB_PREVIEW_SHARE_CLICK_SINA = "新浪微博";
    // Twitter
    public static final String E_SUB_PREVIEW_SHARE_CLICK_TWITTER = "Twitter";
    // Instagram
    public static final String E_SUB_PREVIEW_SHARE_CLICK_INSTAGRAM = "Instagram";

    /**
     * 分享成功
     * PID：Selfie_5_1
     */
    public static final String E_PREVIEW_SHARE_SUCCEED = "Selfie_5_1";
    // Facebook
    public static final String E_SUB_PREVIEW_SHARE_SUCCEED_FACEBOOK = "Facebook";
    // Line
    public static final String E_SUB_PREVIEW_SHARE_SUCCEED_LINE = "Line";
    // WhatsApp
    public static final String E_SUB_PREVIEW_SHARE_SUCCEED_WHATSAPP = "WhatsApp";
    // 微信朋友圈
    public static final String E_SUB_PREVIEW_SHARE_SUCCEED_WECHAT_FRIENDS = "微信朋友圈";
    // 微信好友
    public static final String E_SUB_PREVIEW_SHARE_SUCCEED_WECHAT = "微信好友";
    // QQ
    public static final String E_SUB_PREVIEW_SHARE_SUCCEED_QQ = "QQ";
    // 新浪微博
    public static final String E_SUB_PREVIEW_SHARE_SUCCEED_SINA = "新浪微博";
    // Twitter
    public static final String E_SUB_PREVIEW_SHARE_SUCCEED_TWITTER = "Twitter";
    // Instagram
    public static final String E_SUB_PREVIEW_SHARE_SUCCEED_INSTAGRAM = "Instagram";

    /**
     * 分享失败
     * PID：Selfie_5_2
     */
    public static final String E_PREVIEW_SHARE_FAILED = "Selfie_5_2";
    // Facebook
    public static final String E_SUB_PREVIEW_SHARE_FAILED_FACEBOOK = "Facebook";
    // Line
    public static final String E_SUB_PREVIEW_SHARE_FAILED_LINE = "Line";
    // WhatsApp
    public static final String E_SUB_PREVIEW_SHARE_FAILED_WHATSAPP = "WhatsApp";
    // 微信朋友圈
    public static final String E_SUB_PREVIEW_SHARE_FAILED_WECHAT_FRIENDS = "微信朋友圈";
    // 微信好友
    public static final String E_SUB_PREVIEW_SHARE_FAILED_WECHAT = "微信好友";
    // QQ
    public static final String E_SUB_PREVIEW_SHARE_FAILED_QQ = "QQ";
    // 新浪微博
    public static final String E_SUB_PREVIEW_SHARE_FAILED_SINA = "新浪微博";
    // Twitter
    public static final String E_SUB_PREVIEW_SHARE_FAILED_TWITTER = "Twitter";
    // Instagram
    public static final String E_SUB_PREVIEW_SHARE_FAILED_INSTAGRAM = "Instagram";

    /**
     * 分享返回
     * PID：Selfie_5_3
     */
    public static final String E_PREVIEW_SHARE_BACK = "Selfie_5_3";
    // 返回
    public static final String E_SUB_PREVIEW_SHARE_BACK_CAPTURE_CLICK = "capture_click";
    // 空白区域返回
    public static final String E_SUB_PREVIEW_SHARE_BACK_BLANK_CLICK = "blank_click";

    /**
     * 选择图片，进入图片详情 -- 1.进入相册
     * PID：Selfie_6_0
     */
    public static final String E_GALLERY_LIST_CLICK = "Selfie_6_0";

    /**
     * 相册返回
     * PID：Selfie_6_1
     */
    public static final String E_GALLERY_BACK_CLICK = "Selfie_6_1";
    // 小图片返回
    public static final String E_SUB_GALLERY_BACK_CLICK_SMALL_PHOTO = "small_photo";
    // 图片列表返回
    public static final String E_SUB_GALLERY_BACK_CLICK_PHOTO_LIST = "photo_list";

    /**
     * 点击图片 -- 1.相册
     * PID：Selfie_6_2
     */
    public static final String E_GALLERY_PHOTO_CLICK = "Selfie_6_2";

    /**
     * 相册评价
     * PID：Selfie_6_3
     */
    public static final String E_GALLERY_EVALUATE_CLICK = "Selfie_6_3";
    // 给个好评
    public static final String E_SUB_GALLERY_EVALUATE_CLICK_EVALUATE = "evaluate";
    // 忽略
    public static final String E_SUB_GALLERY_EVALUATE_CLICK_IGNORE = "ignore";

    /**
     * 选择图片，进入图片详情 -- 1.进入讨论按钮
     * PID：Selfie_6_4
     */
    public static final String E_GALLERY_TALK_CLICK = "Selfie_6_4";
    // 评论框
    public static final String E_SUB_GALLERY_TALK_CLICK_COMMENT = "comment";
    // 取消
    public static final String E_SUB_GALLERY_TALK_CLICK_CANCEL = "cancel";

    /**
     * 按键 高清原图页查看-- 1.按键
     * PID：Selfie_7_0
     */
    public static final String E_GALLERY_PHOTO_BACK = "Selfie_7_0";

    /**
     * 按键 高清原图页查看-- 1.美化按钮
     * PID：Selfie_7_1
     */
    public static final String E_GALLERY_PHOTO_EDIT_CLICK = "Selfie_7_1";

    /**
     * 按键 高清原图页查看-- 1.分享选择区域
     * PID：Selfie_7_2
     */
    public static final String E_GALLERY_PHOTO_SHARE_ENTRY_CLICK = "Selfie_7_2";

    /**
     * 按键 高清原图页查看-- 1.删除按钮
     * PID：Selfie_7_3
     */
    public static final String E_GALLERY_PHOTO_DELETE_CLICK = "Selfie_7_3";

    /**
     * 按键 高清原图页查看-- 1.删除对话框返回
     * PID：Selfie_7_4
     */
    public static final String E_GALLERY_PHOTO_DELETE_DIALOG_CLICK = "Selfie_7_4";
    // 确认
    public static final String E_SUB_GALLERY_PHOTO_DELETE_DIALOG_CLICK_CONFIRM = "confirm";
    // 取消
    public static final String E_SUB_GALLERY_PHOTO_DELETE_DIALOG_CLICK_CANCEL = "cancel";

    /**
     * 按键 图片分享页
     * PID：Selfie_8_0
     */
    public static final String E_GALLERY_PHOTO_SHARE_CLICK = "Selfie_8_0";
    // Facebook
    public static final String E_SUB_GALLERY_PHOTO_SHARE_CLICK_FACEBOOK = "Facebook";
    // Line
    public static final String E_SUB_GALLERY_PHOTO_SHARE_CLICK_LINE = "Line";
    // WhatsApp
    public static final String E_SUB_GALLERY_PHOTO_SHARE_CLICK_WHATSAPP = "WhatsApp";
    // 微信朋友圈
    public static final String E_SUB_GALLERY_PHOTO_SHARE_CLICK_WECHAT_FRIENDS = "微信朋友圈";
    // 微信好友
    public static final String E_SUB_GALLERY_PHOTO_SHARE_CLICK_WECHAT = "微信好友";
    // QQ
    public static final String E_SUB_GALLERY_PHOTO_SHARE_CLICK_QQ = "QQ";
    // 新浪微博
    public static final String E_SUB_GALLERY_PHOTO_SHARE_CLICK_SINA = "新浪微博";
    // Twitter
    public static final String E_SUB_GALLERY_PHOTO_SHARE_CLICK_TWITTER = "Twitter";
    // Instagram
    public static final String E_SUB_GALLERY_PHOTO_SHARE_CLICK_INSTAGRAM = "Instagram";

    /**
     * 按键 图片分享成功
     * PID：Selfie_8_1
     */
    public static final String E_GALLERY_PHOTO_SHARE_SUCCEED = "Selfie_8_1";
    // Facebook
    public static final String E_SUB_GALLERY_PHOTO_SHARE_SUCCEED_FACEBOOK = "Facebook";
    // Line
    public static final String E_SUB_GALLERY_PHOTO_SHARE_SUCCEED_LINE = "Line";
    // WhatsApp
    public static final String E_SUB_GALLERY_PHOTO_SHARE_SUCCEED_WHATSAPP = "WhatsApp";
    // 微信朋友圈
    public static final String E_SUB_GALLERY_PHOTO_SHARE_SUCCEED_WECHAT_FRIENDS = "微信朋友圈";
    // 微信好友
    public static final String E_SUB_GALLERY_PHOTO_SHARE_SUCCEED_WECHAT = "微信好友";
    // QQ
    public static final String E_SUB_GALLERY_PHOTO_SHARE_SUCCEED_QQ = "QQ";
    // 新浪微博
    public static final String E_SUB_GALLERY_PHOTO_SHARE_SUCCEED_SINA = "新浪微博";
    // Twitter
    public static final String E_SUB_GALLERY_PHOTO_SHARE_SUCCEED_TWITTER = "Twitter";
    // Instagram
    public static final String E_SUB_GALLERY_PHOTO_SHARE_SUCCEED_INSTAGRAM = "Instagram";

    /**
     * 按键 图片分享失败
     * PID：Selfie_8_2
     */
    public static final String E_GALLERY_PHOTO_SHARE_FAILED = "Selfie_8_2";
    // Facebook
    public static final String E_SUB_GALLERY_PHOTO_SHARE_FAILED_FACEBOOK = "Facebook";
    // Line
    public static final String E_SUB_GALLERY_PHOTO_SHARE_FAILED_LINE = "Line";
    // WhatsApp
    public static final String E_SUB_GALLERY_PHOTO_SHARE_FAILED_WHATSAPP = "WhatsApp";
    // 微信朋友圈
    public static final String E_SUB_GALLERY_PHOTO_SHARE_FAILED_WECHAT_FRIENDS = "微信朋友圈";
    // 微信好友
    public static final String E_SUB_GALLERY_PHOTO_SHARE_FAILED_WECHAT = "微信好友";
    // QQ
    public static final String E_SUB_GALLERY_PHOTO_SHARE_FAILED_QQ = "QQ";
    // 新浪微博
    public static final String E_SUB_GALLERY_PHOTO_SHARE_FAILED_SINA = "新浪微博";
    // Twitter
    public static final String E_SUB_GALLERY_PHOTO_SHARE_FAILED_TWITTER = "Twitter";
    // Instagram
    public static final String E_SUB_GALLERY_PHOTO_SHARE_FAILED_INSTAGRAM = "Instagram";

    /**
     * 按键 美化功能
     * PID：Selfie_9_0
     */
    public static final String E_EDIT_FUNCTION_CLICK = "Selfie_9_0";
    // 美白
    public static final String E_SUB_EDIT_FUNCTION_CLICK_WHITE = "white";
    // 瘦脸
    public static final String E_SUB_EDIT_FUNCTION_CLICK_THIN_FACE = "thin_face";
    // 大眼
    public static final String E_SUB_EDIT_FUNCTION_CLICK_BIG_EYE = "big_eye";
    // 小鼻子
    public static final String E_SUB_EDIT_FUNCTION_CLICK_NOSE = "nose";
    // 祛斑
    public static final String E_SUB_EDIT_FUNCTION_CLICK_SKIN = "skin";
    // 祛痘
    public static final String E_SUB_EDIT_FUNCTION_CLICK_ACNE = "acne";
    // 去黑眼圈
    public static final String E_SUB_EDIT_FUNCTION_CLICK_BLACK_EYE = "black_eye";
    // 红润的
    public static final String E_SUB_EDIT_FUNCTION_CLICK_ROSY = "Rosy";
    // 美化
    public static final String E_SUB_EDIT_FUNCTION_CLICK_BEAUTIFY = "Beautify";
    // 笔刷
    public static final String E_SUB_EDIT_FUNCTION_CLICK_BRUSH = "Brush";
    // 滤镜
    public static final String E_SUB_EDIT_FUNCTION_CLICK_FILTER = "filter";
    // 贴纸
    public static final String E_SUB_EDIT_FUNCTION_CLICK_STICKERS = "stickers";
    // 瞳孔
    public static final String E_SUB_EDIT_FUNCTION_CLICK_PUPIL = "Pupil";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_1
     */
    public static final String E_EDIT_RESERVED_1 = "Selfie_9_1";
    // 美白
    public static final String E_SUB_EDIT_RESERVED_1_WHITE = "white";
    // 瘦脸
    public static final String E_SUB_EDIT_RESERVED_1_THIN_FACE = "thin_face";
    // 大眼
    public static final String E_SUB_EDIT_RESERVED_1_BIG_EYE = "big_eye";
    // 小鼻子
    public static final String E_SUB_EDIT_RESERVED_1_NOSE = "nose";
    // 祛斑
    public static final String E_SUB_EDIT_RESERVED_1_SKIN= "skin";
    // 祛痘
    public static final String E_SUB_EDIT_RESERVED_1_ACNE= "acne";
    // 去黑眼圈
    public static final String E_SUB_EDIT_RESERVED_1_BLACK_EYE= "black_eye";
    // 红润的
    public static final String E_SUB_EDIT_RESERVED_1_ROSY = "Rosy";
    // 美化
    public static final String E_SUB_EDIT_RESERVED_1_BEAUTIFY = "Beautify";
    // 笔刷
    public static final String E_SUB_EDIT_RESERVED_1_BRUSH = "Brush";
    // 滤镜
    public static final String E_SUB_EDIT_RESERVED_1_FILTER = "filter";
    // 贴纸
    public static final String E_SUB_EDIT_RESERVED_1_STICKERS = "stickers";
    // 瞳孔
    public static final String E_SUB_EDIT_RESERVED_1_PUPIL = "Pupil";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_2
     */
    public static final String E_EDIT_FACE_SCAN_STATE = "Selfie_9_2";
    // 打点成功
    public static final String E_SUB_EDIT_FACE_SCAN_STATE_SUCCEED = "succeed";
    // 打点失败
    public static final String E_SUB_EDIT_FACE_SCAN_STATE_FAILED = "failed";
    // 没权限
    public static final String E_SUB_EDIT_FACE_SCAN_STATE_SUSPEND = "suspend";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_3
     */
    public static final String E_EDIT_BACK_CLICK = "Selfie_9_3";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_4
     */
    public static final String E_EDIT_SAVE_CLICK = "Selfie_9_4";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_5
     */
    public static final String E_EDIT_DISCARD_DIALOG_CLICK = "Selfie_9_5";
    // 确认
    public static final String E_SUB_EDIT_DISCARD_DIALOG_CLICK_CONFIRM= "confirm";
    // 取消
    public static final String E_SUB_EDIT_DISCARD_DIALOG_CLICK_CANCEL = "cancel";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_6
     */
    public static final String E_EDIT_FILTER_ALPHA_CHANGE = "Selfie_9_6";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_7
     */
    public static final String E_EDIT_PLAIN_CLICK = "Selfie_9_7";
    // 去掉
    public static final String E_SUB_EDIT_PLAIN_CLICK_DISABLE = "disable";
    // 归来
    public static final String E_SUB_EDIT_PLAIN_CLICK_ENABLE = "enable";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_8
     */
    public static final String E_EDIT_MOSAIC_CLICK = "Selfie_9_8";
    /**
     * Brush detail values named after E_EDIT_MOSAIC_CLICK (Selfie_9_8), written as lowercase snake
     * words, unlike the capitalised filter names. Some differ from filter values only in case:
     * "bubble" here against "Bubble", and "flower" and "tree" against "Flower" and "Tree". Because
     * equals is case-sensitive, none of these pairs compare equal.
     */
    public static final String E_SUB_EDIT_MOSAIC_CLICK_SAKURA = "sakura";// 樱桃
    public static final String E_SUB_EDIT_MOSAIC_CLICK_BUBBLE = "bubble"; // 气泡
    public static final String E_SUB_EDIT_MOSAIC_CLICK_HEART = "heart";// 心形
    public static final String E_SUB_EDIT_MOSAIC_CLICK_SAND = "sand";// 沙滩
    public static final String E_SUB_EDIT_MOSAIC_CLICK_DEER = "deer";// 鹿
    public static final String E_SUB_EDIT_MOSAIC_CLICK_STARLIGHT = "starlight";// 星光
    public static final String E_SUB_EDIT_MOSAIC_CLICK_COLOR_POINT = "color_point";// 点点
    public static final String E_SUB_EDIT_MOSAIC_CLICK_COLOR_FOLD_LINE = "color_fold_line";// 折线
    public static final String E_SUB_EDIT_MOSAIC_CLICK_INK_DOT = "ink_dot";// 墨点
    public static final String E_SUB_EDIT_MOSAIC_CLICK_GINKGO = "ginkgo";// 银杏
    public static final String E_SUB_EDIT_MOSAIC_CLICK_NAUTICAL_A = "nautical_a";// 风帆
    public static final String E_SUB_EDIT_MOSAIC_CLICK_TREE = "tree";// 树木
    public static final String E_SUB_EDIT_MOSAIC_CLICK_RAINDROP = "raindrop";// 雨滴
    public static final String E_SUB_EDIT_MOSAIC_CLICK_BELL = "bell";// 铃铛
    public static final String E_SUB_EDIT_MOSAIC_CLICK_KUSAMA = "kusama";// 草间弥生
    public static final String E_SUB_EDIT_MOSAIC_CLICK_NAUTICAL_B = "nautical_b";// 船锚
    public static final String E_SUB_EDIT_MOSAIC_CLICK_WRITING_BRUSH = "writing_brush";// 毛笔
    public static final String E_SUB_EDIT_MOSAIC_CLICK_SKETCH = "sketch";// 素描
    public static final String E_SUB_EDIT_MOSAIC_CLICK_BURBERRY = "burberry";// 博柏利
    public static final String E_SUB_EDIT_MOSAIC_CLICK_CROWN = "crown";// 皇冠
    public static final String E_SUB_EDIT_MOSAIC_CLICK_RING = "ring";// 戒指
    public static final String E_SUB_EDIT_MOSAIC_CLICK_MARKER_W = "marker_w";// 白板笔
    public static final String E_SUB_EDIT_MOSAIC_CLICK_NITE_WRITER_PEN = "nite_writer_pen";// 荧光笔
    public static final String E_SUB_EDIT_MOSAIC_CLICK_MARKER_K = "marker_k";// 马克笔
    public static final String E_SUB_EDIT_MOSAIC_CLICK_LEOPARD_PRINT = "leopard_print";// 豹纹
    public static final String E_SUB_EDIT_MOSAIC_CLICK_SPLASH_INK = "splash_ink";// 泼墨
    public static final String E_SUB_EDIT_MOSAIC_CLICK_WATER_MIST = "water_mist";// 水雾
    public static final String E_SUB_EDIT_MOSAIC_CLICK_SNOWFLAKE = "snowflake";// 雪花
    public static final String E_SUB_EDIT_MOSAIC_CLICK_LIP_PRINT = "lip_print";// 唇印
    public static final String E_SUB_EDIT_MOSAIC_CLICK_LEAF = "leaf";// 树叶
    public static final String E_SUB_EDIT_MOSAIC_CLICK_ERASER = "eraser";// 橡皮
    public static final String E_SUB_EDIT_MOSAIC_CLICK_STRAWBERRY = "strawberry";// 草莓
    public static final String E_SUB_EDIT_MOSAIC_CLICK_FLOWER = "flower";// 花朵
    public static final String E_SUB_EDIT_MOSAIC_CLICK_MOSAIC = "mosaic";// 马赛克
    public static final String E_SUB_EDIT_MOSAIC_CLICK_LOLLIPOP = "lollipop";// 棒棒糖
    public static final String E_SUB_EDIT_MOSAIC_CLICK_DIAGONALS = "diagonals";// 对角线
    public static final String E_SUB_EDIT_MOSAIC_CLICK_CANDY = "candy";// 糖果
    public static final String E_SUB_EDIT_MOSAIC_CLICK_DIAMOND_PATTERN = "diamond_pattern";// 钻石花纹
    /**
     * glare_g, glare_m and glare_c end the brush list without trailing comments. Like every detail
     * value in this class they are plain strings, and no shown method checks that a value sent
     * with E_EDIT_MOSAIC_CLICK comes from this list.
     */
    public static final String E_SUB_EDIT_MOSAIC_CLICK_GLARE_G = "glare_g";
    public static final String E_SUB_EDIT_MOSAIC_CLICK_GLARE_M = "glare_m";
    public static final String E_SUB_EDIT_MOSAIC_CLICK_GLARE_C = "glare_c";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_9
     */
    public static final String E_EDIT_FILTER_CLICK = "Selfie_9_9";
    /**
     * Filter detail values named after E_EDIT_FILTER_CLICK (Selfie_9_9). The list matches the
     * preview list name for name and in the same order, from Original to Winter, so each of its 62
     * names has a preview constant with the same string.
     */
    public static final String E_SUB_EDIT_FILTER_CLICK_ORIGINAL= "Original";
    public static final String E_SUB_EDIT_FILTER_CLICK_HOME = "Home";
    public static final String E_SUB_EDIT_FILTER_CLICK_GRACE = "Grace";
    public static final String E_SUB_EDIT_FILTER_CLICK_TOWNLET = "Townlet";
    public static final String E_SUB_EDIT_FILTER_CLICK_FRINGE= "Fringe";
    public static final String E_SUB_EDIT_FILTER_CLICK_BELLA = "Bella";
    public static final String E_SUB_EDIT_FILTER_CLICK_BLOSSOM = "Blossom";
    public static final String E_SUB_EDIT_FILTER_CLICK_FADES = "Fades";
    public static final String E_SUB_EDIT_FILTER_CLICK_ALICE = "Alice";
    public static final String E_SUB_EDIT_FILTER_CLICK_WILD = "Wild";
    public static final String E_SUB_EDIT_FILTER_CLICK_CHLOE = "Chloe";
    public static final String E_SUB_EDIT_FILTER_CLICK_BUBBLE = "Bubble";
    public static final String E_SUB_EDIT_FILTER_CLICK_IZZY = "Izzy";
    public static final String E_SUB_EDIT_FILTER_CLICK_ALONE= "Alone";
    public static final String E_SUB_EDIT_FILTER_CLICK_KYLE = "Kyle";
    public static final String E_SUB_EDIT_FILTER_CLICK_SPECKLE = "Speckle";
    public static final String E_SUB_EDIT_FILTER_CLICK_CITY = "City";
    public static final String E_SUB_EDIT_FILTER_CLICK_GALAXY = "Galaxy";
    public static final String E_SUB_EDIT_FILTER_CLICK_HANNAH = "Hannah";
    public static final String E_SUB_EDIT_FILTER_CLICK_WINNIE = "Winnie";
    public static final String E_SUB_EDIT_FILTER_CLICK_FOREST = "Forest";
    public static final String E_SUB_EDIT_FILTER_CLICK_GRADIENT = "Gradient";
    public static final String E_SUB_EDIT_FILTER_CLICK_LATTICE = "Lattice";
    public static final String E_SUB_EDIT_FILTER_CLICK_FIONA = "Fiona";
    public static final String E_SUB_EDIT_FILTER_CLICK_BELT = "Belt";
    public static final String E_SUB_EDIT_FILTER_CLICK_FOG = "Fog";
    public static final String E_SUB_EDIT_FILTER_CLICK_OLIVIA = "Olivia";
    public static final String E_SUB_EDIT_FILTER_CLICK_ZOE = "Zoe";
    public static final String E_SUB_EDIT_FILTER_CLICK_TREE = "Tree";

    public static final String E_SUB_EDIT_FILTER_CLICK_QUEENIE = "Queenie";

    public static final String E_SUB_EDIT_FILTER_CLICK_FIMBER = "Fimber";

    public static final String E_SUB_EDIT_FILTER_CLICK_ALLEY = "Alley";

    public static final String E_SUB_EDIT_FILTER_CLICK_MEET = "Meet";

    public static final String E_SUB_EDIT_FILTER_CLICK_DORA = "Dora";

    public static final String E_SUB_EDIT_FILTER_CLICK_FLOWER = "Flower";

    public static final String E_SUB_EDIT_FILTER_CLICK_SOFIE = "Sofie";

    public static final String E_SUB_EDIT_FILTER_CLICK_NIKKI = "Nikki";

    public static final String E_SUB_EDIT_FILTER_CLICK_PIPER = "Piper";

    public static final String E_SUB_EDIT_FILTER_CLICK_RACHEL = "Rachel";

    public static final String E_SUB_EDIT_FILTER_CLICK_STAY = "Stay";

    public static final String E_SUB_EDIT_FILTER_CLICK_YOKO = "Yoko";

    public static final String E_SUB_EDIT_FILTER_CLICK_TAYLOR = "Taylor";

    public static final String E_SUB_EDIT_FILTER_CLICK_XENA = "Xena";

    public static final String E_SUB_EDIT_FILTER_CLICK_EVA = "Eva";

    public static final String E_SUB_EDIT_FILTER_CLICK_PAINTING = "Painting";

    public static final String E_SUB_EDIT_FILTER_CLICK_NIGHT = "Night";

    public static final String E_SUB_EDIT_FILTER_CLICK_SHADES = "Shades";

    public static final String E_SUB_EDIT_FILTER_CLICK_LAURA = "Laura";

    public static final String E_SUB_EDIT_FILTER_CLICK_MAGAZINE = "Magazine";

    public static final String E_SUB_EDIT_FILTER_CLICK_VIVIEN = "Vivien";

    public static final String E_SUB_EDIT_FILTER_CLICK_STARRY = "Starry";

    public static final String E_SUB_EDIT_FILTER_CLICK_PAUXMAS = "Pauxmas";

    public static final String E_SUB_EDIT_FILTER_CLICK_LINES = "Lines";

    public static final String E_SUB_EDIT_FILTER_CLICK_MODERN = "Modern";

    public static final String E_SUB_EDIT_FILTER_CLICK_SUMMER = "Summer";

    public static final String E_SUB_EDIT_FILTER_CLICK_JOYCE = "Joyce";

    public static final String E_SUB_EDIT_FILTER_CLICK_SHINE = "Shine";

    public static final String E_SUB_EDIT_FILTER_CLICK_MIA = "Mia";

    public static final String E_SUB_EDIT_FILTER_CLICK_AUTUMN = "Autumn";

    public static final String E_SUB_EDIT_FILTER_CLICK_UMA = "Uma";

    public static final String E_SUB_EDIT_FILTER_CLICK_SPRING = "Spring";

    /**
     * Winter ends the edit filter list. As in the preview list, the seven camera-only names such
     * as Cloudy have no constant here.
     */
    public static final String E_SUB_EDIT_FILTER_CLICK_WINTER = "Winter";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_10
     */
    public static final String E_EDIT_STICKERS_CLICK = "Selfie_9_10";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_0 = "SC_ImageEdit_StickerMaterial_Weather_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_1 = "SC_ImageEdit_StickerMaterial_Weather_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_2 = "SC_ImageEdit_StickerMaterial_Weather_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_3 = "SC_ImageEdit_StickerMaterial_Weather_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_4 = "SC_ImageEdit_StickerMaterial_Weather_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_5 = "SC_ImageEdit_StickerMaterial_Weather_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_6 = "SC_ImageEdit_StickerMaterial_Weather_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_7 = "SC_ImageEdit_StickerMaterial_Weather_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_8 = "SC_ImageEdit_StickerMaterial_Weather_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_9 = "SC_ImageEdit_StickerMaterial_Weather_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_10 = "SC_ImageEdit_StickerMaterial_Weather_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WEATHER_11 = "SC_ImageEdit_StickerMaterial_Weather_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_0 = "SC_ImageEdit_StickerMaterial_Trip_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_1 = "SC_ImageEdit_StickerMaterial_Trip_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_2 = "SC_ImageEdit_StickerMaterial_Trip_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_3 = "SC_ImageEdit_StickerMaterial_Trip_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_4 = "SC_ImageEdit_StickerMaterial_Trip_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_5 = "SC_ImageEdit_StickerMaterial_Trip_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_6 = "SC_ImageEdit_StickerMaterial_Trip_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_7 = "SC_ImageEdit_StickerMaterial_Trip_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_8 = "SC_ImageEdit_StickerMaterial_Trip_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_9 = "SC_ImageEdit_StickerMaterial_Trip_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_10 = "SC_ImageEdit_StickerMaterial_Trip_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_TRIP_11 = "SC_ImageEdit_StickerMaterial_Trip_11@2x";

    /**
     * Groups follow one another with the same 0 to 11 layout. A constant's index matches the digit
     * in its value (EMOTION_5 holds ..._Emotion_5@2x), which is the only link between the two.
     */
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_0 = "SC_ImageEdit_StickerMaterial_Emotion_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_1 = "SC_ImageEdit_StickerMaterial_Emotion_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_2 = "SC_ImageEdit_StickerMaterial_Emotion_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_3 = "SC_ImageEdit_StickerMaterial_Emotion_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_4= "SC_ImageEdit_StickerMaterial_Emotion_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_5 = "SC_ImageEdit_StickerMaterial_Emotion_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_6 = "SC_ImageEdit_StickerMaterial_Emotion_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_7 = "SC_ImageEdit_StickerMaterial_Emotion_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_8 = "SC_ImageEdit_StickerMaterial_Emotion_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_9 = "SC_ImageEdit_StickerMaterial_Emotion_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_10 = "SC_ImageEdit_StickerMaterial_Emotion_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_EMOTION_11 = "SC_ImageEdit_StickerMaterial_Emotion_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_0 = "SC_ImageEdit_StickerMaterial_Fresh_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_1 = "SC_ImageEdit_StickerMaterial_Fresh_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_2 = "SC_ImageEdit_StickerMaterial_Fresh_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_3 = "SC_ImageEdit_StickerMaterial_Fresh_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_4= "SC_ImageEdit_StickerMaterial_Fresh_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_5 = "SC_ImageEdit_StickerMaterial_Fresh_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_6 = "SC_ImageEdit_StickerMaterial_Fresh_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_7 = "SC_ImageEdit_StickerMaterial_Fresh_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_8 = "SC_ImageEdit_StickerMaterial_Fresh_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_9 = "SC_ImageEdit_StickerMaterial_Fresh_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_10 = "SC_ImageEdit_StickerMaterial_Fresh_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FRESH_11 = "SC_ImageEdit_StickerMaterial_Fresh_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_0 = "SC_ImageEdit_StickerMaterial_Fashion_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_1 = "SC_ImageEdit_StickerMaterial_Fashion_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_2 = "SC_ImageEdit_StickerMaterial_Fashion_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_3 = "SC_ImageEdit_StickerMaterial_Fashion_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_4= "SC_ImageEdit_StickerMaterial_Fashion_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_5 = "SC_ImageEdit_StickerMaterial_Fashion_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_6 = "SC_ImageEdit_StickerMaterial_Fashion_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_7 = "SC_ImageEdit_StickerMaterial_Fashion_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_8 = "SC_ImageEdit_StickerMaterial_Fashion_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_9 = "SC_ImageEdit_StickerMaterial_Fashion_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_10 = "SC_ImageEdit_StickerMaterial_Fashion_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FASHION_11 = "SC_ImageEdit_StickerMaterial_Fashion_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_0 = "SC_ImageEdit_StickerMaterial_Label_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_1 = "SC_ImageEdit_StickerMaterial_Label_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_2 = "SC_ImageEdit_StickerMaterial_Label_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_3 = "SC_ImageEdit_StickerMaterial_Label_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_4= "SC_ImageEdit_StickerMaterial_Label_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_5 = "SC_ImageEdit_StickerMaterial_Label_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_6 = "SC_ImageEdit_StickerMaterial_Label_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_7 = "SC_ImageEdit_StickerMaterial_Label_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_8 = "SC_ImageEdit_StickerMaterial_Label_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_9 = "SC_ImageEdit_StickerMaterial_Label_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_10 = "SC_ImageEdit_StickerMaterial_Label_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LABEL_11 = "SC_ImageEdit_StickerMaterial_Label_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_0 = "SC_ImageEdit_StickerMaterial_Valentine_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_1 = "SC_ImageEdit_StickerMaterial_Valentine_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_2 = "SC_ImageEdit_StickerMaterial_Valentine_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_3 = "SC_ImageEdit_StickerMaterial_Valentine_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_4= "SC_ImageEdit_StickerMaterial_Valentine_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_5 = "SC_ImageEdit_StickerMaterial_Valentine_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_6 = "SC_ImageEdit_StickerMaterial_Valentine_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_7 = "SC_ImageEdit_StickerMaterial_Valentine_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_8 = "SC_ImageEdit_StickerMaterial_Valentine_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_9 = "SC_ImageEdit_StickerMaterial_Valentine_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_10 = "SC_ImageEdit_StickerMaterial_Valentine_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_VALENTINE_11 = "SC_ImageEdit_StickerMaterial_Valentine_11@2x";

    /**
     * The JUJU constants hold the mixed-case group name JuJu in their values. Equality tests use
     * the value, so ..._JUJU_0@2x in upper case would not match.
     */
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_0 = "SC_ImageEdit_StickerMaterial_JuJu_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_1 = "SC_ImageEdit_StickerMaterial_JuJu_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_2 = "SC_ImageEdit_StickerMaterial_JuJu_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_3 = "SC_ImageEdit_StickerMaterial_JuJu_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_4= "SC_ImageEdit_StickerMaterial_JuJu_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_5 = "SC_ImageEdit_StickerMaterial_JuJu_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_6 = "SC_ImageEdit_StickerMaterial_JuJu_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_7 = "SC_ImageEdit_StickerMaterial_JuJu_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_8 = "SC_ImageEdit_StickerMaterial_JuJu_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_9 = "SC_ImageEdit_StickerMaterial_JuJu_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_10 = "SC_ImageEdit_StickerMaterial_JuJu_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JUJU_11 = "SC_ImageEdit_StickerMaterial_JuJu_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_0 = "SC_ImageEdit_StickerMaterial_Love_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_1 = "SC_ImageEdit_StickerMaterial_Love_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_2 = "SC_ImageEdit_StickerMaterial_Love_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_3 = "SC_ImageEdit_StickerMaterial_Love_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_4= "SC_ImageEdit_StickerMaterial_Love_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_5 = "SC_ImageEdit_StickerMaterial_Love_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_6 = "SC_ImageEdit_StickerMaterial_Love_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_7 = "SC_ImageEdit_StickerMaterial_Love_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_8 = "SC_ImageEdit_StickerMaterial_Love_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_9 = "SC_ImageEdit_StickerMaterial_Love_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_10 = "SC_ImageEdit_StickerMaterial_Love_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_LOVE_11 = "SC_ImageEdit_StickerMaterial_Love_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_0 = "SC_ImageEdit_StickerMaterial_White_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_1 = "SC_ImageEdit_StickerMaterial_White_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_2 = "SC_ImageEdit_StickerMaterial_White_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_3 = "SC_ImageEdit_StickerMaterial_White_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_4= "SC_ImageEdit_StickerMaterial_White_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_5 = "SC_ImageEdit_StickerMaterial_White_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_6 = "SC_ImageEdit_StickerMaterial_White_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_7 = "SC_ImageEdit_StickerMaterial_White_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_8 = "SC_ImageEdit_StickerMaterial_White_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_9 = "SC_ImageEdit_StickerMaterial_White_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_10 = "SC_ImageEdit_StickerMaterial_White_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_WHITE_11 = "SC_ImageEdit_StickerMaterial_White_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_0 = "SC_ImageEdit_StickerMaterial_Year_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_1 = "SC_ImageEdit_StickerMaterial_Year_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_2 = "SC_ImageEdit_StickerMaterial_Year_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_3 = "SC_ImageEdit_StickerMaterial_Year_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_4= "SC_ImageEdit_StickerMaterial_Year_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_5 = "SC_ImageEdit_StickerMaterial_Year_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_6 = "SC_ImageEdit_StickerMaterial_Year_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_7 = "SC_ImageEdit_StickerMaterial_Year_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_8 = "SC_ImageEdit_StickerMaterial_Year_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_9 = "SC_ImageEdit_StickerMaterial_Year_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_10 = "SC_ImageEdit_StickerMaterial_Year_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_YEAR_11 = "SC_ImageEdit_StickerMaterial_Year_11@2x";

    /**
     * The Face and Jewelry groups use StickerIcon where every other group uses StickerMaterial.
     * Code that splits these values on that prefix has to handle both forms.
     */
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_0 = "SC_ImageEdit_StickerIcon_Face_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_1 = "SC_ImageEdit_StickerIcon_Face_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_2 = "SC_ImageEdit_StickerIcon_Face_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_3 = "SC_ImageEdit_StickerIcon_Face_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_4= "SC_ImageEdit_StickerIcon_Face_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_5 = "SC_ImageEdit_StickerIcon_Face_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_6 = "SC_ImageEdit_StickerIcon_Face_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_7 = "SC_ImageEdit_StickerIcon_Face_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_8 = "SC_ImageEdit_StickerIcon_Face_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_9 = "SC_ImageEdit_StickerIcon_Face_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_10 = "SC_ImageEdit_StickerIcon_Face_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FACE_11 = "SC_ImageEdit_StickerIcon_Face_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_0 = "SC_ImageEdit_StickerIcon_Jewelry_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_1 = "SC_ImageEdit_StickerIcon_Jewelry_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_2 = "SC_ImageEdit_StickerIcon_Jewelry_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_3 = "SC_ImageEdit_StickerIcon_Jewelry_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_4= "SC_ImageEdit_StickerIcon_Jewelry_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_5 = "SC_ImageEdit_StickerIcon_Jewelry_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_6 = "SC_ImageEdit_StickerIcon_Jewelry_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_7 = "SC_ImageEdit_StickerIcon_Jewelry_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_8 = "SC_ImageEdit_StickerIcon_Jewelry_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_9 = "SC_ImageEdit_StickerIcon_Jewelry_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_10 = "SC_ImageEdit_StickerIcon_Jewelry_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_JEWELRY_11 = "SC_ImageEdit_StickerIcon_Jewelry_11@2x";

    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_0 = "SC_ImageEdit_StickerMaterial_Fireworks_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_1 = "SC_ImageEdit_StickerMaterial_Fireworks_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_2 = "SC_ImageEdit_StickerMaterial_Fireworks_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_3 = "SC_ImageEdit_StickerMaterial_Fireworks_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_4= "SC_ImageEdit_StickerMaterial_Fireworks_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_5 = "SC_ImageEdit_StickerMaterial_Fireworks_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_6 = "SC_ImageEdit_StickerMaterial_Fireworks_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_7 = "SC_ImageEdit_StickerMaterial_Fireworks_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_8 = "SC_ImageEdit_StickerMaterial_Fireworks_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_9 = "SC_ImageEdit_StickerMaterial_Fireworks_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_10 = "SC_ImageEdit_StickerMaterial_Fireworks_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_FIREWORKS_11 = "SC_ImageEdit_StickerMaterial_Fireworks_11@2x";

    /**
     * CHYear is a separate group from Year above. Its values carry the extra CH, as in
     * ..._CHYear_0@2x against ..._Year_0@2x, so no CHYear value equals a Year value.
     */
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_0 = "SC_ImageEdit_StickerMaterial_CHYear_0@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_1 = "SC_ImageEdit_StickerMaterial_CHYear_1@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_2 = "SC_ImageEdit_StickerMaterial_CHYear_2@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_3 = "SC_ImageEdit_StickerMaterial_CHYear_3@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_4= "SC_ImageEdit_StickerMaterial_CHYear_4@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_5= "SC_ImageEdit_StickerMaterial_CHYear_5@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_6= "SC_ImageEdit_StickerMaterial_CHYear_6@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_7= "SC_ImageEdit_StickerMaterial_CHYear_7@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_8= "SC_ImageEdit_StickerMaterial_CHYear_8@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_9= "SC_ImageEdit_StickerMaterial_CHYear_9@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_10= "SC_ImageEdit_StickerMaterial_CHYear_10@2x";
    public static final String E_SUB_EDIT_STICKERS_CLICK_CHYEAR_11= "SC_ImageEdit_StickerMaterial_CHYear_11@2x";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_11
     */
    public static final String E_EDIT_PUPIL_CLICK = "Selfie_9_11";
    /**
     * Pupil detail values named after E_EDIT_PUPIL_CLICK (Selfie_9_11). Each is a two-letter code
     * plus a digit, in four families: hx1 to hx7, dw1 to dw4, mh1 to mh6 and ts1 to ts7, 24 values
     * in all. They are declared out of numeric order, from hx7 first to mh3 last, which affects
     * nothing since no method here iterates them.
     */
    public static final String E_SUB_EDIT_PUPIL_CLICK_HX7 = "hx7";// 红星点点
    public static final String E_SUB_EDIT_PUPIL_CLICK_DW2 = "dw2";// 大圆点
    public static final String E_SUB_EDIT_PUPIL_CLICK_MH1 = "mh1";// 女模和版
    public static final String E_SUB_EDIT_PUPIL_CLICK_MH2 = "mh2";// 转圈和版
    public static final String E_SUB_EDIT_PUPIL_CLICK_HX1 = "hx1";// 红心绿心
    public static final String E_SUB_EDIT_PUPIL_CLICK_HX5 = "hx5";// 蓝心绿心
    public static final String E_SUB_EDIT_PUPIL_CLICK_HX2 = "hx2";// 粉心红心
    public static final String E_SUB_EDIT_PUPIL_CLICK_MH4 = "mh4";// 紫色花点
    public static final String E_SUB_EDIT_PUPIL_CLICK_MH5 = "mh5";// 粉色花点
    public static final String E_SUB_EDIT_PUPIL_CLICK_MH6 = "mh6";// 爱心组合
    /**
     * DW1 and DW2 have the same trailing comment but different values, dw1 and dw2, so they remain
     * two distinct detail values.
     */
    public static final String E_SUB_EDIT_PUPIL_CLICK_DW1 = "dw1";// 大圆点
    /**
     * DW3 and DW4 have no trailing comment. With them the dw family is complete from dw1 to dw4.
     */
    public static final String E_SUB_EDIT_PUPIL_CLICK_DW3 = "dw3";
    public static final String E_SUB_EDIT_PUPIL_CLICK_DW4 = "dw4";
    public static final String E_SUB_EDIT_PUPIL_CLICK_TS1 = "ts1";// 爱心眼睛
    public static final String E_SUB_EDIT_PUPIL_CLICK_TS2 = "ts2";// 猫爪
    public static final String E_SUB_EDIT_PUPIL_CLICK_TS3 = "ts3";// 枫叶
    public static final String E_SUB_EDIT_PUPIL_CLICK_TS4 = "ts4";// 小花
    public static final String E_SUB_EDIT_PUPIL_CLICK_TS5 = "ts5";// 枫叶，小花
    public static final String E_SUB_EDIT_PUPIL_CLICK_TS6 = "ts6";// 四叶草
    public static final String E_SUB_EDIT_PUPIL_CLICK_TS7 = "ts7";// 菊花
    public static final String E_SUB_EDIT_PUPIL_CLICK_HX3 = "hx3";// 红心组合
    public static final String E_SUB_EDIT_PUPIL_CLICK_HX4 = "hx4";// 大眼睛
    public static final String E_SUB_EDIT_PUPIL_CLICK_HX6 = "hx6";// 红心爱心
    public static final String E_SUB_EDIT_PUPIL_CLICK_MH3 = "mh3";// 向日葵花瓣

    /**
     * 按键 美化保存页
     * PID：Selfie_9_12
     */
    public static final String E_EDIT_PUPIL_ALPHA_CHANGE = "Selfie_9_12";

    /**
     * 按键 美化保存页
     * PID：Selfie_9_13
     */
    public static final String E_EDIT_STICKER_CHANGE = "Selfie_9_13";
    // 替换
    public static final String E_SUB_EDIT_STICKER_CHANGE_REPLACE = "替换";
    // 新增
    public static final String E_SUB_EDIT_STICKER_CHANGE_ADD = "新增";

    /**
     * 按键 加钻石后获得钻石
     * PID：Selfie_12_0
     */
    public static final String E_DIAMOND_GET1_CLICK = "Selfie_12_0";

    /**
     * 按键 加钻石后获得钻石
     * PID：Selfie_12_1
     */
    public static final String E_DIAMOND_GET2_CLICK = "Selfie_12_1";

    /**
     * 按键 加钻石后获得钻石
     * PID：Selfie_12_2
     */
    public static final String E_DIAMOND_GET3_CLICK = "Selfie_12_2";

    /**
     * 按键 加钻石后获得钻石
     * PID：Selfie_12_3
     */
    public static final String E_DIAMOND_SHARE1_SUCCEED = "Selfie_12_3";
    // Facebook
    public static final String E_SUB_DIAMOND_SHARE1_SUCCEED_FACEBOOK = "Facebook";
    // 微信朋友圈
    public static final String E_SUB_DIAMOND_SHARE1_SUCCEED_MOMENT = "Moment";
    /**
     * Other is the only value in this group without a comment. Like Moment it is capitalised,
     * unlike the lowercase "moment" of E_SUB_CAMERA_SHARE_SUCCEED_MOMENT, and the two spellings do
     * not compare equal.
     */
    public static final String E_SUB_DIAMOND_SHARE1_SUCCEED_OTHER = "Other";

    /**
     * 按键 加钻石后获得钻石
     * PID：Selfie_12_4
     */
    public static final String E_DIAMOND_SHARE2_SUCCEED = "Selfie_12_4";
    // Facebook
    public static final String E_SUB_DIAMOND_SHARE2_SUCCEED_FACEBOOK = "Facebook";
    // 微信朋友圈
    public static final String E_SUB_DIAMOND_SHARE2_SUCCEED_MOMENT = "Moment";
    /**
     * The same three values as the Selfie_12_3 group. Only the event id Selfie_12_4 separates a
     * report from this group from one in that group.
     */
    public static final String E_SUB_DIAMOND_SHARE2_SUCCEED_OTHER = "Other";

    /**
     * 按键 加钻石后获得钻石
     * PID：Selfie_12_5
     */
    public static final String E_DIAMOND_SHARE3_SUCCEED = "Selfie_12_5";
    // Facebook
    public static final String E_SUB_DIAMOND_SHARE3_SUCCEED_FACEBOOK = "Facebook";
    // 微信朋友圈
    public static final String E_SUB_DIAMOND_SHARE3_SUCCEED_MOMENT = "Moment";
    /**
     * Again the same three values, this time under Selfie_12_5. The three diamond share events
     * differ only by event id.
     */
    public static final String E_SUB_DIAMOND_SHARE3_SUCCEED_OTHER = "Other";

    /**
     * 按键 加钻石后获得钻石
     * PID：Selfie_12_6
     */
    public static final String E_DIAMOND_GROUP_COUNT_1 = "Selfie_12_6";

    /**
     * 按键 加钻石后获得钻石
     * PID：Selfie_12_7
     */
    public static final String E_DIAMOND_GROUP_COUNT_2 = "Selfie_12_7";

    /**
     * 按键 加钻石后获得钻石
     * PID：Selfie_12_8
     */
    public static final String E_DIAMOND_GROUP_COUNT_3 = "Selfie_12_8";

    /**
     * 按键 未购买后解锁弹窗
     * PID：Selfie_13_1
     */
    public static final String E_CAMERA_UNLOCK_CLICK = "Selfie_13_1";
    // 取消
    public static final String E_SUB_CAMERA_UNLOCK_CLICK_CANCEL = "取消";
    // 分享
    public static final String E_SUB_CAMERA_UNLOCK_CLICK_SHARE = "分享";

    /**
     * 按键 未购买后解锁弹窗
     * PID：Selfie_13_2
     */
    public static final String E_PREVIEW_UNLOCK_CLICK = "Selfie_13_2";
    // 取消
    public static final String E_SUB_PREVIEW_UNLOCK_CLICK_CANCEL = "取消";
    // 分享
    public static final String E_SUB_PREVIEW_UNLOCK_CLICK_SHARE = "分享";

    /**
     * 按键 未购买后解锁弹窗
     * PID：Selfie_13_3
     */
    public static final String E_PREVIEW_TRY_CLICK = "Selfie_13_3";
    // 试用
    public static final String E_SUB_PREVIEW_TRY_CLICK_TRIAL = "试用";
    // 分享
    public static final String E_SUB_PREVIEW_TRY_CLICK_SHARE = "分享";


    /**
     * 按键 未购买后解锁弹窗
     * PID：Selfie_13_4
     */
    public static final String E_PREVIEW_SHARETO_CLICK = "Selfie_13_4";
    // 取消
    public static final String E_SUB_PREVIEW_SHARETO_CLICK_CANCEL = "取消";
    // 分享
    public static final String E_SUB_PREVIEW_SHARETO_CLICK_SHARE = "分享";

    // 试用
    public static final String E_EDIT_FILTER_TRY_CLICK = "Selfie_13_5";
    // 试用
    public static final String E_SUB_EDIT_FILTER_TRY_CLICK_TRIAL = "试用";
    // 分享
    public static final String E_SUB_EDIT_FILTER_TRY_CLICK_SHARE = "分享";

    // 分享
    public static final String E_EDIT_FILTER_SHARE_CLICK = "Selfie_13_6";
    // 取消
    public static final String E_SUB_EDIT_FILTER_SHARE_CLICK_CANCEL = "取消";
    // 分享
    public static final String E_SUB_EDIT_FILTER_SHARE_CLICK_SHARE = "分享";

    /**
     * 应用启动时长
     * PID：Selfie_15_0
     */
    public static final String E_TIME_APP_LAUNCH = "Selfie_15_0";

    /**
     * 相机启动时长
     * PID：Selfie_15_1
     */
    public static final String E_TIME_CAMERA_LAUNCH = "Selfie_15_1";

    /**
     * 拍照时长
     * PID：Selfie_15_2
     */
    public static final String E_TIME_CAPTURE = "Selfie_15_2";

    /**
     * 预览时长
     * PID：Selfie_15_3
     */
    public static final String E_TIME_PREVIEW = "Selfie_15_3";

    /**
     * 首页广告展示
     * PID：ad_1_0
     */
    public static final String E_HOME_ADV_SHOW_COUNT = "ad_1_0";

    /**
     * 首页广告点击
     * PID：ad_1_1
     */
    public static final String E_HOME_ADV_CLICK_COUNT = "ad_1_1";

    /**
     * 首页拍照展示
     * PID：Home_1_0
     */
    public static final String E_HOME_CAMERA_SHOW_COUNT = "Home_1_0";

    /**
     * 首页拍照点击
     * PID：Home_1_1
     */
    public static final String E_HOME_CAMERA_CLICK_COUNT = "Home_1_1";

    /**
     * 首页美化展示
     * PID：Beatify_1_0
     */
    public static final String E_HOME_EDIT_SHOW_COUNT = "Beatify_1_0";

    /**
     * 首页美化点击
     * PID：Beatify_1_1
     */
    public static final String E_HOME_EDIT_CLICK_COUNT = "Beatify_1_1";

    /**
     * 首页涂抹展示
     * PID：Brush_1_0
     */
    public static final String E_HOME_MOSAIC_SHOW_COUNT = "Brush_1_0";

    /**
     * 首页涂抹点击
     * PID：Brush_1_1
     */
    public static final String E_HOME_MOSAIC_CLICK_COUNT = "Brush_1_1";

    /**
     * 首页应用推荐展示
     * PID：Recommend_1_0
     */
    public static final String E_HOME_APP_SHOW_COUNT = "Recommend_1_0";

    /**
     * 首页应用推荐点击
     * PID：Recommend_1_1
     */
    public static final String E_HOME_APP_CLICK_COUNT = "Recommend_1_1";

    /**
     * 首页钻石展示
     * PID：Ddiamond_1_0
     */
    public static final String E_HOME_DIAMOND_SHOW_COUNT = "Ddiamond_1_0";

    /**
     * 首页钻石点击
     * PID：Ddiamond_1_1
     */
    public static final String E_HOME_DIAMOND_CLICK_COUNT = "Ddiamond_1_1";

    /**
     * 首页贴纸展示
     * PID：Sticker_1_0
     */
    public static final String E_HOME_STICKER_SHOW_COUNT = "Sticker_1_0";

    /**
     * 首页贴纸点击
     * PID：Sticker_1_1
     */
    public static final String E_HOME_STICKER_CLICK_COUNT = "Sticker_1_1";

    /**
     * 首页背景展示
     * PID：Background_1_0
     */
    public static final String E_HOME_BG_SHOW_COUNT = "Background_1_0";


    /**
     * Ids that isUMEvent accepts, grouped by screen as the inline comments show. Only membership
     * counts: the scan stops at the first equal entry, so entry order changes how far it runs but
     * not its answer. Ids declared above but absent here make isUMEvent return false. Examples are
     * E_CAMERA_FACE_LEVEL_SWITCH (Selfie_1_3), E_PUBLIC_ENABLE, E_PUBLIC_DISABLE and all fifteen
     * E_HOME_*_COUNT ids.
     */
    public static final String[] E_UM_FIRST_LEVEL = {
            /*引导界面*/
            E_GUIDE_1_FINISH, E_GUIDE_2_FINISH, E_GUIDE_3_FINISH, E_GUIDE_MAGIC_CLICK,
            /*照相界面*/
            E_CAMERA_FRONT_CAPTURE, E_CAMERA_BACK_CAPTURE, E_CAMERA_FILTER_SWITCH, E_CAMERA_FACE_LEVEL_CAPTURE, E_CAMERA_FILTER_CAPTURE, E_CAMERA_GALLERY_CLICK, E_CAMERA_SECOND_LEVEL_MENU_CLICK, E_CAMERA_SECOND_LEVEL_FILTER_COLLAPSE_CLICK, E_CAMERA_FILTER_ENTRY_CLICK, E_CAMERA_RANDOM_FILTER_CLICK, E_CAMERA_SLEEP_WINDOW_SHOW, E_CAMERA_VOLUME_KEY_CAPTURE, E_CAMERA_VOLUME_KEY_SWITCH,
            E_CAMERA_VOLUME_KEY_FILTER, E_CAMERA_LIGHT_LEVEL_SWITCH, E_CAMERA_SHARE_CLICK, E_CAMERA_SHARE_SUCCEED, E_CAMERA_MULTIGRID_ANGLE_CAPTURE, E_CAMERA_SHARE_CANCEL_CLICK, E_CAMERA_BACK_CLICK, E_CAMERA_BRIGHTNESS_CLICK, E_CAMERA_CAPTURE_CLICK,
            /*拍照设置界面*/
            E_CAMERA_BLUR_CLICK, E_CAMERA_LIGHT_CLICK, E_CAMERA_SHAKE_SWITCH, E_CAMERA_SWITCH_CLICK, E_CAMERA_VIGNETTE_CLICK, E_CAMERA_TIME_CLICK, E_CAMERA_SETTING_CLICK, E_CAMERA_MULTI_GRID_ENTRY_CLICK, E_CAMERA_MULTI_GRI_CAPTURE, E_CAMERA_MULTI_GRI_CANCEL, E_CAMERA_FUNCTION_CAPTURE_CLICK, E_CAMERA_FOCUS_CLICK, E_CAMERA_TOUCH_SHOT_CLICK, E_CAMERA_MORE_CANCEL, E_CUTESNAP_CLICK, E_CUTESNAP_CAPTURE_CLICK, E_CUTESNAP_CAPTURE_SAVE_CLICK, E_CUTESNAP_SANP_CLICK, E_CUTESNAP_SANP_SAVE_CLICK,E_VIDEO_CAPTURE_CLICK,E_VIDEO_CAPTURE_SAVE_CLICK,E_CAMERA_WIDE_ANGLE_CAPTURE,
            /*设置界面*/
            E_SETTING_ACTIVITY_CLICK, E_SETTING_FEEDBACK_CLICK, E_SETTING_ENCOURAGE_CLICK, E_SETTING_UPGRADE_CLICK, E_SETTING_ADJUST_CLICK, E_SETTING_UPDATE_CLICK, E_SETTING_IMAGE_CLICK, E_SETTING_SAVE_CLICK, E_SETTING_ORIGINAL_CLICK, E_SETTING_SILENCE_CLICK, E_SETTING_LOGO_CLICK, E_SETTING_CONTOUR_CLICK, E_SETTING_SHARE_CLICK,
            E_SETTING_BRIGHTNESS_CLICK, E_SETTING_TEST_CLICK, E_SETTING_SWITCH_CLICK, E_SETTING_RESOLUTION_CLICK,
            /*高清预览*/
            E_PREVIEW_FILTER_SWITCH, E_PREVIEW_FACE_LEVEL_SWITCH, E_PREVIEW_FACE_LEVEL_USE, E_PREVIEW_FILTER_USE, E_PREVIEW_SAVE_CLICK, E_PREVIEW_CANCEL_CLICK, E_PREVIEW_SHARE_ENTRY_CLICK, E_PREVIEW_WATERMARK_CLICK, E_PREVIEW_WATERMARK_USE, E_PREVIEW_FACE_SCAN_STATE, E_PREVIEW_FILTER_CLICK, E_PREVIEW_FILTER_LEVEL_CLICK, E_PREVIEW_RECAPTURE_CLICK, E_PREVIEW_RANDOM_CLICK, E_PREVIEW_EXPOSURE_CLICK, E_PREVIEW_CONTOUR_CLICK, E_PREVIEW_EYEBAG_CLICK, E_PREVIEW_ACNE_CLICK,
            /*高清图界面*/
            E_PREVIEW_SHARE_CLICK, E_PREVIEW_SHARE_SUCCEED, E_PREVIEW_SHARE_FAILED, E_PREVIEW_SHARE_BACK,
            /*相册*/
            E_GALLERY_LIST_CLICK, E_GALLERY_BACK_CLICK, E_GALLERY_PHOTO_CLICK, E_GALLERY_EVALUATE_CLICK, E_GALLERY_TALK_CLICK,
            /*相册高清原图页*/
            E_GALLERY_PHOTO_BACK, E_GALLERY_PHOTO_EDIT_CLICK, E_GALLERY_PHOTO_SHARE_ENTRY_CLICK, E_GALLERY_PHOTO_DELETE_CLICK, E_GALLERY_PHOTO_DELETE_DIALOG_CLICK,
            /*图片分享页*/
            E_GALLERY_PHOTO_SHARE_CLICK, E_GALLERY_PHOTO_SHARE_SUCCEED, E_GALLERY_PHOTO_SHARE_FAILED,
            /*美化保存页*/
            E_EDIT_FUNCTION_CLICK, E_EDIT_RESERVED_1, E_EDIT_FACE_SCAN_STATE, E_EDIT_BACK_CLICK, E_EDIT_SAVE_CLICK, E_EDIT_DISCARD_DIALOG_CLICK, E_EDIT_FILTER_ALPHA_CHANGE, E_EDIT_PLAIN_CLICK, E_EDIT_MOSAIC_CLICK, E_EDIT_FILTER_CLICK, E_EDIT_STICKERS_CLICK, E_EDIT_PUPIL_CLICK, E_EDIT_PUPIL_ALPHA_CHANGE, E_EDIT_STICKER_CHANGE,
            /*首页*/
            E_HOME_FUNCTION_CLICK, E_HOME_PAGE_DIAMOND1_CLICK, E_HOME_PAGE_DIAMOND2_CLICK, E_HOME_PAGE_DIAMOND3_CLICK,
            E_FILTER_GROUP_A, E_FILTER_GROUP_B,
            /*购买滤镜*/
            E_DIAMOND_GET1_CLICK, E_DIAMOND_GET2_CLICK, E_DIAMOND_GET3_CLICK, E_DIAMOND_SHARE1_SUCCEED, E_DIAMOND_SHARE2_SUCCEED, E_DIAMOND_SHARE3_SUCCEED, E_DIAMOND_GROUP_COUNT_1, E_DIAMOND_GROUP_COUNT_2, E_DIAMOND_GROUP_COUNT_3,
            /*未购买后解锁弹窗*/
            E_CAMERA_UNLOCK_CLICK, E_PREVIEW_UNLOCK_CLICK, E_PREVIEW_TRY_CLICK, E_PREVIEW_SHARETO_CLICK, E_EDIT_FILTER_TRY_CLICK, E_EDIT_FILTER_SHARE_CLICK,
            /*购买滤镜成功，点击引导页*/
            E_BUY_FILTER_POPUP_CLICK, E_BUY_FILTER_BLANK_CLICK, E_BUY_FILTER_SHARE_CLICK, E_BUY_FILTER_UNLOCK_CLICK,
            /*时长*/
            E_TIME_APP_LAUNCH, E_TIME_CAMERA_LAUNCH, E_TIME_CAPTURE, E_TIME_PREVIEW,
            /**
             * appbase
             */
            E_APP_OPEN, E_APP_EXIT, E_PUSH_RECEIVER, E_PUSH_CLICK, E_FEEDBACK_CONTENT_CLICK, E_SCREEN_SHOW_COUNT

    };

    /**
     * Ids that the one-argument isBDEvent accepts. Apart from the fifteen E_HOME_*_COUNT show and
     * click ids, which only this array has, every entry is also in E_UM_FIRST_LEVEL. Those shared
     * ids, such as E_CAMERA_FRONT_CAPTURE (Selfie_1_0) and the six appbase ids at the end, make
     * both checks return true. The reverse does not hold: isUMEvent("Selfie_1_2") is true while
     * isBDEvent("Selfie_1_2") is false.
     */
    public static final String[] E_BD_FIRST_LEVEL = {
            /*照相页*/
            E_CAMERA_FRONT_CAPTURE, E_CAMERA_BACK_CAPTURE, E_CAMERA_GALLERY_CLICK, E_CAMERA_LIGHT_LEVEL_SWITCH, E_CAMERA_SHARE_CLICK,
            /*拍照设置页*/
            E_CAMERA_SETTING_CLICK,
            /*设置页*/
            E_SETTING_FEEDBACK_CLICK, E_SETTING_ENCOURAGE_CLICK, E_SETTING_UPGRADE_CLICK, E_SETTING_TEST_CLICK,
            /*高清图页*/
            E_PREVIEW_SAVE_CLICK, E_PREVIEW_CANCEL_CLICK,
            /*相册*/
            E_GALLERY_PHOTO_CLICK,
            /*相册高清原图页*/
            E_GALLERY_PHOTO_EDIT_CLICK, E_GALLERY_PHOTO_SHARE_ENTRY_CLICK, E_GALLERY_PHOTO_DELETE_CLICK,
            /*美化*/
            E_EDIT_SAVE_CLICK, E_EDIT_PUPIL_ALPHA_CHANGE,
            /*首页*/
            E_HOME_ADV_SHOW_COUNT, E_HOME_ADV_CLICK_COUNT, E_HOME_CAMERA_SHOW_COUNT, E_HOME_CAMERA_CLICK_COUNT, E_HOME_EDIT_SHOW_COUNT, E_HOME_EDIT_CLICK_COUNT, E_HOME_MOSAIC_SHOW_COUNT, E_HOME_MOSAIC_CLICK_COUNT, E_HOME_APP_SHOW_COUNT, E_HOME_APP_CLICK_COUNT, E_HOME_DIAMOND_SHOW_COUNT, E_HOME_DIAMOND_CLICK_COUNT, E_HOME_STICKER_SHOW_COUNT, E_HOME_STICKER_CLICK_COUNT, E_HOME_BG_SHOW_COUNT,
            /**
             * appbase
             */
            E_APP_OPEN, E_APP_EXIT, E_PUSH_RECEIVER, E_PUSH_CLICK, E_FEEDBACK_CONTENT_CLICK, E_SCREEN_SHOW_COUNT

    };

    /**
     * Pair table for the two-argument isBDEvent. A row such as {E_SUB_CAMERA_TIME_CLICK_DISABLE,
     * E_SUB_CAMERA_TIME_CLICK_3S, E_SUB_CAMERA_TIME_CLICK_5S, E_CAMERA_TIME_CLICK} would accept
     * those three values for Selfie_2_6. A row needs at least two entries to count. With no rows
     * declared, that method returns false at its length check for every input.
     */
    public static final String[][] E_BD_SECOND_LEVEL = {

    };

    /**
     * Returns true when eventId equals, character for character, a non-empty entry of
     * E_UM_FIRST_LEVEL. The scan is linear from the first entry on each call and stops at the
     * first hit. Examples: "Selfie_1_0" returns true; "selfie_1_0" differs in case and returns
     * false; "Selfie_1_3" is declared but not listed and returns false. A null eventId throws
     * NullPointerException, because the array is non-empty and equals is called on eventId at its
     * first entry.
     */
    public static boolean isUMEvent(String eventId) {

        // Starts false so that the empty-array return and a scan with no match both report false.
        // Only an exact match sets it to true.
        boolean result = false;

        // Early exit for an empty list. With the array as declared this branch is not taken, and
        // with an empty array the loop would not run and result would stay false, so the answer
        // would be the same without it.
        if (E_UM_FIRST_LEVEL.length == 0) {
            return result;
        }

        // Walks the entries in declaration order. A duplicate entry would not change the outcome,
        // because the first equal entry ends the scan.
        for (int i = 0; i < E_UM_FIRST_LEVEL.length; ++i) {

            // TextUtils.isEmpty is true for null and zero-length strings, so those entries are
            // skipped before equals runs. equals is called on eventId, not on the entry, so a null
            // entry would return false even without the guard, while a null eventId throws here.
            if (!TextUtils.isEmpty(E_UM_FIRST_LEVEL[i])
                    && eventId.equals(E_UM_FIRST_LEVEL[i])) {
                result = true;
                // A later entry cannot change the answer once one has matched, so the scan stops
                // here rather than running to the end of the array.
                break;
            }
        }

        // True only if the loop found an equal entry. The empty-array case leaves by the earlier
        // return.
        return result;
    }

    /**
     * The same lookup as isUMEvent, run against E_BD_FIRST_LEVEL. Examples: "Selfie_1_0" and
     * "ad_1_0" (E_HOME_ADV_SHOW_COUNT) return true; "Selfie_1_2" is only in the other list and
     * returns false. A null eventId throws NullPointerException at the first entry,
     * E_CAMERA_FRONT_CAPTURE. This overload looks at the event id alone and never consults
     * E_BD_SECOND_LEVEL.
     */
    public static boolean isBDEvent(String eventId) {

        // Stays false unless an entry matches exactly.
        boolean result = false;

        // As in isUMEvent, an empty array would give false whether or not this branch existed;
        // with the array as declared it is skipped.
        if (E_BD_FIRST_LEVEL.length == 0) {
            return result;
        }

        for (int i = 0; i < E_BD_FIRST_LEVEL.length; ++i) {

            // Same rule as isUMEvent: skip null or empty entries, then compare with a
            // case-sensitive equals. "Home_1_1" (E_HOME_CAMERA_CLICK_COUNT) matches here, though
            // isUMEvent rejects it.
            if (!TextUtils.isEmpty(E_BD_FIRST_LEVEL[i])
                    && eventId.equals(E_BD_FIRST_LEVEL[i])) {
                result = true;
                // The first match settles the answer, so the remaining entries are not examined.
                break;
            }
        }

        // True only after an exact match. An id that is in neither array, such as "enable", comes
        // back false from both lookups.
        return result;
    }

    /**
     * Answers whether the pair of eventId and subId appears in E_BD_SECOND_LEVEL, meaning some row
     * of two or more entries ends with eventId and has subId among its earlier entries. It does
     * not consult E_BD_FIRST_LEVEL, so an id the one-argument overload accepts gets no special
     * treatment here. With the table empty it returns false for any arguments, null included,
     * because the length check returns before either argument is used.
     */
    public static boolean isBDEvent(String eventId, String subId) {

        // Never set back to false. Once one row pairs the arguments, the answer stays true for the
        // rest of the scan.
        boolean result = false;

        // With the table as declared (zero rows), this is the branch taken on every call: false is
        // returned and neither eventId nor subId is dereferenced.
        if (E_BD_SECOND_LEVEL.length == 0) {
            return result;
        }

        // Each row lists the sub ids first and the event id last
        for (int i = 0; i < E_BD_SECOND_LEVEL.length; ++i) {

            // Rows shorter than two entries have no room for both a sub id and an event id, so
            // they are passed over. The check also stops an empty row from reaching index -1. In
            // the example row from E_BD_SECOND_LEVEL's comment, length is 4, so index 3 holds
            // Selfie_2_6, which is compared with eventId. Once a row passes the length check, a
            // null eventId throws.
            if (E_BD_SECOND_LEVEL[i].length >= 2
                    && eventId.equals(E_BD_SECOND_LEVEL[i][E_BD_SECOND_LEVEL[i].length - 1])) {

                // j stops before the last index, so the event id slot is never tested as a sub id.
                // In the example row, j takes 0, 1 and 2 and compares subId with "disable", "3s"
                // and "5s".
                for (int j = 0; j < E_BD_SECOND_LEVEL[i].length - 1; ++j) {

                    // subId is the receiver, so a null subId throws once a row's event id matches.
                    // Matching is exact: "5s" matches at j = 2, but "5S" does not. A row whose
                    // event id matches without listing subId leaves result as it was, and the
                    // outer loop moves on to the next row.
                    if (subId.equals(E_BD_SECOND_LEVEL[i][j])) {
                        result = true;
                        // This break leaves only the inner loop, so the outer loop keeps scanning
                        // the remaining rows. Those rows cannot reset result, so the answer is
                        // already fixed at true.
                        break;
                    }
                }
            }
        }

        // True if at least one row paired eventId with subId, otherwise false.
        return result;
    }
}
