/*
 * Process-wide holder of the signed-in user. getInstance creates the single instance on first use
 * and has SharedUser read the stored login into it, so every caller gets the same object with the
 * saved state. Code then reads and changes fields through plain getters and setters, and logout
 * empties both memory and the stored copy. Bound third-party accounts are kept in a list that
 * holds one entry per platform when filled through addBindThirdPlatform. Sex maps stored gender
 * text to a value.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录用户（单例）。登录后由 SharedUser 写入 SharedPreferences，
 * 首次取实例时从 SharedPreferences 读回，应用重启后登录状态仍在。
 */
public class User {

    /**
     * Assigned before the stored user is read, so it can be non-null while loaded is still false;
     * getInstance checks both.
     */
    private static volatile User instance;
    /** 本地保存的登录用户是否已读取完毕 */
    private static volatile boolean loaded;

    private boolean isLogined;
    private int userId;
    private int anchorId;
    private int platformFlag;
    private String username;
    private String password;
    private String phone;
    private String email;
    private String photoUrl;
    private String pictureId;
    private String gender;
    private String age;
    private String registrationSource;
    private String firstAccountRegistDate;
    private String province;
    private String city;
    private String county;
    private String invitationCode;
    private String inviterInvitationCode;
    /** 分享邀请地址（个人生成） */
    private String shareUlr;
    /** 分享邀请地址(服务器生成) */
    private String invitationUrl;
    private String signToday;
    private int score;
    private int isStudyMember;
    private int unStudyCount;
    private boolean thirdPartyUser;
    private boolean isQQLogin;
    private boolean isWXLogin;
    private List<ThirdPlatform> bindThirdPlatforms;
    private IdentityInfoBean identityInfo;

    private User() {
    }

    public static User getInstance() {
        // Both checks are needed. A thread that sees the instance but not loaded enters the lock
        // and waits until reading finishes, instead of getting a half-filled user. loaded is
        // written after the read, so once it is true the stored fields are visible without
        // locking.
        if (instance == null || !loaded) {
            synchronized (User.class) {
                // Only the first caller creates and loads. A call from the same thread during
                // readUserInfo re-enters the lock, finds the instance and returns it without
                // reading again.
                if (instance == null) {
                    instance = new User();
                    // 读取本地保存的登录用户
                    try {
                        // getInstance takes no context, so the app-level one from TJBase is used.
                        new SharedUser(TJBase.getInstance().getContext()).readUserInfo();
                    } catch (Throwable e) {
                        // Catching Throwable means even an Error while reading is printed and
                        // swallowed, so getInstance still returns a user instead of failing.
                        e.printStackTrace();
                    }
                    // Set even after a failure, so the stored user is not read again in this
                    // process.
                    loaded = true;
                }
            }
        }
        return instance;
    }

    /** 是否已登录 */
    public static boolean isAlreadyLogined() {
        // The first call may trigger the stored-user read through getInstance.
        return getInstance().isLogined();
    }

    /** 退出登录：清除内存和本地保存的用户信息 */
    public static void logout(Context context) {
        // Memory is cleared first, then the stored copy. The instance is kept, so later
        // getInstance calls return this same, now empty, object.
        getInstance().clearUserInfo();
        new SharedUser(context).clearUserInfo();
    }

    /** 清除内存中的用户信息 */
    public void clearUserInfo() {
        // Resets every instance field to its default in place, so references to this object held
        // elsewhere also see the cleared state.
        isLogined = false;
        userId = 0;
        anchorId = 0;
        platformFlag = 0;
        username = null;
        password = null;
        phone = null;
        email = null;
        photoUrl = null;
        pictureId = null;
        gender = null;
        age = null;
        registrationSource = null;
        firstAccountRegistDate = null;
        province = null;
        city = null;
        county = null;
        invitationCode = null;
        inviterInvitationCode = null;
        shareUlr = null;
        invitationUrl = null;
        signToday = null;
        score = 0;
        isStudyMember = 0;
        unStudyCount = 0;
        thirdPartyUser = false;
        isQQLogin = false;
        isWXLogin = false;
        bindThirdPlatforms = null;
        identityInfo = null;
    }

    /** 是否绑定了手机号 */
    public boolean isBindPhone() {
        // Both null and "" count as not bound, but a phone made of spaces counts as bound.
        return !TextUtils.isEmpty(phone);
    }

    /** 第一个有效（有 openid）的第三方账号 */
    public ThirdPlatform getFirstValidThirdPlatform() {
        // Skips entries that are null, have no platform type or have an empty openid. List order
        // decides, and after addBindThirdPlatform the newest entry comes last.
        if (bindThirdPlatforms != null) {
            for (ThirdPlatform thirdPlatform : bindThirdPlatforms) {
                if (thirdPlatform != null && thirdPlatform.getPlatformType() != null
                        && !TextUtils.isEmpty(thirdPlatform.getOpenid())) {
                    return thirdPlatform;
                }
            }
        }
        return null;
    }

    /** 添加绑定的第三方账号，同一平台只保留一个 */
    public void addBindThirdPlatform(ThirdPlatform thirdPlatform) {
        // A null argument is ignored and leaves the list as it was, still null if it was never
        // created.
        if (thirdPlatform == null) {
            return;
        }
        if (bindThirdPlatforms == null) {
            bindThirdPlatforms = new ArrayList<>();
        }
        // Removing the same platform first keeps one entry per type; adding WeiXin again replaces
        // the old entry and moves it to the end.
        removeBindThirdPlatform(thirdPlatform.getPlatformType());
        bindThirdPlatforms.add(thirdPlatform);
    }

    /** 移除已绑定的第三方账号 */
    public void removeBindThirdPlatform(ThirdPlatform.PlatformType platformType) {
        if (bindThirdPlatforms == null) {
            return;
        }
        // Walks backwards so that removing by index does not skip the element that shifts into the
        // freed slot. Every match is removed, not just the first. A null type removes only entries
        // whose type is also null.
        for (int i = bindThirdPlatforms.size() - 1; i >= 0; i--) {
            ThirdPlatform thirdPlatform = bindThirdPlatforms.get(i);
            if (thirdPlatform != null && thirdPlatform.getPlatformType() == platformType) {
                bindThirdPlatforms.remove(i);
            }
        }
    }

    public boolean isLogined() {
        return isLogined;
    }

    /**
     * Like every setter here, this changes memory only; nothing in this class writes the value
     * back to storage.
     */
    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(int platformFlag) {
        this.platformFlag = platformFlag;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRegistrationSource() {
        return registrationSource;
    }

    public void setRegistrationSource(String registrationSource) {
        this.registrationSource = registrationSource;
    }

    public String getFirstAccountRegistDate() {
        return firstAccountRegistDate;
    }

    public void setFirstAccountRegistDate(String firstAccountRegistDate) {
        this.firstAccountRegistDate = firstAccountRegistDate;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInvitationCode) {
        this.inviterInvitationCode = inviterInvitationCode;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    public String getSignToday() {
        return signToday;
    }

    public void setSignToday(String signToday) {
        this.signToday = signToday;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIsStudyMember() {
        return isStudyMember;
    }

    public void setIsStudyMember(int isStudyMember) {
        this.isStudyMember = isStudyMember;
    }

    public int getUnStudyCount() {
        return unStudyCount;
    }

    public void setUnStudyCount(int unStudyCount) {
        this.unStudyCount = unStudyCount;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public boolean isQQLogin() {
        return isQQLogin;
    }

    public void setIsQQLogin(boolean isQQLogin) {
        this.isQQLogin = isQQLogin;
    }

    public boolean isWXLogin() {
        return isWXLogin;
    }

    public void setIsWXLogin(boolean isWXLogin) {
        this.isWXLogin = isWXLogin;
    }

    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    /**
     * The list reference is kept as given, so later add and remove calls act on the caller's list;
     * passing null clears the bindings.
     */
    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        this.bindThirdPlatforms = bindThirdPlatforms;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    /**
     * 性别：值 "1" 男，"2" 女，其他为未知
     */
    public enum Sex {
        /**
         * valueStr turns value into the stored gender text, and Unknow is what parse falls back
         * to.
         */
        Unknow(0, "未知"), Male(1, "男"), Female(2, "女");

        private final int value;
        private final String label;

        Sex(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public int value() {
            return value;
        }

        public String valueStr() {
            return String.valueOf(value);
        }

        public String label() {
            return label;
        }

        /** 按值（"1"/"2"）或名称（"男"/"女"）解析，无法识别时为 Unknow */
        public static Sex parse(String gender) {
            if (gender != null) {
                for (Sex sex : values()) {
                    // Each constant is matched three ways: by its number text, by its label, or by
                    // its name ignoring case. Example: "1", "男" and "male" all give Male, "0"
                    // gives Unknow, and " 1" with a leading space also gives Unknow.
                    if (sex.valueStr().equals(gender) || sex.label.equals(gender)
                            || sex.name().equalsIgnoreCase(gender)) {
                        return sex;
                    }
                }
            }
            return Unknow;
        }
    }
}
