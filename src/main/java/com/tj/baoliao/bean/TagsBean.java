/*
 * One report tag read with Gson. id and name come from the reply; check starts false unless the
 * reply sends it, and changes through setCheck.
 */
package com.tj.baoliao.bean;

/**
 * 报料标签; check marks the tag selected in the tag bar.
 */
public class TagsBean {
    private int id;
    private String name;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
