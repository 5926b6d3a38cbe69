/*
 * Serializable holder for a weather city with three strings, cityName, encityName and cityCode,
 * set and read through plain accessors. Nothing is validated, so unset fields stay null.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

public class WeatherCity implements Serializable{
	private String cityName;
	private String encityName;
	private String cityCode;
	
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getEncityName() {
		return encityName;
	}
	public void setEncityName(String encityName) {
		this.encityName = encityName;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
