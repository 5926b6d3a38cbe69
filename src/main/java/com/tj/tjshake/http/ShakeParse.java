/*
 * Turns the text responses of the shake API into DrawRaffle objects or single string values. Every
 * parser first passes the text through BaseJsonParser.filterData to get the payload object, and
 * the object parsers then copy named fields onto a fresh DrawRaffle. The four object parsers catch
 * any Exception, print it and return null, so one missing or wrongly typed field drops the whole
 * result. The two list parsers and doDrawRaffle instead answer empty text with an empty list or a
 * blank DrawRaffle. The two string getters keep a fixed default when a JSONException is thrown.
 */
package com.tj.tjshake.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjshake.bean.DrawRaffle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ShakeParse {
    public static List<DrawRaffle> listDrawRaffle(String drawData) {
        // Empty or null text is not an error: it gives an empty, non-null list, while a parse
        // failure below gives null, so callers have to tell the two cases apart.
        if (TextUtils.isEmpty(drawData)) {
            return new ArrayList<>();
        }
        List<DrawRaffle> list = null;
        try {
            list = new ArrayList<>();
            com.tj.tjbase.bean.JSONObject jsonObject = BaseJsonParser.filterData(drawData);
            com.tj.tjbase.bean.JSONArray jsonArray = jsonObject.getJSONArray("list");
            // A missing or empty "list" array also gives the empty list rather than null.
            if (BaseJsonParser.isEmptyJSONArray(jsonArray)) {
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                DrawRaffle content = new DrawRaffle();
                JSONObject j = jsonArray.getJSONObject(i);
                content.setId(j.getInt("id"));
                // Server names differ from the bean's: "raffleName" fills the title and
                // "startDate" fills the start time.
                content.setTitle(j.getString("raffleName"));
                content.setStartTime(j.getString("startDate"));
                content.setEndDate(j.getString("endDate"));
                content.setRaffleType(j.getInt("raffleType"));
                content.setRaffleForm(j.getInt("raffleForm"));
                content.setNodeUserId(j.getInt("nodeUserId"));
                content.setNodeCode(j.getString("nodeCode"));
                content.setResourceId(j.getInt("resourceId"));
                content.setResourceUrl(j.getString("resourceUrl"));
                content.setBackgroundMusicId(j.getInt("backgroundMusicId"));
                // "subhead" fills the subtitle, which ShakeListHolder shows as the row's second
                // text.
                content.setSubtitle(j.getString("subhead"));
                content.setDetails(j.getString("details"));
                content.setStatus(j.getInt("status"));
                // The response sends neither of these values; every item from this list is tagged
                // as lottery content with lottery type 1.
                content.setTypeContent(TypeContent.LOTTERY);
                content.setLottery_type(1);
                list.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }


    public static List<DrawRaffle> listAwardByDrawRaffleId(String data) {
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        List<DrawRaffle> list = null;
        try {
            list = new ArrayList<>();
            com.tj.tjbase.bean.JSONObject jsonObject = BaseJsonParser.filterData(data);
            // Awards reuse the DrawRaffle bean, with only the image URL, details and award name
            // set; the id and all other fields keep their default values.
            com.tj.tjbase.bean.JSONArray jsonArray = jsonObject.getJSONArray("awards");
            if (BaseJsonParser.isEmptyJSONArray(jsonArray)) {
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.getJSONObject(i);
                DrawRaffle award = new DrawRaffle();
                award.setResourceUrl(j.getString("resourceUrl"));
                award.setDetails(j.getString("details"));
                award.setAwardName(j.getString("awardName"));
                list.add(award);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    public static DrawRaffle getDrawRaffleItem(String data) {
        DrawRaffle item = null;
        try {
            item = new DrawRaffle();
            com.tj.tjbase.bean.JSONObject jsonObject = BaseJsonParser.filterData(data);
            int id = jsonObject.getInt("id");
            item.setId(id);
            // The raffle id is stored both as id and as contentId, so both getters give the same
            // value.
            item.setContentId(id);
            item.setTitle(jsonObject.getString("raffleName"));
            item.setStartTime(jsonObject.getString("startDate"));
            item.setEndDate(jsonObject.getString("endDate"));
            item.setRaffleType(jsonObject.getInt("raffleType"));
            item.setRaffleForm(jsonObject.getInt("raffleForm"));
            item.setNodeUserId(jsonObject.getInt("nodeUserId"));
            item.setNodeCode(jsonObject.getString("nodeCode"));
            item.setResourceId(jsonObject.getInt("resourceId"));
            item.setResourceUrl(jsonObject.getString("resourceUrl"));
            item.setBackgroundMusicId(jsonObject.getInt("backgroundMusicId"));
            item.setSubtitle(jsonObject.getString("subhead"));
            item.setDetails(jsonObject.getString("details"));
            item.setStatus(jsonObject.getInt("status"));
            // "editor" and "editorId" are read here only, so items from listDrawRaffle leave these
            // fields unset.
            item.setEditor(jsonObject.getString("editor"));
            item.setEditorId(jsonObject.getString("editorId"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }


    public static DrawRaffle doDrawRaffle(String data) {
        if (TextUtils.isEmpty(data)) {
            // Empty text gives a DrawRaffle with default field values; null is kept for parse
            // failures.
            return new DrawRaffle();
        }
        DrawRaffle item = null;
        try {
            com.tj.tjbase.bean.JSONObject jsonObject = BaseJsonParser.filterData(data);
            item = new DrawRaffle();
            // The response's "drawRaffleId" becomes the id, and "coins" becomes the award number.
            item.setId(jsonObject.getInt("drawRaffleId"));
            item.setSurplusTimes(jsonObject.getInt("surplusTimes"));
            // "result" is read as an int here, while getResultCode reads the same key as a string.
            item.setResult(jsonObject.getInt("result"));

            item.setRaffleType(jsonObject.getInt("raffleType"));
            item.setRaffleForm(jsonObject.getInt("raffleForm"));
            item.setAwardid(jsonObject.getString("awardid"));
            item.setAwardName(jsonObject.getString("awardName"));
            item.setAwardType(jsonObject.getInt("awardType"));
            item.setAwardNum(jsonObject.getInt("coins"));


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }

    public static String getResultCode(String data) {
        // Stays "0" when reading "result" throws a JSONException; a payload with a result of 1
        // gives "1".
        String result = "0";
        try {
            com.tj.tjbase.bean.JSONObject jsonObject = BaseJsonParser.filterData(data);
            result = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getResultDaffleForm(String data) {
        // Stays "1" when the "daffleForm" key cannot be read with a JSONException.
        String result = "1";
        try {
            com.tj.tjbase.bean.JSONObject jsonObject = BaseJsonParser.filterData(data);
            result = jsonObject.getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
