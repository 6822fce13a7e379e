package com.demo.enkit;

import android.content.Context;
import android.content.Intent;

/**
 * Developer tool: opens EnKitActivity, where the environment (user agent) of the app's web pages is
 * switched between the release one (row 0) and the test one.
 */
public class EnKit {

    private final Context context;
    private int type;

    private EnKit(Context context) {
        this.context = context;
    }

    public static EnKit with(Context context) {
        return new EnKit(context);
    }

    /** 1: the user-agent switch. */
    public EnKit setType(int type) {
        this.type = type;
        return this;
    }

    public EnKit build() {
        return this;
    }

    public void show() {
        if (type != 1) {
            return;
        }
        Intent intent = new Intent(context, EnKitActivity.class);
        intent.putExtra("uaArrayName", new String[]{"正式环境", "测试环境"});
        intent.putExtra("uaArray", new String[]{"dtk_for_release", "dtk_test"});
        intent.putExtra("dtk", "release");
        intent.putExtra("dtk_test", "test");
        context.startActivity(intent);
    }
}
