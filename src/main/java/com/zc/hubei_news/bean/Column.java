/*
 * Column record that plays three roles: an xUtils database row, an item with a natural order, and
 * a tab entity for the composite sliding tab bar. compareTo orders columns ascending by sort. The
 * ICompositeSlidingTabEntity methods supply a tab's text, its title image, whether to show that
 * image, and whether to show an arrow when selected. Fields without the column annotation, such as
 * chosen, childColumns and contents, are not restored when a row is read back.
 */
package com.zc.hubei_news.bean;

import com.zc.hubei_news.ui.composite.sliding.ICompositeSlidingTabEntity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Table;

/**
 * 栏目
 * Stored with the xUtils database in the Column table (ColumnDao). Only fields carrying its Column
 * annotation are persisted, so check, chosen, childColumns, contents and the local fields exist
 * only in memory.
 */
@Table(name = "Column")
public class Column implements Comparable<Column>, Serializable, ICompositeSlidingTabEntity {
    /**
     * _id is the database row id and is separate from id.
     */
    @org.xutils.db.annotation.Column(isId = true, name = "_id")
    private int _id;
    /**
     * Server-side column id, separate from the _id row key; parentId refers to this value, and
     * showArrowWithSelected compares the two.
     */
    @org.xutils.db.annotation.Column(name = "id")
    private int id;
    @org.xutils.db.annotation.Column(name = "name")
    private String name;
    @org.xutils.db.annotation.Column(name = "title")
    private String title;
    @org.xutils.db.annotation.Column(name = "contentType")
    private int contentType;
    /* 0 普通栏目 1 城市栏目 2 区县栏目 */
    @org.xutils.db.annotation.Column(name = "channelType")
    private int channelType;
    /* home 首页栏目 district 区县栏目 */
    @org.xutils.db.annotation.Column(name = "useLocation")
    private String useLocation;
    @org.xutils.db.annotation.Column(name = "isLocation")
    private int isLocation;
    /**
     * The only field compareTo reads. Example: sort 3 against 5 gives -2, so the sort-3 column
     * comes first. Two columns with equal sort compare as 0, and their relative order then depends
     * on the sort algorithm used.
     */
    @org.xutils.db.annotation.Column(name = "sort")
    private int sort;
    /**
     * Equals id on a column that is its own parent; showArrowWithSelected then returns false even
     * when existSubcolumn is true.
     */
    @org.xutils.db.annotation.Column(name = "parentId")
    private int parentId;
    @org.xutils.db.annotation.Column(name = "nodeCode")
    private String nodeCode;
    @org.xutils.db.annotation.Column(name = "areaCode")
    private String areaCode;
    /**
     * subscribed and tag are Integer rather than int, so they can be null. Callers must check for
     * null before unboxing.
     */
    @org.xutils.db.annotation.Column(name = "subscribed")
    private Integer subscribed;
    @org.xutils.db.annotation.Column(name = "tag")
    private Integer tag;
    /**
     * Title image URL, returned by getPageTitleImage and checked, together with
     * isShowImageResource, by isPageTitleImageShow.
     */
    @org.xutils.db.annotation.Column(name = "column_img")
    private String column_img;
    /* 栏目标题是否显示图片 1 显示 */
    @org.xutils.db.annotation.Column(name = "isShowImageResource")
    private int isShowImageResource;
    /* 该频道下是否有子频道 */
    @org.xutils.db.annotation.Column(name = "existSubcolumn")
    private boolean existSubcolumn;
    /* 是否外链 */
    @org.xutils.db.annotation.Column(name = "isLink")
    private int isLink;
    /**
     * Read alongside isLink; nothing here checks that linkUrl is set when isLink is nonzero.
     */
    @org.xutils.db.annotation.Column(name = "linkUrl")
    private String linkUrl;
    @org.xutils.db.annotation.Column(name = "intro")
    private String intro;
    @org.xutils.db.annotation.Column(name = "columnTag")
    private String columnTag;
    @org.xutils.db.annotation.Column(name = "usedNew")
    private int usedNew;
    @org.xutils.db.annotation.Column(name = "forceSubIndex")
    private int forceSubIndex;
    /**
     * Persisted, unlike the in-memory flags below, so it survives a reload from the database.
     */
    @org.xutils.db.annotation.Column(name = "localColumn")
    private boolean localColumn;

    /**
     * isCheck and chosen are two separate in-memory flags, and neither setter touches the other
     * flag.
     */
    private boolean isCheck;
    private boolean chosen;
    /**
     * Not persisted, so it is null after a database read; callers must rebuild it or null-check
     * it. existSubcolumn is the stored hint that children exist.
     */
    private List<Column> childColumns;
    private String localProvince;
    private String localCity;
    private String localCounty;
    /**
     * Content list held only in memory; null until setContents runs.
     */
    private List<Content> contents;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public void setUseLocation(String useLocation) {
        this.useLocation = useLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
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

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    public int getIsShowImageResource() {
        return isShowImageResource;
    }

    public void setIsShowImageResource(int isShowImageResource) {
        this.isShowImageResource = isShowImageResource;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public int getIsLink() {
        return isLink;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getColumnTag() {
        return columnTag;
    }

    public void setColumnTag(String columnTag) {
        this.columnTag = columnTag;
    }

    public int getUsedNew() {
        return usedNew;
    }

    public void setUsedNew(int usedNew) {
        this.usedNew = usedNew;
    }

    public int getForceSubIndex() {
        return forceSubIndex;
    }

    public void setForceSubIndex(int forceSubIndex) {
        this.forceSubIndex = forceSubIndex;
    }

    public boolean isLocalColumn() {
        return localColumn;
    }

    public void setLocalColumn(boolean localColumn) {
        this.localColumn = localColumn;
    }

    /**
     * The accessor is named isCheck after the field and the setter is setCheck, so bean tools see
     * the property as check.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public List<Column> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    public void setLocalProvince(String localProvince) {
        this.localProvince = localProvince;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public void setLocalCounty(String localCounty) {
        this.localCounty = localCounty;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    /**
     * @Description: 按sort比较，返回负数表示当前对象小于传入的对象，返回正数表示当前对象大于传入的对象
     */
    @Override
    public int compareTo(Column another) {
        // Orders ascending by sort, and only the sign is meaningful.
        return this.sort - another.sort;
    }

    /**
     * The tab text is name, not title, so changing title has no effect on the tab.
     */
    @Override
    public String getPageTitle() {
        return name;
    }

    @Override
    public String getPageTitleImage() {
        return column_img;
    }

    /**
     * 栏目标题以图片显示：isShowImageResource为1且有图片地址
     */
    @Override
    public boolean isPageTitleImageShow() {
        // Example: isShowImageResource 1 with column_img "" gives false, and with a non-empty URL
        // it gives true; any value other than 1 gives false.
        return isShowImageResource == 1 && column_img != null && column_img.length() > 0;
    }

    /**
     * 有子栏目（且不是自身）的栏目选中时显示箭头
     */
    @Override
    public boolean showArrowWithSelected() {
        // Example: existSubcolumn true, id 10, parentId 3 gives true; the same with parentId 10
        // gives false; existSubcolumn false always gives false.
        return existSubcolumn && id != parentId;
    }
}
