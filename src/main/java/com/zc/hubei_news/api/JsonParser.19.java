package com.zc.hubei_news.api;

import com.haibin.calendarview.Calendar;
import com.tj.tjbase.utils.GsonTool;
import com.zc.hubei_news.bean.event_context.ISpecialTimelineItem;
import com.zc.hubei_news.bean.event_context.NewsEventContext;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntity;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityData;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityGroup;
import com.zc.hubei_news.bean.event_context.SpecialTimelineData;
import com.zc.hubei_news.bean.event_context.SpecialTimelineItem;
import com.zc.hubei_news.utils.JSONObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class JsonParser {

    private static final String SPECIAL_DATA_KEY = "specialData";
    /**
     * 时间轴等接口的返回时间字段格式：yyyy-MM-dd
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");




    public static List<NewsEventContext> getNewsEventContextList(String jsonData) {
        try {
            JSONObject jSONObject = filterData(jsonData);
            org.json.JSONArray contextGraphSections = jSONObject.optJSONArray("contextGraphSections");

            if (contextGraphSections != null && contextGraphSections.length() > 0) {

                List<NewsEventContext> contextList = GsonTool.fromJsonList(contextGraphSections.toString(), NewsEventContext.class);
                // Each section's sub-items are rewritten in place, so the list handed back holds
                // cleaned content.
                for (int i = contextList.size() - 1; i >= 0; i--) {
                    NewsEventContext context = contextList.get(i);
                    List<NewsEventContext.SubH> subHLst = context.getSubHLst();
                    if (subHLst != null && !subHLst.isEmpty()) {
                        for (int j = subHLst.size() - 1; j >= 0; j--) {
                            NewsEventContext.SubH subH = subHLst.get(j);
                            subH.setContent(replaceAllPTag(subH.getContent()));
                            if ("eventBackground".equals(context.getKey())) {
                                // Sub-items under the "eventBackground" key go through the tag
                                // stripping a second time.
                                subH.setContent(replaceAllPTag(subH.getContent()));
                            }
                        }
                    }
                }

                return contextList;
            }

        } catch (JSONException e) {

        }
        // Reached on a JSONException or when "contextGraphSections" is absent or empty, so callers
        // get an empty list rather than null.
        return new ArrayList<>();
    }

    /**
     * Returns "" for null, so content set from it is never null.
     */
    private static String replaceAllPTag(String htmlString) {

        if (htmlString == null) {
            return "";
        }

        // Removes opening and closing tags whose name starts with p, such as <p class="a"> and
        // </p>; <pre> also matches. The text between tags is kept.
        return htmlString.replaceAll("</?p[^>]*>", "");
    }

    public static List<NewsRelatedEntityGroup> getCommunityNodesByType(String jsonData) {
        try {

            JSONObject jSONObject = filterData(jsonData);
            return parseData2Group(GsonTool.fromJson(jSONObject.toString(), NewsRelatedEntityData.class));
        } catch (JSONException e) {

        }

        return new ArrayList<>();
    }

    /**
     * Groups keep a fixed order with type codes 0 for persons, 1 for organizations and 2 for geo.
     * Null or empty lists get no group, so a group's position does not imply its type.
     */
    public static List<NewsRelatedEntityGroup> parseData2Group(NewsRelatedEntityData relatedEntityData) {
        if (relatedEntityData == null) {
            return new ArrayList<>();
        }
        List<NewsRelatedEntityGroup> groupData = new ArrayList<>();
        List<NewsRelatedEntity> person = relatedEntityData.getPersonList();
        if (person != null && !person.isEmpty()) {
            NewsRelatedEntityGroup personGroup = new NewsRelatedEntityGroup(0, person);
            groupData.add(personGroup);
        }
        List<NewsRelatedEntity> organization = relatedEntityData.getOrganizationList();
        if (organization != null && !organization.isEmpty()) {
            NewsRelatedEntityGroup organizationGroup = new NewsRelatedEntityGroup(1, organization);
            groupData.add(organizationGroup);
        }
        List<NewsRelatedEntity> geoList = relatedEntityData.getGeoList();
        if (geoList != null && !geoList.isEmpty()) {
            NewsRelatedEntityGroup geoGroup = new NewsRelatedEntityGroup(2, geoList);
            groupData.add(geoGroup);
        }
        return groupData;
    }

    public static List<ISpecialTimelineItem> getTimelineTabsBySpecial(String jsonData, boolean hasDataView) {

        try {
            JSONObject jsonObject = filterData(jsonData);
            List<ISpecialTimelineItem> timelineItemList = new ArrayList<>();
            org.json.JSONArray list = jsonObject.optJSONArray("list");
            if (list != null && list.length() > 0) {
                timelineItemList.addAll(GsonTool.fromJsonList(list.toString(), SpecialTimelineItem.class));
            }
            if (hasDataView) {
                org.json.JSONObject groupedNodesData = jsonObject.optJSONObject("groupedNodesData");
                NewsRelatedEntityData newsRelatedEntityData = null;
                if (groupedNodesData != null) {
                    newsRelatedEntityData = GsonTool.fromJson(groupedNodesData.toString(), NewsRelatedEntityData.class);
                }
                org.json.JSONObject specialData = jsonObject.optJSONObject(SPECIAL_DATA_KEY);
                SpecialTimelineData.SpecialData dataViewSpecialData = null;
                if (specialData != null) {
                    dataViewSpecialData = GsonTool.fromJson(specialData.toString(), SpecialTimelineData.SpecialData.class);
                }
                // The data-view entry is built when either part is present, and the other part may
                // stay null. It goes in at index 0, ahead of the "list" items.
                if (newsRelatedEntityData != null || dataViewSpecialData != null) {
                    SpecialTimelineData timelineData = new SpecialTimelineData();
                    timelineData.setGroupedNodesData(newsRelatedEntityData);
                    timelineData.setSpecialData(dataViewSpecialData);
                    timelineItemList.add(0, timelineData);
                }
            }
            return timelineItemList;
        } catch (JSONException e) {

        }

        return new ArrayList<>();
    }

    public static List<SpecialTimelineItem> getTimelineTabsByImageText(String jsonData) {

        try {
            JSONObject jsonObject = filterData(jsonData);

            org.json.JSONArray list = jsonObject.optJSONArray("list");
            if (list != null && list.length() > 0) {
                return GsonTool.fromJsonList(list.toString(), SpecialTimelineItem.class);
            }

        } catch (JSONException e) {

        }

        return new ArrayList<>();
    }

    /**
     * Keys are expected as yyyy-MM-dd with an int count. A single non-int value makes getInt
     * throw, which discards every entry and returns an empty map.
     */
    public static Map<String, Calendar> checkTimelineExistence(String jsonData) {

        try {
            JSONObject jsonObject = filterData(jsonData);

            Map<String, Calendar> calendarList = new HashMap<>();

            // Keys that fail to parse or carry a count of 0 or less are skipped. Results are keyed
            // by the calendar's string form, so keys that resolve to the same day keep only the
            // last one.
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                int value = jsonObject.getInt(key);

                Calendar calendar = buildCalendar(key, value);
                if (calendar != null) {
                    calendarList.put(calendar.toString(), calendar);
                }
            }

            return calendarList;

        } catch (JSONException e) {

        }

        return new HashMap<>();
    }

    private static Calendar buildCalendar(String date, int value) {

        try {
            // The parse is lenient by default, so an out-of-range month or day rolls over into a
            // later date instead of failing.
            Date newsDate = sdf.parse(date);

            if (newsDate != null && value > 0) {

                java.util.Calendar rightNow = java.util.Calendar.getInstance();
                rightNow.setTime(newsDate);

                Calendar calendar = new Calendar();

                calendar.setYear(rightNow.get(java.util.Calendar.YEAR));

                // java.util.Calendar months start at 0, so this yields 1 to 12.
                calendar.setMonth(rightNow.get(java.util.Calendar.MONTH) + 1);

                calendar.setDay(rightNow.get(java.util.Calendar.DAY_OF_MONTH));

                // The count is kept as the scheme text, e.g. 3 becomes "3".
                calendar.setScheme(String.valueOf(value));

                return calendar;
            }
        } catch (ParseException e) {
        }

        return null;
    }

    /**
     * Returns the first value that is not blank, trimmed. Returns "" when the array is null or
     * every value is null or blank.
     */
    private static String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }
}
