/*
 * Shows a user's identity badges as a wrapping row of items in a RecyclerView inflated into this
 * layout. setIdentity reads four flag strings and a level string from the bean and turns each
 * enabled flag into a UserIdentityMutiEntity, in a fixed order. It hands that list to a new
 * UserIdentityAdapter, or hides the list when the bean is null. The group-leader flag also changes
 * the other entries: it drops the merchants-team icon and suppresses the selection entry.
 */
package com.lordatix.plat_details_lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.basekit.entity.UserIdentityBaseBean;
import com.lordatix.basekit.utinity.MyFlexboxLayoutManager;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.adapter.UserIdentityAdapter;
import com.lordatix.plat_details_lib.bean.UserIdentityMutiEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class UserIdentityView extends LinearLayout {
    private RecyclerView recyclerView;

    public UserIdentityView(Context context) {
        this(context,null);
    }

    public UserIdentityView(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UserIdentityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Attaches the layout to this view (attachToRoot is true) and keeps its RecyclerView. Every
     * constructor ends here, so recyclerView is non-null before setIdentity can run.
     */
    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View inflate = inflater.inflate(R.layout.user_identity_layout_rv, this, true);
        recyclerView = inflate.findViewById(R.id.recyclerView);
    }

    public void setIdentity(UserIdentityBaseBean userIdentityBaseBean){
        if (userIdentityBaseBean != null){
            // An earlier call with a null bean may have hidden the list, so a non-null bean makes
            // it visible again.
            recyclerView.setVisibility(View.VISIBLE);

            //默认FlexboxLayoutManager
            FlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(getContext());
            //设置主轴方向
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            //设置换行
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            //设置主轴排列方式
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

            // Each call installs a new layout manager and a new adapter, replacing whatever the
            // previous call built.
            recyclerView.setLayoutManager(flexboxLayoutManager);
            String is_album_talent = userIdentityBaseBean.getIs_album_talent();
            String is_merchants_team = userIdentityBaseBean.getIs_merchants_team();
            String is_selection = userIdentityBaseBean.getIs_selection();
            String is_group_leader = userIdentityBaseBean.getIs_group_leader();
            String user_level = userIdentityBaseBean.getUser_level();
            List<UserIdentityMutiEntity> statusList = new ArrayList<>();

            boolean isGroupLeader = isFlagEnabled(is_group_leader);
            if (isGroupLeader){
                statusList.add(new UserIdentityMutiEntity(1,R.mipmap.attention_select_offical_icon,"","金牌选品官"));
            }

            //团长身份下不再显示团长图标
            if (isFlagEnabled(is_merchants_team)){
                // When the group-leader entry was already added, this entry gets -1 in place of an
                // icon resource, so only one of the two icons is passed on. It is the only entry
                // that carries user_level.
                statusList.add(new UserIdentityMutiEntity(2,isGroupLeader?-1: R.mipmap.attention_auth_teamleader_icon,user_level,"招商团长"));
            }

            // For example, with group leader "1" and selection "1", only the group-leader entry is
            // added here, not both.
            if (isFlagEnabled(is_selection) && !isGroupLeader){
                statusList.add(new UserIdentityMutiEntity(2,-1,"","示例选品官"));
            }

            if (isFlagEnabled(is_album_talent)){
                statusList.add(new UserIdentityMutiEntity(2,-1,"","专辑达人"));
            }

            UserIdentityAdapter userIdentityAdapter = new UserIdentityAdapter(statusList);
            recyclerView.setAdapter(userIdentityAdapter);
        }else{
            recyclerView.setVisibility(GONE);
        }
    }
    /**
     * Only the exact string "1" counts as enabled; null, empty, "0" and "true" all return false.
     */
    public boolean isFlagEnabled(String value) {
        return !TextUtils.isEmpty(value) && TextUtils.equals("1",value);
    }

}
