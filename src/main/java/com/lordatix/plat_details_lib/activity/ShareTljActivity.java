package com.lordatix.plat_details_lib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lordatix.basekit.entity.TljListBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.lib_share.ShareHelper;
import com.lordatix.plat_details_lib.R;

/**
 * Shares a gift money (淘礼金) (NavigationUtils.toTljShare: after the gift form creates one, and from
 * the user's gift list): the share template ("template", else the gift's own) filled in from the
 * gift ("tlj") — #商品标题#, #到手价#, #限领数#, #淘口令# — to edit, copy, or share to WeChat or QQ.
 */
@Route(path = "/goods/detail/tlj/share")
public class ShareTljActivity extends FragmentActivity {

    private EditText edtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity_share_tlj);
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        edtContent = findViewById(R.id.edt_content);
        TljListBean.DataBean tlj = getIntent().getParcelableExtra("tlj");
        if (tlj != null) {
            ImageLoader.loadImage(tlj.getPic(), (SimpleDraweeView) findViewById(R.id.img_goods));
            ((TextView) findViewById(R.id.tv_goods_title)).setText(tlj.getTitle());
            ((TextView) findViewById(R.id.tv_tlj_info)).setText("单个 ¥" + tlj.getPer_face() + "  共 " + tlj.getTotal_num() + " 份");
            String template = getIntent().getStringExtra("template");
            edtContent.setText(fill(TextUtils.isEmpty(template) ? tlj.getTpl() : template, tlj));
        }
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardUtils.copyText(this, edtContent.getText().toString());
            ToastUtils.show("复制成功");
        });
        findViewById(R.id.tv_share_wechat).setOnClickListener(v -> share(1));
        findViewById(R.id.tv_share_qq).setOnClickListener(v -> share(4));
    }

    /** The template's slots filled in from the gift; its written "\n" become line breaks. */
    private static String fill(String template, TljListBean.DataBean tlj) {
        if (template == null) {
            return "";
        }
        return template.replace("\\n", "\n")
                .replace("#商品标题#", String.valueOf(tlj.getTitle()))
                .replace("#到手价#", String.valueOf(tlj.getZk_final_price()))
                .replace("#限领数#", String.valueOf(tlj.getNum_limit()))
                .replace("#淘口令#", String.valueOf(tlj.getTlj_pwd()));
    }

    /** Shares the text as shown to platform (1 WeChat, 4 QQ); empty text is not sent. */
    private void share(int platform) {
        String text = edtContent.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.show("分享内容不能为空");
            return;
        }
        ShareHelper.getInstance().shareText(this, platform, text);
    }
}
