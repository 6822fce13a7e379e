/*
 * Shows a user's identity badges as a wrapping row inside this LinearLayout. Inflation happens
 * once in the constructor. Each call to setUserIdentity builds a new flexbox layout manager, a new
 * badge list and a new adapter. The badge list is built from four string flags on the bean, in
 * this order: gold selection officer, merchant team leader, selection officer, album talent. At
 * most one badge carries an icon. For example, group leader "1", merchants team "1", selection "1"
 * and album talent "0" give two rows: the gold badge with its icon, then the team-leader badge
 * with icon -1 and the user level. The selection badge is dropped because the gold badge is
 * present.
 */
package com.lordatix.plat_search_lib.util;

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
import com.lordatix.plat_search_lib.R;
import com.lordatix.plat_search_lib.bean.SearchUserIdentityMutiEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class SearchUserIdentityView extends LinearLayout {

    private RecyclerView recyclerView;

    public SearchUserIdentityView(Context context) {
        this(context, null);
    }

    public SearchUserIdentityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchUserIdentityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this view and the
        // RecyclerView can be found inside it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.user_identity_layout_rv, this, true);
        recyclerView = inflate.findViewById(R.id.recyclerView);
    }

    /**
     * A null bean hides the list and leaves the old adapter in place. Otherwise the list is made
     * visible again, so later calls can switch it back and forth.
     */
    public void setUserIdentity(UserIdentityBaseBean userIdentity) {
        if (userIdentity != null) {
            recyclerView.setVisibility(VISIBLE);

            // A fresh layout manager for every call: rows fill left to right and wrap onto new
            // lines, aligned to the start.
            FlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            recyclerView.setLayoutManager(flexboxLayoutManager);


            String is_album_talent = userIdentity.getIs_album_talent();
            String is_merchants_team = userIdentity.getIs_merchants_team();
            String is_selection = userIdentity.getIs_selection();
            String is_group_leader = userIdentity.getIs_group_leader();
            String user_level = userIdentity.getUser_level();

            List<SearchUserIdentityMutiEntity> list = new ArrayList<>();

            //集团官认证只能有一个icon
            boolean isGroupLeader = isFlagOn(is_group_leader);
            // The gold badge is the only GOLD-typed entry and carries the gold icon, with an empty
            // level.
            if (isGroupLeader) {
                //集团官
                SearchUserIdentityMutiEntity entity = new SearchUserIdentityMutiEntity(SearchUserIdentityMutiEntity.GOLD);
                entity.setIcon(R.mipmap.attention_select_offical_icon);
                entity.setUser_level("");
                entity.setLabel("金牌选品官");
                list.add(entity);
            }
            //招商团长
            boolean isTeamLeader = isFlagOn(is_merchants_team);
            if (isTeamLeader) {
                //普通的类型
                SearchUserIdentityMutiEntity entity = new SearchUserIdentityMutiEntity(SearchUserIdentityMutiEntity.NORMAL);
                // Once the gold badge holds the icon, the team leader gets -1, so only one icon is
                // shown. Without the gold badge, the team leader shows its own icon and keeps
                // user_level.
                if (isGroupLeader) {
                    entity.setIcon(-1);
                } else {
                    entity.setIcon(R.mipmap.attention_auth_teamleader_icon);
                }
                entity.setUser_level(user_level);
                entity.setLabel("招商团长");
                list.add(entity);
            }

            boolean isSelection = isFlagOn(is_selection);
            // Gold and selection officer exclude each other: the plain selection badge is added
            // only when the gold badge is absent.
            if (isSelection && !isGroupLeader) {
                //大淘客选品官
                SearchUserIdentityMutiEntity entity = new SearchUserIdentityMutiEntity(SearchUserIdentityMutiEntity.NORMAL);
                entity.setIcon(-1);
                entity.setUser_level("");
                entity.setLabel("大淘客选品官");
                list.add(entity);
            }

            boolean isAlbumTalent = isFlagOn(is_album_talent);
            if (isAlbumTalent) {
                //专辑达人
                SearchUserIdentityMutiEntity entity = new SearchUserIdentityMutiEntity(SearchUserIdentityMutiEntity.NORMAL);
                entity.setIcon(-1);
                entity.setUser_level("");
                entity.setLabel("专辑达人");
                list.add(entity);
            }
            // A new adapter replaces the previous one, so calling again rebuilds the badges from
            // scratch.
            SearchUserIdentityAdapter adapter = new SearchUserIdentityAdapter(list);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(GONE);
        }

    }

    /**
     * True only for exactly "1": "1" gives true, while null, "", "0" and " 1" give false.
     */
    public boolean isFlagOn(String flag) {
        return !TextUtils.isEmpty(flag) && TextUtils.equals("1", flag);
    }
}
