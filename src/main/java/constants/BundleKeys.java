package constants;

/**
 * Bundle / Intent 传值的键
 */
public class BundleKeys {

    /** 打开主页时要求先登录 */
    public static final String NEED_LOGIN = "need_login";
}
