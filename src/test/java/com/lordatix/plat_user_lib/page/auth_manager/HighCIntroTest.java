package com.lordatix.plat_user_lib.page.auth_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_data_lib.page.DataDashPanelFragmentTest;
import com.lordatix.plat_data_lib.page.data_frag.TbIncomeFragTest;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.TbAuthActivity;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.lordatix.plat_user_lib.page.personal.UserHighCIntroActivity;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HighCIntroTest {

    @Test
    public void joiningFromTheIntroTakesTheUserIntoThePlanUntilTheyQuit() throws Exception {
        // 13800000002 holds an (expired) Taobao authorization of their own and is not in the plan
        AuthManagerActivityTest.openOverview("token-1002");
        assertFalse(ApiClientHolder.getInstance().isHighCommission());
        Activity intro = openIntro();
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/new-user-excitation-guide/activity_info"));
        assertTrue(AppStart.shows("常见违规"));

        join(intro);
        // the refresh after the sign-in read the user's plan settings; the main screen is open
        assertEquals("mm_9002_2002_3002", ApiClientHolder.getInstance().getPid());
        Activity main = AppStart.next();
        // as a member they see the income page's plan panel: their own red packet (1005's differs), and no withdrawals
        Activity records = TbIncomeFragTest.openWithdrawals(DataDashPanelFragmentTest.dataTab(main).requireActivity(), "(红包：2.06 元)");
        assertTrue(AppStart.shows("暂无提现记录"));
        AppStart.screenshot(records, "withdrawals-none");
        IndexMineFragmentTest.mineTab(main);
        AppStart.click("授权管理");
        Activity overview = AppStart.next();
        String card = AuthManagerActivityTest.cardTexts(overview, R.id.tb_auth);
        assertTrue(card, card.contains("扶持计划总账户（2900201）") && card.contains("退出高佣"));
        assertFalse(overview.findViewById(R.id.tv_high_c_intro).isShown());

        // quitting takes the user out again: their own authorization shows as before
        AppStart.click("退出高佣");
        card = AuthManagerActivityTest.cardTexts(overview, R.id.tb_auth);
        assertTrue(card, card.contains("已设置1个授权") && card.contains("授权或PID有异常"));
        assertFalse(ApiClientHolder.getInstance().isHighCommission());
    }

    /** On the overview: 加入高佣计划，佣金更高 > opens the plan's intro. */
    static Activity openIntro() {
        AppStart.click("加入高佣计划，佣金更高 >");
        Activity intro = AppStart.next();
        assertTrue(intro instanceof UserHighCIntroActivity);
        return intro;
    }

    /** On the intro: 立即加入 opens the plan's Taobao page, where the user signs in and agrees. */
    static void join(Activity intro) throws Exception {
        AppStart.click("立即加入");
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk-go-xp-bff/v1/cps/tb-oauth-url") && r.contains("join_commission_plan=1")));
        Activity page = AppStart.next();
        assertTrue(page instanceof TbAuthActivity);
        AuthManagerActivityTest.answerOnHostPage(page, true);
        assertTrue(intro.isFinishing());
    }
}
