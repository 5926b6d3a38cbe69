/*
 * Removes duplicate Content or Column items by one key each. The removeDuplicate methods keep the
 * first occurrence in the original order, rewrite the list passed in and return that same list, so
 * it must be mutable. removeMultipleByFromFlagContentId instead returns a new list sorted by its
 * key.
 */
package com.zc.hubei_news.utils;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class ListUtil {
    /**
     * A LinkedHashSet records the ids already seen; for example, ids [3,1,3,2] keep [3,1,2]. Ids
     * are compared with equals, and all null ids count as one value.
     */
    public static List<Content> removeDuplicateById(List<Content> dataList) {
        List<Content> newList = new ArrayList<>();
        Set set = new LinkedHashSet();
        for (Content item : dataList) {
            if (set.contains(item.getId())) {
                continue;
            }
            {
                newList.add(item);
                set.add(item.getId());
            }
        }
        // clear followed by addAll updates the caller's list in place, so other references to it
        // see the result.
        dataList.clear();
        dataList.addAll(newList);
        return dataList;
    }


    /**
     * Same first-wins pass as removeDuplicateById, keyed on getContentId.
     */
    public static List<Content> removeDuplicateByContentId(List<Content> dataList) {
        List<Content> newList = new ArrayList<>();
        Set set = new LinkedHashSet();
        for (Content item : dataList) {
            if (set.contains(item.getContentId())) {
                continue;
            } else {
                newList.add(item);
                set.add(item.getContentId());
            }
        }
        dataList.clear();
        dataList.addAll(newList);
        return dataList;
    }

    /**
     * Same first-wins pass, keyed on getRealId.
     */
    public static List<Content> removeDuplicateByRealId(List<Content> dataList) {
        List<Content> newList = new ArrayList<>();
        Set set = new LinkedHashSet();
        for (Content item : dataList) {
            if (set.contains(item.getRealId())) {
                continue;
            } else {
                newList.add(item);
                set.add(item.getRealId());
            }
        }
        dataList.clear();
        dataList.addAll(newList);
        return dataList;
    }


    /**
     * The keys are fromFlag + "-" + contentId strings in a TreeSet. The result is therefore
     * ordered by that string rather than by input order, and the first item for each key wins. For
     * example, "1-10" sorts before "1-9". dataList is not modified.
     */
    public static List<Content> removeMultipleByFromFlagContentId(List<Content> dataList) {
        List<Content> newList = null;
        newList = dataList.stream().
                collect(Collectors.collectingAndThen(
                        Collectors.toCollection(() -> new TreeSet<Content>(Comparator.comparing(t -> t.getFromFlag()
                                + "-" + t.getContentId()))), ArrayList::new));
        return new ArrayList<>(newList);
    }

    /**
     * Same first-wins pass as removeDuplicateById, applied to Column ids.
     */
    public static List<Column> removeDuplicateByColumnId(List<Column> dataList) {
        List<Column> newList = new ArrayList<>();
        Set set = new LinkedHashSet();
        for (Column item : dataList) {
            if (set.contains(item.getId())) {
                continue;
            } else {
                newList.add(item);
                set.add(item.getId());
            }
        }
        dataList.clear();
        dataList.addAll(newList);
        return dataList;
    }
}
