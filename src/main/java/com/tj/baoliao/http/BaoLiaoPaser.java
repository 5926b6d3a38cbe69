/*
 * Converts JSON response strings from the disclose endpoints into beans. The two list methods take
 * the "list" array from filterData's result and map it with GsonTool. The detail parser maps
 * getDataString's result, getPoints checks "suc" before reading "points", and getTemplateTheme
 * reads templateStyle.theme. Empty input gives an empty list, a blank object or 0, while a parse
 * failure is printed and gives null for lists and the theme, or 0 for points.
 */
package com.tj.baoliao.http;

import android.text.TextUtils;

import com.tj.baoliao.bean.NewBaoLiaoDetail;
import com.tj.baoliao.bean.TagsBean;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoPaser extends BaseJsonParser{

    /*
	 *标签列表
	 */
    public static List<TagsBean> getTagsList(String json){
        // An empty string yields an empty list, but a parse exception leaves list null. Callers
        // must therefore handle both an empty list and null.
        if(TextUtils.isEmpty(json)){
            return new ArrayList<TagsBean>();
        }
        List<TagsBean> list = null;
        try {
            JSONObject rObj = filterData(json);
            list= GsonTool.fromJsonList(rObj.getJSONArray("list").toString(), TagsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*
	 *爆料列表
	 */
    public static List<BaoLiaoListBean> getPublishBaoLiaoList(String json){
        // Same shape as getTagsList: empty input gives an empty list, while malformed JSON or a
        // missing "list" array gives null.
        if(TextUtils.isEmpty(json)){
            return new ArrayList<BaoLiaoListBean>();
        }
        List<BaoLiaoListBean> list = null;
        try {
            JSONObject rObj = filterData(json);
            list= GsonTool.fromJsonList(rObj.getJSONArray("list").toString(), BaoLiaoListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*
	 * 爆料详情解析
	 */
    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String result) {

        NewBaoLiaoDetail detail = new NewBaoLiaoDetail();
        // For empty input, a blank NewBaoLiaoDetail is returned. Otherwise the result is whatever
        // GsonTool produces from the data section, with no exception handling here.
        if (!TextUtils.isEmpty(result)) {
            String dataString = getDataString(result);
            detail = GsonTool.fromJson(dataString, NewBaoLiaoDetail.class);
        }
        return detail;
    }

    public static int getPoints(String json) {

        try {
            if (TextUtils.isEmpty(json)) return 0;

            JSONObject jsonObject = new JSONObject(json);
            // "suc" is read from the top-level object, but "points" is read from filterData's
            // result. Any suc other than 1 gives 0.
            int suc = jsonObject.getInt("suc");
            if (suc == 1) {
                JSONObject filterData = filterData(json);
                return filterData.getInt("points");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static TemplateStyle getTemplateTheme(String json) {
        if (TextUtils.isEmpty(json)) {
            return new TemplateStyle();
        }
        try {
            // Only the "theme" string is copied into a new TemplateStyle. A missing templateStyle
            // or theme falls to the catch and returns null, not a blank style.
            TemplateStyle templateStyle = new TemplateStyle();
            JSONObject rObj = filterData(json);
            JSONObject ja = rObj.getJSONObject("templateStyle");
            templateStyle.setStyle(ja.getString("theme"));
            return templateStyle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
