package com.lordatix.plat_tools_lib.page.oriention_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.common.database.table.AlmmUserInfo;
import com.lordatix.plat_tools_lib.R;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFragTest;
import com.lordatix.plat_tools_lib.page.oriention_plan.account_manager.AlimmAccountManagerActivity;
import com.lordatix.plat_tools_lib.page.oriention_plan.dialog.CommissionApplyDialog;
import com.lordatix.plat_tools_lib.page.oriention_plan.dialog.detailapply.AcctountApplyGoodsDialog;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OritentionPlanActivityTest {

    /** From the tools tab: the plan's goods, and the account check of its first goods. */
    private static AcctountApplyGoodsDialog checkFirstGoods(Activity plan) {
        RecyclerView goods = plan.findViewById(R.id.rv_list);
        assertEquals(5, goods.getAdapter().getItemCount());
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        AppStart.settle();
        return (AcctountApplyGoodsDialog) ((FragmentActivity) plan).getSupportFragmentManager().findFragmentByTag("check_account");
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        AppStart.settle();
    }

    @Test
    public void withoutAccountsThePlanLeadsToAddingOne() {
        IndexToolsNewFragTest.logIn("token-1001");
        Activity plan = IndexToolsNewFragTest.tapMenu(IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication()), "定向计划");
        assertTrue(plan instanceof OritentionPlanActivity);
        AcctountApplyGoodsDialog check = checkFirstGoods(plan);
        assertEquals(View.VISIBLE, check.requireView().findViewById(R.id.tv_hint).getVisibility());

        tap(check.requireView(), R.id.btn_account_manager);
        Activity manager = AppStart.next();
        assertTrue(manager instanceof AlimmAccountManagerActivity);
        assertTrue(AppStart.shows("暂无账号，请先添加"));
        tap(manager.getWindow().getDecorView(), R.id.tv_add);
        DialogFragment form = (DialogFragment) ((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("almm_account");
        ((EditText) form.requireView().findViewById(R.id.et_name)).setText("alliance01");
        ((EditText) form.requireView().findViewById(R.id.et_password)).setText("secret");
        tap(form.requireView(), R.id.btn_auth_login);
        assertEquals("请先勾选提示", ShadowToast.getTextOfLatestToast());
        tap(form.requireView(), R.id.cb_agree);
        tap(form.requireView(), R.id.btn_auth_login);
        // the alliance's login page opens with the account
        Activity login = AppStart.next();
        assertEquals("alliance01", login.getIntent().getExtras().getString("almm_name"));
    }

    @Test
    public void aStoredAccountAppliesForTheGoods() {
        AlmmUserInfo account = new AlmmUserInfo();
        account.setMemberid(101);
        account.setMmNick("联盟小号");
        account.save();
        IndexToolsNewFragTest.logIn("token-1001");
        Activity plan = IndexToolsNewFragTest.tapMenu(IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication()), "定向计划");
        AcctountApplyGoodsDialog check = checkFirstGoods(plan);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.contains("check-rate-apply") && r.contains("member_id=101")));
        RecyclerView rows = check.requireView().findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("联盟小号", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        tap(check.requireView(), R.id.btn_apply);
        assertEquals("请先选择账户", ShadowToast.getTextOfLatestToast());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.settle();
        tap(check.requireView(), R.id.btn_apply);
        CommissionApplyDialog progress = (CommissionApplyDialog) check.getChildFragmentManager().findFragmentByTag("dialog");
        assertEquals("申请成功，共1个商品", ((TextView) progress.requireView().findViewById(R.id.tv_progress)).getText().toString());
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST dtk_go_app_api/v1/direct-rate-apply") && r.contains("member_id=101")));
    }
}
