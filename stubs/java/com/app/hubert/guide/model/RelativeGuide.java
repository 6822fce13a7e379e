// Stand-in for NewbieGuide (com.app.hubert.guide), not served by Maven Central.
package com.app.hubert.guide.model;

/** A layout placed next to a highlighted view, on the side given by gravity, padding px apart. */
public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
