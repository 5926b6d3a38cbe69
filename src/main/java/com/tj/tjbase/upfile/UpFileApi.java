/*
 * Builds the HTTP requests behind the upload flow, and each result is delivered to the given
 * callback. File transfer and upload preparation post straight to the upload URL from
 * ConfigManager through xUtils' x.http(). Saving records and fetching Qiniu tokens go through
 * BaseApi's getReqParams with an action name and its post or get helpers. Record payloads are
 * serialized with Gson and sent in a data field, Base64-encoded for images and URL-encoded for
 * videos.
 */
package com.tj.tjbase.upfile;

import android.util.Log;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.upfile.ben.UpFileImageData;
import com.tj.tjbase.upfile.ben.UpFileVideoData;
import com.zc.hubei_news.utils.Base64Coder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpFileApi extends BaseApi {

    /**
     * 上传图片
     *
     * @param file
     * @param callback
     */
    public static Callback.Cancelable upImage(File file, Callback.CommonCallback<String> callback) {
        // The endpoint is the configured upload base followed by /httpUploadPicture, and the image
        // access URL is sent along as resourceUrl.
        String path = ConfigManager.getInstance().getConfig().getFileUploadUrl();
        Log.e(TAG, "upImage: utl=" + path);
        String resourceUr = ConfigManager.getInstance().getConfig().getImgAccessUrl();
        Log.e(TAG, "upImage: resourceUr=" + resourceUr);
        RequestParams requestParams = new RequestParams(path + "/httpUploadPicture");
        // Multipart carries the file part, and the returned Cancelable lets a caller abort the
        // transfer.
        requestParams.setMultipart(true);
        requestParams.setAsJsonContent(true);
        requestParams.addBodyParameter("file", file);
        requestParams.addBodyParameter("resourceUrl", resourceUr);
        return x.http().post(requestParams, callback);
    }

    /**
     * 保存图片
     *
     * @param data
     * @param callback
     */
    public static void saveImage(UpFileImageData data, Callback.CommonCallback<String> callback) {
        // Saving goes through BaseApi's action-based parameters rather than the upload server.
        ReqParams params = getReqParams("privateCloudsAddPicture");

        String json = new Gson().toJson(data);
        Log.e(TAG, "saveImage:dataJson= " + json);
        // The JSON is Base64-encoded before being placed in the data field.
        String base64Str = Base64Coder.encodeString(json);
        Log.e(TAG, "saveImage:base64= " + base64Str);
        params.addBodyParameter("data", base64Str);
        post(params, callback);
    }

    /**
     * 视频准备上传
     *
     * @param file
     * @param callback
     */
    public static void getVideoPrepareUploadInform(File file, Callback.CommonCallback<String> callback) {
        String path = ConfigManager.getInstance().getConfig().getFileUploadUrl();
        Log.e(TAG, "getVideoPrepareUploadInform: utl=" + path);
        // Sends only the file's name, its byte length as text and the type video; the file
        // contents are not uploaded here.
        RequestParams requestParams = new RequestParams(path + "/prepareUpload");
        requestParams.addBodyParameter("filename", file.getName());
        requestParams.addBodyParameter("fileSize", file.length() + "");
        requestParams.addBodyParameter("type", "video");
        x.http().post(requestParams, callback);
    }

    /**
     * 上传视频
     *
     * @param identifier
     * @param file
     * @param callback
     */
    public static Callback.Cancelable upVideo(String identifier, File file, Callback.CommonCallback<String> callback) {
        String path = ConfigManager.getInstance().getConfig().getFileUploadUrl();
        Log.e(TAG, "upVideo: utl=" + path);
        String resourceUr = ConfigManager.getInstance().getConfig().getImgAccessUrl();
        Log.e(TAG, "upVideo: resourceUr=" + resourceUr);
        // Videos go to a different servlet, tagged with the identifier as sourceid and a start
        // position of 0, so the whole file is sent from its first byte.
        RequestParams requestParams = new RequestParams(path + "/httpUploadServlet");
        requestParams.setMultipart(true);
        requestParams.setAsJsonContent(true);
        requestParams.addBodyParameter("file", file);
        requestParams.addBodyParameter("sourceid", identifier);
        requestParams.addBodyParameter("lStartPos", "0");
        return x.http().post(requestParams, callback);
    }

    /**
     * 保存视频
     *
     * @param data
     * @param callback
     */
    public static void saveVideo(UpFileVideoData data, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("amcAddmmsProgram");

        String json = new Gson().toJson(data);
        Log.e(TAG, "saveVideo:dataJson= " + json);
        try {
            // The video JSON is URL-encoded as UTF-8. UTF-8 is a standard charset, so the catch
            // does not run in practice; if it did, the request would be posted without a data
            // field.
            String base64Str = URLEncoder.encode(json, "utf-8");
            Log.e(TAG, "saveVideo:base64= " + base64Str);
            params.addBodyParameter("data", base64Str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        post(params, callback);
    }

    /**
     * 获取七牛图片token
     *
     * @param callback
     */
    public static void getQiNiuImageToken(Callback.CommonCallback<String> callback) {
        // Sends a GET with fixed source and picType values and the node code from TJBase. No file
        // name is sent.
        ReqParams params = getReqParams("getResourceUploadToken");
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("enterpriseCode", TJBase.getInstance().getNodeCode());
        params.addQueryStringParameter("picType", 0);
        get(params, callback);
    }

    /**
     * 获取七牛音视频token
     *
     * @param callback
     */
    public static void getQiNiuVideoToken(int type, String fileName, Callback.CommonCallback<String> callback) {
        // Sends the caller's type and file name, along with the same source and node code as the
        // image token request.
        ReqParams params = getReqParams("getStreamUploadToken");
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("fileName", fileName);
        params.addQueryStringParameter("enterpriseCode", TJBase.getInstance().getNodeCode());
        get(params, callback);
    }
}
