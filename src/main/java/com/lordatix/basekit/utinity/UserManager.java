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

    /** Stores the Taobao pid the user promotes with (getPid reads it). */
    public void savePid(String pid) {
        UserBean u = getUserInfo();
        u.setSelectedPid(pid);
        saveUserInfo(u);
    }

    /** The PID the user chose for conversion, empty when none is set. */
    public String getPid() {
        return getUserInfo().getSelectedPid();
    }

    /** The stored user, as getUserInfo. */
    public UserBean getCachedUser() {
        return getUserInfo();
    }

    /** The user is a selector (看货团员): is_selection "1" (selector) or "2" (gold selector). */
    public boolean isSelector() {
        String selection = getUserInfo().getIs_selection();
        return "1".equals(selection) || "2".equals(selection);
    }

    public boolean isGoldSelector() {
        return "2".equals(getUserInfo().getIs_selection());
    }

    /**
     * True when uid needs no follow button: it is the logged-in user himself, whom he cannot
     * follow.
     */
    public boolean isCurrentUser(String uid) {
        return isLogin() && !TextUtils.isEmpty(uid) && uid.equals(getUserInfo().getUser_id());
    }
}
