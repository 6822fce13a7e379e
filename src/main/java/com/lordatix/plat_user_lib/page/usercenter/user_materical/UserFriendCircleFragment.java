package com.lordatix.plat_user_lib.page.usercenter.user_materical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lordatix.plat_user_lib.R;

/**
 * 用户主页的朋友圈页：圈子简介；可跟发时（canFollow）显示可跟发的提示
 */
public class UserFriendCircleFragment extends Fragment {

    /**
     * The system recreates the fragment through this constructor; introduce and canFollow come
     * back from the arguments.
     */
    public UserFriendCircleFragment() {
    }

    /**
     * @param id        the user page's id
     * @param friendId  the user's IM id (empty when none)
     * @param groupId   the circle's group id (empty when none)
     * @param introduce the circle's introduction ("" without a group)
     * @param canFollow whether the viewer may follow the circle
     */
    public UserFriendCircleFragment(String id, String friendId, String groupId, String introduce, boolean canFollow) {
        Bundle args = new Bundle();
        args.putString("introduce", introduce);
        args.putBoolean("canFollow", canFollow);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fg_friend_circle, container, false);
        ((TextView) view.findViewById(R.id.tv_circle_introduce)).setText(requireArguments().getString("introduce"));
        view.findViewById(R.id.tv_circle_follow).setVisibility(requireArguments().getBoolean("canFollow") ? View.VISIBLE : View.GONE);
        return view;
    }
}
