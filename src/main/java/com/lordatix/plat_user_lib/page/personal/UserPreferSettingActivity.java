/*
 * Lets a user choose preference categories from a tag cloud and submit them. initView sets up the
 * top bar, then calls initData, which disables the next-step button and asks the presenter for
 * categories. The presenter answers through setCategories, which builds tag views and preselects
 * the categories already stored in the user's info. Selecting tags turns the button on only for
 * one to three picks. Pressing it maps the selected positions to category ids, serialises them as
 * a JSON array and passes them to the presenter, whose reply in onSubmitResult shows any message
 * and closes the screen.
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

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.UserPreferCategoryBean;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.personal.presenter.UserPreferSettingPresenter;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.qmuidialog.TipDialog;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import contract.UserPreferSettingContract;

public class UserPreferSettingActivity extends BaseMvpActivity<UserPreferSettingPresenter> implements UserPreferSettingContract.IView {
    /**
     * Extra keys shared by createIntent and parseIntent: an int type under EXTRA_PARAM and a
     * nested Bundle under EXTRA_PARAM1.
     */
    public static final String EXTRA_PARAM = "intent_param";
    public static final String EXTRA_PARAM1 = "intent_param1";
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;

    @BindView(R2.id.user_prefer_setting_ctl_base)
    ConstraintLayout user_prefer_setting_ctl_base;

    @BindView(R2.id.user_prefer_setting_tag)
    TagFlowLayout user_prefer_setting_tag;

    @BindView(R2.id.user_prefer_setting_btn_next_step)
    LinearLayout user_prefer_setting_btn_next_step;

    @BindView(R2.id.user_prefer_setting_btn_loading)
    LoadingView user_prefer_setting_btn_loading;

    @BindView(R2.id.user_prefer_setting_tv_next_step)
    AppCompatTextView user_prefer_setting_tv_next_step;

    /**
     * Launch values copied from the intent by parseIntent; type stays 0 when its extra is absent.
     */
    private int type = 0;
    private Bundle extraBundle;
    private String paramText;
    private String paramText1;
    private String paramText2;

    /**
     * Categories in display order; positions reported by the tag layout index straight into this
     * list, so it must be the same list the adapter shows.
     */
    private List<UserPreferCategoryBean> categoryList = new ArrayList<>();
    /**
     * Rebuilt as a new list on each submit rather than appended to.
     */
    private List<String> selectedIds = new ArrayList<>();

    private TipDialog mLoadingDialog;

    public static Intent createIntent(Context context, int type, Bundle bundle) {
        Intent intent = new Intent(context, UserPreferSettingActivity.class);
        intent.putExtra(EXTRA_PARAM, type);
        intent.putExtra(EXTRA_PARAM1, bundle);
        return intent;
    }

    /**
     * Each extra is read only when it is present, so a missing extra leaves the field's current
     * value as it was. Running this twice simply rereads the same intent.
     */
    private void parseIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_PARAM)) {
            type = intent.getIntExtra(EXTRA_PARAM, 0);
        }
        if (intent != null && intent.hasExtra(EXTRA_PARAM1)) {
            extraBundle = intent.getBundleExtra(EXTRA_PARAM1);
        }
    }

    /**
     * The platform calls this persistable-state overload only for activities declared with
     * persistableMode persistAcrossReboots, which is why initView also parses the intent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        parseIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_prefer_setting;
    }

    /**
     * Nothing is selected before categories arrive, so the button starts both disabled and
     * non-clickable. Listeners are attached before the load request goes to the presenter.
     */
    private void initData() {
        user_prefer_setting_btn_next_step.setClickable(false);
        user_prefer_setting_btn_next_step.setEnabled(false);
        initListeners();
        getPresenter().loadPreferCategories(getApplicationContext());
    }

    private void initListeners() {
        user_prefer_setting_tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                updateNextButton(selectPosSet);

            }
        });
        // Returns true for every tag and does nothing else; selection changes reach this class
        // only through the OnSelectListener above.
        user_prefer_setting_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        user_prefer_setting_btn_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submitPreferences();
                // Reports the click to the Sensors Data SDK after the submit path has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Maps each selected position to the id of the category at that position, in the order the set
     * iterates. For example, positions {0, 2} over categories with ids a, b, c give [a, c], which
     * Gson writes as ["a","c"].
     */
    private void submitPreferences() {
        Set<Integer> selectedList = user_prefer_setting_tag.getSelectedList();
        selectedIds = new ArrayList<>();
        for (Integer selected : selectedList) {
            selectedIds.add(categoryList.get(selected).getId());
        }
        // An empty selection sends nothing, which covers any click that reaches here with no tags
        // chosen.
        if (selectedIds.size() > 0) {
            Gson gson = new Gson();
            String jsonData = gson.toJson(selectedIds);
            getPresenter().submitPreferCategories(getApplicationContext(), jsonData);
        }
    }

    /**
     * Inflates one tag item; the base layout is passed only for layout parameters, since attach is
     * false. The cast requires the item layout's root to be a TextView.
     */
    private View createTagView(UserPreferCategoryBean categoryBean) {
        TextView textView = (TextView) LayoutInflater.from(hostContext).inflate(R.layout.view_layout_tag_item_prefer, user_prefer_setting_ctl_base, false);
        textView.setText(categoryBean.getTag_name());
        return textView;
    }

    /**
     * The button is on only for one to three selections. For example, 2 selected enables it, while
     * 0 or 4 disables it.
     */
    private void updateNextButton(Set<Integer> selectPosSet) {
        boolean isEnable = false;
        if (selectPosSet.size() >= 1 && selectPosSet.size() <= 3) {
            isEnable = true;
        }

        user_prefer_setting_btn_next_step.setEnabled(isEnable);
        user_prefer_setting_btn_next_step.setClickable(isEnable);
    }

    /**
     * Shows the spinner and stops the button taking clicks while a request runs. hideLoading
     * reverses both changes.
     */
    @Override
    public void showLoading(String loadingMsg) {
        user_prefer_setting_btn_loading.setVisibility(View.VISIBLE);
        user_prefer_setting_btn_next_step.setClickable(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Makes the button clickable again; the enabled flag set by updateNextButton is left unchanged
     * here.
     */
    @Override
    public void hideLoading() {
        user_prefer_setting_btn_loading.setVisibility(View.GONE);
        user_prefer_setting_btn_next_step.setClickable(true);
    }

    /**
     * An error only ends the loading state; no message is shown from here.
     */
    @Override
    public void onError(Throwable throwable) {
        hideLoading();
    }

    /**
     * Takes the presenter's list as categoryList itself, so adapter positions and submit lookups
     * refer to the same objects.
     */
    @Override
    public void setCategories(List<UserPreferCategoryBean> itemList) {
        categoryList = itemList;
        user_prefer_setting_tag.setAdapter(new TagAdapter<UserPreferCategoryBean>(categoryList) {
            @Override
            public View getView(FlowLayout parent, int position, UserPreferCategoryBean categoryBean) {
                View inflate = createTagView(categoryBean);
                return inflate;
            }
        });

        //set prefer setting data if user has set
        Set<Integer> selectPosSet = new TreeSet<>();
        // Preselection marks each category whose id equals an id in the user's saved preference
        // list and collects its position. For example, saved ids [b] over categories [a, b, c]
        // give the set {1}. The nested loops compare every category with every saved id.
        List<String> preferSetList = UserManager.getInstance().getUserInfo(hostContext).getPreferSetList();
        if (preferSetList != null && preferSetList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                for (int j = 0; j < preferSetList.size(); j++) {
                    if (categoryList.get(i).getId().equals(preferSetList.get(j))) {
                        categoryList.get(i).setSelected(true);
                        selectPosSet.add(i);
                    }
                }
            }
        }

        // Applying the set through the adapter shows the saved tags as checked; an empty set
        // leaves every tag unchecked.
        user_prefer_setting_tag.getAdapter().setSelectedList(selectPosSet);
    }

    /**
     * A non-empty server message is toasted, then the screen closes for every result that arrives
     * here, whatever that result reports.
     */
    @Override
    public void onSubmitResult(BaseResult<String> result) {
        if (!TextUtils.isEmpty(result.getMsg())) {
            showToast(result.getMsg());
        }

        finish();
    }

    @Override
    public void showLoadingDialog(String loadingMsg) {
        // Any showing dialog is dismissed first; the TipDialog is built once on first use and
        // reused after that.
        dismissLoadingDialog();
        if (mLoadingDialog == null) {
            mLoadingDialog = new TipDialog.Builder(this)
                    .setIconType(1)
                    .create();
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The views must already be bound here because the top bar is used right away and initData
     * touches the button and tag layout.
     */
    @Override
    protected void initView() {
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_prefer_setting));
        parseIntent(getIntent());

        initData();
    }

    @Override
    protected UserPreferSettingPresenter createPresenter() {
        return new UserPreferSettingPresenter();
    }
}
