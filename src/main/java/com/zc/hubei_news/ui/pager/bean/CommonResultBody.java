/*
 * Base of the paper API responses: a result code, compared with the two constants, a message, and
 * getData.
 */
package com.zc.hubei_news.ui.pager.bean;

public class CommonResultBody {
    public static String RESULT_CODE_SUCCESS = "200";
    public static String RESULT_CODE_FAIL = "-1";
    private String resultCode;
    private String message;


    public String getResultCode() {
        return resultCode;
    }


    /**
     * Returns null here; each list subclass narrows the return type.
     */
    public Object getData() {
        return null;
    }

    public String getResultMsg() {
        return this.message;
    }
}
