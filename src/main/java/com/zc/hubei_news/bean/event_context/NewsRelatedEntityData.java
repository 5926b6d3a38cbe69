/*
 * Gson-mapped container for three NewsRelatedEntity lists filled from the JSON keys ORGANIZATION,
 * GEO and PERSON. The @SerializedName annotations, not the field names, decide which key fills
 * which list.
 */
package com.zc.hubei_news.bean.event_context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsRelatedEntityData implements Serializable {
    /**
     * A key absent from the JSON leaves its list null rather than empty, so callers must check
     * before iterating.
     */
    @SerializedName("ORGANIZATION")
    private List<NewsRelatedEntity> organizationList;
    @SerializedName("GEO")
    private List<NewsRelatedEntity> geoList;
    @SerializedName("PERSON")
    private List<NewsRelatedEntity> personList;

    public List<NewsRelatedEntity> getOrganizationList() {
        return organizationList;
    }

    public List<NewsRelatedEntity> getGeoList() {
        return geoList;
    }

    public List<NewsRelatedEntity> getPersonList() {
        return personList;
    }

    public void setOrganizationList(List<NewsRelatedEntity> organizationList) {
        this.organizationList = organizationList;
    }

    public void setGeoList(List<NewsRelatedEntity> geoList) {
        this.geoList = geoList;
    }

    public void setPersonList(List<NewsRelatedEntity> personList) {
        this.personList = personList;
    }
}
