/*
 * Keeps the logged-in user's profile in the "user_info" SharedPreferences file and reads it back
 * into the object from User.getInstance(). writeUserInfo wipes the file, writes each profile
 * field, then writes an openid key and a nickname key for each bound third-party platform.
 * readUserInfo treats a stored user id above zero as a logged-in user and rebuilds the platform
 * list by probing every PlatformType. All writes go through the single editor made in the
 * constructor and are saved with synchronous commits.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户数据的SharedPreferences操作类
 */

public class SharedUser {
	public static final String USER_INFO = "user_info";
	public static final String key_userId = "userid";
	public static final String key_anchorId = "anchorId";
	public static final String key_username = "username";
	public static final String key_password = "password";
	public static final String key_phone = "phone";
	public static final String key_email = "email";
	public static final String key_photo = "userphoto";
	public static final String key_sex = "usersex";
	public static final String key_province = "province";
	public static final String key_city = "city";
	public static final String key_county = "county";
	public static final String key_invitationCode = "invitationCode";
	public static final String key_inviterInvitationCode = "inviterInvitationCode";
	/** 分享邀请地址（个人生成） */
	public static final String key_shareUlr = "for_jimuyitihua";
	/** 分享邀请地址(服务器生成) */
	public static final String key_invitationUrl = "invitationUrl";
	public static final String key_thirdPartyUser = "thirdPartyUser";
	public static final String key_platformFlag = "platformFlag";
	public static final String key_age = "userage";
	public static final String key_registrationSource = "registrationSource";
	public static final String key_firstAccountRegistDate = "firstAccountRegistDate";
	/**
	 * Created once per instance and shared by writeUserInfo and clearUserInfo, so both build on
	 * the same pending change set.
	 */
	public SharedPreferences.Editor editor;
	public SharedPreferences shared;

	public SharedUser(Context context) {
		// Mode 0 is Context.MODE_PRIVATE.
		shared = context.getSharedPreferences(USER_INFO, 0);
		editor = shared.edit();
	}

	/** 存储一个用户信息对象 */
	public void writeUserInfo(User user) {
		// The clear is committed first so that keys left by a previous user are gone. This
		// includes per-platform keys for platforms the new user has not bound.
		editor.clear();
		editor.commit();
		editor.putInt(key_userId, user.getUserId());
		editor.putInt(key_anchorId, user.getAnchorId());
		editor.putInt(key_platformFlag, user.getPlatformFlag());
		editor.putString(key_age, user.getAge());
		editor.putString(key_registrationSource, user.getRegistrationSource());
		editor.putString(key_firstAccountRegistDate, user.getFirstAccountRegistDate());
		editor.putString(key_username, user.getUsername());
		// The password is never stored, so readUserInfo always falls back to its default for it.
		editor.remove(key_password);
		editor.putString(key_phone, user.getPhone());
		editor.putString(key_email, user.getEmail());
		editor.putString(key_photo, user.getPhotoUrl());
		editor.putString(key_sex, user.getGender());
		editor.putString(key_province, user.getProvince());
		editor.putString(key_city, user.getCity());
		editor.putString(key_county, user.getCounty());
		editor.putString(key_invitationCode, user.getInvitationCode());
		editor.putString(key_inviterInvitationCode, user.getInviterInvitationCode());
		editor.putString(key_shareUlr, user.getShareUlr());
		editor.putString(key_invitationUrl, user.getInvitationUrl());
		editor.putBoolean(key_thirdPartyUser, user.isThirdPartyUser());
		editor.commit();

		// A null list skips this block and its second commit. Keys are "third_platform_openid_" or
		// "third_platform_nickname_" plus the type's value(). Two entries of the same type
		// therefore overwrite each other, and the last one wins.
		List<ThirdPlatform> thirdPlatforms = user.getBindThirdPlatforms();
		if (thirdPlatforms != null) {
			for (int i=0;i<thirdPlatforms.size();i++) {
				ThirdPlatform thirdPlatform = thirdPlatforms.get(i);
				if (thirdPlatform != null && thirdPlatform.getPlatformType() != null) {
					String openid = thirdPlatform.getOpenid();
					String nickname = thirdPlatform.getNickname();
					editor.putString("third_platform_openid_" + thirdPlatform.getPlatformType().value(), openid);
					editor.putString("third_platform_nickname_" + thirdPlatform.getPlatformType().value(), nickname);
				}
			}
			editor.commit();
		}
	}

	/** 读取一个用户信息对象 */
	public User readUserInfo() {
		// Fills the object returned by User.getInstance() in place rather than building a new
		// User.
		User user = User.getInstance();
		try {
			// With no positive user id stored, the method returns null and leaves that instance
			// untouched.
			if (isExistUserInfo()) {
				user.setIsLogined(true);
			} else {
				return null;
			}
			// Missing keys fall back to 0, an empty string or false.
			user.setUserId(shared.getInt(key_userId, 0));
			user.setAnchorId(shared.getInt(key_anchorId, 0));
			user.setPlatformFlag(shared.getInt(key_platformFlag, 0));
			user.setAge(shared.getString(key_age, ""));
			user.setRegistrationSource(shared.getString(key_registrationSource, ""));
			user.setFirstAccountRegistDate(shared.getString(key_firstAccountRegistDate, ""));
			user.setUsername(shared.getString(key_username, ""));
			user.setPassword(shared.getString(key_password, ""));
			user.setPhone(shared.getString(key_phone, ""));
			user.setEmail(shared.getString(key_email, ""));
			user.setPhotoUrl(shared.getString(key_photo, ""));
			user.setGender(shared.getString(key_sex, ""));
			user.setProvince(shared.getString(key_province, ""));
			user.setCity(shared.getString(key_city, ""));
			user.setCounty(shared.getString(key_county, ""));
			user.setInvitationCode(shared.getString(key_invitationCode, ""));
			user.setInviterInvitationCode(shared.getString(key_inviterInvitationCode, ""));
			user.setShareUlr(shared.getString(key_shareUlr, ""));
			user.setInvitationUrl(shared.getString(key_invitationUrl, ""));
			user.setThirdPartyUser(shared.getBoolean(key_thirdPartyUser, false));

			if (ThirdPlatform.PlatformType.values() != null) {
				List<ThirdPlatform> thirdPlatforms = new ArrayList<>();
				for (ThirdPlatform.PlatformType platformType : ThirdPlatform.PlatformType.values()) {
					String openid = shared.getString("third_platform_openid_" + platformType.value(), null);
					String nickname = shared.getString("third_platform_nickname_" + platformType.value(), null);
					// A platform counts as bound only when its openid is non-empty. A nickname
					// stored without an openid is ignored.
					if (!TextUtils.isEmpty(openid)) {
						ThirdPlatform thirdPlatform = new ThirdPlatform();
						thirdPlatform.setOpenid(openid);
						thirdPlatform.setNickname(nickname);
						thirdPlatform.setPlatformType(platformType);
						thirdPlatforms.add(thirdPlatform);
					}
				}
				// When no platform is found, setBindThirdPlatforms is not called, so the instance
				// keeps whatever list it already held.
				if (thirdPlatforms.size() > 0) {
					user.setBindThirdPlatforms(thirdPlatforms);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	/** 清除用户信息 */
	public boolean clearUserInfo() {
		try {
			// Removes every key in the file, platform keys included. The method returns false only
			// if this throws.
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 是否存在用户信息数据
	 */
	public boolean isExistUserInfo() {
		// 0 is the default for a missing key, so a stored id of 0 or below also reads as no user.
		int userId = shared.getInt(key_userId, 0);
		if (userId > 0) {
			return true;
		} else {
			return false;
		}
	}

}
