/*
 * One test of RedEnvelopeParseActivity, started directly from the tools activity. An empty paste
 * is refused with 请先粘贴链接文案. A pasted red-packet text for item 600000003 shows the user's link in
 * tv_kzaddress. The first step's copy button puts a text with the pass-phrase on the clipboard.
 */
package com.lordatix.plat_tools_lib.page.red_envelope;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatix.basekit.utinity.ClipboardUtils;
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
public class RedEnvelopeParseActivityTest {

    @Test
    public void pastedRedPacketTextGetsTheUsersLink() {
        IndexToolsNewFragTest.logIn("token-1001");
        IndexToolsNewFrag tools = IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication());
        // nothing in the app opens the screen: it is started as the tools would start it
        tools.requireActivity().startActivity(new Intent(tools.requireActivity(), RedEnvelopeParseActivity.class));
        Activity screen = AppStart.next();

        screen.findViewById(R.id.btn_parse_url).performClick();
        AppStart.settle();
        assertEquals("请先粘贴链接文案", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edt_content)).setText("签到红包 https://item.taobao.example/item.htm?id=600000003");
        screen.findViewById(R.id.btn_parse_url).performClick();
        AppStart.settle();
        // The link puts item 600000003 under mm_1001_2001_3001.
        assertEquals("https://s.click.taobao.example/mm_1001_2001_3001/600000003",
                ((TextView) screen.findViewById(R.id.tv_kzaddress)).getText().toString());
        // the first step's copy carries the converted pass-phrase
        screen.findViewById(R.id.btn_copy_buy_add).performClick();
        // The clipboard is read right after the click, with no settle between, and its text must
        // be the whole first-step line holding ￥600000003￥.
        assertEquals("1.第一步，￥600000003￥复制到淘宝领券加购物车", ClipboardUtils.getText(screen));
    }
}
