package com.lordatix.basekit.utinity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;

import constants.BundleKeys;

/**
 * 当前登录用户：保存在 SharedPreferences（json），登录与否以 token 为准
 */
public class UserManager {

    private static final String SP_FILE = "user_info_sp";
    private static final String KEY_USER = "user_bean";
    private static final String KEY_AUTH_STATE = "auth_state";

    private static final UserManager INSTANCE = new UserManager();

    private final Gson gson = new Gson();
    private SharedPreferences sp;
    private UserBean user;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_USER, null);
        user = TextUtils.isEmpty(json) ? null : gson.fromJson(json, UserBean.class);
    }

    public boolean isLogin() {
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    /**
     * The stored user, or an empty one when nobody is logged in, so callers can read fields
     * without a null check.
     */
    public UserBean getUserInfo() {
        return user != null ? user : new UserBean();
    }

    public UserBean getUserInfo(Context context) {
        return getUserInfo();
    }

    public void saveUserInfo(UserBean userBean) {
        user = userBean;
        sp.edit().putString(KEY_USER, gson.toJson(userBean)).apply();
    }

    public void logout(Context context) {
        user = null;
        sp.edit().remove(KEY_USER).remove(KEY_AUTH_STATE).apply();
    }

    /** The user's Taobao authorization state, a BundleKeys.AuthState value. */
    public int getAuthState() {
        return sp.getInt(KEY_AUTH_STATE, BundleKeys.AuthState.NO_AUTH);
    }

    public void setAuthState(int state) {
        sp.edit().putInt(KEY_AUTH_STATE, state).apply();
    }

    /**
     * Stores the server's user info (user-info) into the current user, keeping its tokens.
     */
    public void saveUserInfo(Context context, UserInfoResponseEntity info) {
        UserBean u = getUserInfo(context);
        u.setUser_id(info.getId());
        u.setNickname(info.getNickname());
        u.setAvatar(info.getHead_img());
        u.setPhone(info.getPhone());
        u.setSignature(info.getDes());
        u.setIs_selection(info.getIs_selection());
        u.setIs_group_leader(info.getIs_group_leader());
        u.setUp_info(info.getUp_info());
        saveUserInfo(u);
    }

    private static final String KEY_PID = "pid";

    /** The Taobao pid the user promotes with. */
    public void savePid(String pid) {
        sp.edit().putString(KEY_PID, pid).apply();
    }

    /** The Taobao pid the user promotes with (savePid), or "". */
    public String getPid() {
        return sp.getString(KEY_PID, "");
    }

    /**
     * True when uid needs no follow button: it is the logged-in user himself, whom he cannot
     * follow.
     */
    public boolean isFollowed(String uid) {
        return isLogin() && !TextUtils.isEmpty(uid) && uid.equals(getUserInfo().getUser_id());
    }
}
