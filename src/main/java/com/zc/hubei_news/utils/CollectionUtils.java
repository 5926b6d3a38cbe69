/*
 * Compares and looks up Column and Comment lists. The two search methods match columns by id and
 * name alone, and one of them also updates and saves the found item through ColumnDao.
 * compareColumn is a fuller check of id, link flag, content type, name and link URL, and it backs
 * both list comparison and index lookup. Comment lists are compared by id to tell whether one is a
 * contiguous run at the front or back of the other.
 */
package com.zc.hubei_news.utils;

import android.text.TextUtils;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.db.ColumnDao;

import java.util.List;

public class CollectionUtils {

    /**
     * 查找列表中是否有相同栏目，找到则更新并保存到数据库
     */
    public static int binarySearchForDB(List<Column> pColumnList, Column column) {

        // Set to 1 when an item with the same id and name is found, else left at 0; only the first
        // match is updated.
        int pFlag = 0;
        int id = column.getId();
        String name = column.getName();

        for (int i = 0; i < pColumnList.size(); i++) {
            Column item = pColumnList.get(i);
            int id2 = item.getId();
            String name2 = item.getName();
            if (id == id2 && name.equals(name2)) {
                pFlag = 1;
                item.setContentType(column.getContentType());
                Integer subscribedType = column.getSubscribed();
                // Subscribed is copied only when the incoming value is 1, so an incoming non-1
                // value never clears an item's existing subscription.
                if (subscribedType == 1) {
                    item.setSubscribed(subscribedType);
                }
                item.setTag(column.getTag());
                // The updated list item is persisted, not the incoming column, so fields not
                // copied above keep their existing values.
                new ColumnDao().saveOrUpdate(item);
                break;
            }
        }
        return pFlag;
    }

    /**
     * 查找列表中是否包含相同栏目
     */
    public static int binarySearch(List<Column> pColumnList, Column column) {

        int pFlag = 0;
        int id = column.getId();
        String name = column.getName();

        for (int i = 0; i < pColumnList.size(); i++) {
            Column item = pColumnList.get(i);
            int id2 = item.getId();
            String name2 = item.getName();
            if (id == id2 && name.equals(name2)) {
                pFlag = 1;
                break;
            }
        }
        return pFlag;
    }


    /**
     * 比较两个栏目集合
     */
    public static boolean compare(List<Column> from, List<Column> to) {
        return compare(from, to, 0);
    }

    public static boolean compare(List<Column> froms, List<Column> tos, int start) {
        if (froms == null || tos == null) {
            return false;
        }
        // The tail of froms from start must be exactly as long as tos. For example, froms of size
        // 5 with start 2 compares froms[2..4] to tos[0..2] and needs tos of size 3.
        if (froms.size() - start != tos.size()) {
            return false;
        }
        // froms 从 start 开始的部分与 tos 逐项比较
        for (int i = start; i < froms.size(); i++) {
            if (!compareColumn(froms.get(i), tos.get(i - start))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 比较两个栏目是否相同
     */
    private static boolean compareColumn(Column column1, Column column2) {
        // TextUtils.equals treats two null names or URLs as equal, while a null column on either
        // side makes the pair unequal.
        return column1 != null && column2 != null && column1.getId() == column2.getId()
                && column1.getIsLink() == column2.getIsLink() && column1.getContentType() == column2.getContentType()
                && TextUtils.equals(column1.getName(), column2.getName()) && TextUtils.equals(column1.getLinkUrl(), column2.getLinkUrl());
    }


    /**
     * 获取视频栏目所在的Position
     */
    public static int indexOfVideoColumn(List<Column> homeColumns, Column column) {
        if (homeColumns == null || homeColumns.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < homeColumns.size(); i++) {
            Column item = homeColumns.get(i);
            if (compareColumn(item, column)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean compareComment(List<Comment> listA, List<Comment> listB, boolean isUpDown) {
        int sizeA = listA == null ? 0 : listA.size();
        int sizeB = listB == null ? 0 : listB.size();
        if (sizeB > sizeA) {
            return false;
        }
        // An empty listB never counts as a match, even when listA is empty too.
        if (sizeB == 0) {
            return false;
        }
        int compareIndex = 0;
        // With isUpDown true, listB is compared against the start of listA; otherwise against its
        // end. For example, sizeA 5 and sizeB 2 give compareIndex 3, checking A[3] and A[4]
        // against B[0] and B[1].
        if (!isUpDown) {
            compareIndex = sizeA - sizeB;
        }
        for (int i = 0; i < sizeB; i++) {
            Comment listAComment = listA.get(i + compareIndex);
            Comment listBComment = listB.get(i);
            if (!TextUtils.equals(listAComment.getId(), listBComment.getId())) {
                return false;
            }
        }
        return true;
    }

}
