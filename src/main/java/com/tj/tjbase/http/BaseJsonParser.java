/*
 * Static helpers that read the server's JSON reply envelope: an integer "suc" where 1 means
 * success, a "message" string and an optional "data" object. Each method parses the raw string
 * itself and catches failures, returning a default (an empty Result, false, 0 or "") instead of
 * throwing. Only filterData lets JSONException through, and getPoints calls it after its own
 * success check.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.zc.hubei_news.bean.Result;
import com.tj.tjbase.utils.StringUtil;

import org.json.JSONException;

public class BaseJsonParser {
	public BaseJsonParser() {

	}

	public static boolean isEmptyJSONArray(JSONArray list) {
		return list == null || list.length() == 0;
	}

	// 状态码解析
	public static Result getResult(String jsonString) {
		Result result = new Result();
		if (TextUtils.isEmpty(jsonString)) {
			return result;
		}
		// The setters run only after both reads succeed, so a failure reading either field leaves
		// the Result at its defaults.
		try {
			JSONObject json = new JSONObject(jsonString);
			int code = json.getInt("suc");
			String msg = json.getString("message");

			result.setSuc(code);
			result.setMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 解析 Response即可 {. .. "data":{ ... } }
	 */
	public static JSONObject filterData(String jsonString) throws JSONException {

		JSONObject response = new JSONObject(jsonString);
		JSONObject data = null;
		if (response.has("data")) {
			data = response.getJSONObject("data");
		}
		// Callers never receive null: a reply without "data" yields an empty object, though an
		// unparsable string still throws.
		if (data == null) {
			data = new JSONObject();
		}
		return data;
	}


	public static String getDataString(String jsonString) {
		String data = "";
		try {
			// Unlike getResult, this catches only JSONException, and on that failure it returns
			// the empty string.
			JSONObject object = new JSONObject(jsonString).getJSONObject("data");
			data = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static int getPoints(String json) {
		if (TextUtils.isEmpty(json)) {
			return 0;
		}
		int points = 0;
		try {
			JSONObject response = new JSONObject(json);
			int code = response.getInt("suc");
			// Example: {"suc":1,"data":{"points":5}} returns 5, while {"suc":0} returns 0 without
			// reading data; filterData parses the string a second time.
			if (code == 1) {
				JSONObject data = filterData(json);
				points = data.getInt("points");

			}
			return points;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}

	public static boolean isSuccessMediaIsSub(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return false;
		}
		try {
			JSONObject response = new JSONObject(jsonString);
			int code = response.getInt("suc");
			if (code == 1) {
				String strSuc = response.getString("message");
				boolean isSubed = false;
				if (!StringUtil.isEmpty(strSuc)) {
					// True only when suc is 1 and message equals this exact literal; any other
					// message yields false.
					if (TextUtils.equals("已订阅", strSuc)) {
						isSubed = true;
					}
				}
				return isSubed;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// 状态码解析
	public static boolean isSuccess(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(jsonString);
			int code = json.getInt("suc");
			if (code == 1) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
