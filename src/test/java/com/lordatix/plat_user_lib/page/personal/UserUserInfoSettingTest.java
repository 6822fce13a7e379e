/*
 * Edits the nickname on the profile screen reached through 设置 and 个人资料. An empty nickname disables
 * saving. A new nickname is posted to user-info-update together with the unchanged description.
 * The screen then shows a toast and finishes, and the Mine tab shows the new name once its
 * onResume runs again.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragment;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserUserInfoSettingTest {

    @Test
    public void aNewNicknameIsSavedAndShownOnTheMineTabAnEmptyOneCannotBeSaved() {
        UserBean user = new UserBean();
        user.setToken("token-1004");
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragment mine = IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        AppStart.click("设置");
        AppStart.next();
        AppStart.click("个人资料");
        Activity profile = AppStart.next();
        assertTrue(profile instanceof UserUserInfoSettingActivity);
        EditText nickname = profile.findViewById(R.id.user_personal_users_setting_ed_nickname);
        assertEquals("老王选品", nickname.getText().toString());

        nickname.setText("");
        // settle runs the pending main-thread work before the button's state is checked.
        AppStart.settle();
        assertFalse(profile.findViewById(R.id.user_personal_users_setting_btn_next_step).isEnabled());

        nickname.setText("老王精选");
        AppStart.settle();
        AppStart.click("保存");
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST dtk_go_app_api/v1/user-info-update")
                && r.contains("nickname=老王精选") && r.contains("des=只推性价比")));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());

        // onResume is called directly, as returning to the tab would call it, before the new name
        // is looked for.
        mine.onResume();
        AppStart.settle();
        assertTrue(AppStart.shows("老王精选"));
    }
}
