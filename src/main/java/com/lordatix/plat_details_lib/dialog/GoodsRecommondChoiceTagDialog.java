/*
 * Shows, as a bottom sheet, a form where the user picks reason tags for the goods given by the
 * "goodsId" argument and may add a comment. onCreateView builds a layout that varies with the
 * user's selector status, and onViewCreated loads the tag list into a four-column grid. Confirm
 * calls submit, which sends the selected tags and the comment through submitRecommend; if no tag
 * is selected, it only notifies submitCallback. Confirm, close, back, tag taps and touches on the
 * comment box are recorded through trackClick with the goods id. Requests share one
 * CompositeDisposable, which is disposed in onDestroyView.
 */
package com.lordatix.plat_details_lib.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.GoodsDetailsApi;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.LocalTagSelectBean;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.converter.ResponseConsumer;
import com.lordatix.uikit.R;
import com.lordatix.uikit.addview.AddPicView;
import com.lordatix.uikit.addview.PicItem;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.RecommendTagAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GoodsRecommondChoiceTagDialog extends DialogFragment
{
    private RecyclerView tagRecyclerView;
    private AppCompatTextView btnSure;
    private AppCompatEditText inputEdit;
    private AppCompatTextView titleText;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Goods identifier from the "goodsId" argument. It is sent as id on submit and as gid with
     * every tracked click.
     */
    private String goodsId;
    /**
     * Shows the loaded reason tags and reports the user's choice as one string through
     * getSelectedTags.
     */
    private RecommendTagAdapter tagAdapter;
    private AddPicView picView;
    private List<String> selectedTags = new ArrayList<>();
    private CompositeDisposable disposables;
    private AppCompatEditText commentEdit;
    private LinearLayout layoutIsSelector, layoutTobe;
    private AppCompatImageView identityIcon;
    private String imageSuffix = ".jpg";
    /**
     * Notified after a successful submit, or at once when confirm is pressed with no tag selected.
     * It may be null.
     */
    private SubmitCallback submitCallback;

    private String picUrl;
    private List<PicItem> picItems = new ArrayList<>();

    /**
     * Lets the host react to the confirm outcome. Submitting never dismisses this dialog by
     * itself.
     */
    public interface SubmitCallback {
        void onSubmitted();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_layout_goods_rec_choice_tag, container);
        readArguments(getArguments());
        initViews(root);
        return root;
    }

    private void readArguments(Bundle arguments)
    {
        if(arguments != null)
        {
            goodsId = arguments.getString("goodsId");
        }
    }

    private void initViews(View root){
        tagRecyclerView = root.findViewById(R.id.rv_tag);
        btnSure = root.findViewById(R.id.btn_sure);
        layoutIsSelector = root.findViewById(R.id.layout_is_slecter);
        layoutTobe = root.findViewById(R.id.layout_tobe);
        commentEdit = root.findViewById(R.id.ed_comments);
        identityIcon = root.findViewById(R.id.img_identity);

        // Users whom UserManager reports as selectors see the selector block, with a gold or a
        // regular identity badge. Everyone else sees the other block.
        if (UserManager.getInstance().isSelector()) {
            layoutTobe.setVisibility(View.GONE);
            layoutIsSelector.setVisibility(View.VISIBLE);
            identityIcon.setImageResource(UserManager.getInstance().isGoldSelector()? R.drawable.bg_details_selector_glod : R.drawable.bg_details_selector);
        } else {
            layoutIsSelector.setVisibility(View.GONE);
            layoutTobe.setVisibility(View.VISIBLE);
        }

        setupTagList(tagRecyclerView);

        btnSure.setOnClickListener((View.OnClickListener)view->onSureClick(view));
        commentEdit.setOnTouchListener(((view, motionEvent) -> onCommentTouch(view, motionEvent)));

        root.findViewById(R.id.img_close).setOnClickListener((View.OnClickListener)view->onCloseClick(view));

        // The back key goes through onKeyBack, so closing by back is tracked like the close
        // button.
        getDialog().setOnKeyListener(((dialog, keyCode, event) -> onKeyBack(dialog, keyCode, event)));
    }

    /**
     * Called by the tag adapter when a tag is tapped. It records the tag text as remark and
     * changes no state here.
     */
    private void onTagSelected(String text)
    {
        trackClick("推荐理由标签", text);
    }

    @SensorsDataInstrumented
    private void onSureClick(View view)
    {
        // The click is tracked before submit, so it is recorded whether or not a request is
        // actually sent.
        trackClick("确定推荐","");
        submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Always returns false, so the edit box still receives the touch for focus and typing. Only
     * ACTION_DOWN is tracked, giving one event per touch rather than one per move.
     */
    private boolean onCommentTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            trackClick("点评输入框","");
            return false;
        } else {
            return false;
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view)
    {
        trackClick("关闭推荐点评页面","");
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returning true consumes the back key-up, where the dialog would otherwise handle back. So
     * back records the close event and dismisses the dialog itself. Key-down events and other keys
     * pass through.
     */
    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            trackClick("关闭推荐点评页面", "");
            dismiss();
            return true;
        } else {
            return false;
        }
    }

    private void setupTagList(RecyclerView rvList)
    {
        // The adapter starts empty and is filled when loadTags returns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),4);
        rvList.setLayoutManager(layoutManager);
        tagAdapter = new RecommendTagAdapter(new ArrayList(),tag -> onTagSelected(tag));
        rvList.setAdapter(tagAdapter);
    }

    /**
     * Stores goodsId in the arguments bundle, which the fragment keeps when the system recreates
     * it.
     */
    public static GoodsRecommondChoiceTagDialog newInstance(String goodsId)
    {
        GoodsRecommondChoiceTagDialog instance = new GoodsRecommondChoiceTagDialog();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId",goodsId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window a bottom sheet: full width, height that wraps its content, anchored to
        // the bottom, background dimmed to 0.7, with the BottomAnimation style.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // Tags are requested once per view creation, after setupTagList has created tagAdapter.
        loadTags();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void loadTags()
    {
        // Sends an empty parameter map and shows no loading overlay. On success, the returned list
        // replaces the adapter's data. The error callbacks do nothing, so after a failure the grid
        // stays empty.
        GoodsDetailsApi api = GoodsDetailsApi.INSTANCE;
        addDisposable(api.getRecommendTags(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<BaseResult<List<LocalTagSelectBean>>>() {
                    @Override
                    protected void onSuccess(BaseResult<List<LocalTagSelectBean>> data) {
                        if(tagAdapter != null)
                        {
                            tagAdapter.setNewData(data.getData());
                        }
                    }
                }, new com.lordatix.netkit.converter.ConverterCallback() {
                    @Override
                    protected void onError(int code, String msg) {

                    }

                    @Override
                    protected void onTokenError() {

                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                    }
                }));
    }

    /**
     * Builds event properties with gid and, only for non-empty content, remark, then sends event
     * goodsRecDtailClick with msg. Any exception, such as a JSONException from put, is caught
     * here, so tracking cannot interrupt the handler that called it.
     */
    private void trackClick(String msg, String content)
    {
        try{
            JSONObject obj = new JSONObject();
            obj.put("gid",goodsId);
            if(!TextUtils.isEmpty(content))
            {
                obj.put("remark",content);
            }
            TrackUtil.TrackEvents.track("goodsRecDtailClick",msg,obj);
        }catch (Exception e){

        }
    }


    private void submit() {
        // A request goes out only when tagAdapter exists and its selected-tags string is not
        // empty. Otherwise submitCallback fires at once and nothing is sent, so a comment with no
        // tags is never submitted.
        if (tagAdapter != null && !TextUtils.isEmpty(tagAdapter.getSelectedTags())) {
            // The comment is read at the moment of submit and may be an empty string.
            submitRecommend(goodsId, tagAdapter.getSelectedTags(), commentEdit.getEditableText().toString());
        } else {
            if (submitCallback != null) {
                submitCallback.onSubmitted();
            }
        }
    }



    private void submitRecommend(String goodsId, String tags, String comment) {
        LoadingHelper.show(getActivity(), "");
        Map<String, String> params = new HashMap<>();
        // Here the goods id is sent under the key id, not goodsid.
        params.put("id", goodsId);
        params.put("tags", tags);
        params.put("comment", comment);

        GoodsDetailsApi api = GoodsDetailsApi.INSTANCE;
        addDisposable(api.submitRecommend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<BaseResult<List>>() {
                    @Override
                    protected void onSuccess(BaseResult<List> data) {
                        LoadingHelper.dismiss();
                        // On code 1 the callback runs first, then sticky event 60002 is posted, so
                        // subscribers that register later also receive it. Other codes only show
                        // the server message, and the dialog stays open either way.
                        if (data.getCode() == 1) {
                            if (submitCallback != null) {
                                submitCallback.onSubmitted();
                            }
                            EventBus.getDefault().postSticky(new EventBusBean(60002));
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                }, new com.lordatix.netkit.converter.ConverterCallback() {
                    // The error paths only close the overlay, leaving the form as it was so
                    // confirm can be pressed again.
                    @Override
                    protected void onError(int code, String msg) {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    protected void onTokenError() {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        LoadingHelper.dismiss();
                    }
                }));
    }

    public void setSubmitCallback(SubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    /**
     * Does nothing until onCreateView has set btnSure. After that it replaces onSureClick,
     * including its tracking and submit.
     */
    public void setSureClickListener(View.OnClickListener listener)
    {
        if(btnSure != null)
        {
            btnSure.setOnClickListener(listener);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener)
    {
        this.dismissListener = listener;
    }

    /**
     * The external listener runs after the fragment's own dismissal handling, for close, back and
     * outside taps alike.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(dismissListener != null)
        {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Creates the composite on first use. After disposeRequests the disposed composite stays in
     * this field, and RxJava disposes anything added to a disposed composite immediately.
     */
    public void addDisposable(Disposable disposable)
    {
        if(disposables == null)
        {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    public void disposeRequests()
    {
        // dispose() ends the composite for good, unlike clear(). Pending tag and submit requests
        // are dropped along with the view.
        if(disposables != null && !disposables.isDisposed())
        {
            disposables.dispose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before DialogFragment creates its dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        disposeRequests();
    }

    /**
     * This hook and the three after it call the framework first, then pass the same lifecycle
     * change to the analytics SDK.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void empty()
    {

    }
}
