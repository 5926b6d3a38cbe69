// Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerifyUIConfig (look of the one-key login
// page). The stand-in never opens that page; the config only keeps what the builder was given.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    int dialogWidth;
    int dialogHeight;
    int dialogOffsetX;
    int dialogOffsetY;
    boolean dialogBottom;
    boolean logoHidden;
    int numFieldOffsetY;
    int numberColor;
    int sloganOffsetY;
    int sloganTextColor;
    int logBtnOffsetY;
    String logBtnImgPath;
    String logBtnText;
    int logBtnHeight;
    int logBtnWidth;
    int privacyOffsetY;
    String checkedImgPath;
    String uncheckedImgPath;
    String privacyTextBefore;
    String privacyTextAfter;
    int privacyBaseColor;
    int privacyLinkColor;
    boolean privacyTextCenterGravity;
    int privacyCheckboxSize;
    boolean privacyState;
    boolean privacyCheckboxHidden;
    final List<View> customViews = new ArrayList<>();

    /** Whether the privacy box is ticked. */
    public boolean privacyState() {
        return privacyState;
    }

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            config.dialogWidth = width;
            config.dialogHeight = height;
            config.dialogOffsetX = offsetX;
            config.dialogOffsetY = offsetY;
            config.dialogBottom = isBottom;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            config.logBtnImgPath = path;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            config.logBtnWidth = width;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            config.privacyOffsetY = offsetY;
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            config.checkedImgPath = path;
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            config.uncheckedImgPath = path;
            return this;
        }

        public Builder setPrivacyText(String before, String after) {
            config.privacyTextBefore = before;
            config.privacyTextAfter = after;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.privacyBaseColor = baseColor;
            config.privacyLinkColor = linkColor;
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            config.privacyTextCenterGravity = center;
            return this;
        }

        public Builder setPrivacyCheckboxSize(int size) {
            config.privacyCheckboxSize = size;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            config.privacyCheckboxHidden = hidden;
            return this;
        }

        /**
         * finishFlag and callback are ignored and only the view is kept, so a click on it reaches
         * no callback and never closes anything. In JVerification, the callback runs when the view
         * is clicked, and finishFlag decides whether the login page then closes.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
