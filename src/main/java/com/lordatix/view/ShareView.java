/*
 * A vertical panel with a description line above a row of share targets built from ShareItem data.
 * A tap runs shareCheck, records the item and then calls onShareItemClick. In picture mode, only a
 * bitmap passed to setShareBitmap during that call is written to the cache as a PNG and shared to
 * the item's platform through the Umeng ShareAction. In link mode the caller shares through
 * shareLink, which falls back to the last tapped item.
 */
package com.lordatix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lordatix.basekit.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import share.ShareFlag;
import share.ShareItem;
import share.ShareType;

/**
 * 分享面板：一行分享目标（ShareItem）。点一项：先过 shareCheck，再交给 onShareItemClick；图片面板随后把
 * setShareBitmap 给的图分享到该项的平台（“保存图片”交给 initShare 的保存回调），链接面板由 shareLink 分享。
 */
public class ShareView extends LinearLayout {

    private final TextView tvDesc;
    private final LinearLayout items;
    /**
     * Picture mode by default; only TYPE_PIC makes the tap itself start a share.
     */
    private int shareType = ShareType.TYPE_PIC;
    private Function0<Boolean> shareCheck;
    private Function1<ShareItem, Unit> onShareItemClick;
    private Function1<Bitmap, Unit> onSavePic;
    private Activity activity;
    private UMShareListener shareListener;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvDesc = new TextView(context);
        addView(tvDesc);
        items = new LinearLayout(context);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rebuilds the row from scratch; each item shows its label with its icon drawn above it.
     */
    public void setNewData(List<ShareItem> data) {
        items.removeAllViews();
        for (ShareItem item : data) {
            TextView view = new TextView(getContext());
            view.setText(item.getLabel());
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
            view.setOnClickListener(v -> onItemClick(item));
            // Width 0 with weight 1 makes the items split the row evenly.
            items.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** How many items share one line. */
    public void setLineCount(int count) {
        // Sets the total weight. With count 4 and three items, each item takes a quarter of the
        // width and the last quarter stays empty.
        items.setWeightSum(count);
    }

    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    public void setShareType(int type) {
        shareType = type;
    }

    /** Asked before each share; false stops it. */
    public void setShareCheck(Function0<Boolean> check) {
        shareCheck = check;
    }

    public void setOnShareItemClick(Function1<ShareItem, Unit> listener) {
        onShareItemClick = listener;
    }

    /** The picture panel's host: its share listener (null: a toast) and what saves a picture. */
    public void initShare(Activity activity, @Nullable UMShareListener listener, @Nullable Function0<Unit> unused, Function1<Bitmap, Unit> onSavePic) {
        this.activity = activity;
        this.shareListener = listener;
        this.onSavePic = onSavePic;
    }

    /**
     * The last tapped item; shareLink uses it when no item is passed.
     */
    private ShareItem current;
    private Bitmap bitmap;

    private void onItemClick(ShareItem item) {
        // A check that returns false or null stops the tap before anything is recorded.
        if (shareCheck != null && !Boolean.TRUE.equals(shareCheck.invoke())) {
            return;
        }
        current = item;
        // Cleared before the listener runs, so only a bitmap set during this tap counts and one
        // from an earlier tap is never reused.
        bitmap = null;
        if (onShareItemClick != null) {
            onShareItemClick.invoke(item);
        }
        if (shareType == ShareType.TYPE_PIC) {
            // The save item passes the bitmap, which may be null, to the save callback instead of
            // sharing it.
            if (item.getFlag() == ShareFlag.FLAG_SAVE_PIC) {
                if (onSavePic != null) {
                    onSavePic.invoke(bitmap);
                }
            } else if (bitmap != null) {
                // Reached only when the listener supplied a bitmap; otherwise nothing is shared.
                sharePic(activity, bitmap, item);
            }
        }
    }

    /** The picture the item click made, shared to the clicked item's platform. */
    public void setShareBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private void sharePic(Activity activity, Bitmap bitmap, ShareItem item) {
        // A new cache file for each share, named with the current time in milliseconds.
        File file = new File(activity.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // If the write fails, the user sees a toast and no share starts.
            ToastUtils.show("分享失败");
            return;
        }
        new ShareAction(activity).setPlatform(media(item.getFlag()))
                .withMedia(new UMImage(activity, file))
                .setCallback(listener())
                .share();
    }

    /**
     * Shares a link card (title, description, thumbnail) to the platform of item; a null item
     * stands for the item just clicked.
     */
    public void shareLink(Activity activity, String link, String title, String desc, String img, ShareItem item) {
        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setDescription(desc);
        web.setThumb(new UMImage(activity, img));
        // An explicit item takes priority, then the last tapped one. With neither, flag 0 is
        // passed to media.
        ShareItem target = item != null ? item : current;
        new ShareAction(activity).setPlatform(media(target == null ? 0 : target.getFlag()))
                .withMedia(web)
                .setCallback(listener())
                .share();
    }

    private UMShareListener listener() {
        // The listener from initShare takes priority; otherwise a new listener shows a toast on
        // success, failure and cancel.
        if (shareListener != null) {
            return shareListener;
        }
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.show("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.show("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.show("分享取消");
            }
        };
    }

    /**
     * Maps a ShareFlag to a Umeng platform; any flag not listed becomes GENERIC.
     */
    private static SHARE_MEDIA media(int flag) {
        switch (flag) {
            case ShareFlag.FLAG_WE_CHAT:
                return SHARE_MEDIA.WEIXIN;
            case ShareFlag.FLAG_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case ShareFlag.FLAG_WEI_BO:
                return SHARE_MEDIA.SINA;
            case ShareFlag.FLAG_QQ:
                return SHARE_MEDIA.QQ;
            case ShareFlag.FLAG_QZONE:
                return SHARE_MEDIA.QZONE;
            default:
                return SHARE_MEDIA.GENERIC;
        }
    }
}
