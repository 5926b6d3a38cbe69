/*
 * Normalizes a video duration string into zero-padded colon-separated parts, first converting a
 * minute-and-second-mark form with no colon (such as 3'5'') into colon form. For example, "3'5''"
 * becomes "03:05" and "1:2:30" becomes "01:02:30".
 */
package com.zc.hubei_news.ui.video.utils;

import android.text.TextUtils;

public class DurationUtils {

    private static final String SPLIT_CHAR = ":";

    private static final String UNIT_MINUTE = "'";
    private static final String UNIT_SECOND = "''";

    public static String formatDuration(String duration){
        if(TextUtils.isEmpty(duration)) return duration;
        String[] times = null;
        if(!duration.contains(SPLIT_CHAR)){
            // The double mark must be removed before single marks become colons; otherwise "''"
            // would turn into "::" and leave an empty part.
            if(duration.contains(UNIT_SECOND)) duration = duration.replace(UNIT_SECOND,"");
            if(duration.contains(UNIT_MINUTE)) duration = duration.replace(UNIT_MINUTE,SPLIT_CHAR);
        }
        times = duration.split(SPLIT_CHAR);
        StringBuilder formatDuration = new StringBuilder();
        int size = times.length;
        for (int i = 0; i< size;i++){
            String item = times[i];
            if(item.length() == 1)formatDuration.append("0");
            formatDuration.append(item);
            if(i < size -1)formatDuration.append(SPLIT_CHAR);
        }
        return formatDuration.toString();
    }

}
