package share;

/** What a share panel sends: a picture or a link card. */
public final class ShareType {
    public static final int TYPE_PIC = 1;
    public static final int TYPE_LINK = 2;

    private ShareType() {
    }
}
