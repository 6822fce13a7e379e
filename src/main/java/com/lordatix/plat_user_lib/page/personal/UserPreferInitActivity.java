/*
 * Lets a new user pick preferred categories or skip the step. initButtons disables the next
 * button, binds listeners and asks the presenter for categories. onCategoriesLoaded turns them
 * into tags, and each selection change enables the button only for one to three tags. Submitting
 * sends the chosen category ids as a JSON array. On a result, the page reloads user info, saves
 * it, opens the main page and finishes. Skipping asks for confirmation, then sends a skip request
 * with "0" and closes at once.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.entity.UserPreferCategoryBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.personal.presenter.UserPreferInitPresenter;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.dialog.DialogBaseFragment;
import com.lordatix.uikit.qmuidialog.TipDialog;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import contract.UserPreferContract;

/**
 * The router opens this page by this path.
 */
@Route(path = "/user/preference")
public class UserPreferInitActivity extends BaseMvpActivity<UserPreferInitPresenter> implements UserPreferContract.View {
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.user_prefer_init_skip)
    AppCompatTextView user_prefer_init_skip;
    @BindView(R2.id.user_prefer_init_ctl_base)
    ConstraintLayout user_prefer_init_ctl_base;
    //选择的类目标签
    @BindView(R2.id.user_prefer_init_tag)
    TagFlowLayout user_prefer_init_tag;
    @BindView(R2.id.user_prefer_init_tv_next_step)
    AppCompatTextView user_prefer_init_tv_next_step;
    //加载中iamge
    @BindView(R2.id.user_prefer_init_btn_loading)
    LoadingView user_prefer_init_btn_loading;
    //底部按钮
    @BindView(R2.id.user_prefer_init_btn_next_step)
    LinearLayout user_prefer_init_btn_next_step;

    /**
     * Passed as the type argument to submitPrefer, along with "0" for skip or a JSON id list for
     * submit.
     */
    public static final int TYPE_SKIP = 0; //跳过
    public static final int TYPE_SUBMIT = 1; //提交

    /**
     * Built once in showLoadingDialog and reused, since dismissLoading keeps the instance.
     */
    private TipDialog loadingDialog;

    /**
     * Replaced in onCategoriesLoaded; tag positions from the flow layout index into it.
     */
    private List<UserPreferCategoryBean> categories = new ArrayList<>();

    /**
     * Rebuilt from the current selection on each submit.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own button handlers can dismiss it.
     */
    private DialogBaseFragment preferDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_prefer_init;
    }

    @Override
    protected UserPreferInitPresenter createPresenter() {
        return new UserPreferInitPresenter();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, UserPreferInitActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void initView() {
        readIntentExtras(getIntent());
        initButtons();
    }

    private void readIntentExtras(Intent intent) {

    }

    //定义好的button按钮
    private void initButtons() {
        // The next button starts hidden-spinner and disabled, and stays so until the selection
        // listener sees one to three tags.
        user_prefer_init_btn_loading.setVisibility(View.GONE);
        user_prefer_init_btn_next_step.setClickable(false);
        user_prefer_init_btn_next_step.setEnabled(false);

        bindListeners();

        // Categories are requested only after the listeners are in place.
        getPresenter().loadCategories(getApplicationContext());
    }

    private void bindListeners() {
        user_prefer_init_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

        // Gets the full set of selected positions after each change, not just the tapped tag.
        user_prefer_init_tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                updateNextButton(selectPosSet);
            }
        });

        user_prefer_init_btn_next_step.setOnClickListener(v -> {
            //将选中的数据转换为类目的id列表
            submitPreferences();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        user_prefer_init_skip.setOnClickListener(view -> {
            //选择跳过弹窗
            showSkipDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    //展示跳过弹窗
    private void showSkipDialog() {
        preferDialog = DialogBaseFragment.newInstance();
        preferDialog.setIconRes(R.drawable.icon_big_warming);
        preferDialog.setTitleText(getResources().getString(R.string.user_dialog_remind));
        preferDialog.setContentText(getResources().getString(R.string.user_dialog_prefer_init_msg));
        // Continue only closes the dialog, leaving the user on the page to choose.
        preferDialog.setPositiveButton(getResources().getString(R.string.user_dialog_continue_choose), v -> {
            preferDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel sends the skip request and finishes right away without waiting for onSkipResult.
        preferDialog.setCloseButton(getResources().getString(R.string.user_dialog_cancel_choose), v -> {
            preferDialog.dismiss();
            //先进行跳过操作
            getPresenter().submitPrefer(getApplicationContext(), TYPE_SKIP, "0");
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        preferDialog.show(getSupportFragmentManager(), "baseFragmentSkip");
    }

    /**
     * 提交选择的类型
     */
    private void submitPreferences() {
        // Maps positions to ids in the order the set yields them. For example, positions {0, 2}
        // over ids "12", "30", "45" give ["12","45"], and Gson turns that into the JSON string
        // sent with TYPE_SUBMIT.
        Set<Integer> selectPos = user_prefer_init_tag.getSelectedList();
        selectedIds = new ArrayList<>();
        for (Integer index : selectPos) {
            selectedIds.add(categories.get(index).getId());
        }
        // An empty selection sends no request.
        if (selectedIds.size() > 0) {
            String ids = new Gson().toJson(selectedIds);
            getPresenter().submitPrefer(getApplicationContext(), TYPE_SUBMIT, ids);
        }
    }

    //标签
    private View createTagView(UserPreferCategoryBean bean) {
        // Inflates with the base layout as parent only for layout params; attachToRoot is false
        // because TagFlowLayout adds the view itself.
        TextView tagTv = (TextView) LayoutInflater.from(hostContext).inflate(R.layout.view_layout_tag_item_prefer, user_prefer_init_ctl_base, false);
        tagTv.setText(bean.getTag_name());
        return tagTv;
    }

    @Override
    public void onCategoriesLoaded(List<UserPreferCategoryBean> categories) {
        this.categories = categories;
        // A new adapter is built over the received list so positions match the categories field.
        user_prefer_init_tag.setAdapter(new TagAdapter<UserPreferCategoryBean>(categories) {
            @Override
            public View getView(FlowLayout parent, int position, UserPreferCategoryBean bean) {
                return createTagView(bean);
            }
        });
    }

    //选中后调用，设置按钮是否可选
    private void updateNextButton(Set<Integer> selectPos) {
        // Enables the button for one to three tags: 0 selected gives disabled, 2 gives enabled, 4
        // gives disabled.
        boolean nextEnable = selectPos.size() >= 1 && selectPos.size() <= 3;
        user_prefer_init_btn_next_step.setEnabled(nextEnable);
        user_prefer_init_btn_next_step.setClickable(nextEnable);
    }

    @Override
    public void onSkipResult(BaseResult<String> result) {
        // A skip result only logs and finishes the page.
        AppLogger.log("UserPreferInitActivity-->" , "跳过");
        finish();
    }

    @Override
    public void onSubmitResult(BaseResult<String> result) {
        // Shows the server message only when it is non-empty, then loads user info, whose result
        // arrives in onUserInfoSaved.
        if (!TextUtils.isEmpty(result.getMsg())) {
            showToast(result.getMsg());
        }

        getPresenter().loadUserInfo(this);
    }

    @Override
    public void onUserInfoSaved(@Nullable UserInfoResponseEntity result) {
        // A null result skips saving, but the main page still opens.
        if (result != null) {
            UserManager.getInstance().saveUserInfo(getApplicationContext(), result);
        }

        NavigationUtils.openMainPage(this, null);
        finish();
    }

    @Override
    public void showLoadingDialog(String msg) {
        // After the first call the same dialog instance is shown again, and msg is not set on it.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(this)
                    .setIconType(1)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void showLoading(String msg) {
        // Shows the spinner and blocks taps while a request runs.
        user_prefer_init_btn_loading.setVisibility(View.VISIBLE);
        user_prefer_init_btn_next_step.setClickable(false);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {
        // Restores taps; the enabled state set by updateNextButton is left unchanged.
        user_prefer_init_btn_loading.setVisibility(View.GONE);
        user_prefer_init_btn_next_step.setClickable(true);
    }

    @Override
    public void onError(Throwable throwable) {
        // An error only restores the button; no message is shown here.
        hideLoading();
    }
}
