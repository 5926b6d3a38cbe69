package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.analytics.qt.QuickTrackingFieldDiagnostics;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /**
     * Shared instance with the server's date format, used for the slice-array lists.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    // 带有 styleSliceArray 的样式类型
    private static final List<Integer> StyleTypeSliceArray = Arrays.asList(new Integer[]{8, 9, 10, 11, 12, 13, 72});

    /**
     * 专题内容
     */
    public static Special getSpecialContentById(String resultJSONStr,AudioType audioType) {
        // Empty or null input returns null rather than an empty Special, so callers must
        // null-check.
        if (StringUtil.isEmpty(resultJSONStr)) {
            return null;
        }

        Special special = null;

        try {
            JSONObject data = filterData(resultJSONStr);
            int id = data.getInt("id");
            int contentId = data.getInt("contentId");
            String title = data.getString("specialTitle");
            String publishTime = data.getString("createTime");
            String bigImg = data.getString("bigResouceUrl");
            String img = data.getString("imgUrl");
            String subtitle = data.getString("introduction");
            String summary = data.getString("summary");
            String shareUrl = data.getString("shareUrl");
            int type = data.getInt("contentType");

            int specialListStyle = data.optInt("specialListStyle");
            int indexMode = data.optInt("indexMode",0);
            String leaderPhotoThumbnail = data.optString("leaderPhotoThumbnail");

            special = new Special();
            special.setChannelName(data.optString("channelName"));
            // Broadcast is on only when the value is exactly 1; missing or any other value means
            // off.
            special.setEnableBroadcast(data.optInt("enableBroadcast",0) == 1);
            special.setModeFkBgColorUrl(data.optString("modeFkBgColorUrl"));
            special.setListBgColor(data.optString("listBgColor"));
            special.setTabBgColor(data.optString("tabBgColor"));
            special.setTabSelectedColor(data.optString("tabSelectedColor"));
            special.setTabUnselectColor(data.optString("tabUnselectColor"));
            special.setShortTitle(data.optString("shortTitle"));
            special.setShareTipShortTitleFlag(data.optInt("shareTipShortTitleFlag",0));
            special.setShareTipShortTitle(data.optString("shareTipShortTitle"));
            special.setLeaderPhotoThumbnail(leaderPhotoThumbnail);
            special.setIndexMode(indexMode);
            special.setSharePageThumbnail(data.optString("sharePageThumbnail"));
            special.setSpecialListStyle(specialListStyle);
            special.setId(id);
            special.setTitle(title);
            special.setImgUrl(img);
            special.setBigResouceUrl(bigImg);
            special.setShowHeaderVideo(data.optInt("showHeaderVideo",0));
            special.setHeaderVideoUrl(data.optString("headerVideoUrl"));
            special.setHeaderVideoCoverUrl(data.getString("headerVideoCoverUrl"));
            special.setContentType(type);
            special.setPublishTime(publishTime);
            special.setSummary(summary);
            special.setShareUrl(shareUrl);
            special.setSubtitle(summary);
            special.setIntroduction(subtitle);
            special.setSpecialContentStyle(new Gson().fromJson(data.getJSONObject("specialContentStyle").toString(), ColumnTemplateStyleData.class));
            special.setTemplateStyle(getTemplateTheme(resultJSONStr));
            JSONArray contentClassifys = data.getJSONArray("contentClassifys");
            // When there are no classifies the Special keeps no column list at all, not an empty
            // one.
            if (!isEmptyJSONArray(contentClassifys)) {
                List<Column> columnList = new ArrayList<Column>();
                // The list is attached before it is filled, so a partial result still carries the
                // columns parsed so far.
                special.setColumns(columnList);

                for (int i = 0; i < contentClassifys.length(); i++) {
                    JSONObject contentClassifyObj = contentClassifys.getJSONObject(i);
                    int columnId = contentClassifyObj.getInt("classifyId");
                    String columnName = contentClassifyObj.getString("classifyName");

                    Column column = new Column();
                    column.setId(columnId);
                    column.setName(columnName);
                    columnList.add(column);

                    // 音频解析
                    AudioType audioTypeNew = null;
                    // Each column gets its own AudioType copy whose classify id is this column's
                    // id, and every content in the column shares that one instance. When no
                    // audioType is passed, all contents get null.
                    if (audioType != null) {
                        audioTypeNew = new AudioType();
                        audioTypeNew.setAudioFrom(audioType.getAudioFrom());
                        audioTypeNew.setAudioClassifyId(columnId);
                        audioTypeNew.setAudioSpecialId(audioType.getAudioSpecialId());
                        audioTypeNew.setAudioPageNo(audioType.getAudioPageNo());
                        audioTypeNew.setAudioPageSize(audioType.getAudioPageSize());
                    }

                    JSONArray contentsObj = contentClassifyObj.getJSONArray("contents");
                    // A column with no contents keeps no contents list.
                    if (!isEmptyJSONArray(contentsObj)) {
                        List<Content> contentList = new ArrayList<Content>();
                        for (int j = 0; j < contentsObj.length(); j++) {
                            JSONObject contentObj = contentsObj.getJSONObject(j);

                            int idT = contentObj.getInt("id");
                            int contentIdT = contentObj.getInt("contentId");
                            int contentTypeT = contentObj.getInt("contentType");
                            int commentCount = contentObj.getInt("commentCount");
                            int playCount = contentObj.optInt("playCount");
                            String imgUrlT = contentObj.getString("url");
                            String bigImgUrl =  contentObj.getString("bigUrl");
                            // Keys tested with has() are optional and fall back to "" or 0; keys
                            // read with get are expected on every item.
                            String tagName = contentObj.has("tagName")?contentObj.getString("tagName"):"";
                            String contentTitle = contentObj.getString("contentTitle");
                            String introduction = contentObj.getString("introduction");

                            String city = contentObj.has("city")?contentObj.getString("city"):"";
                            String contentShareUrl = contentObj.has("shareUrl")?contentObj.getString("shareUrl"):"";
                            int status = contentObj.has("status")?contentObj.getInt("status"):0;
                            int participantsNumber = contentObj.has("participantsNumber")?contentObj.getInt("participantsNumber"):0;

                            String createdTime = contentObj.has("createdTime")?contentObj.getString("createdTime"):"";
                            String startTime = contentObj.has("startTime")?contentObj.getString("startTime"):"";
                            String endTime = contentObj.has("endTime")?contentObj.getString("endTime"):"";
                            String duration = contentObj.has("duration")?contentObj.getString("duration"):"";
                            int topCount = contentObj.has("topCount")?contentObj.getInt("topCount"):0;
                            int imgCount = contentObj.has("imgCount")?contentObj.getInt("imgCount"):0;
                            String appPublishTime = contentObj.has("appPublishTime")?contentObj.getString("appPublishTime"):"";
                            String singleStyle = contentObj.getString("style");

                            // The style type comes from compatibleStyleType, not from the raw
                            // "style" string, which is stored separately as the single style.
                            int style = compatibleStyleType(contentObj);
                            int specialType = contentObj.getInt("specialType");
                            JSONObject frechannelJSONObj = contentObj.getJSONObject("frechannelJSON");
                            String lconImagePath = frechannelJSONObj.getString("lconImagePath");
                            String freChannelName = frechannelJSONObj.getString("name");
                            int freChannelId = frechannelJSONObj.getInt("freChannelId");

                            Content content = new Content();
                            content.setAudioType(audioTypeNew);
                            content.setShortTitle(contentObj.optString("shortTitle"));
                            content.setShareTipShortTitleFlag(contentObj.optInt("shareTipShortTitleFlag",0));
                            content.setShareTipShortTitle(contentObj.optString("shareTipShortTitle"));
                            content.setFormatPlayCount(contentObj.optString("formatPlayCount",""));
                            content.setSharePageThumbnail(contentObj.optString("sharePageThumbnail",""));
                            content.setSource(contentObj.optString("source"));
                            content.setDetailShortStyle(contentObj.optInt("detailShortStyle",0));
                            content.setId(idT);
                            content.setContentId(contentIdT);
                            content.setPublishTime(appPublishTime);
                            // Every item carries the parent special's contentId, not its own.
                            content.setCountId(contentId);  // 专题的contentId
                            content.setContentType(contentTypeT);
                            content.setStyleType(style);
                            content.setSpecialType(specialType);
                            content.setFromFlag(1); // fromFlag 1 是专题内容
                            content.setCommentCount(commentCount);
                            content.setPlayCount(playCount);
                            content.setTitle(contentTitle);
                            content.setTagName(tagName);

                            content.setSummary(introduction);
                            content.setIntroduction(introduction);
                            content.setIsSpecialContent(1); // isSpecialcontent 1 是专题
                            content.setSingleStyle(singleStyle);
                            content.setImgCount(imgCount);
                            content.setCity(city);
                            content.setStartTime(startTime);
                            content.setEndTime(endTime);
                            content.setStatus(status);
                            content.setParticipantsNumber(participantsNumber);
                            content.setShareUrl(contentShareUrl);
                            content.setOuterChain(contentObj.optInt("outerChain"));
                            content.setExternalLinkURL(contentObj.optString("externalLinkURL"));
                            content.setDuration(duration);
                            content.setTopCount(topCount);
                            content.setPartCount(playCount); //参与数 等同播放数
                            contentList.add(content);
                            content.setLikesSupport(contentObj.getInt("likesSupport"));
                            content.setIsAllowComment((contentObj.getInt("allowComment") == 1)?true:false);

                            // The like type is read from the special's top-level data, not from
                            // the item, so every item in the special shares it; an empty value
                            // falls back to "09".
                            String likeType = data.getString("likeType");
                            if (StringUtil.isEmpty(likeType)){
                                likeType = "09";
                            }
                            content.setLikeType(likeType);

                            // playInfo is a JSON object held as a string, so it is parsed a second
                            // time; an empty string leaves the content without a PlayInfoBean.
                            String playInfo = contentObj.getString("playInfo");
                            if (!StringUtil.isEmpty(playInfo)) {
                                JSONObject playInfoJSONobj = new JSONObject(playInfo);
                                PlayInfoBean playInfoBean = new PlayInfoBean();
                                String playUrl = playInfoJSONobj.getString("playUrl");
                                int videoHeight = playInfoJSONobj.getInt("videoHeight");
                                int videoWidth = playInfoJSONobj.getInt("videoWidth");
                                String coverUrl = playInfoJSONobj.getString("coverUrl");
                                playInfoBean.setPlayUrl(playUrl);
                                playInfoBean.setVideoHeight(videoHeight);
                                playInfoBean.setVideoWidth(videoWidth);
                                playInfoBean.setCoverUrl(coverUrl);
                                content.setPlayInfoBean(playInfoBean);
                            }
                            // Runs after the scalar fields and playInfo are set but before images,
                            // the frechannel bean and picture urls, so moving it changes what
                            // those fields hold when it is called.
                            QuickTrackingFieldDiagnostics.parseContent("getSpecialContentById",contentObj,content,title);

                            JSONArray imgListArray = contentObj.getJSONArray("imgList");
                            List<Image> images = parseImgList(imgListArray.toString());
                            content.setImages(images);

                            String picUrls = contentObj.getJSONArray("pictureUrls").toString();

                            Content.FrechannelJSONBean frechannelJSONBean = new Content.FrechannelJSONBean(freChannelId, freChannelName,lconImagePath);
                            content.setFrechannelJSON(frechannelJSONBean);
                            // Style picks the image source: 2 takes "url", 3 takes "bigUrl", 4 and
                            // 41 take the "pictureIds" array, and any other style takes
                            // "pictureUrls".
                            switch (style) {
                                case 2:
                                    content.setImgUrl(imgUrlT);
                                    break;
                                case 3:
                                    content.setImgUrl(bigImgUrl);
                                    break;
                                case 4:
                                case 41:
                                    // An absent "pictureIds" key passes an empty string to the
                                    // parser instead of failing.
                                    String pictureIds = contentObj.has("pictureIds") ? contentObj.getJSONArray("pictureIds").toString() : "";
                                    content.setPictureUrls(parsePictureUrlsList(pictureIds));
                                    break;
                                default:
                                    content.setPictureUrls(parsePictureUrlsList(picUrls));
                                    break;
                            }
                            // Slice arrays are only read for contentType 7 with a style listed in
                            // StyleTypeSliceArray; an absent array leaves the field unset.
                            if (contentTypeT == 7 && StyleTypeSliceArray.contains(style)) {
                                org.json.JSONArray array = contentObj.optJSONArray("styleSliceArray");
                                if (array != null) {
                                    Type listType = new TypeToken<List<StyleSliceArray>>() {
                                    }.getType();
                                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(array.toString(), listType);
                                    content.setStyleSliceArrays(styleSliceArrays);
                                }
                                // The timeline color applies only to style 72; it is trimmed, and
                                // a missing key gives an empty string.
                                if (style == 72)
                                    content.setTimeLineColor(contentObj.optString("timeLineColor", "").trim());
                            }
                            content.setExistStream(contentObj.optBoolean("isExistStream",false));
                        }
                        // The list is attached only after all items parse, so a failure inside
                        // this column leaves it without contents.
                        column.setContents(contentList);
                    }
                }
            }
        } catch (Exception e) {
            // Special is assigned before the fields are read, so a failure partway returns a
            // partly filled Special (columns up to the failing item) rather than null; only a
            // failure before that point yields null.
            e.printStackTrace();
        }
        return special;
    }

    /**
     * 图集内容
     */
    public static Content getAtlasContentById(String resultJSONStr) {
        if (StringUtil.isEmpty(resultJSONStr)) {
            return null;
        }

        Content content = null;
        try {
            // The raw response is reduced by filterData to the data object before any field is
            // read.
            JSONObject data = JsonParser.filterData(resultJSONStr);

            int id = data.getInt("id");
            int contentId = data.getInt("contentId");
            String code = data.getString("code");
            int topCount = data.getInt("topCount");
            int commentCount = data.getInt("commentCount");
            int imgCount = data.getInt("imgCount");
            String title = data.getString("title");
            String imgUrl = data.getString("imgUrl");
            String publishTime = data.getString("publishTime");
            String shareUrl = data.getString("shareUrl");
            String subtitle = data.getString("subtitle");
            int integral = data.getInt("points");

            boolean allowComment = data.getBoolean("allowComment");
            int likesSupport = data.getInt("likesSupport");
            String channelId = data.getString("channelId");
            String channelName = data.getString("channelName");
            String contentCreationTime = data.getString("contentCreationTime");

            int isCollect = data.getInt("isCollect");

            JSONObject channelJSONObj = data.getJSONObject("channelJson");
            String channelIdStr = channelJSONObj.getString("id");
            String frechannelName = channelJSONObj.getString("name");
            String frechannelImgUrl = channelJSONObj.getString("lconImagePath");

            // As with the special, content exists before the remaining fields are read, so a later
            // failure returns a partly filled Content.
            content = new Content();
            content.setShareTipShortTitleFlag(data.optInt("shareTipShortTitleFlag",0));
            content.setShortTitle(data.optString("shortTitle"));
            content.setShareTipShortTitle(data.optString("shareTipShortTitle"));
            content.setSharePageThumbnail(data.optString("sharePageThumbnail"));
            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setImgCount(imgCount);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setShareUrl(shareUrl);
            content.setPublishTime(publishTime);
            
            content.setType(Content.Type.GALLERY);
            content.setIsAllowComment(allowComment);
            content.setLikesSupport(likesSupport);
            String likeType = data.getString("likeType");
            if (StringUtil.isEmpty(likeType)){
                likeType = "09";
            }
            content.setLikeType(likeType);
            content.setIsCollect(isCollect);
            content.setPoints(integral);
            // Summary uses "introduction" when it is non-empty, otherwise the "subTitle" value.
            String summary = data.getString("subTitle");
            String introduction = data.getString("introduction");
            if (!StringUtil.isEmpty(introduction)) {
                summary = introduction;
            }
            content.setSummary(summary);
            content.setIntroduction(introduction);
            // An empty channel id becomes 0; a non-numeric one makes parseInt throw, which the
            // catch below absorbs, leaving the images and related list unset.
            content.setFrechannelId(TextUtils.isEmpty(channelIdStr) ? 0 : Integer.parseInt(channelIdStr));
            content.setEditor(data.optString("editor",""));
            content.setEditorId(data.optString("editorId"));
            String isOriginal = data.optString("isOriginal","");
            // isOriginal defaults to "" before conversion, so a missing key still reaches
            // parseIsOriginal.
            content.setIsOriginal(parseIsOriginal(isOriginal));
            QuickTrackingFieldDiagnostics.parseContent("getAtlasContentById",data,content);
            JSONArray contentObj = data.getJSONArray("pictureList");
            // With an empty picture list the Content has no image list at all.
            if (!isEmptyJSONArray(contentObj)) {
                List<Image> list = new ArrayList<Image>();
                content.setImages(list);

                for (int j = 0; j < contentObj.length(); j++) {
                    JSONObject imageObj = contentObj.getJSONObject(j);
                    String image = imageObj.getString("imagePath");
                    String desc = imageObj.getString("desc");

                    Image image2 = new Image();
                    image2.setImgUrl(image);
                    image2.setDesc(desc);
                    // Each image holds a back reference to its gallery Content.
                    image2.setContent(content);
                    list.add(image2);
                }
            }

            JSONArray relatedList = data.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedList)) {
                List<Content> relatedContents = new ArrayList<Content>();
                content.setRelatedContents(relatedContents);

                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject itemObj = relatedList.getJSONObject(i);
                    Content content2 = new Content();

                    int id2 = itemObj.getInt("id");
                    int contentId2 = itemObj.getInt("contentId");
                    int contentType2 = itemObj.getInt("contentType");
                    // The related item's "fromFlag" is stored as its special-content marker.
                    int isSpecialContent2 = itemObj.getInt("fromFlag");
                    String title2 = itemObj.getString("title");
                    String imgUrl2 = itemObj.getString("imgUrl");

                    content2.setId(id2);
                    content2.setContentId(contentId2);
                    content2.setIsSpecialContent(isSpecialContent2);
                    content2.setContentType(contentType2);
                    content2.setTitle(title2);
                    content2.setImgUrl(imgUrl2);
                    relatedContents.add(content2);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return content;
    }
    /**
     * 评论列表
     */
    public static List<Comment> listCommentByContentIdAndType(String resultJSONStr) {
        // Empty or null input returns null.
        if (StringUtil.isEmpty(resultJSONStr)) {
            return null;
        }

        List<Comment> comments = null;
        try {
            JSONObject data = filterData(resultJSONStr);
            JSONArray commentListArray = data.getJSONArray("commentList");

            if (!isEmptyJSONArray(commentListArray)) {
                // The list stays null when the server returns no comments, so callers must treat
                // null as empty.
                comments = new ArrayList<>();
                for (int i = 0; i < commentListArray.length(); i++) {
                    JSONObject comment = commentListArray.getJSONObject(i);
                    String commentId = comment.getString("id");
                    int userId = comment.getInt("userId");
                    int topCount = comment.getInt("topCount");
                    String userName = comment.getString("memberName");
                    String userImg = comment.getString("portrait");
                    String createTime = comment.getString("createdTime");
                    String content = comment.getString("comment");
                    String identityInfo = comment.getString("identityInfo");
                    // identityInfo is a JSON string mapped straight into IdentityInfoBean with a
                    // fresh Gson.
                    IdentityInfoBean identityInfoBean = new Gson().fromJson(identityInfo, IdentityInfoBean.class);

                    Comment comment2 = new Comment();
                    comment2.setId(commentId);
                    comment2.setCreateTime(createTime);
                    comment2.setMemberId(userId);
                    comment2.setMemberImg(userImg);
                    comment2.setMemberName(userName);
                    comment2.setTopCount(topCount);
                    comment2.setText(content);
                    comment2.setIdentityInfo(identityInfoBean);

                    comments.add(comment2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * Ballot list: null for empty input or an empty "list" array, otherwise one Vote per entry
     * with all six fields required.
     */
    public static List<Vote> listBallot(String resultJSONStr) {
        if (StringUtil.isEmpty(resultJSONStr)) {
            return null;
        }

        List<Vote> ballots = null;

        try {
            JSONObject data = filterData(resultJSONStr);
            JSONArray listArray = data.getJSONArray("list");

            if (!isEmptyJSONArray(listArray)) {
                ballots = new ArrayList<>();
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject ballot = listArray.getJSONObject(i);
                    int id = ballot.getInt("id");
                    String title = ballot.getString("title");
                    String startTime = ballot.getString("startTime");
                    String endTime = ballot.getString("endTime");
                    String imgUrl = ballot.getString("imgUrl");
                    int status = ballot.getInt("status");

                    Vote vote = new Vote();
                    vote.setId(id);
                    vote.setTitle(title);
                    vote.setImage(imgUrl);
                    vote.setStatus(status);
                    vote.setStartTime(startTime);
                    vote.setEndTime(endTime);
                    ballots.add(vote);
                }
            }
        }catch (Exception e){
            // Any exception returns the ballots parsed so far, or null if none were added.
            e.printStackTrace();
        }
        return ballots;
    }

}
