// Stand-in for the UMeng one-tap verify SDK (com.umeng.umverify), not served by Maven Central: see UMVerifyHelper for what it answers.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    /** The one-tap page is never shown here, so it has no views. */
    public View findViewById(int id) {
        return null;
    }
}
