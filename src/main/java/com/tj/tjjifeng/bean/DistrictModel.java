/*
 * Pairs a district's display name with its zip code; both are set by the only constructor and can
 * be changed later through the setters.
 */
package com.tj.tjjifeng.bean;

/**
 * 区县: name and zip code.
 */
public class DistrictModel {
    private String name;
    private String zipcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }
}
