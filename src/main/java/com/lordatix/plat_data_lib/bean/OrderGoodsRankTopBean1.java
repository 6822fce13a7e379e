/*
 * Plain bean for one entry in a goods ranking: commission, image, item id, price, title, total
 * count and total amount.
 */
package com.lordatix.plat_data_lib.bean;

public class OrderGoodsRankTopBean1 {
    private String commission;
    private String img;
    private String itemId;
    private String price;
    private String title;
    /**
     * Counts and amounts are kept as strings, as are commission and price. Any sorting or
     * arithmetic needs the caller to parse them and handle null or non-numeric text. The accessor
     * names keep the underscores, as in getTotal_num.
     */
    private String total_num;
    private String total_price;

    public String getCommission() {
        return commission;
    }

    public String getImg() {
        return img;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
