/*
 * Covers the first preference pick reached from the home feed. A user whose havePreferSet is "0"
 * starts the app, taps 去设置 and lands on the init screen. Four selected tags leave the next button
 * disabled, and deselecting the fourth enables it. The click then posts the three ids, shows the
 * saved toast, starts IndexActivity and finishes the screen.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPreferInitTest {

    @Test
    public void theHomeTipLeadsToTheFirstPickWhereOneToThreeCategoriesAreSavedThenTheMainScreen() {
        UserBean user = new UserBean();
        user.setToken("token-1003");
        // no preferences set yet: the recommend feed offers to set them
        user.setHavePreferSet("0");
        UserManager.getInstance().saveUserInfo(user);
        // A value of 1 is stored under the permission dialog's own file and key names before
        // launch, so the launched app already finds it set.
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        // The first activity that launch started is taken without being checked, so that the next
        // call returns the preference screen.
        AppStart.next();
        AppStart.click("去设置");
        Activity prefer = AppStart.next();
        assertTrue(prefer instanceof UserPreferInitActivity);
        assertFalse(prefer.findViewById(R.id.user_prefer_init_btn_next_step).isEnabled());
        // the home screen below shows the same category names: tap the screen's own tags
        TagFlowLayout tags = prefer.findViewById(R.id.user_prefer_init_tag);
        for (int position : new int[]{0, 1, 2, 3}) {
            // Tags 0 to 3 are tapped in order, one more than the three the button allows.
            tags.getChildAt(position).performClick();
        }
        assertFalse(prefer.findViewById(R.id.user_prefer_init_btn_next_step).isEnabled());
        // A second tap on tag 3 unselects it, leaving three picks and enabling the button.
        tags.getChildAt(3).performClick();
        assertTrue(prefer.findViewById(R.id.user_prefer_init_btn_next_step).isEnabled());

        prefer.findViewById(R.id.user_prefer_init_btn_next_step).performClick();
        AppStart.settle();
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST dtk_go_app_api/v1/prefer-category-set")
                && r.contains("ids=[\"1\",\"2\",\"3\"]")));
        assertEquals("偏好已保存", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity takes the next intent started on the application, which must be
        // the main screen.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(prefer.isFinishing());
    }
}
