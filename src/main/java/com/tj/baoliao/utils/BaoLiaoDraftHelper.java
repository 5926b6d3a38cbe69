/*
 * Keeps disclose drafts in two separate stores. The single quick draft is a JSON string under key
 * "baoliao" in a private SharedPreferences file, mirrored in the static draftObj cache. saveDraft
 * writes both the cache and the preference, every read method goes through readDraft, and
 * clearDraft empties both. The list of saved drafts lives in DraftDatabase and is reached through
 * DraftDao. Each database operation runs in an AsyncTask, scopes rows by the current user's phone
 * and reports to its listener from onPostExecute.
 */
package com.tj.baoliao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.database.DraftBaoLiao;
import com.tj.baoliao.database.DraftDao;
import com.tj.baoliao.database.DraftDatabase;
import com.tj.baoliao.database.OnDeleteListener;
import com.tj.baoliao.database.OnQueryAllListener;
import com.tj.baoliao.database.OnQueryOneListener;
import com.tj.baoliao.database.OnSaveListener;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoLiaoDraftHelper {
	
	private static final String OBJ_KEY_DESC = "description";
	private static final String OBJ_KEY_ADDRESS = "address";
	private static final String OBJ_KEY_LNG = "longitude";
	private static final String OBJ_KEY_LAT = "latitude";
	private static final String OBJ_KEY_PIC_LIST = "pictureUrlList";
	private static final String OBJ_KEY_PIC_URL = "picUrl";
	private static final String OBJ_KEY_TYPE = "type";
	private static final String OBJ_KEY_TIME = "creationTime";
	private static final String OBJ_KEY_UNION_ID = "unionId";
	
	/**
	 * Constant true, so the cache branches in saveDraft and clearDraft always run.
	 */
	public static final boolean DRAFT_ONLINE = true;
	
	/**
	 * While set, readDraft returns null instead of the cached or stored draft.
	 */
	private static boolean isInClear = false;
	
	/**
	 * Once filled, this cache is returned by readDraft without rereading the preference file.
	 */
	private static JSONObject draftObj;
	
	public static void saveDraft(Context context, String desc, String address, String lng, String lat, List<MyFile> imgList, List<MyFile> videoList) {
		JSONObject obj = new JSONObject();
		try {
			// A null description is stored as "". The other values go in as given, and org.json's
			// put drops a key whose value is null.
			obj.put(OBJ_KEY_DESC, desc == null ? "" : desc);
			obj.put(OBJ_KEY_ADDRESS, address);
			obj.put(OBJ_KEY_LNG, lng);
			obj.put(OBJ_KEY_LAT, lat);
			
			JSONArray pictureUrlList = new JSONArray();
			// Images are added with type 1 and videos with type 2, all into one array with images
			// first. readMediaList tells them apart by that type.
			pictureUrlList = parseMediaArr(pictureUrlList, imgList, 1);
			pictureUrlList = parseMediaArr(pictureUrlList, videoList, 2);

			obj.put(OBJ_KEY_PIC_LIST, pictureUrlList);
			obj.put(OBJ_KEY_TIME, BaoLiaoHelper.formatFriendlyTime(System.currentTimeMillis()));
		} catch (JSONException e) {
		}
		
		if(DRAFT_ONLINE) {
			// The cache is updated before the asynchronous apply, so the next read sees the new
			// draft even if the disk write has not finished.
			draftObj = obj;
		}
		
		getPref(context).edit()
		.putString(KEY_BAOLIAO, obj.toString())
		.apply();
	}
	
	private static JSONArray parseMediaArr(JSONArray pictureUrlList, List<MyFile> videoList, int type) {
		// Despite the parameter name, this handles whichever list is passed. A null or empty list
		// leaves the array unchanged.
		if (videoList != null && !videoList.isEmpty()) {
			try {
				for (MyFile mf : videoList) {
					JSONObject picObj = new JSONObject();
					picObj.put(OBJ_KEY_PIC_URL, mf.getAbsolutePath());
					picObj.put(OBJ_KEY_TYPE, type);
					pictureUrlList.put(picObj);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return pictureUrlList;
	}

	/**
	 * @return 如果没有草稿则返回null
	 */
	public static JSONObject readDraft(Context context) {
		if(isInClear) {
			return null;
		}
		if(draftObj == null) {
			// Loaded at most once per cache miss. An empty stored string makes new JSONObject("")
			// throw, so draftObj ends up null either way.
			String str = getPref(context).getString(KEY_BAOLIAO, "");
			if(TextUtils.isEmpty(str)) {
				draftObj = null;
			}
			try {
				draftObj = new JSONObject(str);
			} catch (JSONException e) {
				draftObj = null;
			}
		}
		return draftObj;
	}
	
	public static String readDescription(Context context) {
		JSONObject obj = readDraft(context);

		return obj == null ? "" : obj.optString(OBJ_KEY_DESC);
	}
	
	public static String readAddress(Context context) {
		JSONObject obj = readDraft(context);
		return obj == null ? "" : obj.optString(OBJ_KEY_ADDRESS);
	}
	
	public static Double readLng(Context context) {
		JSONObject obj = readDraft(context);
		// Without a draft this returns 0. With a draft, the stored string such as "120.5" is
		// parsed to 120.5, but a missing key gives NaN rather than 0.
		return obj == null ? 0 : obj.optDouble(OBJ_KEY_LNG);
	}
	
	public static Double readLat(Context context) {
		JSONObject obj = readDraft(context);
		return obj == null ? 0 : obj.optDouble(OBJ_KEY_LAT);
	}
	
	public static String readTime(Context context) {
		JSONObject obj = readDraft(context);
		return obj == null ? "" : obj.optString(OBJ_KEY_TIME);
	}
	
	public static List<MyFile> readMediaList(Context context) {
		JSONObject obj = readDraft(context);
		if(obj == null) {
			return new ArrayList<>();
		}
		JSONArray pictureUrlList = obj.optJSONArray(OBJ_KEY_PIC_LIST);
		if (pictureUrlList == null || pictureUrlList.length() == 0) {
			return new ArrayList<>();
		}
		List<MyFile> mf = new ArrayList<MyFile>();
		int count = pictureUrlList.length();
		for (int i = 0; i < count; i++) {
			JSONObject pObj = pictureUrlList.optJSONObject(i);
			String uri = pObj.optString(OBJ_KEY_PIC_URL);
			int type = pObj.optInt(OBJ_KEY_TYPE);
			// Stored type 1 becomes MyFile kind 1 with span size 2. Any other type, such as video
			// type 2, becomes kind 3 with span size 1.
			MyFile mediaItem = new MyFile(uri, type == 1 ? 1 : 3);
			mediaItem.setSpanSize(type == 1 ? 2 : 1);
			mf.add(mediaItem);
		}
		return mf;
	}
	
	public static void clearDraft(Context context) {
		isInClear = true;
		if(DRAFT_ONLINE) {
			if(draftObj != null) {
				draftObj = null;
			}
		}
		// clear() wipes the whole preference file, which here holds only the draft key.
		getPref(context)
			.edit()
			.clear()
			.apply();
		isInClear = false;
	}
	
	private volatile static SharedPreferences sPref;
	private static final String KEY_BAOLIAO = "baoliao";
	/**
	 * Lazily creates the preference once, with double-checked locking on the volatile field. Only
	 * the first Context passed is used to open it.
	 */
	private static SharedPreferences getPref(Context context) {
		if(sPref == null) {
			synchronized (BaoLiaoDraftHelper.class) {
				if(sPref == null) {
					sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
				}
			}
		}
		return sPref;
	}
	private static final String PREF_NAME = "baoliao_draft.pref";


	/**
	 * Looks up one draft by ID, limited to rows whose phone matches the logged-in user.
	 */
	public static void queryOne(Context ctx, int ID, OnQueryOneListener queryListener) {
		DraftDatabase db = DraftDatabase.getInstance(ctx);
		DraftDao draftDao = db.draftDao();
		QueryOneTask task = new QueryOneTask(draftDao, queryListener);
		task.execute(ID);
	}
	

	private static class QueryOneTask extends AsyncTask<Integer, Void, DraftBaoLiao> {
		
		private final OnQueryOneListener queryListener;
		private final DraftDao draftDao;

		public QueryOneTask(DraftDao draftDao, OnQueryOneListener queryListener) {
			this.queryListener = queryListener;
			this.draftDao = draftDao;
		}

		@Override
		protected DraftBaoLiao doInBackground(Integer... integers) {
			// No ID given means a null result is delivered to the listener.
			if(integers == null || integers.length == 0) {
				return null;
			}
			
			String phone = User.getInstance().getPhone();
			
			return draftDao.queryOne(phone, integers[0]);
		}

		@Override
		protected void onPostExecute(DraftBaoLiao draftBaoLiao) {
			super.onPostExecute(draftBaoLiao);
			if(queryListener != null) {
				queryListener.onQueryOne(draftBaoLiao);
			}
		}
	}
	
	public static void queryAll(Context ctx, OnQueryAllListener queryListener) {
		DraftDatabase db = DraftDatabase.getInstance(ctx);
		DraftDao draftDao = db.draftDao();
		QueryAllTask task = new QueryAllTask(draftDao, queryListener);
		task.execute();
	}


	/**
	 * Returns every draft for the current user's phone, with the list handed to the listener on
	 * the main thread.
	 */
	private static class QueryAllTask extends AsyncTask<Void, Void, List<DraftBaoLiao>> {

		private final OnQueryAllListener queryListener;
		private final DraftDao draftDao;

		public QueryAllTask(DraftDao draftDao, OnQueryAllListener queryListener) {
			this.queryListener = queryListener;
			this.draftDao = draftDao;
		}

		@Override
		protected List<DraftBaoLiao> doInBackground(Void... voids) {
			String phone = User.getInstance().getPhone();
			return draftDao.queryAll(phone);
		}

		@Override
		protected void onPostExecute(List<DraftBaoLiao> draftBaoLiaos) {
			if(queryListener != null) {
				queryListener.onQueryAll(draftBaoLiaos);
			}
		}
	}
	
	
	public static void save(Context ctx, DraftBaoLiao draftBaoLiao, OnSaveListener saveListener) {
		DraftDatabase db = DraftDatabase.getInstance(ctx);
		DraftDao draftDao = db.draftDao();
		SaveTask task = new SaveTask(draftDao, saveListener);
		task.execute(draftBaoLiao);
	}
	
	private static class SaveTask extends AsyncTask<DraftBaoLiao, Void, Void> {
		private final OnSaveListener saveListener;
		private final DraftDao draftDao;
		
		public SaveTask(DraftDao draftDao, OnSaveListener saveListener) {
			this.saveListener = saveListener;
			this.draftDao = draftDao;
		}
		
		@Override
		protected Void doInBackground(DraftBaoLiao... draftBaoLiaos) {
			if(draftBaoLiaos == null || draftBaoLiaos.length == 0) {
				return null;
			}
			DraftBaoLiao draftBaoLiao = draftBaoLiaos[0];
			// A draft that already has a positive ID is deleted and its ID cleared, so the save
			// writes a new row rather than updating the old one.
			if(draftBaoLiao.getID() != null && draftBaoLiao.getID() > 0) {
				draftDao.delete(draftBaoLiao);
				draftBaoLiao.setID(null);
			}
			// Phone and creation time are always overwritten, so a re-saved draft takes the
			// current user and the current time.
			draftBaoLiao.setPhone(User.getInstance().getPhone());
			draftBaoLiao.setCreationTime(System.currentTimeMillis());
			draftDao.saveOne(draftBaoLiao);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if(saveListener != null) {
				saveListener.onSave();
			}
		}
	}
	
	public static void delete(Context ctx, DraftBaoLiao draftBaoLiao, OnDeleteListener deleteListener) {
		DraftDatabase db = DraftDatabase.getInstance(ctx);
		DraftDao draftDao = db.draftDao();
		DeleteTask task = new DeleteTask(draftDao, deleteListener);
		task.execute(draftBaoLiao);
	}
	
	private static class DeleteTask extends AsyncTask<DraftBaoLiao, Void, Void> {
		private final DraftDao draftDao;
		private final OnDeleteListener deleteListener;
		public DeleteTask(DraftDao draftDao, OnDeleteListener deleteListener) {
			this.draftDao = draftDao;
			this.deleteListener = deleteListener;
		}
		
		@Override
		protected Void doInBackground(DraftBaoLiao... draftBaoLiaos) {
			if(draftBaoLiaos == null || draftBaoLiaos.length == 0) {
				return null;
			}
			
			// Only the first draft passed is deleted, and the listener fires even if nothing
			// matched.
			draftDao.delete(draftBaoLiaos[0]);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if(deleteListener != null) {
				deleteListener.onDelete();
			}
		}
	}
}
