/*
 * Generic holder for one page of results: the item list plus the total count, which is kept as a
 * string.
 */
package com.tj.tjbase.pagingList;

import java.util.List;

public class CommomResultList<T> {

    private String total;
    private List<T> list;

    public String getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
