/*
 * Applies the same one-to-three rule on the preference screen reached through the Mine tab, 设置 and
 * 偏好设置. Four categories are picked by their label text. Saving is enabled only after 居家 is tapped
 * again. Saving posts ids 1 to 3, shows the toast, finishes the screen and leaves the same list in
 * the stored user info.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserPreferSettingTest {

    @Test
    public void oneToThreeCategoriesAreSavedAFourthDisablesSaving() {
        UserBean user = new UserBean();
        user.setToken("token-1002");
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        AppStart.click("设置");
        AppStart.next();
        AppStart.click("偏好设置");
        Activity prefer = AppStart.next();
        assertTrue(prefer instanceof UserPreferSettingActivity);
        for (String category : new String[]{"女装", "美食", "美妆", "居家"}) {
            AppStart.click(category);
        }
        assertFalse(prefer.findViewById(R.id.user_prefer_setting_btn_next_step).isEnabled());
        // A second tap on 居家 unselects the fourth pick.
        AppStart.click("居家");
        assertTrue(prefer.findViewById(R.id.user_prefer_setting_btn_next_step).isEnabled());

        // Unlike the init test, no settle follows the click, so the request, toast and finish are
        // checked straight after it.
        AppStart.click("保存");
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST dtk_go_app_api/v1/prefer-category-set")
                && r.contains("ids=[\"1\",\"2\",\"3\"]")));
        assertEquals("偏好已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(prefer.isFinishing());
        // Besides the request, the locally stored user must now return the saved ids as a list of
        // strings.
        assertEquals(Arrays.asList("1", "2", "3"), UserManager.getInstance().getUserInfo().getPreferSetList());
    }
}
