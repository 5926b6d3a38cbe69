/*
 * Adds and removes events in the device calendar through the Calendar content provider. Before
 * adding, checkAndAddCalendarAccount finds this app's own calendar by account name and type and
 * creates it as a sync-adapter account when it is missing. The event is then inserted into that
 * calendar, followed by one alert reminder row keyed by the new event id. Deletion instead scans
 * every event the provider returns and removes those whose title matches. A SecurityException
 * thrown by the provider for missing calendar permission is not caught here.
 */
package com.zc.hubei_news.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.zc.hubei_news.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 事件提醒管理, 主要对用户提醒添加
 */
public class CalendarReminderUtils {
    private static final String CALENDARS_NAME = "hubei_news";
    /**
     * Account name and type together identify this app's calendar, and checkCalendarAccount
     * queries on exactly this pair. Changing either value makes existing installs create a second
     * calendar.
     */
    private static final String CALENDARS_ACCOUNT_TYPE = "com.zc.hubei_news";
    private static final String CALENDARS_ACCOUNT_NAME = "calendar_user@app.example";
    private static final String CALENDARS_DISPLAY_NAME = "湖北日报账户";
    // 提醒的url
    private static final String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    // 日历事件的url
    private static final String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    // 日历账户的url
    private static final String CALENDER_URL = "content://com.android.calendar/calendars";


    /**
     * 添加账户
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, ResourcesCompat.getColor(context.getResources(), R.color.main_color, null));
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // Calendar rows can only be inserted by a sync adapter. The URI therefore carries
        // caller_is_syncadapter=true plus the account name and type matching the inserted values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);

        // A null insert result maps to -1; otherwise the new row id is the last path segment of
        // the returned URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 检查是否存在日历账户
     */
    private static int checkCalendarAccount(Context context) {
        // This queries only the calendars of this app's account and returns the
        // _id of the first row. It returns -1 when there are no rows, the cursor is null or the
        // column is missing.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL),
                null,
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
                        + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null)) {
            if (cursor == null) {
                return -1;
            }

            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(CalendarContract.Calendars._ID);
                if(columnIndex<0) return -1;//获取列名失败
                return cursor.getInt(columnIndex);
            } else {
                return -1;
            }

        }

    }

    /**
     * 检查,如果不存在添加日历账户,并返回当前账户的ID
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        // Any id of 0 or more is an existing calendar and is reused, so repeated calls do not add
        // further calendars.
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // The id is re-read through the same query rather than taken from the insert
                // result, so it is the first calendar row of this app's account.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * Short form with no explicit end time. preTime 0 makes the event ten minutes long, and id is
     * passed as the reminder's lead time in minutes.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startTime, int id) {
        return addCalendarEvent(context, title, description, startTime, 0, id);
    }

    /**
     * 添加日历事件
     *
     * @param title        标题
     * @param description  描述
     * @param starTime     发生时间入单位为毫秒
     * @param preTime      结束时间，为0时默认为开始后10分钟
     * @param advanceTIme  提前通知的时间
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long starTime, long preTime, int advanceTIme) {
        if (context == null) {
            return false;
        }
        // The calendar is resolved first so an event is never inserted without a valid
        // CALENDAR_ID. Any failure there returns false before events are touched.
        int calendarId = checkAndAddCalendarAccount(context);
        if (calendarId < 0) {  //获取日历账户失败,直接返回添加日历失败
            return false;
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(starTime);
        long start = mCalendar.getTime().getTime();
        // preTime is an absolute end time in milliseconds, not a duration. A value of 0 selects
        // start plus 600,000 ms, so a start of 5,000,000 gives an end of 5,600,000.
        long end = preTime == 0 ? start + 10 * 60 * 1000 : preTime;

        // The round trip through Calendar leaves the millisecond count unchanged, and a preTime
        // earlier than start is passed through as given.
        mCalendar.setTimeInMillis(end);
        end = mCalendar.getTime().getTime();
        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);// 插入账户的id
        event.put(CalendarContract.Events.DTSTART, start);

        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // DTSTART and DTEND stay epoch milliseconds, and this zone is stored with the event
        // regardless of the device zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);
        if (newEvent == null) {
            return false;
        }
        //获取日历事件的ID
        long eventID = ContentUris.parseId(newEvent);
        //添加闹钟提醒
        ContentValues reminderValues = new ContentValues();
        // The reminder links to the event through the id parsed from the insert URI. MINUTES is
        // how many minutes before DTSTART the alert fires; for example, 15 alerts a quarter hour
        // early.
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventID);
        reminderValues.put(CalendarContract.Reminders.MINUTES, advanceTIme);
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminder = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), reminderValues);

        // Returns true only when both rows were inserted. A failed reminder insert still leaves
        // the event in the calendar.
        return reminder != null;
    }


    /**
     * 删除日历事件
     *
     * @param title 日历事件的标题
     */
    public static boolean deleteCalendarEvent(Context context, String title) {
        if (context == null) {
            return false;
        }

        // Queries every event visible to the provider, not only this app's calendar, so matching
        // titles in other calendars are deleted too.
        try (Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)) {
            if (eventCursor == null) {//查询返回空值
                return false;
            }
            if (eventCursor.getCount() > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    int columnIndex = eventCursor.getColumnIndex("title");
                    // A missing column ends the whole call with false, even if earlier matches
                    // were already deleted.
                    if(columnIndex<0) return false;//获取列名失败

                    String eventTitle = eventCursor.getString(columnIndex);
                    // A null or empty title matches nothing, so the loop skips every row and the
                    // method returns true.
                    if (TextUtils.isEmpty(title) || !title.equals(eventTitle)) {
                        continue;
                    }
                    int eventId = -1;
                    // Calendars._ID and Events._ID are both the "_id" column, so this reads the
                    // event's own row id.
                    columnIndex= eventCursor.getColumnIndex(CalendarContract.Calendars._ID);
                    if(columnIndex<0){
                        return false;
                    }
                    eventId = eventCursor.getInt(columnIndex);
                    Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
                    int rows = context.getContentResolver().delete(deleteUri, null, null);
                    if (rows == -1) {
                        //事件删除失败
                        return false;
                    }
                }
            }
            return true;
        }
    }
}
