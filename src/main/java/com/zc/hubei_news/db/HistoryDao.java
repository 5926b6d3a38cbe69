/*
 * Keeps both browsing history and favorites as UserHistory rows in one table, told apart by the
 * "history" column: HISTORY (1) marks history and COLLECTION (2) marks favorites. The saveNews,
 * saveLive, saveVedio, saveGallery and saveAudio builders copy fields into a new UserHistory with
 * a fixed contenttype code and pass it to saveHistory or saveCollection. Those two delete any row
 * of the same kind with the same contentid and then insert, so after a save each content id
 * appears once for that kind. Every query catches DbException, prints it and returns null or does
 * nothing, so callers must handle a null list.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.UserHistory;
import com.zc.hubei_news.utils.LogUtil;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 历史浏览记录和收藏记录
 */
public class HistoryDao {

    /**
     * Opened in the constructor from App.getDaoConfig(). If x.getDb throws, the exception is only
     * printed and this field stays null, and the methods below catch only DbException.
     */
    private DbManager db;

    /**
     * Value stored in the "history" column for browsing records. saveHistory writes the literal 1
     * rather than this constant, so the two must be kept equal.
     */
    public static final int HISTORY = 1;
    /**
     * Value stored for favorites. saveCollection likewise writes the literal 2, which must match
     * this constant.
     */
    public static final int COLLECTION = 2;

    /**
     * Each save builder overwrites this with the record it builds, so it holds only the last one
     * built and is shared by all callers of this instance.
     */
    private UserHistory history;
    public static final String TAG = "HistoryDao";


    public HistoryDao() {

        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存历史浏览纪录
     *
     * @param userHistory
     */
    public void saveHistory(UserHistory userHistory) {
        try {

            // The lookup and the delete match contentid with history = 1 and ignore contenttype.
            // Saving news 42 therefore also removes a history row of another content type whose
            // contentid is 42.
            if (getOneUserHistory(userHistory.getContentid()) != null) {
                deleteHistory(userHistory.getContentid());
                // The kind is forced to history whatever the caller set, so the row always appears
                // in the history queries.
                userHistory.setHistory(1);
                db.save(userHistory);
            } else {
                userHistory.setHistory(1);
                db.save(userHistory);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 读取历史浏览记录
     *
     * @return
     */
    public List<UserHistory> getHistoryList() {
        List<UserHistory> users = null;
        try {
            // Returns at most 50 history rows, highest id first. Older rows beyond 50 stay in the
            // table and are only left out of the result.
            users = db.selector(UserHistory.class).limit(50).where("history", "=", HISTORY).orderBy("id", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 删除所有用户历史浏览记录
     */
    public void deleteAllHistoryList() {
        try {
            // x.Ext.setDebug is a global xUtils switch, so this turns on debug mode for the whole
            // app and not only for this delete.
            x.Ext.setDebug(true);
            // Restricting the delete to history = 1 leaves every favorite in place.
            WhereBuilder wd = WhereBuilder.b("history", "=", HISTORY);
            LogUtil.i("deleteCollection", wd.toString());
            System.out.print(".........deleteCollection" + wd.toString());
            db.delete(UserHistory.class, wd);
            UserHistory users = db.selector(UserHistory.class).
                    where("history", "=", HISTORY).orderBy("id", true).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取某个类别的浏览记录
     *
     * @param contentType
     * @return
     */
    public List<UserHistory> getHistoryListByType(int contentType) {
        List<UserHistory> users = null;
        try {
            // Uses the same filter as getHistoryList plus contenttype, but has no 50-row limit, so
            // it can return more rows than the full list does.
            users = db.selector(UserHistory.class).where("contenttype", "=", contentType).and("history", "=", HISTORY).orderBy("id", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 删除某个类型中的某条历史浏览记录
     *
     * @param contentid
     */
    public void deleteHistory(int contentid) {
        try {
            x.Ext.setDebug(true);
            // Adding history = 1 keeps a favorite of the same content when its history entry is
            // removed.
            WhereBuilder wd = WhereBuilder.b("contentid", "=", contentid).and("history", "=", HISTORY);
            LogUtil.i(TAG, "deleteHistory" + wd.toString());
            db.delete(UserHistory.class, wd);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取单条用户浏览记录
     *
     * @param contentId
     * @return
     */
    public UserHistory getOneUserHistory(int contentId) {
        UserHistory user = null;
        try {
            // findFirst gives null when nothing matches, and saveHistory uses that as its
            // existence test.
            user = db.selector(UserHistory.class).where("contentid", "=", contentId).and("history", "=", HISTORY).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 用户收藏---------------------------------------|
     */

    public void saveCollection(UserHistory userHistory) {

        try {

            // Uses the same replace-then-insert steps as saveHistory, but matches contentid with
            // history = 2 only.
            if (getOneUserCollection(userHistory.getContentid()) != null) {
                deleteCollection(userHistory.getContentid());
                userHistory.setHistory(2);
                db.save(userHistory);
            } else {
                userHistory.setHistory(2);
                db.save(userHistory);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取收藏记录
     *
     * @return
     */
    public List<UserHistory> getCollectionList() {
        List<UserHistory> users = null;
        try {

            // Unlike getHistoryList there is no orderBy or limit here, so favorites come back in
            // whatever order SQLite returns them.
            users = db.selector(UserHistory.class).where("history", "=", HistoryDao.COLLECTION).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 读取某个类别的收藏记录
     *
     * @param contentType
     * @return
     */
    public List<UserHistory> getCollectionListByType(int contentType) {
        List<UserHistory> users = null;
        try {
            users = db.selector(UserHistory.class).where("contenttype", "=", contentType).and("history", "=", HistoryDao.COLLECTION).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 删除某个类型中的某条收藏记录
     *
     * @param contentid
     */
    public void deleteCollection(int contentid) {
        try {
            x.Ext.setDebug(true);
            // The delete is limited to history = 2, so the browsing record of the same content is
            // kept.
            WhereBuilder wd = WhereBuilder.b("contentid", "=", contentid).and("history", "=", COLLECTION);
            LogUtil.i("deleteCollection", wd.toString());
            System.out.print(".........deleteCollection" + wd.toString());
            db.delete(UserHistory.class, wd);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取单条用户收藏记录
     *
     * @param contentId
     * @return
     */
    public UserHistory getOneUserCollection(int contentId) {
        UserHistory user = null;
        try {
            // Returns null when the content is not a favorite, and saveCollection uses that to
            // choose its path.
            user = db.selector(UserHistory.class).where("contentid", "=", contentId).and("history", "=", COLLECTION).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 新闻的保存收藏和历史记录
     *
     * @param isHistroty
     * @param content
     */
    public void saveNews(boolean isHistroty, Content content) {
        // Example: saveNews(true, content with id 42) builds contenttype 5 and contentid 42 with
        // the title, subtitle, image and special flag. saveHistory then removes any history row
        // for 42 and inserts this one.
        history = new UserHistory();
        history.setContenttype(5);
        history.setContentid(content.getId());
        history.setContentname(content.getTitle());
        history.setContentdesc(content.getSubtitle());
        history.setImgurl(content.getImgUrl());
        history.setIsSpecialContent(content.isSpecialContent());
        if (isHistroty) {
            saveHistory(history);
        } else {
            saveCollection(history);
        }
    }


    /**
     * 直播
     *
     * @param isHistroty
     * @param liveid
     * @param livetitle
     * @param image
     */
    public void saveLive(boolean isHistroty, int liveid, String livetitle, String image) {
        // Unlike the Content-based builders, this one stores no description and no special-content
        // flag, so those fields keep their UserHistory defaults.
        history = new UserHistory();
        history.setContenttype(19);
        history.setContentid(liveid);
        history.setContentname(livetitle);
        history.setImgurl(image);
        if (isHistroty) {
            saveHistory(history);
        } else {
            saveCollection(history);
        }

    }


    /**
     * 视频的保存收藏和历史记录
     *
     * @param isHistory
     * @param content
     */
    public void saveVedio(boolean isHistory, Content content) {

        history = new UserHistory();
        // Stores the same fields as saveNews and differs only in the contenttype code 9.
        history.setContenttype(9);
        history.setContentid(content.getId());
        history.setContentname(content.getTitle());
        history.setContentdesc(content.getSubtitle());
        history.setImgurl(content.getImgUrl());
        history.setIsSpecialContent(content.isSpecialContent());
        if (isHistory) {
            saveHistory(history);
        } else {
            saveCollection(history);
        }

    }

    /**
     * 图集的保存收藏和历史记录
     *
     * @param isHistory
     * @param content
     */
    public void saveGallery(boolean isHistory, Content content) {
        history = new UserHistory();
        // No description is stored. The image count becomes text through string concatenation, so
        // a count of 12 is saved as "12".
        history.setContenttype(6);
        history.setContentid(content.getId());
        history.setContentname(content.getTitle());
        history.setImgurl(content.getImgUrl());
        history.setImgcount(content.getImgCount() + "");
        history.setIsSpecialContent(content.isSpecialContent());
        if (isHistory) {
            saveHistory(history);
        } else {
            saveCollection(history);
        }
    }

    /**
     * 电台的保存收藏和历史记录
     *
     * @param isHistory
     * @param content
     */
    public void saveAudio(boolean isHistory, Content content) {
        history = new UserHistory();
        // Stores the same fields as saveNews with contenttype code 11.
        history.setContenttype(11);
        history.setContentid(content.getId());
        history.setContentname(content.getTitle());
        history.setContentdesc(content.getSubtitle());
        history.setImgurl(content.getImgUrl());
        history.setIsSpecialContent(content.isSpecialContent());
        if (isHistory) {
            saveHistory(history);
        } else {
            saveCollection(history);
        }
    }


}
