// Stand-in for android-pickers by addapp (cn.addapp.pickers), not served by Maven Central.
package cn.addapp.pickers.common;

public class LineConfig {
    public enum DividerType {
        FILL, WRAP
    }

    private boolean visible = true;
    private int color = 0xFF83CDE6;
    private float thick = 1f;
    private DividerType dividerType = DividerType.WRAP;

    public DividerType getDividerType() {
        return dividerType;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getThick() {
        return thick;
    }
}
