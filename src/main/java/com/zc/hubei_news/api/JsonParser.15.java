package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ParkingInfo;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server responses into beans. Most of them read the payload through
 * filterData; isSuccess, getMessage, isSuccesSInssue and listIssueCategoryByParentId parse the raw
 * response instead. Where exceptions are caught, they are printed and the caller gets whatever was
 * filled before the failure.
 */
public class JsonParser {


    // 'A', base for option letters
    private static int firstEnglish = 65;



    /**
     * Returns an empty Content, not null, for an empty response. If a read throws, the exception
     * is printed and the Content keeps only the fields set before that read. The "introduction"
     * key is stored as the summary.
     */
    public static Content getQuestionnaireDetail(String response) {
        Content content = new Content();
        if (StringUtil.isEmpty(response))
            return content;
        try {
            JSONObject jsonObject = filterData(response);
            String sharePageThumbnail = jsonObject.optString("sharePageThumbnail");
            content.setSharePageThumbnail(sharePageThumbnail);
            int id = jsonObject.getInt("id");
            content.setId(id);
            String title = jsonObject.getString("title");
            content.setTitle(title);
            String introduction = jsonObject.getString("introduction");
            String description = jsonObject.getString("description");
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            String endDate = jsonObject.getString("endDate");
            String startDate = jsonObject.getString("startDate");
            int focusPictureId = jsonObject.getInt("focusPictureId");
            String focusPicUrl = jsonObject.getString("focusPicUrl");
            int involvementNumber = jsonObject.getInt("involvementNumber");
            boolean isMultiagent = jsonObject.getBoolean("isMultiagent");
            boolean isSubmitDraw = jsonObject.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jsonObject.getInt("relatedSubmitDrawid");
            boolean isGrade = jsonObject.getBoolean("isGrade");
            int drawMingrade = jsonObject.getInt("drawMingrade");
            int relatedGradeDrawid = jsonObject.getInt("relatedGradeDrawid");
            int status = jsonObject.getInt("status");
            int participateNumber = jsonObject.getInt("participateNumber");
            boolean isMemberInfo = jsonObject.getBoolean("isMemberInfo");
            String shareUrl = jsonObject.getString("shareUrl");
            content.setEditor(jsonObject.getString("editor"));
            content.setEditorId(jsonObject.getString("editorId"));
            content.setText(jsonObject.getString("text"));
            content.setSummary(introduction);
            content.setDescription(description);
            content.setFocusPictureId(focusPictureId);
            content.setFocusPicUrl(focusPicUrl);
            content.setInvolvementNumber(involvementNumber);
            content.setIsMultiagent(isMultiagent);
            content.setIsSubmitDraw(isSubmitDraw);
            content.setIsMemberInfo(isMemberInfo);
            content.setRelatedSubmitDrawid(relatedSubmitDrawid);
            content.setIsGrade(isGrade);
            content.setDrawMingrade(drawMingrade);
            content.setRelatedGradeDrawid(relatedGradeDrawid);
            content.setShareUrl(shareUrl);
            content.setStartTime(startTime);
            content.setEndTime(endTime);
            content.setStartDate(startDate);
            content.setEndDate(endDate);
            content.setParticipantsNumber(participateNumber);
            content.setStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Returns null for an empty response or an empty "list". Otherwise it returns one Content per
     * body, with its "classify" children attached. Each id is copied into both id and contentId.
     * An exception partway through the loop returns the bodies parsed so far.
     */
    public static List<Content> getMainbodyList(String response) {
        if (StringUtil.isEmpty(response))
            return null;
        List<Content> contents = null;
        try {
            JSONArray jsonArray = filterData(response).getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<>();
                int jsonLength = jsonArray.length();
                for (int i = 0; i < jsonLength; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int id = jsonObject.getInt("id");
                    String mainbodyName = jsonObject.getString("mainbodyName");
                    int type = jsonObject.getInt("type");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(id);
                    content.setMainbodyName(mainbodyName);
                    content.setType(type);
                    JSONArray classifyArray = jsonObject.getJSONArray("classify");
                    List<Content> classifyContent = new ArrayList<>();
                    if (!isEmptyJSONArray(classifyArray)) {
                        int classifyLength = classifyArray.length();
                        for (int j = 0; j < classifyLength; j++) {
                            JSONObject classifyObject = classifyArray.getJSONObject(j);
                            int childId = classifyObject.getInt("childId");
                            String childMainbodyName = classifyObject.getString("childMainbodyName");
                            Content classifyConten = new Content();
                            classifyConten.setId(childId);
                            classifyConten.setContentId(childId);
                            classifyConten.setMainbodyName(childMainbodyName);
                            classifyContent.add(classifyConten);
                        }

                    }
                    // Only the entry at index 0 is flagged as default, so the server's ordering
                    // decides which body carries the flag.
                    if(i==0){
                        content.setIsdefult(true);
                    }
                    content.setClassifyContents(classifyContent);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }


    /**
     * Returns null for an empty response or an empty "list". The subject id fills both id and
     * contentId. An exception partway through returns the subjects already added.
     */
    public static List<Content> getQuestionnaireSubjects(String response){
        if (StringUtil.isEmpty(response))
            return null;
        List<Content> contents = null;
        try {
            JSONArray jsonArray = filterData(response).getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<>();
                int jsonLength = jsonArray.length();
                for (int i = 0; i < jsonLength; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int subjectId = jsonObject.getInt("subjectId");
                    int questionnaireId = jsonObject.getInt("questionnaireId");
                    String title = jsonObject.getString("title");
                    String fillingTitle = jsonObject.getString("fillingTitle");
                    boolean supportPicture = jsonObject.getBoolean("supportPicture",false);
                    boolean isAnswer = jsonObject.getBoolean("isAnswer",false);
                    int mostOptions = jsonObject.getInt("mostOptions");
                    int maxWordcount = jsonObject.getInt("maxWordcount");
                    int minWordcount = jsonObject.getInt("minWordcount");
                    int score = jsonObject.getInt("score");
                    int type = jsonObject.getInt("type");
                    Content content = new Content();
                    content.setId(subjectId);
                    content.setContentId(subjectId);
                    content.setTitle(title);
                    content.setType(type);
                    content.setQuestionnaireId(questionnaireId);
                    // Subjects are numbered from 1 in response order. Options below are numbered
                    // the same way and also get a letter, so option j = 0 is number 1 and "A".
                    content.setAnwserNum(i+1);
                    content.setSupportPicture(supportPicture);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // fill-in subjects keep their raw json
                    if(type==3)
                        content.setFillingJson(jsonObject.toString());

                    // Each option keeps its resource id and path. An empty "options" array leaves
                    // an empty list, so setClassifyContents always receives a list.
                    JSONArray classifyArray = jsonObject.getJSONArray("options");
                    List<Content> classifyContent = new ArrayList<>();
                    if (!isEmptyJSONArray(classifyArray)) {
                        int classifyLength = classifyArray.length();
                        for (int j = 0; j < classifyLength; j++) {
                            JSONObject classifyObject = classifyArray.getJSONObject(j);
                            int childId = classifyObject.getInt("itemId");
                            String childMainbodyName = classifyObject.getString("itemTitle");
                            int dataResourceid = classifyObject.getInt("dataResourceid");
                            String dataPath = classifyObject.getString("dataPath");
                            Content classifyConten = new Content();
                            classifyConten.setId(childId);
                            classifyConten.setContentId(childId);
                            classifyConten.setTitle(childMainbodyName);
                            classifyConten.setAnwserNum(j+1);
                            classifyConten.setDataResourceid(dataResourceid);
                            classifyConten.setDataPath(dataPath);
                            classifyConten.setQuestChar(getUpperChar(j));
                            classifyContent.add(classifyConten);
                        }

                    }



                    content.setClassifyContents(classifyContent);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }


    /**
     * Turns a zero-based option index into a letter counted from firstEnglish. For example, 0
     * gives "A", 2 gives "C" and 25 gives "Z".
     */
    private static String getUpperChar(int i){
         return (char)(firstEnglish + i)+"";
    }



    /**
     * Returns null for an empty response. Otherwise it returns a Content filled up to the first
     * read that throws.
     */
    public static Content getAddQuestionAnswer(String response) {
        if (StringUtil.isEmpty(response))
            return null;
        Content content = new Content();
        try {
            JSONObject jsonObject = filterData(response);
            int questionAnswerId = jsonObject.getInt("questionAnswerId");
            boolean isDrawRaffle = jsonObject.getBoolean("isDrawRaffle",false);
            boolean isGrade = jsonObject.getBoolean("isGrade",false);
            int raffleId = jsonObject.getInt("raffleId");
            int raffleForm = jsonObject.getInt("raffleForm");
            int score = jsonObject.getInt("score");
            content.setQuestionAnswerId(questionAnswerId);
            content.setScore(score);
            content.setRaffleForm(raffleForm);
            content.setRaffleId(raffleId);
            content.setIsGrade(isGrade);
            content.setIsDrawRaffle(isDrawRaffle);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }



    /**
     * Returns null for an empty response. The member-field flags are kept as the ints the server
     * sends; they are not turned into booleans.
     */
    public static Content getCustomMemberFields(String response) {
        if (StringUtil.isEmpty(response))
            return null;
        Content content = new Content();
        try {
            JSONObject jsonObject = filterData(response);
            int id = jsonObject.getInt("id");
            int questionnaireId = jsonObject.getInt("questionnaireId");
            int isMemberName = jsonObject.getInt("isMemberName");
            int isMemberPhone = jsonObject.getInt("isMemberPhone");
            int isOrganization = jsonObject.getInt("isOrganization");
            int isDepartment = jsonObject.getInt("isDepartment");
            int isOrganizationCode = jsonObject.getInt("isOrganizationCode");
            content.setId(id);
            content.setContentId(id);
            content.setQuestionnaireId(questionnaireId);
            content.setIsMemberName(isMemberName);
            content.setIsMemberPhone(isMemberPhone);
            content.setIsOrganization(isOrganization);
            content.setIsDepartment(isDepartment);
            content.setIsOrganizationCode(isOrganizationCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


   /**
    * Only JSONException is caught here, so any other exception raised while reading goes to the
    * caller. An empty response is handed to filterData without a check.
    */
   public static boolean isThirdPlatformIsExist(String response){
     try {
         JSONObject jsonObject = filterData(response);
         return jsonObject.getBoolean("isExist",false);
     }catch (JSONException e){
         e.printStackTrace();
     }
       return false;
   }




    /**
     * Returns null only for an empty response; an empty "list" gives an empty list. Only
     * JSONException is caught, and on it the items parsed so far are returned.
     */
    public static List<Content> getFindRecommendList(String response) {
        if(TextUtils.isEmpty(response))
            return null;
        List<Content> contents = new ArrayList<>();
        Content content = null;
        try {
            JSONObject jsonObject = filterData(response);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            int jsonLength = jsonArray.length();
            for (int i = 0; i < jsonLength; i++) {
                content = new Content();
                JSONObject listObject  = jsonArray.getJSONObject(i);
                int type = listObject.getInt("contentType");
                int id = listObject.getInt("id");
                int contentId = listObject.getInt("contentId");
                String title = listObject.getString("title");
                String imgurl = listObject.getString("imgUrl");
                content.setType(type);
                content.setContentId(contentId);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(imgurl);
                contents.add(content);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 是否提交成功
     */
    public static boolean isSuccess(String response) {
        if (StringUtil.isEmpty(response))
            return false;
        try {
            // Reads "suc" from the top level of the raw response, not through filterData. Only the
            // value 1 means success; any other value, or any exception, gives false.
            JSONObject jsonObject = new JSONObject(response);
            int suc = jsonObject.getInt("suc");
            if (suc == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static String getMessage(String response) {
        if (StringUtil.isEmpty(response))
            return "";
        String msg = "";
        try {
            // Reads "message" from the top level of the raw response. The method returns "" rather
            // than null when the response is empty or the read fails.
            JSONObject jsonObject = new JSONObject(response);
            msg = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }


    public static Content getAudionContentById(String response) {
        Content content = new Content();
        if (StringUtil.isEmpty(response))
            return content;
        try {
            JSONObject jsonObject = filterData(response);
            String sharePageThumbnail = jsonObject.optString("sharePageThumbnail");
            content.setSharePageThumbnail(sharePageThumbnail);
            String object = jsonObject.toString();
            // The whole payload is stored before the strict reads below. Together with the
            // optString fields above it, rootJson stays on the returned Content even when a later
            // getInt or getString throws.
            content.setRootJson(object);
            String isOriginalStr = jsonObject.optString("isOriginal", "");
            content.setIsOriginal(parseIsOriginal(isOriginalStr));
            String editor=jsonObject.optString("editor");
            content.setEditor(editor);
            String editorId=jsonObject.optString("editorId");
            content.setEditorId(editorId);
            int id = jsonObject.getInt("id");
            content.setId(id);
            int contentId = jsonObject.getInt("contentId");
            content.setContentId(contentId);
            String code = jsonObject.getString("code");
            content.setCode(code);
            String title = jsonObject.getString("title");
            content.setTitle(title);
            String imgUrl = jsonObject.getString("imgUrl");
            content.setImgUrl(imgUrl);
            String subtitle = jsonObject.getString("subtitle");
            content.setSubtitle(subtitle);
            String publishTime = jsonObject.getString("publishTime");
            content.setPublishTime(publishTime);
            String text = jsonObject.getString("text");
            content.setText(text);
            String summary = jsonObject.getString("summary");
            content.setSummary(summary);
            int topCount = jsonObject.getInt("topCount");
            content.setTopCount(topCount);
            String shareUrl = jsonObject.getString("shareUrl");
            content.setShareUrl(shareUrl);
            int commentCount = jsonObject.getInt("commentCount");
            content.setCommentCount(commentCount);
            // The type is always AUDIO, whatever the payload says. It is set only if every read
            // before it succeeded, so a Content returned after an early failure has no type set
            // here.
            content.setType(Content.Type.AUDIO);
            JSONArray audioList = jsonObject.getJSONArray("audioList");
            List<Segment> segmentList = new ArrayList<>();
            if (!isEmptyJSONArray(audioList)) {
                // Each audio item becomes a Segment with one Stream per playUrls entry, built from
                // its bitStreamName and URL. Empty arrays leave empty lists, so setSegments never
                // receives null.
                int segLen = audioList.length();
                for (int i = 0; i < segLen; i++) {
                    Segment segment = new Segment();
                    JSONObject segObjec = audioList.getJSONObject(i);
                    String segTitle = segObjec.getString("title");
                    JSONArray playUrls = segObjec.getJSONArray("playUrls");
                    List<Stream> streamList = new ArrayList<>();
                    if (!isEmptyJSONArray(playUrls)) {
                        int playurlLen = playUrls.length();
                        for (int j = 0; j < playurlLen; j++) {
                            Stream stream = new Stream();
                            JSONObject playUrl = playUrls.getJSONObject(j);
                            String bitStreamName = playUrl.getString("bitStreamName");
                            String playUrlPath = playUrl.getString("playUrl");
                            stream.setBitStreamName(bitStreamName);
                            stream.setPlayUrl(playUrlPath);
                            streamList.add(stream);
                        }
                    }
                    segment.setTitle(segTitle);
                    segment.setStreamList(streamList);
                    segmentList.add(segment);
                }
            }
            content.setSegments(segmentList);

            JSONArray relatedList = jsonObject.getJSONArray("relatedList");
            List<Content> relatedContents = new ArrayList<>();
            if (!isEmptyJSONArray(relatedList)) {
                int relaLen = relatedList.length();
                for (int l = 0; l < relaLen; l++) {
                    Content relatedContent = new Content();
                    JSONObject relatedobj = relatedList.getJSONObject(l);
                    int relatedContentType = relatedobj.getInt("contentType");
                    int relatedid = relatedobj.getInt("id");
                    int relatedContentId = relatedobj.getInt("contentId");
                    String relatedTitle = relatedobj.getString("title");
                    String duration = relatedobj.getString("duration");
                    String relatedPublishTime = relatedobj.getString("publishTime");
                    int playCount = relatedobj.getInt("playCount");
                    String relatedImgurl = relatedobj.getString("imgUrl");
                    int fromFlag = relatedobj.getInt("fromFlag");
                    relatedContent.setContentType(relatedContentType);
                    relatedContent.setId(relatedid);
                    relatedContent.setContentId(relatedContentId);
                    relatedContent.setTitle(relatedTitle);
                    relatedContent.setDuration(duration);
                    relatedContent.setPublishTime(relatedPublishTime);
                    relatedContent.setPlayCount(playCount);
                    relatedContent.setImgUrl(relatedImgurl);
                    // The related item's "fromFlag" is stored as isSpecialContent.
                    relatedContent.setIsSpecialContent(fromFlag);
                    relatedContents.add(relatedContent);
                }
            }

            content.setRelatedContents(relatedContents);
            JSONObject templateStyle = jsonObject.getJSONObject("templateStyle");
            String templateStyleStr = templateStyle.toString();
            if(!TextUtils.isEmpty(templateStyleStr)){
                TemplateStyle mtemplateStyle = new TemplateStyle();
                // The audio flag is stored through setIsSupportRelatedVideo, so code reading this
                // TemplateStyle finds it under the video property. A TemplateStyle is attached
                // only when the templateStyle object prints as non-empty text.
                boolean isSupportRelatedAudio = templateStyle.getBoolean("isSupportRelatedAudio");
                mtemplateStyle.setIsSupportRelatedVideo(isSupportRelatedAudio);
                content.setTemplateStyle(mtemplateStyle);
            }

            // Runs only after every read above has succeeded, because any exception jumps straight
            // to the catch. A partly parsed Content is never passed to the diagnostics.
            QuickTrackingFieldDiagnostics.parseContent("getAudioContentById",jsonObject,content);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    public static List<ParkingInfo> getParkingInfo(String response){
        // There is no empty check and no catch here. Gson returns null for null or empty input,
        // and malformed JSON throws JsonSyntaxException to the caller.
        Gson gson = new Gson();
        Type type = new TypeToken<List<ParkingInfo>>() {
        }.getType();
        List<ParkingInfo> infos = gson.fromJson(response, type);
        return infos;
    }

    public static List<Column> listIssueCategoryByParentId(String response){
        if(StringUtil.isEmpty(response))
            return null;
        List<Column> infos = new ArrayList<>();
        try {
            // The response itself is the array and is not passed through filterData. A missing
            // "id" leaves 0 and a missing "name" leaves null. On JSONException the categories
            // parsed so far are returned, and an empty response gives null.
            JSONArray jsonArray = new JSONArray(response);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject tipsObj = jsonArray.getJSONObject(i);
                int id = 0;
                if(tipsObj.has("id")){
                    id = tipsObj.getInt("id");
                }
                String name=null;
                if(tipsObj.has("name")){
                    name = tipsObj.getString("name");
                }
                Column column = new Column();
                column.setName(name);
                column.setId(id);
                infos.add(column);
            }
            return infos;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infos;
    }



    public static boolean isSuccesSInssue(String response) {
        if (StringUtil.isEmpty(response))
            return false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // "result" is compared as text, so only the string "1" counts as success. An empty
            // response or any exception gives false.
            String result = jsonObject.getString("result");
            if (result.equals("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String response){
        // An empty response yields a default NewBaoLiaoContent; otherwise the Gson result replaces
        // it. Nothing is caught, so malformed JSON throws to the caller.
        NewBaoLiaoContent newBaoLiaoContent = new NewBaoLiaoContent();
        if(!TextUtils.isEmpty(response)){
            Gson gson = new Gson();
            newBaoLiaoContent = gson.fromJson(response, NewBaoLiaoContent.class);
            return newBaoLiaoContent;
        }
        return newBaoLiaoContent;
    }

    public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String response){
        // This follows the same contract as parseListDiscloseMaterialByPublish: a default instance
        // when the response is empty, and Gson errors go to the caller.
        NewBaoLiaoContent newBaoLiaoContent = new NewBaoLiaoContent();
        if(!TextUtils.isEmpty(response)){
            Gson gson = new Gson();
            newBaoLiaoContent = gson.fromJson(response, NewBaoLiaoContent.class);
            return newBaoLiaoContent;
        }
        return newBaoLiaoContent;
    }


    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String response){
        // An empty response yields a default NewBaoLiaoDetail; otherwise the Gson result replaces
        // it, and malformed JSON throws to the caller.
        NewBaoLiaoDetail newBaoLiaoContent = new NewBaoLiaoDetail();
        if(!TextUtils.isEmpty(response)){
            Gson gson = new Gson();
            newBaoLiaoContent = gson.fromJson(response, NewBaoLiaoDetail.class);
            return newBaoLiaoContent;
        }
        return newBaoLiaoContent;
    }

    /**
     * 我的收藏列表
     */
    public static List<Content> getMineCollectList(String response){
        if(StringUtil.isEmpty(response))
            return null;
        // Returns null for an empty response or an empty "collectArray". Some server keys map to
        // differently named fields: "picUrl" becomes imgUrl, "isSpecial" fills both
        // isSpecialContent and fromFlag, and "participantsNumber" fills both participants number
        // and part count. An exception partway through returns the items parsed so far.
        List<Content> contentList = null;
        try {
            JSONObject jsonObject = filterData(response);
            JSONArray jsonArray = jsonObject.getJSONArray("collectArray");
            if (!isEmptyJSONArray(jsonArray)) {
                contentList = new ArrayList<>();
                int jsonLength = jsonArray.length();
                for (int i = 0; i < jsonLength; i++) {
                    JSONObject jsonContent = jsonArray.getJSONObject(i);
                    int contentType = jsonContent.getInt("contentType");
                    int specialType = jsonContent.getInt("specialType");
                    int id = jsonContent.getInt("id");
                    int contentId = jsonContent.getInt("contentId");
                    String title = jsonContent.getString("title");
                    String summary = jsonContent.getString("summary");
                    int participateNumber = jsonContent.getInt("participantsNumber");
                    int playCount = jsonContent.getInt("playCount");
                    String publishTime = jsonContent.getString("publishTime");
                    String startDate = jsonContent.getString("startDate");
                    String endDate = jsonContent.getString("endDate");
                    String startTime = jsonContent.getString("startTime");
                    String endTime = jsonContent.getString("endTime");
                    String imgUrl = jsonContent.getString("picUrl");
                    String desc = jsonContent.getString("description");
                    int isSpecialContent = jsonContent.getInt("isSpecial");
                    boolean isExistStream = jsonContent.getBoolean("isExistStream",false);
                    int stickStatus = jsonContent.getInt("stickStatus");
                    int contentTag = jsonContent.getInt("contentTag");
                    int imgCount = jsonContent.getInt("imgCount");
                    int status = jsonContent.getInt("status");
                    jsonContent.getString("style");
                    String source = jsonContent.getString("source");
                    int rVideoType = jsonContent.optInt("type");
                    Content content = new Content();
                    // The single "type" value drives both the detail short style and the video
                    // type.
                    content.setDetailShortStyle(rVideoType);
                    content.setVideo_type(rVideoType);
                    content.setId(id);
                    content.setSource(source);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setIsSpecialContent(isSpecialContent);
                    content.setFromFlag(isSpecialContent);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(desc);
                    String subTitle=jsonContent.getString("subTitle");
                    content.setSubtitle(subTitle);
                    String duration=jsonContent.getString("duration");
                    content.setDuration(duration);
                    // "playCount" is read a second time from the same key and overwrites the value
                    // set above.
                    int playCount2=jsonContent.getInt("playCount");
                    content.setPlayCount(playCount2);
                    int topcount=jsonContent.getInt("topCount");
                    content.setTopCount(topcount);
                    int commentCount=jsonContent.getInt("commentCount");
                    content.setCommentCount(commentCount);
                    String shareUrl=jsonContent.getString("shareUrl");
                    content.setShareUrl(shareUrl);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(jsonContent.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participateNumber);
                    content.setExistStream(isExistStream);
                    content.setPartCount(participateNumber);
                    JSONArray image_jsonArray = jsonContent.getJSONArray("imgList");
                    String imgListJson = image_jsonArray.toString();
                    // content type 16 is a disclosure (baoliao) item with its own image format
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgListJson));
                    } else {
                        content.setImages(parseImgList(imgListJson));
                    }
                    contentList.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentList;
    }


}
