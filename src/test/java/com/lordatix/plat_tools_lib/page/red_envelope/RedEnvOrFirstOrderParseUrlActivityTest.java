/*
 * Tests RedEnvOrFirstOrderParseUrlActivity started with IS_RED_ENV_PARSE_URL set to true. An empty
 * paste is refused with a toast. One goods gets its link inline and its pass-phrase on a new line,
 * through a get-parse-tpwd request of type=1. A text naming two goods leaves the result empty.
 */
package com.lordatix.plat_tools_lib.page.red_envelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lordatix.basekit.Constants;
import com.lordatix.plat_tools_lib.R;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFrag;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFragTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedEnvOrFirstOrderParseUrlActivityTest {

    @Test
    public void redPacketModeConvertsOneGoodsAndRefusesSeveral() {
        IndexToolsNewFragTest.logIn("token-1001");
        IndexToolsNewFrag tools = IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication());
        // the first-order page asks for the user's tool authorization; back to the tools
        IndexToolsNewFragTest.tapMenu(tools, "首单礼金").finish();
        // Settling after finish brings the tools activity back in front before the next screen is
        // started from it.
        AppStart.settle();
        // nothing in the app opens the screen: it is started as the tools would start it
        tools.requireActivity().startActivity(new Intent(tools.requireActivity(), RedEnvOrFirstOrderParseUrlActivity.class)
                .putExtra(Constants.IS_RED_ENV_PARSE_URL, true));
        Activity screen = AppStart.next();
        screen.findViewById(R.id.btn_parse_url).performClick();
        AppStart.settle();
        assertEquals("请先粘贴链接文案", ShadowToast.getTextOfLatestToast());

        EditText content = screen.findViewById(R.id.edt_content);
        EditText result = screen.findViewById(R.id.edt_parse_result);
        content.setText("签到红包 https://item.taobao.example/item.htm?id=600000004 快领");
        screen.findViewById(R.id.btn_parse_url).performClick();
        AppStart.settle();
        // The link replaces the item URL in place, and "\n￥600000004￥" is appended on a line of
        // its own.
        assertEquals("签到红包 https://s.click.taobao.example/mm_1001_2001_3001/600000004 快领\n￥600000004￥", result.getText().toString());
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.contains("get-parse-tpwd") && r.contains("type=1")));

        // a second tap counts only half a second (of real time) later
        java.util.concurrent.locks.LockSupport.parkNanos(600_000_000L);
        content.setText("两件 600000004 和 600000005");
        screen.findViewById(R.id.btn_parse_url).performClick();
        AppStart.settle();
        // Two item ids in one text give an empty result, so the earlier conversion no longer
        // shows.
        assertEquals("", result.getText().toString());
    }
}
