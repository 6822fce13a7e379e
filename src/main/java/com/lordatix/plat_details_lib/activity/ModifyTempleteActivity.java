/*
 * Edits and saves a goods item's share templates through the presenter. initView reads the goods
 * id, item id and target section from the intent, requests the template bean and schedules a
 * scroll to that section. onTempleteLoaded keeps the bean, fills the edit fields, builds tag lists
 * whose taps insert a tag at the cursor, and records the defaults the reset buttons restore. A
 * successful save posts the chosen tkl template and ed_tkl text on EventBus, then closes the
 * screen. templeteBean is null until loaded and receives the tkl choice and the tplWXQQ text.
 */
package com.lordatix.plat_details_lib.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.dialog.NormalTipDialogFragment;
import com.lordatix.basekit.entity.EventModifyTempletePoster;
import com.lordatix.basekit.entity.FetchDataListener;
import com.lordatix.basekit.entity.ModifyTempleteBean;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.utinity.MyFlexboxLayoutManager;
import com.lordatix.basekit.utinity.InputTextUtil;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.adapter.TklTemplateAdapter;
import com.lordatix.plat_details_lib.presenter.ModifyTempletePresenter;
import com.lordatix.routerkit.component.IHomeService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.PLEditText;
import com.lordatix.uikit.TemplateTagAdapter;
import com.lordatix.uikit.layout.CornerLinearLayout;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import contract.ModifyTempleteContract;

/**
 * Opened through the router by this path; the caller's gid, itemId and position extras are read in
 * readIntentAndLoad.
 */
@Route(path = "/goods/detail/modify/templete")
public class ModifyTempleteActivity extends BaseMvpActivity<ModifyTempletePresenter> implements ModifyTempleteContract.IView {

    /**
     * Values of the position extra, each naming the section the delayed scroll in initView brings
     * into view; any other value, including the default 0, scrolls to the top.
     */
    public static final int TAB_FRIEND_CIRCLE = 1;
    public static final int TAB_WECHAT_QQ = 2;
    public static final int TAB_WECHAT_CARD = 3;
    public static final int TAB_TLJ = 4;

    /**
     * Assigned by ModifyTempleteActivity_ViewBinding when the view is bound and set back to null
     * by its unbind, so they are usable only in between.
     */
    @BindView(R2.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R2.id.btn_close)
    AppCompatImageView btnClose;

    @BindView(R2.id.tv_tkl_desc)
    AppCompatTextView tvTklDesc;
    @BindView(R2.id.rv_tkl)
    RecyclerView rv_tkl;
    @BindView(R2.id.rv_tlj)
    RecyclerView rv_tlj;
    @BindView(R2.id.recycerview)
    RecyclerView recycerview;
    @BindView(R2.id.friend_text_recyclerView)
    RecyclerView rvfriendTextTag;
    @BindView(R2.id.rv_wx_card_title)
    RecyclerView rvWXCardTitle;
    @BindView(R2.id.rv_wx_card_desc)
    RecyclerView rvWXCardDesc;

    @BindView(R2.id.ed_tkl)
    PLEditText ed_tkl;
    @BindView(R2.id.edt_friend_text)
    PLEditText edtFriendCircleText;
    @BindView(R2.id.edt_wx_card_title)
    PLEditText edtWXCardTitle;
    @BindView(R2.id.ed_wx_card_desc)
    PLEditText edtWXCardDesc;
    @BindView(R2.id.tpl_wx_qq)
    PLEditText tplWXQQ;
    @BindView(R2.id.ed_wechat_tkl)
    PLEditText ed_wechat_tkl;

    @BindView(R2.id.tv_reset_circle)
    AppCompatTextView tvResetCircle;
    @BindView(R2.id.tv_reset_friend)
    AppCompatTextView tvResetFriend;
    @BindView(R2.id.tv_reset_friend_text)
    AppCompatTextView tvResetFriendCircleText;
    @BindView(R2.id.tv_reset_wx_card_title)
    AppCompatTextView tvResetWXCardTitle;
    @BindView(R2.id.tv_reset_wx_card_desc)
    AppCompatTextView tvResetWXCardDesc;
    @BindView(R2.id.nestedScroollView)
    NestedScrollView nestedScroollView;

    /**
     * Section containers whose top offset becomes the scroll target chosen by position.
     */
    @BindView(R2.id.friendCircleParent)
    CornerLinearLayout friendCircleParent;
    @BindView(R2.id.wechatQQParent)
    CornerLinearLayout wechatQQParent;
    @BindView(R2.id.wechatCardParent)
    CornerLinearLayout wechatCardParent;
    @BindView(R2.id.tljParent)
    CornerLinearLayout tljParent;


    /**
     * Null until onTempleteLoaded receives a non-null bean; save, the tplWXQQ watcher and the tkl
     * click all skip their work while it is null. setupTklTemplates reads it without a check, so
     * it must be set before that runs.
     */
    private ModifyTempleteBean templeteBean;

    /**
     * Restored by the reset buttons; empty until onTempleteLoaded copies the bean's defaults, and
     * each button turns a null default into empty text.
     */
    private String defaultTplWx = "";
    private String defaultComment = "";
    private String defaultFriendCircle = "";
    private String defaultCardTitle = "";
    private String defaultCardDesc = "";

    /**
     * Section requested by the caller, compared against the TAB_ constants.
     */
    private int position = 0;

    /**
     * Template strings shown in rv_tkl, first from the bean, then from the home service's
     * getKouLinData.
     */
    private List<String> koulingList = new ArrayList<>();

    private String goodsId;
    private String itemId;

    /**
     * Looked up lazily from RouterRegister on first use in loadKouLinTemplates and cached here; if
     * the lookup finds nothing it stays null and the template refresh is skipped.
     */
    private IHomeService homeService;

    /**
     * Keeps the ids for save and position for the scroll; missing string extras stay null and a
     * missing position falls back to 0. The loaded bean reaches onTempleteLoaded.
     */
    private void readIntentAndLoad(Intent intent) {
        goodsId = intent.getStringExtra("gid");
        itemId = intent.getStringExtra("itemId");
        position = intent.getIntExtra("position",0);
        getPresenter().loadTemplete(this, goodsId, itemId);
    }

    /**
     * Lays tags out left to right, wrapping onto new rows; tapping one inserts its text at the
     * cursor in edtFriendCircleText.
     */
    private void setupFriendTagList(List<String> tags) {
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvfriendTextTag.setLayoutManager(layoutManager);
        TemplateTagAdapter friendTagAdapter = new TemplateTagAdapter(tags);
        rvfriendTextTag.setAdapter(friendTagAdapter);
        friendTagAdapter.setOnItemClickListener((adapter, view, position) -> insertFriendCircleTag(friendTagAdapter, adapter, view, position));
    }


    /**
     * Besides closing, keeps the bean's tpl_wx in step with every change to tplWXQQ, including
     * setText from onTempleteLoaded and the reset button, since those also fire the watcher.
     */
    private void bindClickListeners() {
        btnClose.setOnClickListener(view -> onCloseClicked(view));
        tplWXQQ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String wx = s.toString();
                // Changes made before the bean arrives are not recorded anywhere.
                if (templeteBean != null) {
                    templeteBean.setTpl_wx(wx);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Replaces whatever adapter rv_tkl had, so the last call wins; during a load it can run twice,
     * first with the bean's list and again with the home service's.
     */
    private void setupTklTemplates(List<String> templates) {
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(hostContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv_tkl.setLayoutManager(layoutManager);
        TklTemplateAdapter tklAdapter = new TklTemplateAdapter(templates);
        rv_tkl.setAdapter(tklAdapter);
        // A tap marks that template selected and stores it in the bean, which save later reads
        // through getTkl_tpl_app.
        tklAdapter.setOnItemClickListener((adapter, view, position) -> onTklTemplateClick(tklAdapter, templates, adapter, view, position));
        // preselect the template currently stored in the bean
        int selIdx = 0;
        // Example: templates A, B, C with stored value B gives index 1; a stored value matching
        // none of them, or null, leaves index 0, so the first template shows as selected while the
        // bean still holds the old value.
        for (int idx = 0; idx < templates.size(); idx++) {
            if (templates.get(idx).equals(templeteBean.getTkl_tpl_app())) {
                selIdx = idx;
                break;
            }

        }
        tklAdapter.setSelectedIndex(selIdx);
    }


    /**
     * Tags for ed_tkl: a tap inserts the tag at its cursor, while a tap on a tag's img_tips child
     * opens the tip dialog instead.
     */
    private void setupTljTags(List<String> tags) {
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv_tlj.setLayoutManager(layoutManager);
        TemplateTagAdapter cardTitleAdapter = new TemplateTagAdapter(tags);
        rv_tlj.setAdapter(cardTitleAdapter);
        cardTitleAdapter.setOnItemClickListener((adapter, view, position) -> insertTljTag(cardTitleAdapter, adapter, view, position));
        cardTitleAdapter.setOnItemChildClickListener((adapter, view, position) -> onTljTagAction(cardTitleAdapter, adapter, view, position));
    }


    /**
     * Two separate flex lists, each with its own layout manager because a RecyclerView cannot
     * share one; title tags insert into edtWXCardTitle and description tags into edtWXCardDesc.
     */
    private void setupWechatCardTags(List<String> titleTags, List<String> descTags) {
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvWXCardTitle.setLayoutManager(layoutManager);
        TemplateTagAdapter cardTitleAdapter = new TemplateTagAdapter(titleTags);
        rvWXCardTitle.setAdapter(cardTitleAdapter);
        cardTitleAdapter.setOnItemClickListener((adapter, view, position) -> insertWxCardTitleTag(cardTitleAdapter, adapter, view, position));
        FlexboxLayoutManager layoutManagerDesc = new MyFlexboxLayoutManager(this);
        layoutManagerDesc.setFlexDirection(FlexDirection.ROW);
        layoutManagerDesc.setFlexWrap(FlexWrap.WRAP);
        layoutManagerDesc.setJustifyContent(JustifyContent.FLEX_START);
        rvWXCardDesc.setLayoutManager(layoutManagerDesc);
        TemplateTagAdapter cardDescAdapter = new TemplateTagAdapter(descTags);
        rvWXCardDesc.setAdapter(cardDescAdapter);
        cardDescAdapter.setOnItemClickListener((adapter, view, position) -> insertWxCardDescTag(cardDescAdapter, adapter, view, position));
    }


    /**
     * Tags for tplWXQQ: a tap inserts the tag at its cursor, and a tap on an img_tips child opens
     * the tip dialog.
     */
    private void setupDiyTags(List<String> tags) {
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recycerview.setLayoutManager(layoutManager);
        TemplateTagAdapter diyQqAdapter1 = new TemplateTagAdapter(tags);
        recycerview.setAdapter(diyQqAdapter1);
        diyQqAdapter1.setOnItemClickListener((adapter, view, position) -> insertWxQqTag(diyQqAdapter1, adapter, view, position));
        diyQqAdapter1.setOnItemChildClickListener((adapter, view, position) -> onDiyTagAction(diyQqAdapter1, adapter, view, position));
    }

    /**
     * The tag is read from the captured adapter at the tapped position rather than from the
     * callback's adapter argument.
     */
    private void insertFriendCircleTag(TemplateTagAdapter friendTagAdapter, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        String tag = friendTagAdapter.getItem(position);
        InputTextUtil.insertAtCursor(edtFriendCircleText, tag);
    }

    /**
     * finish comes before overridePendingTransition, the order Android needs for the custom exit
     * animation to apply; then the click is reported to SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        finish();
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * pos indexes both tklAdapter and tmpl, which hold the same list handed to setupTklTemplates.
     */
    private void onTklTemplateClick(TklTemplateAdapter tklAdapter, List tmpl, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int pos) {
        tklAdapter.setSelectedIndex(pos);
        if (templeteBean != null) {
            templeteBean.setTkl_tpl_app((String) tmpl.get(pos));
        }
    }

    private void insertTljTag(TemplateTagAdapter tagAdapter, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        String tag = tagAdapter.getItem(position);
        InputTextUtil.insertAtCursor(this.ed_tkl, tag);
    }

    /**
     * Child clicks on any view other than img_tips are ignored.
     */
    private void onTljTagAction(TemplateTagAdapter cardTitleAdapter, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        String tag = cardTitleAdapter.getItem(position);
        int id = view.getId();
        if (id == R.id.img_tips) {
            showTipDialog(tag);
        }
    }

    private void insertWxCardTitleTag(TemplateTagAdapter cardTitleAdapter, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        String tag = cardTitleAdapter.getItem(position);
        InputTextUtil.insertAtCursor(edtWXCardTitle, tag);
    }

    private void insertWxCardDescTag(TemplateTagAdapter cardDescAdapter, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        String tag = cardDescAdapter.getItem(position);
        InputTextUtil.insertAtCursor(edtWXCardDesc, tag);
    }

    private void insertWxQqTag(TemplateTagAdapter diyQqAdapter1, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        String tag = diyQqAdapter1.getItem(position);
        InputTextUtil.insertAtCursor(this.tplWXQQ, tag);

    }

    private void onDiyTagAction(TemplateTagAdapter diyQqAdapter1, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        String tag = diyQqAdapter1.getItem(position);
        int id = view.getId();
        if (id == R.id.img_tips) {
            showTipDialog(tag);
        }
    }

    /**
     * Being static, the confirm lambda calling it captures only the dialog, not the activity; it
     * dismisses and then reports the click for tracking.
     */
    @SensorsDataInstrumented
    private static void dismissTipDialog(NormalTipDialogFragment tipDialog, View view) {
        tipDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Prefers the home service's cached list when it is non-empty; otherwise fetches
     * asynchronously and shows the result in onFetched. On error, or when no service is found,
     * rv_tkl keeps the bean's list, if any.
     */
    private void loadKouLinTemplates() {
        if (homeService == null) {
            homeService = (IHomeService) RouterRegister.getInstance().getService(IHomeService.class.getSimpleName());
        }
        if (homeService != null) {
            // A null and an empty cached list both lead to the fetch branch.
            if (homeService.getKouLinData() != null && !homeService.getKouLinData().isEmpty()) {
                koulingList = homeService.getKouLinData();
                setupTklTemplates(koulingList);
            } else {
                homeService.fetchKouLinData(this.getApplicationContext(), new FetchDataListener<List<String>>() {
                    @Override
                    public void onFetched(List<String> data) {
                        koulingList = data;
                        setupTklTemplates(koulingList);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
            }
        }
    }

    /**
     * Colors only the first occurrence of str, from its index to index plus length. Example: in
     * "ab #x# cd", "#x#" starts at 3, so the span covers 3 to 6. str must occur in the text,
     * because indexOf returns -1 otherwise.
     */
    private void highlightSpan(SpannableString spannable, String str) {
        int startSpan = spannable.toString().indexOf(str);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#17233D")), startSpan, str.length() + startSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shows the label_long_kouling_tip text; confirming dismisses the dialog.
     */
    private void showTipDialog(String tag) {
        NormalTipDialogFragment tipDialog = NormalTipDialogFragment.newInstance(getString(R.string.label_long_kouling_tip));
        tipDialog.setOnConfirmListener(view -> dismissTipDialog(tipDialog, view));
        tipDialog.show(getSupportFragmentManager(), "NormalTipDialogFragment");
    }

    /**
     * Failure returns silently, leaving the screen open with the edits intact. On success the
     * event carries the rv_tkl adapter's selected template, or empty text when no adapter is set,
     * plus ed_tkl's text, and it is posted before the close click finishes the activity.
     */
    @Override
    public void onSaveResult(boolean isSuccess) {
        if (!isSuccess) {
            return;
        }
        showToast("保存成功");
        String selTkl = "";
        if (rv_tkl != null && rv_tkl.getAdapter() != null) {
            selTkl = ((TklTemplateAdapter) rv_tkl.getAdapter()).getSelectedTemplate();
        }
        String text = ed_tkl.getText().toString();
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventModifyTempletePoster(selTkl, text));
        // Goes through onCloseClicked, so closing after a save uses the same animation and
        // tracking as a manual close.
        btnClose.performClick();
    }

    @Override
    protected ModifyTempletePresenter createPresenter() {
        return new ModifyTempletePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details_ac_modify_templete_new;
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改推广模板");
        readIntentAndLoad(getIntent());
        bindClickListeners();
        tvResetCircle.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Each reset button restores its field from the last loaded bean's default; before
                // a load, or with a null default, it empties the field. This one pairs
                // ed_wechat_tkl with defaultComment.
                if (defaultComment == null) {
                    defaultComment = "";
                }
                ed_wechat_tkl.setText(defaultComment);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvResetFriend.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (defaultTplWx == null) {
                    defaultTplWx = "";
                }
                // Setting tplWXQQ fires its watcher, so the bean's tpl_wx reverts as well.
                tplWXQQ.setText(defaultTplWx);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvResetFriendCircleText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (defaultFriendCircle == null) {
                    defaultFriendCircle = "";
                }
                edtFriendCircleText.setText(defaultFriendCircle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvResetWXCardTitle.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (defaultCardTitle == null) {
                    defaultCardTitle = "";
                }
                edtWXCardTitle.setText(defaultCardTitle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvResetWXCardDesc.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (defaultCardDesc == null) {
                    defaultCardDesc = "";
                }
                edtWXCardDesc.setText(defaultCardDesc);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        SpannableString spannableString = new SpannableString("您可以使用 #淘口令# 代表淘口令");
        highlightSpan(spannableString, "#淘口令#");
        tvTklDesc.setText(spannableString);
        // scroll to the section requested by the caller
        nestedScroollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Offsets are read when this runs, 500 ms after initView, because getTop is 0
                // before a layout pass.
                int pos = 0;
                switch (position) {
                    case TAB_FRIEND_CIRCLE:
                        pos = friendCircleParent.getTop();
                        break;
                    case TAB_WECHAT_QQ:
                        pos = wechatQQParent.getTop();
                        break;
                    case TAB_WECHAT_CARD:
                        pos = wechatCardParent.getTop();
                        break;
                    case TAB_TLJ:
                        pos = tljParent.getTop();
                        break;
                    default:
                        pos = 0;
                        break;
                }
                // Subtracts 8dp so the section's top edge sits a little below the viewport's top.
                // Example: with the card section at 1200px and dp2px(8) returning 24, the target
                // is 1176. The default case targets minus 8dp.
                pos -= DensityUtil.dp2px(8);
                nestedScroollView.smoothScrollTo(0, pos);
            }
        }, 500);

    }

    /**
     * Wired to btn_save through the binding's debounced listener; package access lets that binding
     * call it.
     */
    @OnClick(R2.id.btn_save)
    void save() {
        // Does nothing until a bean has loaded. The tkl template comes from the bean, set by the
        // load or a tap, while tplWXQQ is read from the field itself; the outcome arrives in
        // onSaveResult.
        if (templeteBean == null) return;
        getPresenter().saveTemplete(this, goodsId, itemId, ed_tkl.getText().toString(), ed_wechat_tkl.getText().toString(), templeteBean.getTkl_tpl_app(),
                tplWXQQ.getText().toString(), edtFriendCircleText.getText().toString(),
                edtWXCardTitle.getText().toString(), edtWXCardDesc.getText().toString());
    }

    @Override
    public void onTempleteLoaded(ModifyTempleteBean bean) {
        // A null bean is ignored and the earlier state is kept.
        if (bean == null) {
            return;
        }
        // Assigned first because setupTklTemplates and the tplWXQQ watcher read it.
        templeteBean = bean;
        // The bean's template list is shown when it carries one, until the share-token words
        // replace it. The other tag lists are set up unconditionally.
        if (bean.getTkl_template() != null) {
            koulingList.clear();
            koulingList.addAll(bean.getTkl_template());
            setupTklTemplates(koulingList);
        }
        // May replace the list just shown, at once from the cache or later from a fetch.
        loadKouLinTemplates();
        if (bean.getTpl_tag_tlj() != null) {
            setupTljTags(bean.getTpl_tag_tlj());
        }
        ed_tkl.setText(bean.getTpl_tlj());
        ed_wechat_tkl.setText(bean.getTpl_comment());
        ApiClientHolder.getInstance().refresh();
        // Defaults are captured for the reset buttons; a null default becomes empty text on reset.
        defaultTplWx = bean.getTpl_diy_default();
        defaultComment = bean.getTpl_comment_default();
        setupDiyTags(bean.getTpl_tag_diy());
        // Fires the tplWXQQ watcher, so the bean's tpl_wx now matches this text.
        tplWXQQ.setText(bean.getTpl_diy());
        setupFriendTagList(bean.getTpl_tag_friends_circle());
        edtFriendCircleText.setText(bean.getTpl_friends_circle_diy());
        setupWechatCardTags(bean.getTpl_tag_wechat_title(), bean.getTpl_tag_wechat_desc());
        edtWXCardTitle.setText(bean.getTpl_wechat_card_title_diy());
        edtWXCardDesc.setText(bean.getTpl_wechat_card_desc_diy());
        defaultFriendCircle = bean.getTpl_friends_circle_default();
        defaultCardDesc = bean.getTpl_wechat_card_desc_default();
        defaultCardTitle = bean.getTpl_wechat_card_title_default();
    }

}
