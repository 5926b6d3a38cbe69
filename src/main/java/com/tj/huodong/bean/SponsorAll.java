/*
 * Groups what is shown about an event's backers and organizers: lists of BackerItem, Organizers
 * and SponsorUrlListItem entries, a name, and the name, link and thumbnail of one extra supporting
 * unit. Setters store the given list references as they are, so later changes to a passed-in list
 * show through the getters. Each list stays null until it is set.
 */
package com.tj.huodong.bean;

import java.util.List;

public class SponsorAll {
    private List<BackerItem> backerItemList;
    private List<Organizers> organizersList;
    private String name;
    /**
     * inner_name, inner_URL and inner_Thumbnail form one set of values kept beside the lists, not
     * an entry in any of them.
     */
    private String inner_name;
    private String inner_URL;//支持单位的链接url
    private String inner_Thumbnail;//支持单位缩略图
    /**
     * Entries here carry their own link and thumbnail per sponsor, unlike the single inner_URL and
     * inner_Thumbnail pair.
     */
    private List<SponsorUrlListItem> sponsorUrlListItems;

    public List<SponsorUrlListItem> getSponsorUrlListItems() {
        return sponsorUrlListItems;
    }

    public void setSponsorUrlListItems(List<SponsorUrlListItem> sponsorUrlListItems) {
        this.sponsorUrlListItems = sponsorUrlListItems;
    }

    public List<BackerItem> getBackerItemList() {
        return backerItemList;
    }

    public void setBackerItemList(List<BackerItem> backerItemList) {
        this.backerItemList = backerItemList;
    }

    public List<Organizers> getOrganizersList() {
        return organizersList;
    }

    public void setOrganizersList(List<Organizers> organizersList) {
        this.organizersList = organizersList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInner_name() {
        return inner_name;
    }

    public void setInner_name(String inner_name) {
        this.inner_name = inner_name;
    }

    public String getInner_URL() {
        return inner_URL;
    }

    public void setInner_URL(String inner_URL) {
        this.inner_URL = inner_URL;
    }

    public String getInner_Thumbnail() {
        return inner_Thumbnail;
    }

    public void setInner_Thumbnail(String inner_Thumbnail) {
        this.inner_Thumbnail = inner_Thumbnail;
    }
}
