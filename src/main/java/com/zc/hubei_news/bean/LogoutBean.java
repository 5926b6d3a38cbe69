/*
 * Declares an empty class with no fields or methods.
 */
package com.zc.hubei_news.bean;

public class LogoutBean {

}
