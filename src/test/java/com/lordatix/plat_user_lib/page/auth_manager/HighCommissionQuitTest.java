/*
 * Checks that user 1005, already in the high-commission plan, sees the plan account on the Taobao
 * card instead of an authorization count. The user quits the plan from the overview and rejoins it
 * through the plan's intro. It reuses the overview and card-text helpers of
 * AuthManagerActivityTest and the intro and join helpers of HighCIntroTest. The overview has to be
 * open before openIntro and join are called.
 */
package com.lordatix.plat_user_lib.page.auth_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_user_lib.R;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighCommissionQuitTest {

    @Test
    public void aPlanMemberQuitsTheHighCommissionPlanFromTheOverviewAndMayJoinAgain() throws Exception {
        // user 1005 is in the plan: the main screen reads it from tkl-config
        Activity overview = AuthManagerActivityTest.openOverview("token-1005");
        String card = AuthManagerActivityTest.cardTexts(overview, R.id.tb_auth);
        assertTrue(card, card.contains("扶持计划总账户（2900501）") && card.contains("退出高佣"));
        assertFalse(card, card.contains("已设置"));
        assertTrue(ApiClientHolder.getInstance().isHighCommission());

        // The quit is a POST to high-commission-quit. The card is then re-read from the same
        // overview object, so the overview must refresh in place without being reopened.
        AppStart.click("退出高佣");
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST dtk_go_app_api/v1/high-commission-quit")));
        card = AuthManagerActivityTest.cardTexts(overview, R.id.tb_auth);
        assertTrue(card, card.contains("已设置1个授权"));
        assertFalse(card, card.contains("退出高佣"));
        assertFalse(ApiClientHolder.getInstance().isHighCommission());

        // the overview offers the plan again; its intro takes the user back in, to the same account
        HighCIntroTest.join(HighCIntroTest.openIntro());
        // Rejoining restores the same PID the plan held for user 1005 before the quit.
        assertEquals("mm_9005_2005_3005", ApiClientHolder.getInstance().getPid());
    }
}
