package com.lordatix.plat_data_lib.bean;

public class OrderShopRankTopBean {

}
