/*
 * Gathers the string literals shared by the tracking classes: event-type names, property keys,
 * button names and states, and event codes. Each nested holder has a private constructor and only
 * constants, so none is ever instantiated. Changing a value changes the key or text that reaches
 * the tracking library and the diagnostic log.
 */
package com.tj.tjbase.analytics.qt;

public final class QuickTrackingContract {
    private QuickTrackingContract() {
    }

    public static final class EventType {
        public static final String PAGE_VIEW = "pageview";
        public static final String CLICK = "click";
        public static final String CUSTOM = "custom";

        private EventType() {
        }
    }

    /**
     * Keys from EVENT_CODE to SHARE_CHANNEL_NAME form the allowlist whose values
     * QuickTrackingDiagnostics prints. USER_ID, REGISTRATION_SOURCE, GENDER, AGE and
     * FIRST_ACCOUNT_REGIST_DATE are identity keys: diagnostics print only their names and whether
     * a user id is present.
     */
    public static final class Property {
        public static final String USER_ID = "_user_id";
        public static final String EVENT_CODE = "event_code";
        public static final String EVENT_TYPE = "event_type";
        public static final String CURRENT_PAGE_NAME = "current_page_name";
        public static final String CURRENT_PAGE_ID = "current_page_id";
        public static final String CURRENT_CHANNEL_NAME = "current_channel_name";
        public static final String ARTICLE_NAME = "article_name";
        public static final String ARTICLE_TYPE = "article_type";
        public static final String ARTICLE_ID = "article_id";
        public static final String ORIGINALITY = "originality";
        public static final String CURRENT_CREATE_DATE = "current_create_date";
        public static final String ARTICLE_AUTHOR = "article_author";
        public static final String SPECIAL_TOPIC_NAME = "special_topic_name";
        public static final String BUTTON_NAME = "button_name";
        public static final String BUTTON_STATUS = "button_status";
        public static final String SHARE_CHANNEL_NAME = "share_channel_name";
        public static final String REGISTRATION_SOURCE = "registration_source";
        public static final String GENDER = "gender";
        public static final String AGE = "age";
        public static final String FIRST_ACCOUNT_REGIST_DATE = "first_account_regist_date";

        private Property() {
        }
    }

    /**
     * Button and ButtonStatus use the same literal for like and share, so the LIKE and SHARE
     * statuses compare equal to the matching button names.
     */
    public static final class Button {
        public static final String LIKE = "点赞";
        public static final String SHARE = "转发";

        private Button() {
        }
    }

    public static final class ButtonStatus {
        public static final String LIKE = "点赞";
        public static final String UNLIKE = "取消点赞";
        public static final String SHARE = "转发";
        public static final String SHARE_FAILED = "转发失败";

        private ButtonStatus() {
        }
    }

    /**
     * QuickTrackingEvents sends HOME_CLICK for list plays and sends ARTICLE_DETAILS_CLICK and
     * ARTICLE_DETAILS_RESULT for detail actions.
     */
    public static final class Event {
        public static final String HOME_PAGE = "home_pg";
        public static final String HOME_CLICK = "home_clk";
        public static final String ARTICLE_DETAILS_PAGE = "article_details_pg";
        public static final String ARTICLE_DETAILS_CLICK = "article_details_clk";
        public static final String ARTICLE_DETAILS_RESULT = "article_details_result";
        public static final String MANUSCRIPT_PLAY = "manuscript_play";

        private Event() {
        }
    }
}
