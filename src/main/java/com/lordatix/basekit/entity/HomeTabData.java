/*
 * Describes one home-screen tab. It holds display fields such as name, title, subscript and sort,
 * a display time window, and a jump pair of jump_type and jump_target that says what the tab
 * opens. All fields are plain values with getters and setters. The three-argument constructor
 * builds a tab from just a name and its jump pair.
 */
package com.lordatix.basekit.entity;

public class HomeTabData {

    /**
     * Int codes for the kind of jump. The default constructor leaves jump_type at 0, which matches
     * neither code.
     */
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_WEB = 2;

    /**
     * Target codes are Strings, not ints, so compare them with equals. Using == on two separately
     * built strings with the same digits can give false.
     */
    public static final String TARGET_GZ = "1";    //关注
    public static final String TARGET_TJ= "2";     //推荐
    public static final String TARGET_DDQ = "3";
    public static final String TARGET_ZJ = "4";   //最近
    public static final String TARGET_SDLJ = "5";
    public static final String TARGET_TOOLS = "6"; //工具
    public static final String TARGET_GOODS="7";   //商品tab
    public static final String TARGET_HOT_NOTICE="8";

    /**
     * Every field except jump_type is kept as a String, including flag-like ones such as
     * is_default and need_login and the numeric-looking sort. Any reading of them as a number or
     * boolean needs parsing by the caller.
     */
    private String add_admin;
    private String create_time;
    private String display_end_time;
    private String display_period_type;
    private String display_start_time;
    private String id;
    private String is_default;
    private String name;
    private String need_login;
    private String remark;
    private String sort;
    private String subscript;
    private String title;
    private String update_time;
    private int jump_type;
    private String jump_target;

    public String getAdd_admin() {
        return add_admin;
    }

    public void setAdd_admin(String add_admin) {
        this.add_admin = add_admin;
    }

    /**
     * The declared return type is Object although the field is a String, so callers must cast to
     * use the value as text.
     */
    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDisplay_end_time() {
        return display_end_time;
    }

    public void setDisplay_end_time(String display_end_time) {
        this.display_end_time = display_end_time;
    }

    public String getDisplay_period_type() {
        return display_period_type;
    }

    public void setDisplay_period_type(String display_period_type) {
        this.display_period_type = display_period_type;
    }

    public String getDisplay_start_time() {
        return display_start_time;
    }

    public void setDisplay_start_time(String display_start_time) {
        this.display_start_time = display_start_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeed_login() {
        return need_login;
    }

    public void setNeed_login(String need_login) {
        this.need_login = need_login;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_target() {
        return jump_target;
    }

    public void setJump_target(String jump_target) {
        this.jump_target = jump_target;
    }

    public HomeTabData() {
    }

    /**
     * Only name and the jump pair are set here; every other field stays null.
     */
    public HomeTabData(String name, int jump_type, String jump_target) {
        this.name = name;
        this.jump_type = jump_type;
        this.jump_target = jump_target;
    }
}
