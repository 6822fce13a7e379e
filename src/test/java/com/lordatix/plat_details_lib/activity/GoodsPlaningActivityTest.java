package com.lordatix.plat_details_lib.activity;

import static com.lordatix.plat_details_lib.activity.GoodsDetailsActivityTest.logIn;
import static com.lordatix.plat_details_lib.activity.GoodsDetailsActivityTest.openFirstGoodsFromHome;
import static com.lordatix.plat_details_lib.activity.GoodsDetailsActivityTest.tap;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsPlaningActivityTest {

    @Before
    public void consentGiven() {
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE,
                DialogUserPermissionFragment.PREF_KEY_NAME, 1);
    }

    /** Logs user 1001 in, opens the first goods of the home feed and taps promote. */
    private Activity promote() {
        logIn("token-1001");
        Activity detail = openFirstGoodsFromHome();
        tap(detail, R.id.tv_guess_save_money);
        Activity sheet = AppStart.next();
        assertTrue(sheet instanceof GoodsPlaningActivity);
        return sheet;
    }

    @Test
    public void promoteOpensTheSheetWithItsTabs() {
        // the detail converts the goods with the user's PID, then opens the sheet
        promote();
        for (String tab : new String[]{"微信/QQ群", "朋友圈/微博", "微信卡片", "淘礼金", "营销图"}) {
            assertTrue(tab, AppStart.shows(tab));
        }
        // the Moments tab's pass-phrase is the converted one
        assertTrue(AppStart.shows("￥600000001￥"));
    }
}
