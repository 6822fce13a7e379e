/*
 * A Robolectric test of the data password. It opens the dashboard as a user without a password and
 * sets one on the password screen with an SMS code, where a wrong code is refused and the right
 * one closes the screen. The dashboard's lock frame then covers the data until the correct
 * password is entered and sent for verification.
 */
package com.lordatix.plat_data_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lordatix.plat_data_lib.R;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataPasswordTest {

    @Test
    public void aPasswordSetWithTheSmsCodeLocksTheDataUntilTheRightOneIsEntered() {
        DataDashPanelFragment dash = DataDashPanelFragmentTest.openDataTab("token-1002");
        View content = dash.requireView().findViewById(R.id.frame_content);
        // With no password set, the lock frame is hidden and the data shows.
        assertEquals(View.GONE, content.getVisibility());

        AppStart.click("加密");
        Activity set = AppStart.next();
        assertTrue(set instanceof DataSetPwdActivity);
        AppStart.click("获取验证码");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.ed_code)).setText("1234");
        ((EditText) set.findViewById(R.id.ed_pwd)).setText("pw2468");
        set.findViewById(R.id.btn_submit).performClick();
        AppStart.settle();
        // A wrong code leaves the password screen open with an error toast.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The code sent to 13800000002 is its last four digits reversed.
        ((EditText) set.findViewById(R.id.ed_code)).setText("2000");
        set.findViewById(R.id.btn_submit).performClick();
        AppStart.settle();
        // The right code submits the password and closes the screen.
        assertTrue(set.isFinishing());
        AppStart.back();
        // Back on the dashboard, the lock frame now covers the data.
        assertEquals(View.VISIBLE, content.getVisibility());

        EditText pwd = content.findViewById(R.id.edt_pwd);
        pwd.setText("pw1357");
        AppStart.click("确定");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the data locked.
        assertEquals(View.VISIBLE, content.getVisibility());

        pwd.setText("pw2468");
        AppStart.click("确定");
        // The right password hides the lock frame, and the verify request has been posted.
        assertEquals(View.GONE, content.getVisibility());
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST dtk_go_app_api/v1/data-pwd-verify")));
    }
}
