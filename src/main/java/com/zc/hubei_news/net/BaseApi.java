/*
 * Declares the Retrofit endpoints the client calls, each resolved against HOST unless the method
 * supplies its own URL. RetrofitHelper builds the implementation on its shared OkHttpClient, so
 * every call here also carries the common headers and memberId query added there. Methods
 * returning Observable<String> get the raw body through the scalars converter, while those
 * returning HttpResponse<...> or a bean type are parsed by Gson. Each call is a cold Observable,
 * so nothing is sent until it is subscribed. Parameters travel as query strings, form fields or a
 * raw body, depending on the annotation on each method.
 */
package com.zc.hubei_news.net;

import com.mvp.library.net.HttpResponse;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;
import com.zc.hubei_news.ui.answer.bean.AnswerListDataBean;
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.study.bean.AskSuccessResponse;
import com.zc.hubei_news.ui.study.bean.CodeSuccessResponse;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.ui.study.bean.StudyScoreDataBean;
import com.zc.hubei_news.ui.study.bean.TiDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaRegisterConfigBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 *  基础请求链接
 */
public interface BaseApi {

    /**
     * Base URL for every relative path below; Retrofit requires it to end with "/", so the path
     * annotations are appended after "client/".
     */
    public  String HOST="https://api.newsportal.example/amc/client/";
    public  String AVOID_HTTP403_FORBIDDEN="User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";

    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> params);

    @POST("newListGuestReviewByLiveroomidAndSpeechId")
    Observable<String> newListGuestReviewByLiveroomidAndSpeechId(@Body RequestBody body);


    //登录获取订阅号
    @POST("listMemberSubscribeV816")
    Observable<String> getMemberSubscribeList(@Query("versionName") String versionName,
                                              @Query("memberId") String memberId,
                                              @Query("deviceId") String deviceId,
                                              @Query("cityCode") String cityCode,
                                              @Query("locationLAL") String locationLAL);
    /**
     * Same query set as getMemberSubscribeList plus cqDate, which is sent as a long number in the
     * query string.
     */
    @POST("listAllMemberSubscribeV816")
    Observable<String> getAllMemberSubscribeList(@Query("versionName") String versionName,
                                              @Query("memberId") String memberId,
                                              @Query("deviceId") String deviceId,
                                              @Query("cityCode") String cityCode,
                                              @Query("cqDate") long cqDate,
                                              @Query("locationLAL") String locationLAL);

    //获取频道分类
    @GET("getSelfMediaCategory")
    Observable<HttpResponse<CategoryDataBean>> getSelfMediaCategory(@Query("nodeCode")String nodeCode, @Query("flag")String flag);
    //获取频道列表
    @GET("listSelfMediaFreChannel")
    Observable<HttpResponse<MediaListDataBean>> listSelfMediaFreChannel(@Query("categoryId")String categoryId, @QueryMap Map<String,Object> map);
    //获取频道详情
    @GET("getSelfMediaFreChannel")
    Observable<HttpResponse<MediaDetialsDataBean>> getSelfMediaDetials(@Query("id")String id, @QueryMap Map<String,Object> map);
    //获取订阅的频道列表
    @GET("getMySubscribeSelfMedia")
    Observable<HttpResponse<MediaListDataBean>> getMySubscribeSelfMedia(@QueryMap Map<String,Object> map);
    //获取推荐页面频道列表
    @GET("listAllSelfMediaRecommend")
    Observable<HttpResponse<MediaListDataBean>> getRecommendSubscribeSelfMedia(@QueryMap Map<String,Object> map);

    //根据搜素关键词搜索
    @GET("searchSelfMedia")
    Observable<HttpResponse<MediaListDataBean>> searchSelfMedia(@Query("keyWord")String keyWord,@QueryMap Map<String,Object> map);
    //获取内容列表
    @GET("findSelfContentListByMmberId")
    Observable<HttpResponse<ContentDataBean>> findSelfContentListByMmberId(@QueryMap Map<String,Object> map);
    //获取频道内容列表根据频道ID ，文章分类ID,页码
    @GET("getSelfContentList")
    Observable<HttpResponse<ContentDataBean>> getSelfContentList(
            @Query("frechannelId")String frechannelId,
            @Query("contentCategoryId")String contentCategoryId,
            @Query("pageNo")int pageNo,
            @Query("pageSize")int pageSize
            );
    //获取自媒体信息以及内容
    @GET("findMySelfMedioAndSelfMedioContent")
    Observable<HttpResponse<String>> findMySelfMedioAndSelfMedioContent(@QueryMap Map<String,Object> map);

    //上传位置信息
    @FormUrlEncoded
    @POST("http://203.0.113.10:9090/AppApi/addUserMapRecord/")
    public Observable<String> uploadLocationInfo(@FieldMap Map<String,Object> map);


    //推荐请求
    @POST("findSelfMediaContentRecommend")
    Observable<HttpResponse<ContentDataBean>> findSelfMediaContentRecommend(@QueryMap Map<String,Object> map);
    //问卷问题(答题活动)
    @GET("getQuestionnaireSubjects")
    Observable<HttpResponse<TiDataBean>> getQuestionnaireSubjects(@QueryMap Map<String,Object> map);

    //注册配置
    @GET("getMediaRegisterConfig")
    Observable<HttpResponse<MediaRegisterConfigBean>> getMediaRegisterConfig();
    //学习获分列表
    @GET("listStudyScore")
    Observable<StudyScoreDataBean> getMineStudyScorelist(@QueryMap Map<String,Object> map);
    //学习获分的新闻列表
    @GET("listStudyContent")
    Observable<HttpResponse<List<MineStudyBean>>> getMineStudylist(@QueryMap Map<String, Object> map);
    //提交答卷
    @FormUrlEncoded
    @POST("addQuestionAnswer")
    Observable<AskSuccessResponse> addQuestionAnswer(@FieldMap Map<String,Object> map);
    //绑定邀请码
    @GET("bindInviterInvitationCode")
    Observable<CodeSuccessResponse> bindInviterInvitationCod(@QueryMap Map<String,Object> map);

    //回答模块-主题
    @GET("listDiscloseChannelByCategoryCode")
    Observable<HttpResponse<AnswerListDataBean>> getAnswerList(@QueryMap Map<String,Object> map);
    //回答模块-主题明细
    @GET("listDiscloseMaterialByPublish")
    Observable<HttpResponse<ProfessorDataBean>> getProfessorAnswerList(@QueryMap Map<String,Object> map);
    //回答详情
    @GET("getDiscloseMaterialInfo")
    Observable<HttpResponse<AnswerDetialDataBean>> getAnswerDetial(@QueryMap Map<String,Object> map);
}
