/*
 * Holds one record as plain mutable fields with paired getters and setters, plus a static nested
 * type for goods details. No method validates, converts or derives anything, so every field stays
 * null until its setter is called. The nested GoodsInfoBean is reached only through goods_info.
 */
package com.lordatix.plat_collector_lib.bean;

import com.lordatix.basekit.entity.FocusListBean;

import java.util.List;

public class ColGroupMsgBean {

  private GoodsInfoBean goods_info;
  private String create_time;
  private String id;
  /**
   * The setter stores the caller's list reference and the getter returns that same reference, so
   * changes made to the list through either side are seen by the other.
   */
  private List<FocusListBean.MaterialContent> content_arr;
  /**
   * Kept separately from goods_info's own goodsid; no code here copies or compares the two, so
   * they can differ.
   */
  private String goodsid;
  public List<FocusListBean.MaterialContent> getContent_arr() {
    return content_arr;
  }

  public String getCreate_time() {
    return create_time;
  }

  public GoodsInfoBean getGoods_info() {
    return goods_info;
  }

  public String getGoodsid() {
    return goodsid;
  }

  public String getId() {
    return id;
  }

  public void setContent_arr(List<FocusListBean.MaterialContent> content_arr) {
    this.content_arr = content_arr;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setGoods_info(GoodsInfoBean goods_info) {
    this.goods_info = goods_info;
  }

  public void setGoodsid(String goodsid) {
    this.goodsid = goodsid;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Static, so it can be created without an outer instance; it is linked to a record only by
   * passing it to setGoods_info.
   */
  public static class GoodsInfoBean {

    private String pic;
    private String d_title;
    private String quan_jine;
    private String jiage;
    private String yongjin;
    private String goodsid;
    /**
     * Stored as text like every other field here; no getter parses or formats it.
     */
    private String xiaoliang;

    public String getD_title() {
      return d_title;
    }

    public String getGoodsid() {
      return goodsid;
    }

    public String getJiage() {
      return jiage;
    }

    public String getPic() {
      return pic;
    }

    public String getQuan_jine() {
      return quan_jine;
    }

    public String getXiaoliang() {
      return xiaoliang;
    }

    public String getYongjin() {
      return yongjin;
    }

    public void setD_title(String d_title) {
      this.d_title = d_title;
    }

    public void setGoodsid(String goodsid) {
      this.goodsid = goodsid;
    }

    public void setJiage(String jiage) {
      this.jiage = jiage;
    }

    public void setPic(String pic) {
      this.pic = pic;
    }

    public void setQuan_jine(String quan_jine) {
      this.quan_jine = quan_jine;
    }

    public void setXiaoliang(String xiaoliang) {
      this.xiaoliang = xiaoliang;
    }

    public void setYongjin(String yongjin) {
      this.yongjin = yongjin;
    }
  }
}
