/*
 * Tests the 解析/转链 screen and the Parcel round trip of a Taobao entry from ParseClipboardEntity.
 * The first test checks that an empty text is refused with a toast and no request to the server.
 * It then checks that a pasted item link is replaced by a link carrying the user's PID and the
 * item id, with the words around it kept. The second test writes a TaoBaoBean to a Parcel and
 * reads it back through CREATOR.
 */
package com.lordatix.plat_tools_lib.page.parseurl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.lordatix.basekit.entity.ParseClipboardEntity;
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
public class ParseUrlActivityTest {

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppStart.settle();
    }

    @Test
    public void pastedTextIsRewrittenWithTheUsersLinksAndEmptyTextIsRefused() {
        IndexToolsNewFragTest.logIn("token-1001");
        IndexToolsNewFrag tools = IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication());
        Activity parse = IndexToolsNewFragTest.tapMenu(tools, "解析/转链");
        assertTrue(parse instanceof ParseUrlActivity);

        // Equal request counts before and after the tap prove that the empty text never reached
        // the server.
        int asked = AppStart.server().requests().size();
        tap(parse, R.id.bi_parse_url_text);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, AppStart.server().requests().size());

        ((EditText) parse.findViewById(R.id.content_edit)).setText("好物 https://item.taobao.example/item.htm?id=600000001 快抢");
        tap(parse, R.id.bi_parse_url_text);
        // The result layout is only expected to show once a conversion has succeeded.
        assertEquals(View.VISIBLE, parse.findViewById(R.id.parse_result_layout).getVisibility());
        // Only the link changes: item id 600000001 moves into a link under mm_1001_2001_3001, and
        // 好物 and 快抢 stay on either side.
        assertEquals("好物 https://s.click.taobao.example/mm_1001_2001_3001/600000001 快抢",
                ((EditText) parse.findViewById(R.id.parse_result_edit)).getText().toString());
    }

    @Test
    public void aTaobaoEntryKeepsItsShortTokenThroughAParcel() {
        ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean entry = new ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean();
        entry.setShort_tpwd("￥600000001￥");
        entry.setKz_address("https://s.click.taobao.example/600000001");
        Parcel parcel = Parcel.obtain();
        entry.writeToParcel(parcel, 0);
        // The Parcel is rewound to position 0 after writing; without this, createFromParcel would
        // start reading at the end of the written data.
        parcel.setDataPosition(0);
        ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean copy = ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.CREATOR.createFromParcel(parcel);
        // Both fields coming back equal means CREATOR reads in the same order that writeToParcel
        // wrote.
        assertEquals("￥600000001￥", copy.getShort_tpwd());
        assertEquals("https://s.click.taobao.example/600000001", copy.getKz_address());
    }
}
