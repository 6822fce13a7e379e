/*
 * Tests 首单礼金 conversion. openFirstOrder logs in with the given token, opens the screen from the
 * tools tab, pastes PASTED into edt_content and taps btn_parse_url. For token-1001, the result
 * replaces the item link and inserts a pass-phrase after it. For token-1002, with the tool
 * authorization reset, no get-parse-tpwd request is sent and the screen asks for Taobao
 * authorization.
 */
package com.lordatix.plat_tools_lib.page.red_envelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lordatix.kotlinbase.manager.TbAuthManager;
import com.lordatix.plat_tools_lib.R;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFrag;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFragTest;
import com.sybezo.union.standin.AppStart;

import constants.BundleKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstOrderParseUrlActivityTest {

    private static final String PASTED = "首单礼金 https://item.taobao.example/item.htm?id=600000002 速领";

    private static Activity openFirstOrder(String token) {
        IndexToolsNewFragTest.logIn(token);
        IndexToolsNewFrag tools = IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication());
        Activity screen = IndexToolsNewFragTest.tapMenu(tools, "首单礼金");
        ((EditText) screen.findViewById(R.id.edt_content)).setText(PASTED);
        screen.findViewById(R.id.btn_parse_url).performClick();
        AppStart.settle();
        return screen;
    }

    @Test
    public void pastedTextIsConvertedWithTheUsersPid() {
        Activity screen = openFirstOrder("token-1001");
        // Item 600000002 becomes a link under mm_1001_2001_3001 followed by ￥600000002￥, with 首单礼金
        // and 速领 kept around them.
        assertEquals("首单礼金 https://s.click.taobao.example/mm_1001_2001_3001/600000002 ￥600000002￥ 速领",
                ((EditText) screen.findViewById(R.id.edt_parse_result)).getText().toString());
    }

    @Test
    public void aUserWithoutTaobaoAuthorizationIsAskedToAuthorizeFirst() {
        // a fresh process: no tool authorization known from an earlier user
        TbAuthManager.INSTANCE.getTbAuthData().setTbParityAuthCode(BundleKeys.AuthState.NO_AUTH);
        // TbAuthManager.INSTANCE keeps this state within the process, so both values are set
        // before the screen opens.
        TbAuthManager.INSTANCE.getTbAuthData().setTbParityHasPid(false);
        // Only requests made after this count are searched for get-parse-tpwd.
        int asked = AppStart.server().requests().size();
        Activity screen = openFirstOrder("token-1002");
        assertFalse(AppStart.server().requests().subList(asked, AppStart.server().requests().size()).stream()
                .anyMatch(r -> r.contains("get-parse-tpwd")));
        assertTrue(AppStart.shows("您需要进行淘宝授权才能转链"));
        // A refused conversion leaves edt_parse_result empty.
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_parse_result)).getText().toString());
    }
}
