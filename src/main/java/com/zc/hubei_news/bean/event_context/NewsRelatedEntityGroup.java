/*
 * Pairs a list of NewsRelatedEntity items with one of three type codes and derives a display title
 * and drawable resource for that type. getTitle and getTitleIcon pass the stored type to two
 * static switch lookups, which order their cases the same way.
 */
package com.zc.hubei_news.bean.event_context;

import com.zc.hubei_news.R;

import java.util.List;

public class NewsRelatedEntityGroup {
    public static final int TYPE_PERSON = 0;
    public static final int TYPE_DEPT = 1;
    public static final int TYPE_LOCATION = 2;

    private int type;
    private List<NewsRelatedEntity> relatedList;

    /**
     * Stores the given list reference itself, so later changes to that list show through here.
     */
    public NewsRelatedEntityGroup(int type, List<NewsRelatedEntity> relatedList) {
        this.type = type;
        this.relatedList = relatedList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NewsRelatedEntity> getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(List<NewsRelatedEntity> relatedList) {
        this.relatedList = relatedList;
    }

    public String getTitle() {
        return getTypeName(type);
    }

    public int getTitleIcon() {
        return getTypeIcon(type);
    }

    /**
     * TYPE_PERSON and default share one branch, so any code other than 1 or 2, say 7, gets the
     * person icon. getTypeName below follows the same rule.
     */
    private static int getTypeIcon(int type) {
        switch (type) {
            case TYPE_PERSON:
            default:
                return R.drawable.ic_news_event_related_entity_person;
            case TYPE_DEPT:
                return R.drawable.ic_news_event_related_entity_dept;
            case TYPE_LOCATION:
                return R.drawable.ic_news_event_related_entity_location;
        }
    }

    private static String getTypeName(int type) {
        switch (type) {
            case TYPE_PERSON:
            default:
                return "关键人物";
            case TYPE_DEPT:
                return "相关机构";
            case TYPE_LOCATION:
                return "相关地点";
        }
    }
}
