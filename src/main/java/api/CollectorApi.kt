package api

import com.google.gson.JsonArray
import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.AlbumDetailListBean
import com.lordatix.basekit.entity.BaseResult
import com.lordatix.basekit.entity.ColGroupMsgBean
import com.lordatix.basekit.entity.FocusListBean
import com.lordatix.basekit.entity.PublishGroupBean
import com.lordatix.kotlinbase.api.ApiController
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 采集群模块的接口：群的关注、群消息与素材、点评、素材内容转链；走同一个客户端和服务地址
 */
object CollectorApi {

    interface Service {

        /** Follows the group collection_group_id. */
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/collect-group-follow")
        fun followGroup(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<Map<String, Any>>>

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/collect-group-follow-cancel")
        fun unfollowGroup(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<Map<String, Any>>>

        /** A page of the group's messages older than cursor_id (newest first); gid narrows them to one goods. */
        @GET("dtk_go_app_api/v1/collect-group-msg")
        fun getGroupMessages(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<ColGroupMsgBean>>>

        /** The group with one material (by gid, or by material_group_id) and its goods. */
        @GET("dtk_go_app_api/v1/collect-group-material")
        fun getGroupMaterial(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<FocusListBean.CollectGroup>>

        /** The group with one material split into pictures, texts and videos (the review page's card). */
        @GET("dtk_go_app_api/v1/collect-group-material-info")
        fun getMaterialInfo(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<PublishGroupBean>>

        @GET("taobaoapi/album-detail")
        fun getAlbumDetail(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<AlbumDetailListBean>>

        /** A review (点评): type 1 album, 2 collection group, 4 material. */
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/collect-comment")
        fun publishComment(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<Map<String, Any>>>

        /** Converts the goods in content to the user's links: [{link}] */
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/convert-content")
        fun convertContent(@FieldMap params: MutableMap<String, String>): Flowable<BaseResult<JsonArray>>
    }

    val service: Service by lazy { ApiController.create(Service::class.java) }

    fun convertContent(params: MutableMap<String, String>): Flowable<BaseResult<JsonArray>> = service.convertContent(params)
}
