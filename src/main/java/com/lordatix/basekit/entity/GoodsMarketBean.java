/*
 * Carries one entry's settings as thirty values (twenty-eight Strings, one int and one boolean)
 * and lets it cross Android component boundaries as a Parcel. Callers fill it through the setters,
 * and writeToParcel and the Parcel constructor then walk the fields in one fixed sequence that
 * acts as the binary layout. The layout is positional, with no field names or version, so any
 * change must be made identically in both methods or every value after the change point lands in
 * the wrong field. The isSelect flag is part of that layout, so a selection made on one side
 * survives the transfer.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsMarketBean implements Parcelable {
    /**
     * active_begin_time and active_end_time are kept as raw Strings; nothing in this class parses
     * or compares them, so any ordering or range check is up to callers.
     */
    private String active_begin_time;
    private String active_end_time;
    private String fc_detail_label_content;
    private String fc_detail_label_style;
    private String fc_detail_label_switch;
    private String fc_detail_label_text;
    private String fc_screening_color;
    private String fc_screening_content;
    private String fc_screening_sort;
    private String fc_screening_style;
    private String fc_screening_switch;
    private String fc_single_label_img;
    private String fc_single_label_img2;
    /**
     * fc_single_label_switch is the only int among the fc_ fields; the other switch fields,
     * including fc_single_label_switch_wap, are Strings, so a check written for one cannot be
     * reused on the other without conversion.
     */
    private int fc_single_label_switch;
    /**
     * These four _wap fields sit in the middle of the Parcel layout, right after
     * fc_single_label_switch, even though their getters and setters are declared at the top of the
     * class.
     */
    private String fc_detail_label_switch_wap;
    private String fc_detail_label_content_wap;
    private String fc_single_label_switch_wap;
    private String fc_single_label_img_wap;
    private String id;
    private String name;
    private String sort;
    private String st_active_type;
    /**
     * mapKey is written between st_active_type and isSelect, so it travels across a Parcel
     * together with the data fields.
     */
    private String mapKey;
    private boolean isSelect; // 标识是否选中

    /**
     * The six fc_screen_label_ fields are written last in the Parcel, so a new field appended
     * after them needs only matching lines at the end of both writeToParcel and the Parcel
     * constructor.
     */
    private String fc_screen_label_switch_app; // 筛选标签开关
    private String fc_screen_label_img_app;   // 筛选标签图片app
    private String fc_screen_label_img_app_before; // 筛选标签图片前端
    private String fc_screen_label_img_app_after; // 筛选标签图片后端
    /**
     * Both ratio fields are Strings and nothing here converts them, so a caller needing a number
     * must parse them and handle null or malformed text.
     */
    private String fc_screen_label_img_app_before_ratio; // 筛选标签高宽比前端
    private String fc_screen_label_img_app_after_ratio; // 筛选标签高宽比后端


    public String getFc_detail_label_switch_wap() {
        return fc_detail_label_switch_wap;
    }

    public String getFc_detail_label_content_wap() {
        return fc_detail_label_content_wap;
    }

    public String getFc_single_label_switch_wap() {
        return fc_single_label_switch_wap;
    }

    public String getFc_single_label_img_wap() {
        return fc_single_label_img_wap;
    }

    public void setFc_detail_label_switch_wap(String fc_detail_label_switch_wap) {
        this.fc_detail_label_switch_wap = fc_detail_label_switch_wap;
    }

    public void setFc_detail_label_content_wap(String fc_detail_label_content_wap) {
        this.fc_detail_label_content_wap = fc_detail_label_content_wap;
    }

    public void setFc_single_label_switch_wap(String fc_single_label_switch_wap) {
        this.fc_single_label_switch_wap = fc_single_label_switch_wap;
    }

    public void setFc_single_label_img_wap(String fc_single_label_img_wap) {
        this.fc_single_label_img_wap = fc_single_label_img_wap;
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public String getActive_begin_time() {
        return active_begin_time;
    }

    public String getActive_end_time() {
        return active_end_time;
    }

    public String getFc_detail_label_content() {
        return fc_detail_label_content;
    }

    public String getFc_detail_label_style() {
        return fc_detail_label_style;
    }

    public String getFc_detail_label_switch() {
        return fc_detail_label_switch;
    }

    public String getFc_detail_label_text() {
        return fc_detail_label_text;
    }

    public String getFc_screening_color() {
        return fc_screening_color;
    }

    public String getFc_screening_content() {
        return fc_screening_content;
    }

    public String getFc_screening_sort() {
        return fc_screening_sort;
    }

    public String getFc_screening_style() {
        return fc_screening_style;
    }

    public String getFc_screening_switch() {
        return fc_screening_switch;
    }

    public String getFc_single_label_img() {
        return fc_single_label_img;
    }

    public String getFc_single_label_img2() {
        return fc_single_label_img2;
    }

    /**
     * Returns the primitive int, so a value that was never set cannot be told apart from an
     * explicit 0.
     */
    public int getFc_single_label_switch() {
        return fc_single_label_switch;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getSt_active_type() {
        return st_active_type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Selection is mutable in place, so code that toggles entries in a shared list changes this
     * object for every holder of the reference.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getFc_screen_label_switch_app() {
        return fc_screen_label_switch_app;
    }

    public String getFc_screen_label_img_app() {
        return fc_screen_label_img_app;
    }

    public String getFc_screen_label_img_app_before() {
        return fc_screen_label_img_app_before;
    }

    public String getFc_screen_label_img_app_after() {
        return fc_screen_label_img_app_after;
    }

    public String getFc_screen_label_img_app_before_ratio() {
        return fc_screen_label_img_app_before_ratio;
    }

    public String getFc_screen_label_img_app_after_ratio() {
        return fc_screen_label_img_app_after_ratio;
    }

    public void setFc_screen_label_switch_app(String fc_screen_label_switch_app) {
        this.fc_screen_label_switch_app = fc_screen_label_switch_app;
    }

    public void setFc_screen_label_img_app(String fc_screen_label_img_app) {
        this.fc_screen_label_img_app = fc_screen_label_img_app;
    }

    public void setFc_screen_label_img_app_before(String fc_screen_label_img_app_before) {
        this.fc_screen_label_img_app_before = fc_screen_label_img_app_before;
    }

    public void setFc_screen_label_img_app_after(String fc_screen_label_img_app_after) {
        this.fc_screen_label_img_app_after = fc_screen_label_img_app_after;
    }

    public void setFc_screen_label_img_app_before_ratio(String fc_screen_label_img_app_before_ratio) {
        this.fc_screen_label_img_app_before_ratio = fc_screen_label_img_app_before_ratio;
    }

    public void setFc_screen_label_img_app_after_ratio(String fc_screen_label_img_app_after_ratio) {
        this.fc_screen_label_img_app_after_ratio = fc_screen_label_img_app_after_ratio;
    }

    public void setActive_begin_time(String active_begin_time) {
        this.active_begin_time = active_begin_time;
    }

    public void setActive_end_time(String active_end_time) {
        this.active_end_time = active_end_time;
    }

    public void setFc_detail_label_content(String fc_detail_label_content) {
        this.fc_detail_label_content = fc_detail_label_content;
    }

    public void setFc_detail_label_style(String fc_detail_label_style) {
        this.fc_detail_label_style = fc_detail_label_style;
    }

    public void setFc_detail_label_switch(String fc_detail_label_switch) {
        this.fc_detail_label_switch = fc_detail_label_switch;
    }

    public void setFc_detail_label_text(String fc_detail_label_text) {
        this.fc_detail_label_text = fc_detail_label_text;
    }

    public void setFc_screening_color(String fc_screening_color) {
        this.fc_screening_color = fc_screening_color;
    }

    public void setFc_screening_content(String fc_screening_content) {
        this.fc_screening_content = fc_screening_content;
    }

    public void setFc_screening_sort(String fc_screening_sort) {
        this.fc_screening_sort = fc_screening_sort;
    }

    public void setFc_screening_style(String fc_screening_style) {
        this.fc_screening_style = fc_screening_style;
    }

    public void setFc_screening_switch(String fc_screening_switch) {
        this.fc_screening_switch = fc_screening_switch;
    }

    public void setFc_single_label_img(String fc_single_label_img) {
        this.fc_single_label_img = fc_single_label_img;
    }

    public void setFc_single_label_img2(String fc_single_label_img2) {
        this.fc_single_label_img2 = fc_single_label_img2;
    }

    public void setFc_single_label_switch(int fc_single_label_switch) {
        this.fc_single_label_switch = fc_single_label_switch;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSt_active_type(String st_active_type) {
        this.st_active_type = st_active_type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, which is the only content
        // this flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Positions 1 to 13 are Strings, 14 is the int fc_single_label_switch, 15 to 23 are
        // Strings again, 24 is isSelect as a byte and 25 to 30 are the screen-label Strings.
        // writeString accepts null, so unset String fields round-trip as null.
        dest.writeString(this.active_begin_time);
        dest.writeString(this.active_end_time);
        dest.writeString(this.fc_detail_label_content);
        dest.writeString(this.fc_detail_label_style);
        dest.writeString(this.fc_detail_label_switch);
        dest.writeString(this.fc_detail_label_text);
        dest.writeString(this.fc_screening_color);
        dest.writeString(this.fc_screening_content);
        dest.writeString(this.fc_screening_sort);
        dest.writeString(this.fc_screening_style);
        dest.writeString(this.fc_screening_switch);
        dest.writeString(this.fc_single_label_img);
        dest.writeString(this.fc_single_label_img2);
        dest.writeInt(this.fc_single_label_switch);
        dest.writeString(this.fc_detail_label_switch_wap);
        dest.writeString(this.fc_detail_label_content_wap);
        dest.writeString(this.fc_single_label_switch_wap);
        dest.writeString(this.fc_single_label_img_wap);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sort);
        dest.writeString(this.st_active_type);
        dest.writeString(this.mapKey);
        // Stored as byte 1 for true and 0 for false; the constructor treats any nonzero byte as
        // true, so the flag round-trips exactly.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.fc_screen_label_switch_app);
        dest.writeString(this.fc_screen_label_img_app);
        dest.writeString(this.fc_screen_label_img_app_before);
        dest.writeString(this.fc_screen_label_img_app_after);
        dest.writeString(this.fc_screen_label_img_app_before_ratio);
        dest.writeString(this.fc_screen_label_img_app_after_ratio);
    }

    /**
     * Leaves every String null, the int 0 and isSelect false until the setters run.
     */
    public GoodsMarketBean() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. For example, if a new String were
     * written before id but not read here, id would receive the new value, name would receive id's
     * value, and every later read, including the isSelect byte, would take data meant for another
     * field.
     */
    protected GoodsMarketBean(Parcel in) {
        this.active_begin_time = in.readString();
        this.active_end_time = in.readString();
        this.fc_detail_label_content = in.readString();
        this.fc_detail_label_style = in.readString();
        this.fc_detail_label_switch = in.readString();
        this.fc_detail_label_text = in.readString();
        this.fc_screening_color = in.readString();
        this.fc_screening_content = in.readString();
        this.fc_screening_sort = in.readString();
        this.fc_screening_style = in.readString();
        this.fc_screening_switch = in.readString();
        this.fc_single_label_img = in.readString();
        this.fc_single_label_img2 = in.readString();
        this.fc_single_label_switch = in.readInt();
        this.fc_detail_label_switch_wap = in.readString();
        this.fc_detail_label_content_wap = in.readString();
        this.fc_single_label_switch_wap = in.readString();
        this.fc_single_label_img_wap = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.sort = in.readString();
        this.st_active_type = in.readString();
        this.mapKey = in.readString();
        this.isSelect = in.readByte() != 0;
        this.fc_screen_label_switch_app = in.readString();
        this.fc_screen_label_img_app = in.readString();
        this.fc_screen_label_img_app_before = in.readString();
        this.fc_screen_label_img_app_after = in.readString();
        this.fc_screen_label_img_app_before_ratio = in.readString();
        this.fc_screen_label_img_app_after_ratio = in.readString();
    }

    /**
     * Parcel consumers locate this public static CREATOR to rebuild instances. createFromParcel
     * delegates to the protected constructor so the read order lives in one place, and newArray
     * returns an array of null slots of the given size.
     */
    public static final Creator<GoodsMarketBean> CREATOR = new Creator<GoodsMarketBean>() {
        @Override
        public GoodsMarketBean createFromParcel(Parcel source) {
            return new GoodsMarketBean(source);
        }

        @Override
        public GoodsMarketBean[] newArray(int size) {
            return new GoodsMarketBean[size];
        }
    };
}
