/*
 * Shared helpers for the material circle tests, plus one test of its sort and goods tabs.
 * openCircle stores consent, launches, and routes from the main activity to the circle through
 * ARouter. tap finds the shown view with a given text and clicks its nearest clickable ancestor.
 * last returns the newest request that mentions a path, and before compares positions of two texts
 * in AppStart.describe. The test checks the default sort 3 order of the groups, then sort 1, then
 * the goods tab's POST with page 1 and sort 2, then its newest sort.
 */
package com.lordatix.plat_home_lib.material_circle;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialCircleActivityTest {

    /** Starts the program with consent given and opens the material circle from the main screen. */
    public static Activity openCircle() {
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE,
                DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        Activity main = AppStart.next();
        // The route path is used as it stands; the activity it starts is then taken with
        // AppStart.next().
        ARouter.getInstance().build("/home/material_circlr").navigation(main);
        return AppStart.next();
    }

    /** Taps the view showing text, or the tab/row holding it, as a finger on that text would. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Text views inside tabs and rows are often not clickable themselves, so the loop climbs
        // to the first clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.settle();
    }

    private static View find(View view, String text) {
        // isShown skips views that are hidden, such as off-screen pager pages that show the same
        // text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String last(String path) {
        List<String> requests = AppStart.server().requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            // Matches the path anywhere in the request, method and parameters included. Returning
            // "" makes any contains check fail instead of throwing.
            if (requests.get(i).contains(path)) {
                return requests.get(i);
            }
        }
        return "";
    }

    /** True when text a shows above text b on the screen (both shown). */
    static boolean before(Activity activity, String a, String b) {
        String screen = AppStart.describe(activity);
        // Uses the first occurrence of each text. For example, with a at index 10 and b at index
        // 40 the result is true, and a missing text gives false.
        return screen.contains(a) && screen.contains(b) && screen.indexOf(a) < screen.indexOf(b);
    }

    @Test
    public void showsGroupsThenGoodsAndReloadsOnSort() {
        Activity circle = openCircle();

        assertTrue(circle instanceof MaterialCircleActivity);
        assertTrue(AppStart.shows("素材圈"));
        // overall sort (3): most pushes first, all groups (no filter)
        assertTrue(last("cloud-collect-list").contains("sort_key=3"));
        assertTrue(before(circle, "母婴素材群2", "女装素材群2"));
        assertTrue(AppStart.shows("商品 3 · 推送 94"));

        // "最新" is tapped here on the groups page. At the later tap only the goods page's "最新" is
        // shown, so the same text reaches the other sort.
        tap(circle, "最新");
        assertTrue(last("cloud-collect-list").contains("sort_key=1"));
        assertTrue(before(circle, "女装素材群2", "美食素材群1"));

        tap(circle, "商品");
        String goods = last("group-xp/goods-list");
        // The goods list is requested by POST, with page 1 and sort_key=2 by default.
        assertTrue(goods, goods.startsWith("POST") && goods.contains("page=1") && goods.contains("sort_key=2"));
        assertTrue(before(circle, "奶瓶 48号", "羊毛开衫 19号"));
        assertTrue(AppStart.shows("已售 9976"));

        tap(circle, "最新");
        assertTrue(last("group-xp/goods-list").contains("sort_key=1"));
        assertTrue(before(circle, "奶瓶 60号", "充电宝 59号"));
    }
}
