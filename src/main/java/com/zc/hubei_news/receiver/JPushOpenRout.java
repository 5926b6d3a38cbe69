/*
 * Turns the extras string of a tapped push notification into a Content and hands it to
 * OpenHandler.openContent with the source label for a push click. Two payload shapes are accepted.
 * In one, the fields are nested under "android" then "extras". In the other, they sit at the top
 * level of the JSON. Both branches fill the Content the same way and initialise ARouter with the
 * application instance before opening it. Any exception from parsing or opening is caught and
 * printed, and nothing is opened.
 */
package com.zc.hubei_news.receiver;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONObject;

public class JPushOpenRout {

    private static final String TAG = "JPushOpenRout";

    //  打开
    public static void processNotificationOpen(Context context, String extras) {
        // With null extras there is nothing to parse, so no screen is opened.
        if(extras==null){
            return;
        }
        try {
            Log.e("TAG", "推送: extras==" + extras);
            JSONObject jsonObject = new JSONObject(extras);
            int id,contentId,contentType,specialType,explainMode,indexMode,detailShortStyle;
            String externalLinkURL;
                // In the nested shape, an "android" object that has no "extras" child is skipped
                // quietly, and nothing opens.
                if (jsonObject.has("android")) {
                    JSONObject obj = jsonObject.getJSONObject("android");
                    if (obj.has("extras")) {
                        JSONObject extrasObj = obj.getJSONObject("extras");
                        // id, contentId, contentType, specialType and detailShortStyle are read
                        // with getInt. indexMode, outerChain and externalLinkURL use the opt
                        // methods, and the URL is given "" as its fallback.
                        id = extrasObj.getInt("id");
                        contentId = extrasObj.getInt("contentId");
                        contentType =extrasObj.getInt("contentType");
                        specialType = extrasObj.getInt("specialType");
                        detailShortStyle = extrasObj.getInt("detailShortStyle");
                        indexMode = extrasObj.optInt("indexMode");
                        // The "outerChain" key is held in explainMode and later passed to
                        // setOuterChain.
                        explainMode = extrasObj.optInt("outerChain");
                        externalLinkURL = extrasObj.optString("externalLinkURL","");
                        // Each source value fills two paired fields: contentId goes to contentId
                        // and countId, contentType to contentType and type, and specialType to
                        // specialType and isSpecialContent. For example, contentId 12 and
                        // contentType 3 give countId 12 and type 3. fromFlag is set to 0.
                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setContentType(contentType);
                        content.setSpecialType(specialType);
                        content.setIndexMode(indexMode);
                        content.setIsSpecialContent(specialType);
                        content.setType(contentType);
                        content.setCountId(contentId);
                        content.setFromFlag(0);
                        content.setDetailShortStyle(detailShortStyle);
                        content.setOuterChain(explainMode);
                        content.setExternalLinkURL(externalLinkURL);
                        Log.e("TAG", "processNotificationOpen: "+ content.toString());
                        ARouter.init(App.getInstance());
                        OpenHandler.openContent(context, content, "推送消息点击");
                    }
                }else {
                    // In the flat shape, the same keys are read straight from the top-level
                    // object, with the same mapping as in the nested branch.
                    id = jsonObject.getInt("id");
                    contentId = jsonObject.getInt("contentId");
                    contentType =jsonObject.getInt("contentType");
                    specialType = jsonObject.getInt("specialType");
                    detailShortStyle = jsonObject.getInt("detailShortStyle");
                    indexMode = jsonObject.optInt("indexMode");
                    explainMode = jsonObject.optInt("outerChain");
                    externalLinkURL = jsonObject.optString("externalLinkURL","");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);
                    content.setIndexMode(indexMode);
                    content.setIsSpecialContent(specialType);
                    content.setType(contentType);
                    content.setCountId(contentId);
                    content.setFromFlag(0);
                    content.setDetailShortStyle(detailShortStyle);
                    content.setOuterChain(explainMode);
                    content.setExternalLinkURL(externalLinkURL);
                    Log.e("TAG", "processNotificationOpen: "+ content.toString());
                    ARouter.init(App.getInstance());
                    OpenHandler.openContent(context, content, "推送消息点击");
                }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
