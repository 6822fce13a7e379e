/*
 * String keys for Intent extras and Bundles, plus auth-state numbers and string result codes. A
 * value is found only when the writer and the reader use the same constant. Several constants hold
 * the same kind of data under different strings, for example GROUP, COLLECT_GROUP and KEY_GROUP
 * all describe a collect group, so they cannot replace one another. TURN_DATA is the same string
 * as KEY_CLOUD_TURN_LIST, so either name reaches the same extra. The CODE_ values are strings and
 * must be compared as strings.
 */
package constants;

/**
 * Bundle / Intent 传值的键
 */
public class BundleKeys {

    /** 打开主页时要求先登录 */
    public static final String NEED_LOGIN = "need_login";

    /** 页面参数放在这个键下的 Bundle 里 */
    public static final String KEY_BUNDLE = "key_bundle";
    /** 商品 id */
    public static final String KEY_GOODS_ID = "key_goods_id";
    /** 商品详情：打开后直接去省钱（转链） */
    public static final String KEY_FLAG = "key_flag";

    /** 淘宝授权状态 */
    public static final class AuthState {
        /** 未授权 */
        public static final int NO_AUTH = 0;
        /** 授权有效 */
        public static final int VALID = 1;
        /** 授权已过期 */
        public static final int EXPIRED = 2;
        /** 授权 24 小时内过期 */
        public static final int EXPIRING_SOON = 3;
        /** 授权无效 */
        public static final int INVALID = 4;

        /**
         * Holds constants only and is never instantiated. These numbers are not AuthTipDialog's
         * type numbers: EXPIRED is 2 here, while type 2 there shows the PID message.
         */
        private AuthState() {
        }
    }
    /** 排行榜分类页的分类 */
    public static final String CATEGORY = "category";
    /** 定制榜单的埋点名前缀 */
    public static final String CUSTOMIZE = "定制-";
    /** 榜单商品进详情时 rank 的前缀 */
    public static final String RANK_KEY_PREFIX = "rank_";
    /** 商品详情数据（GoodsDetailsEntity） */
    public static final String KEY_GOODS_DETAILS = "key_goods_details";
    /** 登录页：页面参数所在的 Bundle */
    public static final String INTENT_BUNDLE = "intent_bundle";
    /** 登录页：登录后继续跳转 */
    public static final String CAN_VERIFY_LOGIN = "can_verify_login";
    /** 验证码登录页：页面参数所在的 Bundle（newIntent 写入的键） */
    public static final String LOGIN_BUNDLE = "intent_key_bundle";
    /** 登录后去领券 */
    public static final String LOGIN_FLAG = "login_flag";
    /** 验证码页：来自设置密码 */
    public static final String FROM_SET_PWD = "from_set_pwd";
    /** 一键登录页：页面参数所在的 Bundle */
    public static final String EXTRA_BUNDLE = "extra_bundle";
    /** 一键登录页：从首页打开，登录后回首页 */
    public static final String EXTRA_FROM_INDEX = "extra_from_index";
    /** 页面参数所在的 Bundle（授权网页） */
    public static final String BUNDLE = "bundle";
    /** 页面标题 */
    public static final String TITLE = "title";
    /** 剪切板识别（淘宝）结果码：未参加淘宝客推广 */
    public static final String CODE_TB_NOT_JOINED = "14";
    /** 识别结果码：未授权 */
    public static final String CODE_NOT_AUTHORIZED = "13";
    /** 识别结果码：授权已过期 */
    public static final String CODE_AUTH_EXPIRED = "12";
    /** 识别结果码：未登录 */
    public static final String CODE_LOGIN_REQUIRED = "20";
    /** 识别结果码：未配置 PID */
    public static final String CODE_AUTH_NOT_SET = "11";
    /** 采集群（FocusListBean.CollectGroup） */
    public static final String GROUP = "group";
    /** 推广页：转链结果 */
    public static final String KEY_PRIVILEGE = "key_privilege";
    /** 推广总结：选中的商品、时段页签、是否用淘礼金 */
    public static final String PROMOTION_LIST = "promotion_list";
    /**
     * Covered by the doc comment on PROMOTION_LIST: the selected time-slot tab.
     */
    public static final String PROMOTION_TAB = "promotion_tab";
    /**
     * Also covered by the doc comment on PROMOTION_LIST: whether gift money is used.
     */
    public static final String USE_TLJ = "use_tlj";
    /** 列表的类型（如淘礼金状态） */
    public static final String KEY_TYPE = "key_type";
    /** 礼金合集的商品（FirstGoodsZipListEntity 列表） */
    public static final String ENTITIES = "entities";
    /** 新版本信息（AppUpdateEntity），下载完成通知带给安装 */
    public static final String APP_UPDATE_ENTITY = "app_update_entity";
    /** 网页地址 */
    public static final String URL = "url";
    /** 点评页：页面参数所在的 Bundle（type 与被点评的 id） */
    public static final String BUNDLE_DATA = "bundle_data";
    /** 专辑推广页：专辑与用户自己的专辑（AlbumDetailBean） */
    public static final String KEY_ALBUM_DETAIL_BEAN = "key_album_detail_bean";
    /** 采集群（FocusListBean.CollectGroup），商品详情由采集群打开时 */
    public static final String COLLECT_GROUP = "collect_group";
    /** 智能发单要发出的内容（CloudTurnEntity 列表） */
    public static final String KEY_CLOUD_TURN_LIST = "cloud_turn_list";
    /** 同一份智能发单内容：两处发单入口写的是同一个键，发单弹窗只读一个 */
    public static final String TURN_DATA = KEY_CLOUD_TURN_LIST;
    /** 采集群（FocusListBean.CollectGroup） */
    public static final String KEY_GROUP = "key_group";
}
