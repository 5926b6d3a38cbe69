/*
 * Carries a theme name together with its AppThemeDataBean. Both fields are public and also have
 * setters, so any holder of the event can change them.
 */
package com.zc.hubei_news.event;

import com.tj.huodong.bean.AppThemeDataBean;

public class AppThemeEvent
{
	public String name;
	public AppThemeDataBean mAppThemeBean;
	public AppThemeEvent(String name,AppThemeDataBean appThemeBean){
		this.name = name;
		this.mAppThemeBean = appThemeBean;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public AppThemeDataBean getAppThemeBean() {
		return mAppThemeBean;
	}
	public void setAppThemeBean(AppThemeDataBean appThemeBean) {
		this.mAppThemeBean = appThemeBean;
	}

}
