/*
 * Collects the relative request paths the app sends to its backend, grouped by screen or feature
 * into nested interfaces whose companion objects hold only string constants. A caller picks a path
 * by its qualified name, such as ApiConstants.Detail.GOODS_DETAIL, and joins it to a base address,
 * since no value carries a scheme, host or leading slash. There is no state, no method and no call
 * order here; the interfaces act only as namespaces. Several routes appear under more than one
 * name in different groups, so a server-side route change has to be applied to every name that
 * holds that string.
 */
package com.lordatix.kotlinbase.api

/**
 * Declares no members of its own and is never meant to be implemented for behaviour; it only
 * provides the outer qualifier, so every path is read as ApiConstants.<Group>.<NAME>.
 */
interface ApiConstants {

    /**
     * Holds paths that are not tied to one screen: a privilege lookup and two point-reporting
     * routes.
     */
    interface IPublic {
        /**
         * Each const val in a companion object is a compile-time constant that Kotlin inlines into
         * every place that reads it, so editing a value here takes effect only in code compiled
         * against the new value.
         */
        companion object{
            /**
             * Holds exactly the same string as Goods.PRIVILEGE; the two names are independent
             * constants, so changing one leaves the other pointing at the old route.
             */
            const val GET_PRIVILEGE_API = "taobaoapi/get-privilege"

            /**
             * 给服务端发送数据埋点
             */
            const val DDQ_MAIDIAN = "sendPoint"
            /**
             * Like DDQ_MAIDIAN above, this is a bare single segment with no prefix such as
             * dtk_go_app_api/v1 or taobaoapi, so it resolves directly under whatever base address
             * the caller joins it to; the doc comment above applies only to DDQ_MAIDIAN, not to
             * this line.
             */
            const val SEND_RECOMMEND_MAIDIAN = "sendRecommend"
        }
    }


    /**
     * Paths used around a single product: detail, materials, copy text, pictures, sales data,
     * favourites and shop following. Most sit under dtk_go_app_api/v1, but GOODS_TB_PIC and
     * GOODS_TB_RATE_PIC sit under taobaoapi, so the prefix can't be assumed from the group.
     * GOODS_COLLECT shares its string with Mine.DEL_FAVORITE_GOODS_OR_NOTICE_STATUS, GOODS_CONTENT
     * with Goods.WE_CHAT_SHARE_CLIPER_TEXT, and FOLLOW_SHOP with Home.FOCUS_STORE.
     */
    interface Detail {
        /**
         * The follow and unfollow routes here are separate paths (follow-shop and
         * cancel-follow-shop) rather than one path with a flag, while the favourite route
         * handel-fav serves both adding and removing per its doc comment.
         */
        companion object {
            /**
             * 商品信息详情
             */
            const val GOODS_DETAIL = "dtk_go_app_api/v1/goods-info"

            /**
             * 商品素材
             */
            const val GOODS_MATERIAL = "dtk_go_app_api/v1/goods-materials"

            /**
             * 设置商品为纯商品发布状态
             */
            const val GOODS_PURE_PUSH = "dtk_go_app_api/v1/goods-pure-push"

            /**
             * 收藏/取消收藏商品
             */
            const val GOODS_COLLECT = "dtk_go_app_api/v1/handel-fav"

            /**
             * 生成商品文案
             */
            const val GOODS_CONTENT = "dtk_go_app_api/v1/goods-content"

            /**
             * 淘宝提供的商品图片
             */
            const val GOODS_TB_PIC = "taobaoapi/tools/get-goods-img"

            /**
             * 淘宝评价图入口
             */
            const val GOODS_TB_RATE_PIC = "taobaoapi/get-tb-rate-pic"

            /**
             * 商品销售数据
             */
            const val GOODS_COMPASS = "dtk_go_app_api/v1/goods-compass"

            /**
             * 添加靠谱推荐
             */
            const val GOODS_ADD_USER_RECOMMEND = "dtk_go_app_api/v1/add-users-recommend"

            /**
             * 用户是否关注店铺
             */
            const val USER_FOLLOW_SHOP_STATUS = "dtk_go_app_api/v1/get-user-follow-shop"

            /**
             * 关注店铺
             */
            const val FOLLOW_SHOP = "dtk_go_app_api/v1/follow-shop"

            /**
             * 取消关注店铺
             */
            const val CANCLE_FOLLOW_SHOP = "dtk_go_app_api/v1/cancel-follow-shop"
        }
    }


    /**
     * Adds no route of its own: PRIVILEGE repeats IPublic.GET_PRIVILEGE_API and
     * WE_CHAT_SHARE_CLIPER_TEXT repeats Detail.GOODS_CONTENT, so both constants must be kept in
     * step with those twins when a route moves.
     */
    interface Goods {
        /**
         * Both values are plain literals, not references to the matching constants elsewhere,
         * which is why they don't follow a change made to the other name automatically.
         */
        companion object {
            /**
             * 获取专享权限
             */
            const val PRIVILEGE = "taobaoapi/get-privilege"

            /**
             * 商品详情点击复制文案
             */
            const val WE_CHAT_SHARE_CLIPER_TEXT = "dtk_go_app_api/v1/goods-content"
        }
    }


    /**
     * Holds a single path for obtaining an upload token; note that it lives under the taobaoapi
     * prefix even though the group is named for the storage service, so the group name does not
     * reveal the backend prefix.
     */
    interface QiNiuCloud {
        /**
         * Only the path to request the token is kept here; the upload target itself is not one of
         * these constants.
         */
        companion object {
            /**
             * 七牛云上传token
             */
            const val GET_TOKEN = "taobaoapi/get-pu-img-token"
        }
    }


    /**
     * Two search routes that use different prefixes, dtk_go_app_api/v1 for users and taobaoapi for
     * groups.
     */
    interface Search {
        companion object {
            /**
             * Follows the dtk_go_app_api/v1/<action> pattern used by most paths in this interface
             * family.
             */
            const val SEARCH_USER = "dtk_go_app_api/v1/search-user"
            /**
             * Holds the same string as Home.GET_COLLECT_GROUP_LIST, so a change to that route has
             * to be mirrored in both places.
             */
            const val SEARCH_GROUP = "taobaoapi/cloud-collect-list"
        }
    }

    /**
     * Statistics and order paths, mostly in paired variants for two platforms, for example
     * DATA_ORDER_LIST (v1/tb-order-list) with DATA_JD_ORDER_LIST (v1/jd-order-list). The pairing
     * isn't a simple string swap: the tb combination routes live under taobaoapi/auth_extension/
     * (e.g. save_custom_combination), while the jd ones sit directly under taobaoapi/ with a jd_
     * prefix (jd_save_custom_combination), so a new variant can't be built by replacing tb with
     * jd. ORDER_GOODS_MARKET holds the same string as Home.GET_ALL_MARKET.
     */
    interface Data {
        /**
         * Paths under taobaoapi here use underscores inside segments, while those under
         * dtk_go_app_api/v1 use hyphens; both forms are sent exactly as written, so new entries
         * have to copy the server spelling rather than a local convention.
         */
        companion object {

            /**
             * 获取微信绑定登录url
             */
            const val GET_WECHAT_LOGIN_URL = "dtk_go_app_api/v1/get-wx-list"


            /**
             * 获取微信登录的绑定信息
             */
            const val GET_WECHAT_LOGIN_INFO = "dtk_go_app_api/v1/wx-bind-info"


            /**
             * 数据统计——淘宝单日、昨日、15天、本月 统计
             */
            const val DATA_INCOME_TOTEL = "dtk_go_app_api/v1/tb-order-total"

            /**
             * 数据统计—淘宝订单列表
             */
            const val DATA_ORDER_LIST = "dtk_go_app_api/v1/tb-order-list"

            /**
             * 数据统计—京东订单列表
             */
            const val DATA_JD_ORDER_LIST = "dtk_go_app_api/v1/jd-order-list"

            /**
             * 数据统计—逻辑同业绩中心的筛选项 对应一个自定义组合项+一个默认组合项
             */
            const val DATA_FILTER_COMB_MSG = "taobaoapi/auth_extension/custom_combination"

            /**
             * 数据统计—淘宝API授权下用于获取用户定义的组合项
             */
            const val DATA_AUTH_COMB = "taobaoapi/auth_extension/get_custom_combination"

            /**
             * 数据统计—京东筛选项
             */
            const val DATA_JD_AUTH_COMB = "taobaoapi/jd_custom_combination"

            /**
             * 数据统计—京东筛选项 对应一个自定义组合项+一个默认组合项
             */
            const val DATA_FILTER_COMB_JD_MSG = "taobaoapi/jd_custom_combination_auth"


            /**
             * 数据统计—删除自定义组合项
             */
            const val DATA_FILTER_COMB_DETELE = "taobaoapi/auth_extension/del_custom_combination"

            /**
             * 数据统计—添加relationId
             */
            const val DATA_FILTER_COMB_ADD_RELATION_ID = "taobaoapi/auth_extension/add_relation_id"

            /**
             * 数据统计—删除relationId
             */
            const val DATA_FILTER_COMB_DETELE_RELATION_ID = "taobaoapi/auth_extension/del_relation_id"

            /**
             * 数据统计—删除自定义组合项-京东
             */
            const val DATA_FILTER_COMB_JD_DETELE = "taobaoapi/jd_del_custom_combination"

            /**
             * 数据统计—保存自定义组合项 对应appauth下用于添加/编辑自定义组合项
             */
            const val DATA_FILTER_COMB_SAVE = "taobaoapi/auth_extension/save_custom_combination"

            /**
             * 数据统计—保存自定义组合项 对应appauth下用于添加/编辑自定义组合项—京东
             */
            const val DATA_FILTER_COMB_JD_SAVE = "taobaoapi/jd_save_custom_combination"

            /**
             * 数据统计—获取京东今日、昨日、15天、本月统计数据
             */
            const val DATA_JD_INCOME = "dtk_go_app_api/v1/jd-order-total"


            /**
             * 数据统计—淘宝单日、昨日、15天、本月实时入账排名
             */
            const val ORDER_RANK_LIST = "dtk_go_app_api/v1/tb-order-top-new"

            /**
             * 数据统计—京东单日、昨日、15天、本月实时入账排名
             */
            const val ORDER_RANK_JD_LIST = "dtk_go_app_api/v1/jd-order-top-new"

            /**
             * 数据统计—选品市场品类列表/粉丝力量品类列表
             */
            const val ORDER_GOODS_MARKET = "dtk_go_app_api/v1/get-all-market"

            /**
             * 数据统计—选品市场/粉丝力量推荐商品列表
             */
            const val ORDER_GOODS_RECOMMEND = "dtk_go_app_api/v1/goods-recommend"


            /**
             * 数据统计—商品排行数据
             */
            const val ORDER_GOODS_RANK = "dtk_go_app_api/v1/goods-rank-data"

            /**
             * 数据统计—提现记录
             */
            const val GET_BILLING_RECORDS = "dtk_go_app_api/v1/settle-cash-list"

            /**
             * 获取“业绩推送”开关配置信息
             */
            const val GET_ACHIEVEMENT_PUSH_CONFIG = "dtk_go_app_api/v1/achievement-push-setting"
        }
    }


    /**
     * The largest group, covering user info, favourites, strategy articles and authorization
     * management for three platforms marked tb, jd and pdd. Authorization account and pid routes
     * sit under dtk-go-xp-bff/v1/cps, while in-app usage-location routes sit under
     * dtk-go-xp-bff/v1/app; for example TB_AUTH_SET_DEFAULT is cps/tb-auth-default but
     * TB_AUTH_SET_APP_DEFAULT is app/tb-change-auth. PDD_AUTH_LIST and PDD_AUTH_APP_USE_LOCATION
     * differ only in that middle segment: cps/pdd-config-list versus app/pdd-config-list.
     */
    interface Mine {
        /**
         * The per-platform names line up (AUTH_DELETE_AUTH, AUTH_SET_DEFAULT,
         * AUTH_SET_PID_DEFAULT, AUTH_SET_APP_DEFAULT, AUTH_SET_APP_USE_LOCATION), but the paths
         * don't all follow one template: JD_AUTH_APP_USE_LOCATION is app/jd-auth-pid while the tb
         * and pdd counterparts end in -config-list, and a few pdd and jd routes such as
         * PDD_AUTH_UPDATE_PID and JD_SAVE_UNION_ID use the dtk_go_app_api/v1 or taobaoapi prefix.
         * USER_INFO duplicates Home.GET_USER_INFO and DEL_FAVORITE_GOODS_OR_NOTICE_STATUS
         * duplicates Detail.GOODS_COLLECT.
         */
        companion object {
            /**
             * 我的 用户信息
             */
            const val USER_INFO = "dtk_go_app_api/v1/user-info"

            /**
             * 我的app授权列表
             */
            const val APP_AUTH_LIST = "dtk-go-xp-bff/v1/app/all-auth-list"


            /**
             * 所有授权列表（含商务搭建与cps）
             */
            const val ALL_AUTH_LIST = "dtk-go-xp-bff/v1/cps/all-auth-list"

            /**
             * 淘宝cps授权列表
             */
            const val TB_AUTH_LIST = "dtk-go-xp-bff/v1/cps/tb-auth-list"

            /**
             * 京东cps授权列表
             */
            const val JD_AUTH_LIST = "dtk-go-xp-bff/v1/cps/jd-config-list"

            /**
             * 拼多多cps授权列表
             */
            const val PDD_AUTH_LIST = "dtk-go-xp-bff/v1/cps/pdd-config-list"

            /**
             * 淘宝授权列表
             */
            const val AUTH_LIST = "dtk_go_app_api/v1/get-oauth-list"

            /**
             * 收藏夹——获取用户收藏夹列表
             */
            const val FAVORITE_LIST = "dtk_go_app_api/v1/my-fav"

            /*收藏夹标记已读*/
            const val FAVORITE_READ_STATUS = "dtk_go_app_api/v1/my-fav-read"

            /*收藏夹删除商品/取消降价提醒/取消大促提醒*/
            const val DEL_FAVORITE_GOODS_OR_NOTICE_STATUS = "dtk_go_app_api/v1/handel-fav"

            /**
             * 选品攻略类型列表
             */
            const val STRATEGY_LABLE_LIST = "dtk_go_app_api/strategy/articles/categories"

            /**
             * 选品攻略文章列表
             */
            const val STRATEGY_ARTICE_LIST = "dtk_go_app_api/strategy/articles"

            /**
             * 选品攻略开关设置状态
             */
            const val STRATEGY_SWITCH_STATE = "dtk_go_app_api/strategy/tip/switch"

            /**
             * 淘宝授权地址
             */
            const val TB_AUTH_URL = "dtk-go-xp-bff/v1/cps/tb-oauth-url"

            /**
             * 淘宝APP授权保存
             */
            const val TB_AUTH_SAVE = "dtk-go-xp-bff/v1/app/create-save-tb-token-by-app"

            /**
             * 授权商务搭建 授权列表
             */
            const val TB_AUTH_BUSINESS_LIST = "dtk-go-xp-bff/v1/cps/tb-auth-total"

            /**
             * 授权淘宝设置默认授权
             */
            const val TB_AUTH_SET_DEFAULT = "dtk-go-xp-bff/v1/cps/tb-auth-default"

            /**
             * 授权淘宝删除授权
             */
            const val TB_AUTH_DELETE_AUTH = "dtk-go-xp-bff/v1/cps/tb-auth-del"

            /**
             * 授权淘宝pid删除
             */
            const val TB_AUTH_DELETE_AUTH_PID = "dtk-go-xp-bff/v1/cps/tb-pid-del"

            /**
             * 授权淘宝pid设置默认权限使用位置
             */
            const val TB_AUTH_SET_PID_DEFAULT = "dtk-go-xp-bff/v1/cps/tb-pid-default"

            /**
             * 授权淘宝APP权限使用位置查询
             */
            const val TB_AUTH_APP_USE_LOCATION = "dtk-go-xp-bff/v1/app/tb-config-list"

            /**
             * 授权淘宝APP默认权限使用位置设置
             */
            const val TB_AUTH_SET_APP_DEFAULT = "dtk-go-xp-bff/v1/app/tb-change-auth"

            /**
             * 授权淘宝APP权限使用位置pid设置
             */
            const val TB_AUTH_SET_APP_USE_LOCATION = "dtk-go-xp-bff/v1/app/tb-change-pid"

            /**
             * 添加/编辑淘宝pid
             */
            const val ADD_EDIT_TB_EXTENSION = "dtk-go-xp-bff/v1/cps/tb-pid-create"

            /**
             * 京东pid删除
             */
            const val JD_AUTH_DELETE_AUTH_PID = "dtk-go-xp-bff/v1/cps/jd-pid-del"

            /**
             * 京东保存unionId
             */
            const val JD_SAVE_UNION_ID = "dtk_go_app_api/v1/jd-oauth"

            /**
             * 京东授权删除授权
             */
            const val JD_AUTH_DELETE_AUTH = "dtk-go-xp-bff/v1/cps/jd-auth-del"

            /**
             * 京东授权授权默认权限使用位置设置
             */
            const val JD_AUTH_SET_DEFAULT = "dtk-go-xp-bff/v1/cps/jd-auth-default"

            /**
             * 京东pid设置默认权限使用位置
             */
            const val JD_AUTH_SET_PID_DEFAULT = "dtk-go-xp-bff/v1/cps/jd-pid-default"

            /**
             * 京东查询APP权限使用位置
             */
            const val JD_AUTH_APP_USE_LOCATION = "dtk-go-xp-bff/v1/app/jd-auth-pid"

            /**
             * 京东设置APP默认权限使用位置
             */
            const val JD_AUTH_SET_APP_DEFAULT = "dtk-go-xp-bff/v1/app/jd-change-auth"

            /**
             * 京东设置APP权限使用位置pid
             */
            const val JD_AUTH_SET_APP_USE_LOCATION = "dtk-go-xp-bff/v1/app/jd-change-pid"

            /**
             * 添加/编辑京东授权
             */
            const val ADD_EDIT_JD_AUTH = "dtk-go-xp-bff/v1/cps/jd-auth-edit"

            /**
             * 添加/编辑京东pid
             */
            const val ADD_EDIT_JD_EXTENSION = "dtk-go-xp-bff/v1/cps/jd-pid-edit"

            /**
             * 拼多多授权地址
             */
            const val PDD_AUTH_URL = "dtk-go-xp-bff/v1/cps/pdd-authorized-url"

            /**
             * 拼多多备案地址
             */
            const val PDD_AUTH_RECORD_URL = "dtk-go-xp-bff/v1/cps/pdd-prom-generate"

            /**
             * 保存拼多多pid
             */
            const val PDD_AUTH_UPDATE_PID = "dtk_go_app_api/v1/add-pdd-pid"

            /**
             * 获取拼多多授权pid
             */
            const val PDD_AUTH_PID_RECORD = "taobaoapi/pdd-master-authority"

            /**
             * 拼多多授权删除授权
             */
            const val PDD_AUTH_DELETE_AUTH = "dtk-go-xp-bff/v1/cps/pdd-auth-del"

            /**
             * 拼多多授权授权默认权限使用位置设置
             */
            const val PDD_AUTH_SET_DEFAULT = "dtk-go-xp-bff/v1/cps/pdd-auth-default"

            /**
             * 拼多多pid设置默认权限使用位置
             */
            const val PDD_AUTH_SET_PID_DEFAULT = "dtk-go-xp-bff/v1/cps/pdd-pid-default"

            /**
             * 拼多多查询APP权限使用位置
             */
            const val PDD_AUTH_APP_USE_LOCATION = "dtk-go-xp-bff/v1/app/pdd-config-list"

            /**
             * 拼多多设置APP默认权限使用位置
             */
            const val PDD_AUTH_SET_APP_DEFAULT = "dtk-go-xp-bff/v1/app/pdd-change-auth"

            /**
             * 拼多多设置APP权限使用位置pid
             */
            const val PDD_AUTH_SET_APP_USE_LOCATION = "dtk-go-xp-bff/v1/app/pdd-change-pid"

            /**
             * 添加/编辑拼多多pid
             */
            const val ADD_EDIT_PDD_EXTENSION = "dtk-go-xp-bff/v1/cps/pdd-pid-edit"

            /**
             * 拼多多授权推广位查询
             */
            const val PDD_AUTH_CHECK_PID_RECORD = "dtk-go-xp-bff/v1/cps/pdd-authority-app-query"

            /**
             * 授权APP功能提示数量
             */
            const val APP_AUTH_HINT_CHECK = "dtk-go-xp-bff/v1/cps/check-auth"
        }
    }


    /**
     * Paths for the cloud robot that sends orders: robot list, send switch, general settings,
     * follow sources, collected circle posts, blacklist groups and follow users. Most share the
     * dtk-go-cloud-robot/cloud-robot prefix, but the template list uses taobaoapi/template-list
     * and saving templates uses dtk_go_app_api/v1/detail-save-tpl, so reading settings and editing
     * templates go to different prefixes.
     */
    interface CloudSendOrder {
        /**
         * Settings are read and written through a matching pair, get-robot-sys for
         * ROBOT_GENERAL_SETTING and set-robot-sys for ROBOT_MODIFY_GENERAL_SETTING; keep both in
         * step if the settings route changes.
         */
        companion object {
            /**
             * 机器人列表
             */
            const val ROBOT_LIST = "dtk-go-cloud-robot/cloud-robot/robot-list"

            /**
             * 机器人 分发开关状态修改
             */
            const val ROBOT_SEND_STATUS_SWITCH = "dtk-go-cloud-robot/cloud-robot/robot-update-send-status"

            /**
             * 移除跟单来源
             */
            const val REMOVE_GROUP_CLOUD = "dtk-go-cloud-robot/cloud-robot/remove-follow-source"


            /**
             * 机器人 基础设置（海报模板，话术模板，发单模式）
             */
            const val ROBOT_GENERAL_SETTING = "dtk-go-cloud-robot/cloud-robot/get-robot-sys"

            /**
             * 机器人 基础设置（海报模板，话术模板，发单模式 ，机器人昵称 ， 间隔时间,自定义水印）修改设置
             */
            const val ROBOT_MODIFY_GENERAL_SETTING = "dtk-go-cloud-robot/cloud-robot/set-robot-sys"

            /**
             * 机器人 基础设置 模板列表
             */
            const val ROBOT_GENERAL_SETTING_TMP_LIST = "taobaoapi/template-list"

            /**
             * 机器人 活动模板 和 话术模板修改时保存
             */
            const val ROBOT_MODIFY_GENERAL_SETTING_TMP_LIST = "dtk_go_app_api/v1/detail-save-tpl"

            /**
             * 确认跟单官方朋友圈
             */
            const val SURE_SEND_FRIEND_CIRCLE = "dtk-go-cloud-robot/cloud-robot/save-follow-official-circle"

            /**
             * 保存朋友圈跟单来源
             */
            const val ROBOT_SAVE_FOLLOW_CIRCLE_SOURCE = "dtk-go-cloud-robot/cloud-robot/save-circle-follow-source"

            /**
             * 已采集的朋友圈列表
             */
            const val ROBOT_FOLLOW_CIRCLE_SOURCE = "dtk-go-cloud-robot/cloud-robot/collect-circle-list"


            /**
             * 机器人设置页 自动接收微信朋友圈开关
             */
            const val ROBOT_SEND_CIRCLE_SWITCH = "dtk-go-cloud-robot/cloud-robot/follow-switch"

            /**
             * 机器人自动发朋友圈
             */
            const val ROBOT_AUTO_SEND_WECHAT_CIRCLE = "dtk-go-cloud-robot/cloud-robot/send-circle"

            /**
             * 保存微信朋友圈
             */
            const val ROBOT_SAVE_FOLLOW_FRIEND_SOURCE = "dtk-go-cloud-robot/cloud-robot/save-cloud-bill-friend"

            /**
             * 获取微信朋友圈 已采集
             */
            const val ROBOT_FOLLOW_CIRCLE_FRIEND_SOURCE = "dtk-go-cloud-robot/cloud-robot/friend-list"

            /**
             * 删除微信朋友圈 已采集
             */
            const val ROBOT_REMOVE_FOLLOW_FRIEND_SOURCE = "dtk-go-cloud-robot/cloud-robot/remove-collect-friends"

            /**
             * 保存云机器人黑名单群列表
             */
            const val ROBOT_SAVE_BLACK_GROUP_SOURCE = "dtk-go-cloud-robot/cloud-robot/robot-pid-set"

            /**
             * 删除跟单用户
             */
            const val ROBOT_REMOVE_FOLLOW_USER = "dtk-go-cloud-robot/cloud-robot/remove-follow-user"
        }
    }


    /**
     * Home screen paths: first-order cashback lists and collections, messages, column config,
     * categories and markets, feeds, hot previews, new-user rewards, following, message centre,
     * live-stream entries and collect groups. GET_ALL_MARKET repeats Data.ORDER_GOODS_MARKET,
     * FOCUS_STORE repeats Detail.FOLLOW_SHOP, GET_USER_INFO repeats Mine.USER_INFO and
     * GET_COLLECT_GROUP_LIST repeats Search.SEARCH_GROUP.
     */
    interface Home {
        /**
         * A few constants here share the doc comment of the line above them and have none of their
         * own, so their purpose must be read from the neighbouring entry.
         */
        companion object {

            /**
             * 首页 首单返现
             */
            const val GET_FIRST_ORDER_COLLECTION_LIST ="dtk_go_app_api/v1/first-cash-list"

            /**
             * Despite the first-order name, the path is the general v1/search route, distinct from
             * v1/search-v2 held by GET_HOT_TOPIC_GOODS further down.
             */
            const val SEARCH_FIRST_ORDER_LIST ="dtk_go_app_api/v1/search"

            /**
             * 首页 首单返现 文案二维码
             */
            const val GET_SINGLE_GOODS_WORD ="dtk_go_app_api/v1/first-cash-tkl-content"
            /**
             * Differs from the next path only by the -official suffix: first-cash-down-official
             * here versus first-cash-down for the QR code; the constant names are spelled SINGEL
             * and SINGLE respectively and must be referenced exactly as written.
             */
            const val GET_SINGEL_PAGE_PREVIEW_URL ="dtk_go_app_api/v1/first-cash-down-official"
            /**
             * Covered by the copy-text doc comment above GET_SINGLE_GOODS_WORD together with the
             * preview path on the previous line, all three under the first-cash prefix.
             */
            const val GET_SINGLE_PAGE_QRCODE_URL ="dtk_go_app_api/v1/first-cash-down"

            /**
             * 首页 首单返现 加入集合
             */
            const val ADD_FIRST_ORDER_COLLECTION ="dtk_go_app_api/v1/first-cash-add-group"

            /**
             * 首页 首单返现 删除集合
             */
            const val DELETE_FIRST_ORDER_COLLECTION ="dtk_go_app_api/v1/first-cash-del-group"


            /**
             * 首页 消息
             */
            const val UNREAD_MSG ="dtk_go_app_api/v1/get-app-msg-unread"

            /**
             * 首页 应用配置信息背景图
             */
            const val APP_BG_CONFIG ="dtk_go_app_api/v1/app-column-config"

            /**
             * 首页 临时专栏取类型数据
             */
            const val GET_TEMPORARY_RANK_ENTITY ="dtk_go_app_api/v1/app-rank-config"

            /**
             * 首页 临时专栏取数据
             */
            const val GET_TEMPORARY_RANK_DATA ="dtk_go_app_api/v1/app-topic-search"

            /**
             * 首页 全部分类
             */
            const val GET_ALL_CATEGORY ="dtk_go_app_api/v1/quan-type-list"

            /**
             * 首页 全部市场
             */
            const val GET_ALL_MARKET ="dtk_go_app_api/v1/get-all-market"

            /**
             * 首页 动态列表
             */
            const val GET_FOCUS_LIST ="dtk_go_app_api/v1/dynamic-list"

            /**
             * 首页 推荐关注列表
             */
            const val GET_RECOMMEND_FOCUS_LIST ="dtk_go_app_api/v1/user-recommend-list"

            /**
             * 首页 . 爆品预告
             */
            const val HOT_NOTICE_GOODS_LIST ="dtk_go_app_api/v1/hot-advance-goods"
            /**
             * Shares the hot-advance stem with HOT_NOTICE_GOODS_LIST above (hot-advance-goods
             * versus hot-advance-sessions) and falls under that constant's doc comment.
             */
            const val HOT_NOTICE_BANNER_TIME ="dtk_go_app_api/v1/hot-advance-sessions"

            /**
             * 首页 新人激励-点击引导
             */
            const val GET_RED_ENVELOPE = "dtk_go_app_api/v1/new-user-excitation-guide/activity_info"

            /**
             * 首页 新人激励-红包信息
             */
            const val GET_RED_PACKET_INFO = "dtk_go_app_api/v1/new-user-excitation-guide/red-packet-info"


            /**
             * 关注用户
             */
            const val FOCUS_PERSON ="taobaoapi/album-post-follow"


            /**
             * 关注店铺
             */
            const val FOCUS_STORE ="dtk_go_app_api/v1/follow-shop"

            /**
             * 商品筛选标签
             */
            const val COMMON_FILTER_LABLE ="dtk_go_app_api/v1/goods-filter-package"


            /**
             * 首页 获取用户信息
             */
            const val GET_USER_INFO ="dtk_go_app_api/v1/user-info"


            /**
             * 首页 获取用户消息列表
             */
            const val GET_USER_MSG_CENTER_LIST ="dtk_go_app_api/v1/get-app-msg-list"

            /**
             * 首页 获取用户消息详情
             */
            const val GET_USER_MSG_DETAIL ="dtk_go_app_api/v1/get-app-msg-info"

            /**
             * 首页 获取用户消息设置已读
             */
            const val SET_USER_MSG_READ ="dtk_go_app_api/v1/app-msg-set-read"


            /**
             * 首页 热搜-京东淘宝切换
             */
            const val GET_HOT_TOPIC_GOODS ="dtk_go_app_api/v1/search-v2"


            /**
             * 首页 推送消息列表
             */
            const val GET_GLOBAL_OPERATE_NOTICE_DATA ="dtk_go_app_api/v1/get-push-msg/list"


            /**
             * 商品信息分析
             */
            const val GOODS_INFO_AGOODS_INFO_ANALYSE ="dtk_go_app_api/v1/tb-analyse-goods-info"

            /**
             * 商品详情 用户目标分布
             */
            const val GOODS_INFO_USER_DIST ="dtk_go_app_api/v1/tb-order-user-distribution"

            /**
             * 订单推广数据排序列表
             */
            const val ORDER_DATA_SORT_LIST ="dtk_go_app_api/v1/tb-order-spread-list"

            /**
             * 保存点淘入口信息
             */
            const val SAVE_DDQ_ENTRY_INFO ="dtk_go_app_api/v1/ddq-save-msg"

            /**
             * 获取点淘分享链接
             */
            const val GET_DDQ_SHARE_URL ="dtk_go_app_api/v1/ddq-link"

            /**
             * 点淘消息
             */
            const val GET_DDQ_INFO_LIST ="dtk_go_app_api/v1/ddq-msg"

            /**
             * 点淘直播列表
             */
            const val GET_DDQ_LIVE_LIST ="dtk_go_app_api/v1/ddq-list"

            /**
             * 发送点淘详情点赞
             */
            const val DDQ_LIVE_DETAIL_CLICK_ZAN2 ="dtk_go_app_api/v1/ddq-like"

            /**
             * 点淘加入云发单
             */
            const val DDQ_ADD_CLOUD_BILL ="taobaoapi/cloud-ddq-send-message"



            /**
             * 热门集合刷新接口
             */
            const val GET_COLLECT_GROUP_LIST ="taobaoapi/cloud-collect-list"

            /**
             * 集合内容类型选项
             */
            const val GET_COLLECT_GROUP_CONTENT_TYPE_LIST ="taobaoapi/group-content-type-options"

            /**
             * 集合商品列表
             */
            const val GET_COLLECT_GROUP_GOODS_LIST ="dtk-go-goods-center/group-xp/goods-list"


        }
    }

    /**
     * Paths for the tools tab, spread over three prefixes: dtk_go_app_api/v1 for banners, config,
     * promotion data and apply flows; taobaoapi for promotion summary, albums, coupon and code
     * parsing, goods-id search and stopping rewards; dtk-go-cloud-robot/cloud-robot for group and
     * grouping management.
     */
    interface Tool {
        /**
         * The grouping routes pair save-grouping, get-grouping-list, batch-del-grouping and
         * insert-grouping with group-stop-or-start, sharing the cloud-robot prefix with
         * CloudSendOrder, so a change to that prefix touches both interfaces.
         */
        companion object {

            /**
             * 工具-首页 广告banner
             */
            const val TOOLS_AD_BANNER = "dtk_go_app_api/v1/dtk-ad-banner-list"

            /**
             * 工具-配置 应用配置信息
             */
            const val TOOLS_CONFIG = "dtk_go_app_api/v1/get-tool-config"

            /**
             * 工作专栏——累计推广
             */
            const val PROMOTION_DATA = "dtk_go_app_api/v1/popularize"

            /**
             * 推广总览
             */
            const val PROMOTION_LINK = "taobaoapi/popularize-summary"

            /**
             * 专辑链接
             */
            const val ALBUM_LINK = "taobaoapi/album-get-album-link"

            /**
             * 创建专辑
             */
            const val CREATE_ALBUM = "taobaoapi/album-post-public-album"

            /**
             * 专辑模板信息
             */
            const val ALBUM_TEMPLATE = "taobaoapi/album-get-album-pic"

            /**
             * 保存分组
             */
            const val ADD_GROUPING = "dtk-go-cloud-robot/cloud-robot/save-grouping"

            /**
             * 获取创建分组的信息
             */
            const val GET_ALL_GROUPING = "dtk-go-cloud-robot/cloud-robot/get-grouping-list"

            /**
             * 删除分组
             */
            const val DELETE_GROUPING = "dtk-go-cloud-robot/cloud-robot/batch-del-grouping"

            /**
             * 添加群到分组
             */
            const val ADD_GROUP_TO_GROUPING = "dtk-go-cloud-robot/cloud-robot/insert-grouping"

            /**
             *  获取群权限
             */
            const val GET_GROUP_AUTH = "dtk-go-cloud-robot/cloud-robot/get-group-auth"

            /**
             *  开启/暂停分组跟单
             */
            const val OPEN_CLOSE_GROUPING_FOLLOW = "dtk-go-cloud-robot/cloud-robot/group-stop-or-start"

            /**
             * 删除群
             */
            const val DELETE_GROUP = "dtk-go-cloud-robot/cloud-robot/remove-group"

            /**
             * 查询优惠券信息
             */
            const val QUERY_COUPON = "taobaoapi/get-parse-quan"

            /**
             * 口令解析
             */
            const val RED_ENVELOPE_PARSE_URL = "taobaoapi/get-parse-tpwd"

            /**
             * 商品ID查询
             */
            const val SEARCH_GOODS_BY_GOODSID = "taobaoapi/search-by-goodsid"

            /**
             * 停止淘礼金领取
             */
            const val SURE_STOP_SEND_TLJ = "taobaoapi/stop-tlj-receive"

            /**
             * 提交申请页面信息
             */
            const val APPLY_GOODS_INFO = "dtk_go_app_api/v1/direct-rate-apply"


            /**
             * 申请商品列表
             */
            const val GET_APPLY_GOODS_LIST = "dtk_go_app_api/v1/direct-rate-apply-list"


            /**
             * 检查账号申请信息
             */
            const val CHECK_ACCOUNT_APPLY_INFO = "dtk_go_app_api/v1/check-rate-apply"


            /**
             * 切换报名状态
             */
            const val CHANGE_APPLY_GOODS_STATUS = "dtk_go_app_api/v1/change-direct-status"

            /**
             * 冲突商品信息
             */
            const val CHANGE_APPLY_GOODS_CONFLICT_GOODS_INFO = "dtk_go_app_api/v1/conflict-goods"

            /**
             * 退出推广计划
             */
            const val EXIT_DIRECT_COMM_PLAN = "dtk_go_app_api/v1/sign-out-direct"

        }
    }
}
