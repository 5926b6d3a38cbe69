/*
 * Static helpers that work on a caller's List<Column>: they reorder, search and count columns and
 * turn the list into the JSON sent when subscriptions are saved. The only state kept between calls
 * is the last request time, stored through ConfigKeep under a fixed key and read back with a
 * default of 0.
 */
package com.zc.hubei_news.ui.subscribe.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.subscribe.bean.SubmitSubscribeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 栏目列表的工具方法：固定位置排序、查找、保存订阅的数据、"新"栏目的请求时间
 */
public class ColumnHelper {
    /**
     * 上次请求订阅栏目列表的时间（毫秒），"新"标签以它为界
     */
    private static final String KEY_COLUMN_REQUEST_TIME = "column_request_time_news_integration";

    /**
     * Private so the class is only used through its static methods.
     */
    private ColumnHelper() {
    }

    /**
     * 有固定位置（forceSubIndex，从 1 起）的栏目移到该位置，按位置从小到大处理；位置超出末尾的放到最后
     */
    public static void formatColumns(List<Column> columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        // Fixed columns are copied out first so the main list can be edited while iterating this
        // copy.
        List<Column> forceColumns = new ArrayList<>();
        for (Column column : columns) {
            if (column.getForceSubIndex() > 0) {
                forceColumns.add(column);
            }
        }
        // Ascending order lets each insert land before higher positions are placed. Example:
        // [A,B,C] with C fixed at 1 and A at 2 becomes [C,A,B] after moving C, then stays [C,A,B]
        // after moving A.
        Collections.sort(forceColumns, new Comparator<Column>() {
            @Override
            public int compare(Column o1, Column o2) {
                return o1.getForceSubIndex() - o2.getForceSubIndex();
            }
        });
        for (Column column : forceColumns) {
            int realPosition = column.getForceSubIndex() - 1;
            // Removing first makes the bounds check use the list without this column;
            // forceSubIndex 9 among four other columns gives index 8, past the end of four, so the
            // column is appended.
            columns.remove(column);
            if (realPosition >= columns.size()) {
                columns.add(column);
            } else {
                columns.add(realPosition, column);
            }
        }
    }

    /**
     * id 为 columnId 的栏目的位置，没有时为 -1
     */
    public static int indexColumn(List<Column> columns, int columnId) {
        if (columns == null) {
            return -1;
        }
        // First match wins, so a later duplicate id is never returned.
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getId() == columnId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 本地（定位城市）栏目的位置，没有时为 -1
     */
    public static int indexLocation(List<Column> columns) {
        if (columns == null) {
            return -1;
        }
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).isLocalColumn()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * AI 栏目（栏目标签为 AI，或名称含 AI），没有时为 null
     */
    public static Column indexAIColumn(List<Column> columns) {
        if (columns == null) {
            return null;
        }
        for (Column column : columns) {
            // The tag test is called on the literal so a null tag cannot throw; the name test is
            // case-insensitive and matches any name containing those two letters, e.g. "Main"
            // upper-cases to "MAIN". The first match in list order is returned.
            if ("AI".equalsIgnoreCase(column.getColumnTag())
                    || (column.getName() != null && column.getName().toUpperCase().contains("AI"))) {
                return column;
            }
        }
        return null;
    }

    /**
     * 顶置（推送订阅，subscribed 为 1）的栏目个数，新订阅的栏目排在它们之后
     */
    public static int getPushSubscriptionCount(List<Column> columns) {
        int count = 0;
        if (columns == null) {
            return count;
        }
        for (Column column : columns) {
            // getSubscribed is boxed, so null is checked before comparing, since unboxing null
            // would throw.
            if (column.getSubscribed() != null && column.getSubscribed() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * 带"新"标签（usedNew 为 1）的栏目个数
     */
    public static int getNewNum(List<Column> columns) {
        int count = 0;
        if (columns == null) {
            return count;
        }
        for (Column column : columns) {
            if (column.getUsedNew() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * 保存订阅时提交的数据：{"array":[{columnId, columnName, ...}]}，顺序即栏目顺序
     */
    public static String getColumnSaveJson(List<Column> columns) {
        // Null or empty input gives null, not an empty array, so callers must handle a missing
        // body.
        if (columns == null || columns.isEmpty()) {
            return null;
        }
        List<SubmitSubscribeBean.Bean> array = new ArrayList<>();
        for (Column column : columns) {
            SubmitSubscribeBean.Bean bean = new SubmitSubscribeBean.Bean();
            bean.setColumnId(column.getId());
            bean.setColumnName(column.getName());
            bean.setChannelType(column.getChannelType());
            bean.setContentType(column.getContentType());
            // Null subscribed and tag values are sent as 0, so both fields always carry a number.
            bean.setSubscribed(column.getSubscribed() == null ? 0 : column.getSubscribed());
            bean.setTag(column.getTag() == null ? 0 : column.getTag());
            bean.setImageUrl(column.getColumn_img());
            bean.setExistSubcolumn(column.isExistSubcolumn());
            bean.setIsShowImageResource(column.getIsShowImageResource());
            bean.setLocalColumn(column.isLocalColumn());
            // isPosition is derived from localColumn: a local city column is sent with isPosition
            // 1, every other column with 0.
            bean.setIsPosition(column.isLocalColumn() ? 1 : 0);
            array.add(bean);
        }
        SubmitSubscribeBean submitBean = new SubmitSubscribeBean();
        submitBean.setChildArray(array);
        return new Gson().toJson(submitBean);
    }

    public static long getRequestTime() {
        return ConfigKeep.getLong(KEY_COLUMN_REQUEST_TIME, 0);
    }

    /**
     * Stores the current wall-clock time in milliseconds; getRequestTime returns 0 until this has
     * run once.
     */
    public static void refreshRequestTime() {
        ConfigKeep.putLong(KEY_COLUMN_REQUEST_TIME, System.currentTimeMillis());
    }
}
