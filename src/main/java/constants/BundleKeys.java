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
    /** 商品详情数据（GoodsDetailsEntity） */
    public static final String KEY_GOODS_DETAILS = "key_goods_details";
}
