package com.lordatix.plat_user_lib.page.auth_manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.TbAuthActivity;
import com.lordatix.plat_user_lib.page.personal.UserHighCIntroActivity;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighCIntroTest {

    @Test
    public void joiningThePlanAuthorizesOnTheTaobaoPageAndReturnsToTheMainScreen() throws Exception {
        Activity overview = AuthManagerActivityTest.openOverview("token-1003");
        overview.findViewById(R.id.tv_high_c_intro).performClick();
        AppStart.settle();
        Activity intro = AppStart.next();
        assertTrue(intro instanceof UserHighCIntroActivity);
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/new-user-excitation-guide/activity_info"));
        assertTrue(AppStart.shows("常见违规"));

        AppStart.click("立即加入");
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk-go-xp-bff/v1/cps/tb-oauth-url")));
        Activity page = AppStart.next();
        assertTrue(page instanceof TbAuthActivity);
        AuthManagerActivityTest.answerOnHostPage(page, true);
        assertTrue(intro.isFinishing());
    }
}
