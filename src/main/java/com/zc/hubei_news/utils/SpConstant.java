/*
 * Holds the preference key names for a default address's id, name and intro.
 */
package com.zc.hubei_news.utils;

public class SpConstant {

	public static String DEFULT_ADRESS_ID="defultAdressId";
	public static String DEFULT_ADRESS_NAME="defultAdressName";
	public static String DEFULT_ADRESS_INTRO="defultAdressIntro";

}
