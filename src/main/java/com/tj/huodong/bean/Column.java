/*
 * A channel record mapped by xUtils to the table "Column". It has persisted identity and ordering
 * fields, plus in-memory extras such as child channels, location names and a content list.
 * Instances sort by their sort value and are Serializable, so a whole tree, children and contents
 * included, is written out together.
 */
package com.tj.huodong.bean;

import com.tj.tjbase.bean.BaseContent;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Table;

/**
 * The class shares its simple name with the xUtils column annotation, so the field annotations
 * below are written fully qualified.
 */
@Table(name = "Column")
public class Column implements Comparable<Column>, Serializable {
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public String getUseLocation() {
        return useLocation;
    }

    public void setUseLocation(String useLocation) {
        this.useLocation = useLocation;
    }
    /**
     * Has no column annotation, so it is not stored in the table.
     */
    @Deprecated
    private boolean isCheck;

    /**
     * _id is the table's primary key (isId = true) and is separate from id, which is an ordinary
     * stored column.
     */
    @org.xutils.db.annotation.Column(isId = true, name = "_id")
    private int _id;
    @org.xutils.db.annotation.Column(name = "id")
    private int id;
    @org.xutils.db.annotation.Column(name = "name")
    private String name;
    @org.xutils.db.annotation.Column(name = "contentType")
    private int contentType;
    @org.xutils.db.annotation.Column(name = "channelType")
    private int channelType;
    @org.xutils.db.annotation.Column(name = "useLocation")
    private String useLocation;
    /**
     * Has no column annotation, unlike useLocation, so it lives only in memory.
     */
    private int isLocation;
    @org.xutils.db.annotation.Column(name = "sort")
    private int sort;
    @org.xutils.db.annotation.Column(name = "parentId")
    private int parentId;
    @org.xutils.db.annotation.Column(name = "nodeCode")
    private String nodeCode;
    /**
     * subscribed and tag are Integer, so they can be null. Unboxing them into an int throws
     * NullPointerException in that case.
     */
    @org.xutils.db.annotation.Column(name = "subscribed")
    private Integer subscribed;
    @org.xutils.db.annotation.Column(name = "tag")
    private Integer tag;

    /**
     * This field and those below it have no column annotation and are not stored in the table.
     */
    private String column_img;
    /* 该频道下是否有子频道 */
    private boolean existSubcolumn;
    /**
     * Children share this type, so columns form a tree. Serializing a Column with non-null
     * contents needs BaseContent to be Serializable.
     */
    private List<Column> childColumns;
    private String localProvince;
    private String localCity;
    private String localCounty;
    private List<BaseContent> contents;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    /**
     * @Description: 按sort比较，返回负数表示当前对象小于传入的对象，返回正数表示当前对象大于传入的对象
     */
    @Override
    public int compareTo(Column another) {
        // Sort by subtraction: sort 3 against 5 gives -2, so 3 comes first. Values far apart, such
        // as Integer.MIN_VALUE and 1, overflow and flip the sign.
        return this.getSort() - another.getSort();
    }

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public List<Column> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    public String getLocalProvince() {
        return localProvince;
    }

    public void setLocalProvince(String localProvince) {
        this.localProvince = localProvince;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public String getLocalCounty() {
        return localCounty;
    }

    public void setLocalCounty(String localCounty) {
        this.localCounty = localCounty;
    }

    public Integer getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Integer subscribed) {
        this.subscribed = subscribed;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public List<BaseContent> getContents() {
        return contents;
    }

    public void setContents(List<BaseContent> contents) {
        this.contents = contents;
    }
}
