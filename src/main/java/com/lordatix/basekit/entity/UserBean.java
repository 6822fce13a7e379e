/*
 * Holds identifiers, tokens and profile fields as a mutable bean that can pass between Android
 * components as a Parcelable. writeToParcel appends values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. With the public
 * constructor, user_id, token, tempToken, nickname, avatar and tbAvatar start as empty strings;
 * the other object fields start null and the int fields 0.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserBean implements Parcelable {
    /**
     * Empty rather than null for a bean built in code. After unparcelling it holds whatever was
     * written, which is null if it had been set to null.
     */
    private String user_id = "";
    private String token = ""; //正式授权
    private String tempToken = "";  //临时授权 未认证
    private String nickname = "";
    private String avatar = "";
    private String tbAvatar = "";
    private String phone;
    private String signature;

    // 偏好设置
    private String havePreferSet;
    /**
     * A separate field from preferSetList. Neither setter touches the other, so a caller that
     * changes one must keep the other consistent itself.
     */
    private String preferSetListStr;
    private List<String> preferSetList;

    private String avatar_small;
    private String created;
    /**
     * An int, so an unset value reads as 0. Nothing here defines what each number means.
     */
    private int sex;
    private String qq;
    private String birth;
    private String city;
    private String gps;
    private String selectedPid;
    private int tbAuthCode;
    private String is_selection;
    //0，不是，1，是
    private int is_group_leader;
    private UpInfoEntity up_info;

    /**
     * Used when building a bean in code; only the field initialisers give it values, leaving the
     * rest null or 0.
     */
    public UserBean() {

    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_small() {
        return avatar_small;
    }

    public String getBirth() {
        return birth;
    }

    public String getCity() {
        return city;
    }

    public String getCreated() {
        return created;
    }

    public String getGps() {
        return gps;
    }

    public String getHavePreferSet() {
        return havePreferSet;
    }

    public int getIs_group_leader() {
        return is_group_leader;
    }

    public String getIs_selection() {
        return is_selection;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPreferSetList() {
        return preferSetList;
    }

    public String getPreferSetListStr() {
        return preferSetListStr;
    }

    public String getQq() {
        return qq;
    }

    public String getSelectedPid() {
        return selectedPid;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }


    public int getTbAuthCode() {
        return tbAuthCode;
    }

    public String getTbAvatar() {
        return tbAvatar;
    }

    public String getTempToken() {
        return tempToken;
    }

    public String getToken() {
        return token;
    }

    public UpInfoEntity getUp_info() {
        return up_info;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setHavePreferSet(String havePreferSet) {
        this.havePreferSet = havePreferSet;
    }

    public void setIs_group_leader(int is_group_leader) {
        this.is_group_leader = is_group_leader;
    }

    public void setIs_selection(String is_selection) {
        this.is_selection = is_selection;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPreferSetList(List<String> preferSetList) {
        this.preferSetList = preferSetList;
    }

    public void setPreferSetListStr(String preferSetListStr) {
        this.preferSetListStr = preferSetListStr;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSelectedPid(String selectedPid) {
        this.selectedPid = selectedPid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTbAuthCode(int tbAuthCode) {
        this.tbAuthCode = tbAuthCode;
    }

    public void setTbAvatar(String tbAvatar) {
        this.tbAvatar = tbAvatar;
    }

    public void setTempToken(String tempToken) {
        this.tempToken = tempToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUp_info(UpInfoEntity up_info) {
        this.up_info = up_info;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }



    /* region parcelable */
    @Override
    public int describeContents() {
        // Returns 0 because only strings, ints and a string list are written, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.phone);
        dest.writeString(this.token);
        dest.writeString(this.tempToken);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.tbAvatar);
        dest.writeString(this.signature);
        dest.writeString(this.havePreferSet);
        dest.writeString(this.preferSetListStr);
        // Writes the list length and then each element, or a null marker, so the matching read at
        // this position must be createStringArrayList.
        dest.writeStringList(this.preferSetList);
        dest.writeString(this.avatar_small);

        dest.writeString(this.created);
        dest.writeInt(this.sex);
        dest.writeString(this.qq);
        dest.writeString(this.birth);
        dest.writeString(this.city);
        dest.writeString(this.gps);
        dest.writeString(this.selectedPid);
        dest.writeInt(this.tbAuthCode);
        dest.writeString(this.is_selection);
        dest.writeInt(this.is_group_leader);

    }

    /**
     * Rebuilds a bean by reading in exactly the order writeToParcel wrote. Field initialisers run
     * first, so the defaulted strings briefly hold empty strings before the parcelled values,
     * which may be null, overwrite them.
     */
    protected UserBean(Parcel in) {
        this.user_id = in.readString();
        this.phone = in.readString();
        this.token = in.readString();
        this.tempToken = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.tbAvatar = in.readString();
        this.signature = in.readString();
        this.havePreferSet = in.readString();
        this.preferSetListStr = in.readString();
        // Produces a new ArrayList of the written strings, or null when a null list was written.
        this.preferSetList = in.createStringArrayList();
        this.avatar_small = in.readString();

        this.created = in.readString();
        // Read with readInt because it was written with writeInt; a type mismatch at any position
        // misaligns every later read.
        this.sex = in.readInt();
        this.qq = in.readString();
        this.birth = in.readString();
        this.city = in.readString();
        this.gps = in.readString();
        this.selectedPid = in.readString();
        this.tbAuthCode = in.readInt();
        this.is_selection = in.readString();
        this.is_group_leader = in.readInt();


    }

    /**
     * Android finds this field by the exact name CREATOR when unparcelling. newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
    /* endregion */
}
