/*
 * Follows three entries of the Mine tab for a logged-in user. The newcomer guide's steps are
 * checked by their text. The super red packet card's detail screen must request super-red-detail
 * and show the counts. The strategy screen reads the newcomer activity info, then loads articles
 * for each category tab. The asked helper checks that some article request for page 1 carried the
 * given category.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.page.advanced_strategy.AdvancedStrategyActivity;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserGuidesTest {

    @Test
    public void theMineTabOpensTheNewcomerStepsTheSuperRedPacketDetailAndTheStrategies() {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());

        AppStart.click("新手引导");
        Activity steps = AppStart.next();
        assertTrue(steps instanceof UserNewIntroActivity);
        assertTrue(AppStart.shows("第一步：注册并登录账号（已完成）"));
        assertTrue(AppStart.shows("第四步：挑选商品分享赚佣金，立即选品"));
        steps.finish();

        // the super red packet card of the user's config: its detail by day
        assertTrue(AppStart.shows("超级红包"));
        AppStart.click("已发红包：");
        Activity red = AppStart.next();
        assertTrue(red instanceof UserSuperRedActivity);
        // requests() records each call as method, space and path, so contains needs the exact
        // string, with no query part.
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/super-red-detail"));
        assertTrue(AppStart.shows("6"));
        assertTrue(AppStart.shows("3个"));
        red.finish();

        // the newcomer column by the activity's state, and the strategy articles by category
        AppStart.click("新手攻略");
        Activity strategy = AppStart.next();
        assertTrue(strategy instanceof AdvancedStrategyActivity);
        // Opening the strategy screen alone must have requested the newcomer activity info, before
        // any tab is tapped.
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/new-user-excitation-guide/activity_info"));
        assertTrue(AppStart.shows("了解新手扶持计划"));
        AppStart.click("进阶攻略");
        assertTrue(asked("category_id=1"));
        assertTrue(AppStart.shows("爆款怎么挑：看销量也看券"));
        AppStart.click("推广");
        assertTrue(asked("category_id=2"));
        assertTrue(AppStart.shows("新群前七天怎么发"));
        // Switching to the 推广 tab replaces the list: the category 1 article must no longer be
        // shown.
        assertFalse(AppStart.shows("爆款怎么挑：看销量也看券"));
    }

    private static boolean asked(String category) {
        // Uses startsWith on the path and then contains on each part, so the order of the query
        // parameters does not matter.
        return AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/strategy/articles?")
                && r.contains(category) && r.contains("page=1"));
    }
}
