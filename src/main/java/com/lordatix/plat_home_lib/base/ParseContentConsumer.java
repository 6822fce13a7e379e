/*
 * Receives a clipboard parse result and shows either a message or one of three dialogs on the
 * activity, passing along the clipboard text this consumer was built with.
 */
package com.lordatix.plat_home_lib.base;

import android.text.TextUtils;

import com.lordatix.basekit.entity.ParseInfoEntity;

import io.reactivex.functions.Consumer;

/**
 * 剪切板识别的结果决定弹哪个窗：识别到并已转链的商品 → 商品弹窗；识别到商品但无法转链（没有
 * gid）→ 无法转链提示；什么也没识别到 → 未匹配到商品的文本弹窗
 */
public class ParseContentConsumer implements Consumer<ParseInfoEntity> {

    private final BaseHomeMvpActivity<?> activity;
    private final String clipboard;

    public ParseContentConsumer(BaseHomeMvpActivity<?> activity, String clipboard) {
        this.activity = activity;
        this.clipboard = clipboard;
    }

    @Override
    public void accept(ParseInfoEntity result) {
        // The code is compared as text in a null-safe way: a code of "0" or null shows the
        // server's message and no dialog.
        if (!TextUtils.equals("1", result.getCode())) {
            activity.showMsg(result.getMsg());
            return;
        }
        ParseInfoEntity.ParseBean goods = result.getData();
        // A missing data object or an empty item id counts as nothing recognised. Only when an
        // item id is present is gid checked.
        if (goods == null || TextUtils.isEmpty(goods.getItem_id())) {
            activity.showClipboardTextDialog(clipboard, activity);
        } else if (TextUtils.isEmpty(goods.getGid())) {
            activity.showGoodsNotFoundDialog(activity);
        } else {
            activity.showClipboardGoodsDialog(clipboard, result, activity);
        }
    }
}
