/*
 * Pairs a group id and name with its tag items in final fields, which the constructor sets once.
 * The list reference is stored as given, so changes made to that list elsewhere show up here.
 */
package com.zc.hubei_news.ui.user.bean;

import java.util.List;

public class UserLikeTagGroup {

    private final String groupId;

    private final String groupName;

    private final List<UserLikeTagItem> items;

    public UserLikeTagGroup(String groupId, String groupName, List<UserLikeTagItem> items) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.items = items;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<UserLikeTagItem> getItems() {
        return items;
    }
}
