package com.lordatix.plat_goods_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_goods_lib.adapter.GoodsStockResultAdapter;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.plat_home_lib.material_circle.MaterialCircleActivity;
import com.lordatix.plat_search_lib.SearchActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import constants.BundleKeys;

@RunWith(RobolectricTestRunner.class)
public class GoodsLibActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void consentGivenAndUnbuiltRoutesRecorded() {
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/user/msg/center",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/user/msg/center", "user", null, -1, Integer.MIN_VALUE)));
    }

    private static String last(String path) {
        return AppStart.server().requests().stream().filter(r -> r.contains(path)).reduce((a, b) -> b).orElse("");
    }

    private static GoodsStockResultFragment page(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof GoodsStockResultFragment) {
                return (GoodsStockResultFragment) fragment;
            }
            GoodsStockResultFragment inner = page(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static View titled(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = titled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppStart.settle();
    }

    @Test
    public void homeGoodsTabBrowsesByCategoryAndSort() {
        AppStart.launch();
        Intent intent = shadowOf((Application) app).getNextStartedActivity();
        IndexActivity main = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        AppStart.settle();
        AppStart.click("商品库");
        frame();
        GoodsStockResultFragment library = page(main.getSupportFragmentManager());
        assertTrue(last("goods-lib-list").contains("page=1"));
        GoodsStockResultAdapter adapter = (GoodsStockResultAdapter) library.searchResultListRec.getAdapter();
        assertEquals(21, adapter.getData().size());

        titled(library.magicIndicator, "美食").performClick();
        frame();
        assertTrue(last("goods-lib-list").contains("cids=2"));
        assertTrue(adapter.getData().stream().skip(1).allMatch(g -> "2".equals(g.getCid())));

        library.orderByFilterView.findViewById(R.id.view_order_by_price).performClick();
        frame();
        assertTrue(last("goods-lib-list").contains("sort=9"));
        assertTrue(last("goods-lib-list").contains("cids=2"));

        library.searchResultListRec.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(adapter.getData().get(1).getId(), detail.getBundleExtra(BundleKeys.KEY_BUNDLE).getString(BundleKeys.KEY_GOODS_ID));
        library.searchResultListRec.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_stock_ad).performClick();
        assertEquals(MaterialCircleActivity.class.getName(), shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerKeywordsSearchAndTheBadgeOpensTheMessageCentre() {
        AppStart.launch();
        shadowOf((Application) app).getNextStartedActivity();
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        ARouter.getInstance().build("/goodslib/home").navigation(app);
        GoodsLibActivity library = (GoodsLibActivity) AppStart.next();
        frame();
        assertEquals("3", ((TextView) library.findViewById(R.id.msg_view)).getText().toString());
        assertTrue(AppStart.shows("连衣裙"));

        library.findViewById(R.id.keywordsParent).performClick();
        Intent search = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", search.getBundleExtra(BundleKeys.KEY_BUNDLE).getString("keyword"));

        library.findViewById(R.id.layout_home_msg).performClick();
        assertTrue(shadowOf((Application) app).getNextStartedActivity() != null);
    }
}
