/*
 * Deprecated collect entry point. For news it calls getOneUserCollection with the id, ignoring the
 * result, then saveNews(false, content). Gallery and video branches do nothing, and the method
 * returns false in every case.
 */
package com.zc.hubei_news.ui.handler;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.db.HistoryDao;

@Deprecated
public class CollectHandler {

    public static boolean collect(Content content) {
        HistoryDao historyDao = new HistoryDao();
        if (content.getType() == Content.Type.NEWS) {
                historyDao.getOneUserCollection(content.getId());
                historyDao.saveNews(false, content);


        } else if (content.getType() == Content.Type.GALLERY) {

        } else if (content.getType() == Content.Type.VIDEO) {

        }

        return false;
    }
}
