/*
 * Converts a reading-tag response into display groups of user tags through one static method that
 * filters as it copies. Null input at any level yields an empty list rather than null, so callers
 * can iterate the result directly.
 */
package com.zc.hubei_news.ui.user.mapper;

import android.text.TextUtils;

import com.zc.hubei_news.ui.user.bean.ReadingTagResponseDto;
import com.zc.hubei_news.ui.user.bean.UserLikeTagGroup;
import com.zc.hubei_news.ui.user.bean.UserLikeTagItem;

import java.util.ArrayList;
import java.util.List;

public final class ReadingTagMapper {

    private ReadingTagMapper() {
    }

    public static List<UserLikeTagGroup> mapGroups(ReadingTagResponseDto response) {
        List<UserLikeTagGroup> result = new ArrayList<>();
        if (response == null
                || response.getData() == null
                || response.getData().getTags() == null) {
            return result;
        }

        for (ReadingTagResponseDto.GroupDto groupDto : response.getData().getTags()) {
            if (groupDto == null || groupDto.getTags() == null) {
                continue;
            }

            List<UserLikeTagItem> mappedItems = new ArrayList<>();
            for (ReadingTagResponseDto.TagDto tagDto : groupDto.getTags()) {
                // A tag is kept only with a positive id and a non-empty name; for example a tag
                // with id 0, or with a null or empty name, is skipped, while the subscribed flag
                // is copied as it is.
                if (tagDto == null || tagDto.getTagId() <= 0 || TextUtils.isEmpty(tagDto.getTagName())) {
                    continue;
                }
                mappedItems.add(new UserLikeTagItem(tagDto.getTagId(), tagDto.getTagName(), tagDto.isSubscribed()));
            }

            // A group whose tags were all filtered out is omitted, and the numeric group id is
            // stored as its decimal string.
            if (!mappedItems.isEmpty()) {
                result.add(new UserLikeTagGroup(
                        String.valueOf(groupDto.getGroupId()),
                        groupDto.getGroupName(),
                        mappedItems
                ));
            }
        }

        return result;
    }
}
