/*
 * Pairs one GetBaomingFormData.OptionItem with a mutable selected flag. Both are set by the
 * constructor and can be replaced through the setters.
 */
package com.tj.huodong.bean;

/**
 * 带选中状态的报名表选项
 */
public class CheckedBaomingFormData {
    private boolean isChecked;
    /**
     * This is the OptionItem nested in GetBaomingFormData, a different type from
     * GetCansaiFormData.OptionItem despite the same name. It is held by reference.
     */
    private GetBaomingFormData.OptionItem mOptionItem;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public GetBaomingFormData.OptionItem getOptionItem() {
        return mOptionItem;
    }

    public void setOptionItem(GetBaomingFormData.OptionItem optionItem) {
        this.mOptionItem = optionItem;
    }

    public CheckedBaomingFormData(boolean isChecked, GetBaomingFormData.OptionItem optionItem) {
        this.isChecked = isChecked;
        this.mOptionItem = optionItem;
    }
}
