/*
 * Runs a bottom-anchored feedback dialog for one goods id, where the user picks reason tags,
 * writes a description and attaches up to four pictures before submitting. Submitting first
 * uploads every attached picture: each one fetches its own upload token, stores the returned host
 * in a shared field and sends the file. The resulting URLs, joined with commas, are posted
 * together with the description and tags. Every network subscription goes into one
 * CompositeDisposable, which is disposed when the view is destroyed. A loading indicator is shown
 * when uploads start and is hidden by the upload and submit callbacks.
 */
package com.lordatix.plat_details_lib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import api.DdqLiveListContract;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.LocalTagSelectBean;
import com.lordatix.basekit.entity.UserQiNiuTokenEntity;
import com.lordatix.basekit.file.FileUtils;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.MyFlexboxLayoutManager;
import com.lordatix.basekit.utinity.UriUtils;
import com.lordatix.lib_qiniu.QiniuUploader;
import com.lordatix.lib_qiniu.UploadCallback;
import com.lordatix.lib_qiniu.UploadPicturesCallback;
import com.lordatix.netkit.converter.ConverterCallback;
import com.lordatix.netkit.converter.ResponseConsumer;
import com.lordatix.uikit.R;
import com.lordatix.uikit.RecommendTagAdapter;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.addview.AddPicBean;
import com.lordatix.uikit.addview.AddPicView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Must be created through newInstance so that the goods id is present in the arguments;
 * readArguments leaves goodsId null otherwise, and every tracking payload and the submit request
 * carry it.
 */
public class GoodsFeedbackDialog extends DialogFragment {

    private RecyclerView tagRecyclerView;
    private AppCompatEditText descEditText;
    private AppCompatTextView tipTextView;
    private AddPicView addPicView;
    private AppCompatTextView sureButton;
    private RecommendTagAdapter tagAdapter;

    /**
     * Optional listener chained from onDismiss; it stays null until setDismissListener is called.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Written by onTokenSuccess on each token response and read later when that upload succeeds,
     * so it holds whatever host the most recent token response returned.
     */
    private String host;
    private String goodsId;

    /**
     * Appended to the server-issued file name to form the upload key, so every picture is stored
     * under a .jpg name whatever its real format.
     */
    private String imageSuffix = ".jpg";

    /**
     * Created lazily by addDisposable on the first request and disposed as a whole in
     * cancelRequests.
     */
    private CompositeDisposable disposable;

    /**
     * Reset at the start of each uploadPictures call and appended in the order uploads finish, not
     * in picture order.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Refreshed from addPicView on each submit.
     */
    private List<AddPicBean> selectedPics = new ArrayList<>();

    /**
     * Stays empty when tagAdapter is null; otherwise it is overwritten on every submit with the
     * adapter's selection string.
     */
    private String selectedTags = "";

    /**
     * Fixed reason labels; each becomes one unselected tag in initTagList, in this order.
     */
    private String[] reasons = new String[]{
            "图片不符",
            "价格不对/优惠券异常",
            "佣金异常",
            "商品劣质/虚假/不发货",
            "其它异常"
    };

    public GoodsFeedbackDialog() {

    }

    /**
     * Lays tags out left to right, wrapping onto new lines, and fills the adapter with one
     * unselected entry per reason.
     */
    private void initTagList(RecyclerView recyclerView) {
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);

        List<LocalTagSelectBean> tagSelectBeans = new ArrayList<>();
        for (String reason : reasons) {
            LocalTagSelectBean selectBean = new LocalTagSelectBean(reason, false);
            tagSelectBeans.add(selectBean);
        }

        // The selection callback only records a tracking event; the selected tags are read back
        // from the adapter at submit time instead.
        tagAdapter = new RecommendTagAdapter(tagSelectBeans, tag -> onTagSelected(tag));
        recyclerView.setAdapter(tagAdapter);
    }

    /**
     * A null bundle leaves goodsId null rather than failing.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            goodsId = arguments.getString("gid");
        }
    }

    /**
     * Binds the views and wires the picture grid, tag list, buttons and key handling; it needs the
     * inflated layout and an existing dialog.
     */
    private void initViews(View view) {
        tagRecyclerView = view.findViewById(R.id.rv_tag);
        descEditText = view.findViewById(R.id.edt_desc);
        tipTextView = view.findViewById(R.id.tv_tip);
        addPicView = view.findViewById(R.id.addView);
        sureButton = view.findViewById(R.id.btn_sure);

        // Matches the 4 hard-coded in updateHint, so the remaining-count hint stays in step with
        // this limit.
        addPicView.setMaxPicNum(4);
        addPicView.setCustomClickCallBack(new AddPicView.CustomClickCallBack() {
            @Override
            public void onAddClick() {
                // Request code 21 is the one onActivityResult checks, so the chosen picture comes
                // back to this fragment.
                PictureSelector.create(GoodsFeedbackDialog.this, 21).selectPicture(false);
            }

            @Override
            public void onDataChanged() {
                // Keeps the hint current when pictures are removed or changed inside the grid.
                updateHint(addPicView.getUploadPicList().size());
            }
        });
        // Shows the initial "4/4" hint before any picture is added.
        updateHint(addPicView.getUploadPicList().size());

        initTagList(tagRecyclerView);
        sureButton.setOnClickListener(this::onSubmitClick);
        view.findViewById(R.id.img_close).setOnClickListener(this::onCloseClick);
        // Routes key events through onKey, which decides whether the back key is consumed.
        getDialog().setOnKeyListener(this::onKey);
    }

    /**
     * The parameter shadows the selectedTags field; only the tracking remark uses it.
     */
    private void onTagSelected(String selectedTags) {
        trackEvent("反馈理由标签", selectedTags);
    }

    private void onSubmitClick(View v) {
        trackEvent("完成反馈", "");
        submit();
    }

    private void onCloseClick(View v) {
        trackEvent("关闭反馈页面", "");
        dismiss();
    }

    /**
     * Returning true on the back key's ACTION_UP marks it handled after tracking, so the dialog
     * does not close on back. Every other key or action returns false and keeps default handling.
     */
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                trackEvent("关闭反馈页面", "");
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 初始化弹窗
     *
     * @return GoodsFeedbackDialog
     */
    public static GoodsFeedbackDialog newInstance(String gid) {
        // Stores the id under "gid", the key readArguments reads.
        GoodsFeedbackDialog goodsFeedbackDialog = new GoodsFeedbackDialog();
        Bundle args = new Bundle();
        args.putString("gid", gid);
        goodsFeedbackDialog.setArguments(args);
        return goodsFeedbackDialog;
    }

    /**
     * Always sends gid and adds remark only for non-empty content; any JSON or tracking exception
     * is swallowed so tracking never interrupts the UI.
     */
    private void trackEvent(String eventName, String eventContent) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gid", goodsId);
            if (!TextUtils.isEmpty(eventContent)) {
                jsonObject.put("remark", eventContent);
            }
            TrackUtil.TrackEvents.track("goodsFeedBackClick", eventName, jsonObject);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the "remaining pictures" tip and colours the count. With currentSize 1, remain is 3,
     * the text reads "…还可上传 3/4张", and the span covers index 23 to 24.
     */
    private void updateHint(int currentSize) {
        final int remain = 4 - currentSize;
        String orgTip = "上传纠错证明有助于我们尽快核实处理，还可上传 %s/4张";
        String stringRemain = "" + remain;
        String tip = String.format(orgTip, stringRemain);
        SpannableString spannableString = new SpannableString(tip);
        // Offset 23 is where %s sits in orgTip: twenty-two characters plus a space come before it.
        // Changing the wording without moving this offset would colour the wrong characters.
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.t_1)),
                23, 23+stringRemain.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tipTextView.setText(spannableString);
    }

    /**
     * Requires a non-empty description before anything else; an empty one shows a toast and
     * nothing is sent.
     */
    private void submit() {
        String content = descEditText.getEditableText().toString();
        if(TextUtils.isEmpty(content)) {
            ToastUtils.show("请简要描述商品存在的问题");
            return;
        }

        if (tagAdapter != null) {
            selectedTags = tagAdapter.getSelectedTags();
        }

        // Captured in a field so the anonymous callback below works with the same list the upload
        // loop used.
        selectedPics = addPicView.getUploadPicList();

        // With pictures attached, submitFeedback runs only from onSuccess, once every upload has
        // produced a URL. onPartial and onError do nothing here, so a failed upload leaves the
        // dialog open without submitting.
        if (selectedPics.size() > 0) {
            // 先上传图片，再提交
            uploadPictures(getActivity(), selectedPics, new UploadPicturesCallback() {
                @Override
                public void onPartial(List<String> uploadedUrls) {
                }

                @Override
                public void onError(List<String> uploadedUrls) {

                }

                @Override
                public void onSuccess(List<String> uploadedUrls) {
                    // Receives the accumulated URL list that uploadPictures passes once its size
                    // equals the picture count.
                    submitFeedback(getActivity(), content, selectedTags, uploadedUrls);
                }
            });
        } else {
            // 直接提交 (no pictures: links of an earlier, failed upload are not sent)
            submitFeedback(getActivity(), content, selectedTags, null);
        }
    }

    /**
     * Lazily creates the container, so the first request after construction still gets tracked for
     * cancellation.
     */
    public void addDisposable(Disposable subscription) {
        if (disposable == null)
            disposable = new CompositeDisposable();
        disposable.add(subscription);
    }

    /**
     * Disposing stops pending callbacks from reaching a destroyed view.
     */
    public void cancelRequests() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Posts the feedback with keys pics, id, content and leixing. pics is "" when no URLs are
     * given; otherwise it is the URLs joined by commas, e.g. ["h/a","h/b"] becomes "h/a,h/b".
     */
    public void submitFeedback(Context context, String content, String tagString, @Nullable List<String> uploadedFiles) {
        String picstring = "";
        if (uploadedFiles != null && uploadedFiles.size() > 0) {
            picstring = FormatUtils.covertListToStr(uploadedFiles, ",");
        }
        Map<String, String> map = new HashMap<>();
        map.put("pics", picstring);
        map.put("id", goodsId);
        map.put("content", content);
        map.put("leixing", tagString);

        // The request runs on the IO scheduler and its results arrive on the main thread, where
        // the toast, dismiss and loading calls touch the UI.
        addDisposable(DdqLiveListContract.INSTANCE.submitFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<BaseResult<List>>() {
                            @Override
                            protected void onSuccess(BaseResult<List> entity) {
                                // A code of 1 counts as success and closes the dialog; any other
                                // code only shows the server message and keeps the form for
                                // another try.
                                if (entity.getCode() == 1) {
                                    ToastUtils.show(entity.getMsg());
                                    dismiss();
                                } else {
                                    ToastUtils.show(entity.getMsg());
                                }
                                LoadingHelper.dismiss();
                            }
                        },
                        new ConverterCallback() {
                            @Override
                            protected void onError(int errorType, String errorMsg) {
                                LoadingHelper.dismiss();
                            }

                            @Override
                            protected void onApiError(int errorType, String errorMsg) {
                                ToastUtils.show(errorMsg);
                                LoadingHelper.dismiss();
                            }

                            @Override
                            protected void onTokenError() {
                                LoadingHelper.dismiss();
                            }
                        }));
    }

    /**
     * Fetches an upload token, then uploads the file named by the token's file_name plus
     * imageSuffix. fileType is not used in the request, and with a null callback the method does
     * nothing.
     */
    public void uploadImage(Context context, String picPath, String fileType, UploadCallback callback) {
        if (callback != null) {
            Map<String, String> map = new HashMap<>();
            map.put("from", "app");
            map.put("dir_name", "sampleapp");
            addDisposable(DdqLiveListContract.INSTANCE.uploadToken(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseConsumer<BaseResult<UserQiNiuTokenEntity>>() {
                                @Override
                                protected void onSuccess(BaseResult<UserQiNiuTokenEntity> entity) {
                                    UserQiNiuTokenEntity qiNiuTokenEntity = entity.getData();
                                    // Must run before the upload starts, because the upload's
                                    // onSuccess reads the host field this sets.
                                    callback.onTokenSuccess(qiNiuTokenEntity.getHost());
                                    String fileName = qiNiuTokenEntity.getFile_name();
                                    String qiNiuToken = qiNiuTokenEntity.getToken();
                                    // The same callback receives progress, failure and success for
                                    // this file from the uploader.
                                    QiniuUploader.get().upload(picPath, fileName + imageSuffix,
                                            qiNiuToken, callback);
                                }
                            },
                            new ConverterCallback() {
                                @Override
                                protected void onError(int errorType, String errorMsg) {
                                    callback.onError(errorMsg);
                                    LoadingHelper.dismiss();
                                }

                                @Override
                                protected void onApiError(int errorType, String errorMsg) {
                                    callback.onError(errorMsg);
                                    LoadingHelper.dismiss();
                                }

                                @Override
                                protected void onTokenError() {
                                    LoadingHelper.dismiss();
                                }
                            }));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 裁剪或选择图片返回
        if (requestCode == 21 && data != null) {
            // Code 21 matches the selector opened in onAddClick. The result is read under the
            // "picture_result" extra.
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            AddPicBean newItem = new AddPicBean();
            // Cropped results carry a file path, so the URI is derived from the path; plain picks
            // carry a URI, so the path is resolved from it. Either way the upload later reads the
            // path.
            if (pictureBean.isCut()) {
                // 是否是裁剪图片
                AddPicBean cutPicItem = new AddPicBean();
                cutPicItem.setUri(UriUtils.pathToUri(pictureBean.getPath()));
                cutPicItem.setName(FileUtils.createName("img"));
                cutPicItem.setPath(pictureBean.getPath());
                cutPicItem.setType(AddPicBean.TYPE_IMAGE);
                addPicView.addPic(cutPicItem);
            } else {
                AddPicBean picItem = new AddPicBean();
                picItem.setUri(pictureBean.getUri());
                picItem.setName(FileUtils.createName("img"));
                picItem.setPath(UriUtils.uriToPath(getActivity(), pictureBean.getUri()));
                picItem.setType(AddPicBean.TYPE_IMAGE);
                addPicView.addPic(picItem);
            }
            // Refreshes the hint after a picture is added.
            updateHint(addPicView.getUploadPicList().size());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a full-screen dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_goods_feedback, container);
        // Arguments are read before initViews, so the goodsId used by tracking and submit is
        // already set.
        readArguments(getArguments());
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still in flight when the view goes away are cancelled here.
        cancelRequests();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start: it sets 0.7 dim, full width with content height, bottom gravity
        // and a slide animation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //windows居底部
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap outside the window closes it.
        getDialog().setCanceledOnTouchOutside(true);   //设置点击窗外关闭
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Replaces the submit handler, but only once the view exists; called before onCreateView it
     * has no effect.
     */
    public void setSureClickListener(View.OnClickListener listener) {
        if (sureButton != null) {
            sureButton.setOnClickListener(listener);
        }
    }

    /**
     * Starts one independent token-plus-upload chain per picture, all in parallel. Each success
     * appends a URL; with 3 pictures, the first two successes call onPartial and the third calls
     * onSuccess.
     */
    public void uploadPictures(Context context, @NonNull List<AddPicBean> addPicItemList,
                               UploadPicturesCallback callback) {
        // A fresh list per call keeps URLs from an earlier attempt out of the count check.
        uploadedUrls = new ArrayList<>();
        if (callback != null) {
            // Shown once for the whole batch; it is hidden by failure callbacks or by
            // submitFeedback's result.
            LoadingHelper.show(getActivity(), "");
            for (int i = 0; i < addPicItemList.size(); i++) {
                uploadImage(context, addPicItemList.get(i).getPath(),
                        String.valueOf(addPicItemList.get(i).getType()), new UploadCallback() {
                            @Override
                            public void onProgress(double percent) {
                            }

                            @Override
                            public void onError(String errorInfo) {
                                callback.onError(null);
                                ToastUtils.show("图片上传失败，请重试");
                            }

                            @Override
                            public void onCancelled(String key) {
                            }

                            @Override
                            public void onFailed(String key, String errorInfo) {
                                callback.onError(null);
                                ToastUtils.show("图片上传失败，请重试");
                                LoadingHelper.dismiss();
                            }

                            @Override
                            public void onSuccess(String resultKey) {
                                // An empty host means no URL can be built, so the batch is
                                // reported as an error.
                                if (!TextUtils.isEmpty(host)) {
                                    String uploadedImageUrl = host.concat("/").concat(resultKey);
                                    uploadedUrls.add(uploadedImageUrl);
                                    // Completion is judged by count alone, so onSuccess fires when
                                    // the last outstanding upload finishes, whatever the order.
                                    if (uploadedUrls.size() == addPicItemList.size()) {
                                        callback.onSuccess(uploadedUrls);
                                    } else if (uploadedUrls.size() < addPicItemList.size()) {
                                        callback.onPartial(uploadedUrls);
                                    }
                                } else {
                                    callback.onError(null);
                                }
                            }

                            @Override
                            public void onTokenSuccess(String host) {
                                // Writes the dialog-wide field, which the onSuccess callbacks
                                // above read when building each URL.
                                GoodsFeedbackDialog.this.host = host;
                            }
                        });
            }
        }
    }
}
