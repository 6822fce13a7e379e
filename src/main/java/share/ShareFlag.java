package share;

/** Where a share item sends to. */
public final class ShareFlag {
    public static final int FLAG_WE_CHAT = 1;
    public static final int FLAG_CIRCLE = 2;
    public static final int FLAG_WEI_BO = 3;
    public static final int FLAG_QQ = 4;
    public static final int FLAG_QZONE = 5;
    /** Not a share: saves the picture to the album. */
    public static final int FLAG_SAVE_PIC = 6;

    private ShareFlag() {
    }
}
