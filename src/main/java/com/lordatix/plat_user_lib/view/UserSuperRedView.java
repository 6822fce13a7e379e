/*
 * Shows a card with a title, a count and a background image, and switches between a logged-in
 * state that shows the create and detail rows and a logged-out state that shows only the login
 * row. Each constructor ends in initView, which inflates the layout into this view and then binds
 * the child fields, so setData and the listener setters work as soon as construction returns.
 */
package com.lordatix.plat_user_lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;

public class UserSuperRedView  extends LinearLayout {



    @BindView(R2.id.img_super_red_bac)
    SuperDraweeView img_super_red_bac;
    @BindView(R2.id.tv_super_red_title)
    TextView tv_super_red_title;
    @BindView(R2.id.linear_super_red_detail)
    LinearLayout linear_super_red_detail;
    @BindView(R2.id.tv_super_red_num)
    TextView tv_super_red_num;
    @BindView(R2.id.linear_super_red_login)
    LinearLayout linear_super_red_login;
    @BindView(R2.id.linear_super_red_create_base)
    LinearLayout linear_super_red_create_base;

    public UserSuperRedView(Context context) {
        this(context,null);
    }

    public UserSuperRedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UserSuperRedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflating must come before binding: the binding looks up each child by id inside this
        // view and throws if one is not there yet.
        LayoutInflater.from(getContext()).inflate(R.layout.user_layout_index_mine_super_red,this,true);
        ButterKnife.bind(this);
    }

    public void setData(TklConfigBean.SuperRed superRed,boolean isLogin){
        // A null config leaves every view as it was, including the visibility of the three rows.
        if(superRed!=null){
            tv_super_red_title.setText(superRed.getTitle());
            // Appending an empty string makes a text value; if the count is numeric, this keeps it
            // from going to the setText overload that takes a resource id.
            tv_super_red_num.setText(superRed.getRed_num()+"");
            ImageLoader.loadImage(superRed.getBg_img(),img_super_red_bac);

            if(isLogin){
                linear_super_red_create_base.setVisibility(VISIBLE);
                linear_super_red_detail.setVisibility(VISIBLE);
                linear_super_red_login.setVisibility(GONE);
            }else{
                linear_super_red_create_base.setVisibility(GONE);
                linear_super_red_detail.setVisibility(GONE);
                linear_super_red_login.setVisibility(VISIBLE);
            }

        }
    }


    public void setOnCreateClickListener(OnClickListener onClickListener){
        linear_super_red_create_base.setOnClickListener(onClickListener);
    }


    public void setOnDetailClickListener(OnClickListener onClickListener){
        linear_super_red_detail.setOnClickListener(onClickListener);
    }


    public void setOnLoginClickListener(OnClickListener onClickListener){
        linear_super_red_login.setOnClickListener(onClickListener);
    }
}
