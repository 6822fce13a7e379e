package share;

/** One target of a share panel: its label, icon and flag (ShareFlag). */
public class ShareItem {
    private final String label;
    private final int icon;
    private final int flag;

    public ShareItem(String label, int icon, int flag) {
        this.label = label;
        this.icon = icon;
        this.flag = flag;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public int getFlag() {
        return flag;
    }
}
