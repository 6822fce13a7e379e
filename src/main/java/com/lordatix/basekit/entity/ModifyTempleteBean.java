/*
 * Holds text templates and tag lists for several share channels as plain String and List<String>
 * fields with getters and setters. The fields fall into groups. First comes one template string
 * each for app, comment, qq, tlj and wx, with tag lists for qq, tlj and wx. Then the diy, WeChat
 * card title, WeChat card description and friends circle groups each have a default string, a diy
 * string and a tag list, while comment adds only a default string. Nothing in the class links a
 * template to its tags or picks between default and diy; that choice lies with callers.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class ModifyTempleteBean {

    /**
     * Channel templates are single Strings, while the tag fields below are lists. Every field
     * stays null until its setter is called, so a missing tag list is null, not empty.
     */
    private String tkl_tpl_app;
    private String tpl_comment;
    private String tpl_qq;
    private String tpl_tlj;
    private String tpl_wx;
    /**
     * tkl_template is a list of strings, unlike the single-string templates above, and toString
     * prints it alongside them.
     */
    private List<String> tkl_template;
    private List<String> tpl_tag_qq;
    private List<String> tpl_tag_tlj;
    private List<String> tpl_tag_wx;
    /**
     * The diy group keeps a current and a default template side by side. Setting one never changes
     * the other, so resetting to the default means copying the value across explicitly.
     */
    private String tpl_diy;
    private String tpl_diy_default;
    private List<String> tpl_tag_diy;
    private String tpl_comment_default;

    /**
     * WeChat card title and description each follow the same three-part layout: a tag list, a
     * default string and a diy string.
     */
    private List<String> tpl_tag_wechat_title;
    private String tpl_wechat_card_title_default;
    private String tpl_wechat_card_title_diy;

    private List<String> tpl_tag_wechat_desc;
    private String tpl_wechat_card_desc_default;
    private String tpl_wechat_card_desc_diy;
    /**
     * Friends circle uses the same default, diy and tag-list layout.
     */
    private String tpl_friends_circle_default;
    private String tpl_friends_circle_diy;
    private List<String> tpl_tag_friends_circle;


    public List<String> getTkl_template() {
        return tkl_template;
    }

    /**
     * Stores the list reference as given, without a copy. This holds for every list setter here,
     * and the list getters return that same reference, so edits made by any holder are seen by
     * all.
     */
    public void setTkl_template(List<String> tkl_template) {
        this.tkl_template = tkl_template;
    }

    public String getTkl_tpl_app() {
        return tkl_tpl_app;
    }

    public void setTkl_tpl_app(String tkl_tpl_app) {
        this.tkl_tpl_app = tkl_tpl_app;
    }

    public String getTpl_comment() {
        return tpl_comment;
    }

    public void setTpl_comment(String tpl_comment) {
        this.tpl_comment = tpl_comment;
    }

    public String getTpl_qq() {
        return tpl_qq;
    }

    public void setTpl_qq(String tpl_qq) {
        this.tpl_qq = tpl_qq;
    }

    public String getTpl_tlj() {
        return tpl_tlj;
    }

    public void setTpl_tlj(String tpl_tlj) {
        this.tpl_tlj = tpl_tlj;
    }

    public String getTpl_wx() {
        return tpl_wx;
    }

    public void setTpl_wx(String tpl_wx) {
        this.tpl_wx = tpl_wx;
    }

    public List<String> getTpl_tag_qq() {
        return tpl_tag_qq;
    }

    public void setTpl_tag_qq(List<String> tpl_tag_qq) {
        this.tpl_tag_qq = tpl_tag_qq;
    }

    public List<String> getTpl_tag_tlj() {
        return tpl_tag_tlj;
    }

    public void setTpl_tag_tlj(List<String> tpl_tag_tlj) {
        this.tpl_tag_tlj = tpl_tag_tlj;
    }

    public List<String> getTpl_tag_wx() {
        return tpl_tag_wx;
    }

    public void setTpl_tag_wx(List<String> tpl_tag_wx) {
        this.tpl_tag_wx = tpl_tag_wx;
    }

    public String getTpl_diy() {
        return tpl_diy;
    }

    public void setTpl_diy(String tpl_diy) {
        this.tpl_diy = tpl_diy;
    }

    public String getTpl_diy_default() {
        return tpl_diy_default;
    }

    public void setTpl_diy_default(String tpl_diy_default) {
        this.tpl_diy_default = tpl_diy_default;
    }

    public List<String> getTpl_tag_diy() {
        return tpl_tag_diy;
    }

    public void setTpl_tag_diy(List<String> tpl_tag_diy) {
        this.tpl_tag_diy = tpl_tag_diy;
    }

    public String getTpl_comment_default() {
        return tpl_comment_default;
    }

    public void setTpl_comment_default(String tpl_comment_default) {
        this.tpl_comment_default = tpl_comment_default;
    }

    public List<String> getTpl_tag_wechat_title() {
        return tpl_tag_wechat_title;
    }

    public void setTpl_tag_wechat_title(List<String> tpl_tag_wechat_title) {
        this.tpl_tag_wechat_title = tpl_tag_wechat_title;
    }

    public String getTpl_wechat_card_title_default() {
        return tpl_wechat_card_title_default;
    }

    public void setTpl_wechat_card_title_default(String tpl_wechat_card_title_default) {
        this.tpl_wechat_card_title_default = tpl_wechat_card_title_default;
    }

    public String getTpl_wechat_card_title_diy() {
        return tpl_wechat_card_title_diy;
    }

    public void setTpl_wechat_card_title_diy(String tpl_wechat_card_title_diy) {
        this.tpl_wechat_card_title_diy = tpl_wechat_card_title_diy;
    }

    public List<String> getTpl_tag_wechat_desc() {
        return tpl_tag_wechat_desc;
    }

    public void setTpl_tag_wechat_desc(List<String> tpl_tag_wechat_desc) {
        this.tpl_tag_wechat_desc = tpl_tag_wechat_desc;
    }

    public String getTpl_wechat_card_desc_default() {
        return tpl_wechat_card_desc_default;
    }

    public void setTpl_wechat_card_desc_default(String tpl_wechat_card_desc_default) {
        this.tpl_wechat_card_desc_default = tpl_wechat_card_desc_default;
    }

    public String getTpl_wechat_card_desc_diy() {
        return tpl_wechat_card_desc_diy;
    }

    public void setTpl_wechat_card_desc_diy(String tpl_wechat_card_desc_diy) {
        this.tpl_wechat_card_desc_diy = tpl_wechat_card_desc_diy;
    }

    public String getTpl_friends_circle_default() {
        return tpl_friends_circle_default;
    }

    public void setTpl_friends_circle_default(String tpl_friends_circle_default) {
        this.tpl_friends_circle_default = tpl_friends_circle_default;
    }

    public String getTpl_friends_circle_diy() {
        return tpl_friends_circle_diy;
    }

    public void setTpl_friends_circle_diy(String tpl_friends_circle_diy) {
        this.tpl_friends_circle_diy = tpl_friends_circle_diy;
    }

    public List<String> getTpl_tag_friends_circle() {
        return tpl_tag_friends_circle;
    }

    public void setTpl_tag_friends_circle(List<String> tpl_tag_friends_circle) {
        this.tpl_tag_friends_circle = tpl_tag_friends_circle;
    }

    /**
     * Only the app, comment, qq, tlj and wx templates, tkl_template, and the qq, tlj and wx tag
     * lists are printed. The diy, default, WeChat card and friends circle fields never appear, so
     * output from this method doesn't show them. Null fields print as the text null.
     */
    @Override
    public String toString() {
        return "ModifyTempleteBean{" +
                "tkl_tpl_app='" + tkl_tpl_app + '\'' +
                ", tpl_comment='" + tpl_comment + '\'' +
                ", tpl_qq='" + tpl_qq + '\'' +
                ", tpl_tlj='" + tpl_tlj + '\'' +
                ", tpl_wx='" + tpl_wx + '\'' +
                ", tkl_template=" + tkl_template +
                ", tpl_tag_qq=" + tpl_tag_qq +
                ", tpl_tag_tlj=" + tpl_tag_tlj +
                ", tpl_tag_wx=" + tpl_tag_wx +
                '}';
    }
}
