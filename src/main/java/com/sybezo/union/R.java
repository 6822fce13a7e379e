package com.sybezo.union;

public final class R {
  private R() {}

  public static final class color {
    public static int primary_dark = 0x7f060307;

    private color() {}
  }

  public static final class drawable {
    public static int launch_screen = 0x7f0800f3;

    public static int modules_reactnativeultimatelistview_src_downarrow = 0x7f080152;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f08015e;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f08015f;

    public static int node_modules_yz1311_reactnativewheelpicker_src_resource_trash = 0x7f080160;

    public static int rn_edit_text_material = 0x7f080173;

    public static int src_assets_ailand = 0x7f080174;

    public static int src_assets_ailandicon = 0x7f080175;

    public static int src_assets_arrow_left = 0x7f080176;

    public static int src_assets_arrow_left_two = 0x7f080177;

    public static int src_assets_attention_auth_teamleader_icon = 0x7f080178;

    public static int src_assets_attention_select_offical_icon = 0x7f080179;

    public static int src_assets_authicon = 0x7f08017a;

    public static int src_assets_close = 0x7f08017b;

    public static int src_assets_close_40 = 0x7f08017c;

    public static int src_assets_close_out = 0x7f08017d;

    public static int src_assets_collection_group_icon = 0x7f08017e;

    public static int src_assets_copy = 0x7f08017f;

    public static int src_assets_copy2 = 0x7f080180;

    public static int src_assets_copy3 = 0x7f080181;

    public static int src_assets_del = 0x7f080182;

    public static int src_assets_dtk_advanced_radiders_img_1 = 0x7f080183;

    public static int src_assets_dtk_advanced_radiders_qr_down = 0x7f080184;

    public static int src_assets_dtk_app_upgrade_background = 0x7f080185;

    public static int src_assets_dtk_app_upgrade_x = 0x7f080186;

    public static int src_assets_dtk_blue_aaa = 0x7f080187;

    public static int src_assets_dtk_cycle_close_white = 0x7f080188;

    public static int src_assets_dtk_goods_detail_copy_icon = 0x7f080189;

    public static int src_assets_dtk_goods_promotions_bg = 0x7f08018a;

    public static int src_assets_dtk_goods_qijiandian = 0x7f08018b;

    public static int src_assets_dtk_goods_taobao = 0x7f08018c;

    public static int src_assets_dtk_goods_taogongchang = 0x7f08018d;

    public static int src_assets_dtk_goods_tianmao = 0x7f08018e;

    public static int src_assets_dtk_goods_tianmaochaoshi = 0x7f08018f;

    public static int src_assets_dtk_goods_tianmaoguoji = 0x7f080190;

    public static int src_assets_dtk_goods_yellow_arrow = 0x7f080191;

    public static int src_assets_dtk_home_dachu1 = 0x7f080192;

    public static int src_assets_dtk_home_dachu2 = 0x7f080193;

    public static int src_assets_dtk_image_loading = 0x7f080194;

    public static int src_assets_dtk_mine_study_0 = 0x7f080195;

    public static int src_assets_dtk_mine_study_1 = 0x7f080196;

    public static int src_assets_dtk_mine_study_2 = 0x7f080197;

    public static int src_assets_dtk_modal_close = 0x7f080198;

    public static int src_assets_dtk_new_user_click = 0x7f080199;

    public static int src_assets_dtk_new_user_guide_0 = 0x7f08019a;

    public static int src_assets_dtk_new_user_guide_1 = 0x7f08019b;

    public static int src_assets_dtk_page_error = 0x7f08019c;

    public static int src_assets_dtk_radio_normal = 0x7f08019d;

    public static int src_assets_dtk_radio_selected = 0x7f08019e;

    public static int src_assets_dtk_register_success_1 = 0x7f08019f;

    public static int src_assets_dtk_register_success_2 = 0x7f0801a0;

    public static int src_assets_dtk_register_success_guide = 0x7f0801a1;

    public static int src_assets_dtk_search_filter_icon = 0x7f0801a2;

    public static int src_assets_goodsdetail_dtk_goods_detail_ai_icon = 0x7f0801a3;

    public static int src_assets_goodsdetail_ico_01 = 0x7f0801a4;

    public static int src_assets_goodsdetail_ico_02 = 0x7f0801a5;

    public static int src_assets_goodsdetail_ico_03 = 0x7f0801a6;

    public static int src_assets_goodsdetail_ico_04 = 0x7f0801a7;

    public static int src_assets_goodsdetail_ico_05 = 0x7f0801a8;

    public static int src_assets_gw_one_login_password = 0x7f0801a9;

    public static int src_assets_help = 0x7f0801aa;

    public static int src_assets_help_tag = 0x7f0801ab;

    public static int src_assets_home = 0x7f0801ac;

    public static int src_assets_home_active = 0x7f0801ad;

    public static int src_assets_home_cjq = 0x7f0801ae;

    public static int src_assets_home_cjq_active = 0x7f0801af;

    public static int src_assets_home_income = 0x7f0801b0;

    public static int src_assets_home_income_active = 0x7f0801b1;

    public static int src_assets_home_right = 0x7f0801b2;

    public static int src_assets_home_top = 0x7f0801b3;

    public static int src_assets_home_top_active = 0x7f0801b4;

    public static int src_assets_home_user = 0x7f0801b5;

    public static int src_assets_home_user_active = 0x7f0801b6;

    public static int src_assets_ico_tm = 0x7f0801b7;

    public static int src_assets_icon_gj = 0x7f0801b8;

    public static int src_assets_icon_like_del = 0x7f0801b9;

    public static int src_assets_icon_mc = 0x7f0801ba;

    public static int src_assets_icon_qjd = 0x7f0801bb;

    public static int src_assets_icon_sign_close = 0x7f0801bc;

    public static int src_assets_icon_tb = 0x7f0801bd;

    public static int src_assets_icon_tgc = 0x7f0801be;

    public static int src_assets_icon_tm = 0x7f0801bf;

    public static int src_assets_info = 0x7f0801c0;

    public static int src_assets_input_close = 0x7f0801c1;

    public static int src_assets_leaderhome_bg = 0x7f0801c2;

    public static int src_assets_leaderhome_info = 0x7f0801c3;

    public static int src_assets_lefticon = 0x7f0801c4;

    public static int src_assets_lefticonwhite = 0x7f0801c5;

    public static int src_assets_login_pwd_hidden = 0x7f0801c6;

    public static int src_assets_login_pwd_show = 0x7f0801c7;

    public static int src_assets_mesicon1 = 0x7f0801c8;

    public static int src_assets_mesicon2 = 0x7f0801c9;

    public static int src_assets_mesicon3 = 0x7f0801ca;

    public static int src_assets_mesicon4 = 0x7f0801cb;

    public static int src_assets_mesicon5 = 0x7f0801cc;

    public static int src_assets_no = 0x7f0801cd;

    public static int src_assets_nogoods = 0x7f0801ce;

    public static int src_assets_off = 0x7f0801cf;

    public static int src_assets_pdd_add_pid_step = 0x7f0801d0;

    public static int src_assets_playicon = 0x7f0801d1;

    public static int src_assets_reload = 0x7f0801d2;

    public static int src_assets_right = 0x7f0801d3;

    public static int src_assets_right_ico2 = 0x7f0801d4;

    public static int src_assets_search_new = 0x7f0801d5;

    public static int src_assets_share_icon = 0x7f0801d6;

    public static int src_assets_shareimage1 = 0x7f0801d7;

    public static int src_assets_shareimage2 = 0x7f0801d8;

    public static int src_assets_shareimage3 = 0x7f0801d9;

    public static int src_assets_shequnicon = 0x7f0801da;

    public static int src_assets_sot_ico1 = 0x7f0801db;

    public static int src_assets_sot_ico2 = 0x7f0801dc;

    public static int src_assets_sot_ico3 = 0x7f0801dd;

    public static int src_assets_sot_ico4 = 0x7f0801de;

    public static int src_assets_sot_ico5 = 0x7f0801df;

    public static int src_assets_textinputsatus1 = 0x7f0801e0;

    public static int src_assets_time = 0x7f0801e1;

    public static int src_assets_top_title_bt = 0x7f0801e2;

    public static int src_assets_top_title_dijiagaoyong = 0x7f0801e3;

    public static int src_assets_top_title_lastyear = 0x7f0801e4;

    public static int src_assets_top_title_month = 0x7f0801e5;

    public static int src_assets_top_title_new = 0x7f0801e6;

    public static int src_assets_top_title_sytop = 0x7f0801e7;

    public static int src_assets_top_title_today = 0x7f0801e8;

    public static int src_assets_top_title_week = 0x7f0801e9;

    public static int src_assets_top_title_yesterday = 0x7f0801ea;

    public static int src_assets_topsicon = 0x7f0801eb;

    public static int src_assets_tuandefalutimage = 0x7f0801ec;

    public static int src_assets_userinfogood = 0x7f0801ed;

    public static int src_assets_weixin = 0x7f0801ee;

    public static int src_assets_weixin2 = 0x7f0801ef;

    public static int src_assets_yichu = 0x7f0801f0;

    public static int src_assets_yichuhome = 0x7f0801f1;

    public static int src_pages_aicopywriting_images_aigeneration = 0x7f0801f2;

    public static int src_pages_aicopywriting_images_aiimitation = 0x7f0801f3;

    public static int src_pages_aicopywriting_images_aioptimization = 0x7f0801f4;

    public static int src_pages_aicopywriting_images_dtk_ai_detail_like1 = 0x7f0801f5;

    public static int src_pages_aicopywriting_images_dtk_ai_detail_like2 = 0x7f0801f6;

    public static int src_pages_aicopywriting_images_dtk_ai_detail_like3 = 0x7f0801f7;

    public static int src_pages_aicopywriting_images_dtk_ai_detail_unlike1 = 0x7f0801f8;

    public static int src_pages_aicopywriting_images_dtk_ai_detail_unlike2 = 0x7f0801f9;

    public static int src_pages_aicopywriting_images_dtk_ai_detail_unlike3 = 0x7f0801fa;

    public static int src_pages_aicopywriting_images_dtk_ai_text_history_selected = 0x7f0801fb;

    public static int src_pages_aicopywriting_images_goodspic = 0x7f0801fc;

    public static int src_pages_home_images_baokuanicon = 0x7f0801fd;

    public static int src_pages_home_images_dtk_home_activity_arrow = 0x7f0801fe;

    public static int src_pages_home_images_dtk_home_activity_coupon1 = 0x7f0801ff;

    public static int src_pages_home_images_dtk_home_activity_coupon2 = 0x7f080200;

    public static int src_pages_home_images_dtk_home_activity_hot = 0x7f080201;

    public static int src_pages_home_images_dtk_home_activity_light = 0x7f080202;

    public static int src_pages_home_images_dtk_home_activity_star = 0x7f080203;

    public static int src_pages_home_images_dtk_home_banner_detault = 0x7f080204;

    public static int src_pages_home_images_dtk_home_banner_title = 0x7f080205;

    public static int src_pages_home_images_dtk_home_banner_title_two = 0x7f080206;

    public static int src_pages_home_images_dtk_home_entry_product_library = 0x7f080207;

    public static int src_pages_home_images_dtk_home_featured_activities_big_diamond = 0x7f080208;

    public static int src_pages_home_images_dtk_home_featured_activities_small_diamond = 0x7f080209;

    public static int src_pages_home_images_dtk_home_msg_entry = 0x7f08020a;

    public static int src_pages_home_images_dtk_home_msg_entry_two = 0x7f08020b;

    public static int src_pages_home_images_dtk_home_search_logo = 0x7f08020c;

    public static int src_pages_home_images_dtk_home_transform_entry = 0x7f08020d;

    public static int src_pages_home_images_featruedbg = 0x7f08020e;

    public static int src_pages_home_images_goodsicon = 0x7f08020f;

    public static int src_pages_home_images_jiexiicon = 0x7f080210;

    public static int src_pages_home_images_xiaoliangicon = 0x7f080211;

    public static int src_pages_income_widget_sortgrid_image_ico_def = 0x7f080212;

    public static int src_pages_income_widget_sortgrid_image_ico_dow = 0x7f080213;

    public static int src_pages_income_widget_sortgrid_image_ico_up = 0x7f080214;

    public static int src_pages_material_images_py_bg = 0x7f080215;

    public static int src_pages_material_images_py_pic = 0x7f080216;

    public static int src_pages_material_images_qun_bg = 0x7f080217;

    public static int src_pages_material_images_qun_pic = 0x7f080218;

    public static int src_pages_user_auth_images_appicon = 0x7f080219;

    public static int src_pages_user_auth_images_jdicon = 0x7f08021a;

    public static int src_pages_user_auth_images_mricon = 0x7f08021b;

    public static int src_pages_user_auth_images_pddicon = 0x7f08021c;

    public static int src_pages_user_auth_images_tbicon = 0x7f08021d;

    public static int src_pages_user_auth_images_wbicon = 0x7f08021e;

    public static int yw_1222_baichuan = 0x7f080243;

    private drawable() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 0x7f0b0036;

    private integer() {}
  }

  public static final class layout {
    public static int launch_screen = 0x7f0d0048;

    private layout() {}
  }

  public static final class mipmap {
    public static int es_launch = 0x7f0e0000;

    public static int es_launch2 = 0x7f0e0001;

    public static int ic_launcher = 0x7f0e0002;

    public static int ic_launcher_38 = 0x7f0e0003;

    public static int ic_launcher_618 = 0x7f0e0004;

    public static int ic_launcher_n = 0x7f0e0005;

    public static int ic_launcher_round = 0x7f0e0006;

    public static int icon1 = 0x7f0e0007;

    private mipmap() {}
  }

  public static final class raw {
    public static int keep = 0x7f100001;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7f110060;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f12000b;

    private style() {}
  }

  public static final class xml {
    public static int filepaths = 0x7f140001;

    private xml() {}
  }
}
