/*
 * Describes the sign-up form as a list of fields, each with a type, label, help text, required
 * flag, sort key and options. CustomItem orders itself by sort through compareTo, so sorting the
 * list with Collections.sort puts the fields in display order. OptionItem holds the choices of one
 * field. Nothing here sorts the list, so its order stays as set until a caller sorts it.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 报名表单: the custom fields the sign-up form shows.
 */
public class GetBaomingFormData {
    private List<CustomItem> custom;

    public List<CustomItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomItem> custom) {
        this.custom = custom;
    }

    /**
     * One field of the sign-up form. Fields are shown in the order of sort.
     */
    public static class CustomItem implements Comparable<CustomItem> {
        private int customType;
        private String customUUID;
        private String displayName;
        private String help;
        /**
         * Stored as an int, and IsRequired treats only the exact value 1 as required, so 0, 2 or
         * any other value reads as optional.
         */
        private int required;
        private int sort;
        private List<OptionItem> options;

        public int getCustomType() {
            return customType;
        }

        public void setCustomType(int customType) {
            this.customType = customType;
        }

        public String getCustomUUID() {
            return customUUID;
        }

        public void setCustomUUID(String customUUID) {
            this.customUUID = customUUID;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getHelp() {
            return help;
        }

        public void setHelp(String help) {
            this.help = help;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<OptionItem> getOptions() {
            return options;
        }

        public void setOptions(List<OptionItem> options) {
            this.options = options;
        }

        /**
         * 是否必填
         */
        public boolean IsRequired() {
            return required == 1;
        }

        @Override
        public int compareTo(CustomItem another) {
            // Orders fields ascending by sort: a field with sort 3 compared against one with sort
            // 5 returns -2, so the 3 comes first. Equal sorts return 0, and a stable sort such as
            // Collections.sort keeps those fields in their list order.
            return this.sort - another.sort;
        }
    }

    /**
     * One choice of a radio or checkbox field.
     */
    public static class OptionItem {
        private String label;
        /**
         * A raw int with no helper in this class, so callers compare its value themselves.
         */
        private int isDefault;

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
    }
}
