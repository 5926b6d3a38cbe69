/*
 * Keeps search keywords as KeyWord rows, one per word. addKeyWord looks the word up first and
 * either refreshes its time or inserts it, and getHistories returns all words with the newest time
 * first. DbException goes to the caller.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.KeyWord;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchHistoryDao {

    private DbManager db;

    public SearchHistoryDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**判断是否存在
     * @param  index
     * @return
     * @throws DbException
     */
    public KeyWord exist(String index) throws DbException {
        // Exact match on word. Returns null when the word has not been stored before.
        return db.selector(KeyWord.class)
                .where("word","=",index)
                .findFirst();
    }

    /**添加搜索历史
     * @param  
     * @throws DbException
     */
    public void addKeyWord(KeyWord keyWord) throws DbException {
        KeyWord keyWord1 = exist(keyWord.getWord());
        if (keyWord1 != null) {
                        // Only the time is copied onto the stored row, so a repeated search moves
                        // the word to the top of getHistories without adding a row. For example,
                        // "news" searched at time 100 and then at 200 leaves one row with time
                        // 200.
                        keyWord1.setTime(keyWord.getTime());
            db.update(keyWord1);
        } else {
            db.save(keyWord);
        }
    }

    /**删除搜索历史
     * @param
     * @throws DbException
     */
    public void deteleKeyWord(String word) throws DbException {
        WhereBuilder wd = WhereBuilder.b("word", "=", word);
        db.delete(KeyWord.class,wd);
    }


    /**获取搜索历史
     * @param
     * @throws DbException
     */
    public List<KeyWord> getHistories() throws DbException {
        // true means descending order, so the latest search comes first.
        return db.selector(KeyWord.class)
                .orderBy("time",true)
                .findAll();
    }

    /**删除所有搜索历史
     * @param
     * @throws DbException
     */
    public void deteleAll() throws DbException {
        // Clears every stored keyword.
        db.delete(KeyWord.class);
    }
}
