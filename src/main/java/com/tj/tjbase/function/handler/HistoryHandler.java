/*
 * Saves a user history record through HistoryDao, printing any Exception thrown by the save
 * instead of passing it to the caller.
 */
package com.tj.tjbase.function.handler;

import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;

/**
 * 历史记录
 */
public class HistoryHandler {
    public static void addHistory(UserHistory userHistory) {
        try {
            new HistoryDao().saveData(true, userHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
