/*
 * Describes an entry form: a model id, a target type and a list of custom fields. Each field has a
 * type, limits, a help text and a list of selectable options. Options can point at related options
 * through relatedTitle and relativeChildren. All nested types are non-static inner classes that
 * hold only data, with no checks in the accessors.
 */
package com.tj.huodong.bean;

import java.util.List;

public class GetCansaiFormData {
    private int modelId;
    private int targetType;
    private List<CustomItem> custom;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public List<CustomItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomItem> custom) {
        this.custom = custom;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * One selectable option of a field. The label is what it shows, and isDefault is an int flag
     * rather than a boolean.
     */
    public class OptionItem {
        private String label;
        private int isDefault;
        private String relatedTitle;
        private List<OptionRelativeChildren> relativeChildren;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getRelatedTitle() {
            return relatedTitle;
        }

        public void setRelatedTitle(String relatedTitle) {
            this.relatedTitle = relatedTitle;
        }

        public List<OptionRelativeChildren> getRelativeChildren() {
            return relativeChildren;
        }

        public void setRelativeChildren(List<OptionRelativeChildren> relativeChildren) {
            this.relativeChildren = relativeChildren;
        }
    }

    /**
     * A single link from an option to another option, held as the string relatedOption.
     */
    public class OptionRelativeChildren {
        private String relatedOption;

        public String getRelatedOption() {
            return relatedOption;
        }

        public void setRelatedOption(String relatedOption) {
            this.relatedOption = relatedOption;
        }
    }

    /**
     * Definition of one custom form field. Flags such as allowNull, fileTypeLimited, multiUpload
     * and textLimited are ints, not booleans. textLength is a String while uploadLength is an int,
     * so textLength must be parsed before any numeric comparison. customId and customUUID are
     * separate identifiers.
     */
    public class CustomItem {
        private int allowNull;
        private String customId;
        private int customType;
        private String defaultValue;
        private String displayName;
        private int fileType;
        private int fileTypeLimited;
        private int multiUpload;
        /**
         * Null or empty for fields that have no options. Callers must check before iterating.
         */
        private List<OptionItem> options;
        private String textLength;
        private int textLimited;
        private int uploadLength;
        private String customUUID;
        private String help;

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public int getCustomType() {
            return customType;
        }

        public void setCustomType(int customType) {
            this.customType = customType;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getFileTypeLimited() {
            return fileTypeLimited;
        }

        public void setFileTypeLimited(int fileTypeLimited) {
            this.fileTypeLimited = fileTypeLimited;
        }

        public int getMultiUpload() {
            return multiUpload;
        }

        public void setMultiUpload(int multiUpload) {
            this.multiUpload = multiUpload;
        }

        public List<OptionItem> getOptions() {
            return options;
        }

        public void setOptions(List<OptionItem> options) {
            this.options = options;
        }

        public String getTextLength() {
            return textLength;
        }

        public void setTextLength(String textLength) {
            this.textLength = textLength;
        }

        public int getTextLimited() {
            return textLimited;
        }

        public void setTextLimited(int textLimited) {
            this.textLimited = textLimited;
        }

        public int getUploadLength() {
            return uploadLength;
        }

        public void setUploadLength(int uploadLength) {
            this.uploadLength = uploadLength;
        }

        public String getCustomUUID() {
            return customUUID;
        }

        public void setCustomUUID(String customUUID) {
            this.customUUID = customUUID;
        }

        public String getHelp() {
            return help;
        }

        public void setHelp(String help) {
            this.help = help;
        }

        public int getAllowNull() {
            return allowNull;
        }

        public void setAllowNull(int allowNull) {
            this.allowNull = allowNull;
        }
    }
}
