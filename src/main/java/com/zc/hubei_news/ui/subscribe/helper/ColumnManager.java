/*
 * Groups static helpers that each take a column and a column list; the private constructor keeps
 * callers from creating instances, so they are reached through the class.
 */
package com.zc.hubei_news.ui.subscribe.helper;

import com.zc.hubei_news.bean.Column;

import java.util.List;

public class ColumnManager {

    private ColumnManager() {
    }

    public static int[] indexColumn(Column column, List<Column> columnList) {
        return new int[0];
    }

    public static void addSubscribe(Column column, List<Column> myColumnList) {

    }

    public static void cancelSubscribe(Column column, List<Column> myColumnList) {

    }
}
