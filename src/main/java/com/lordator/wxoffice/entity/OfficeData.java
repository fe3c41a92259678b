/*
 * Bundles two separately typed lists, ResourceOneData entries and ResourceTwoData entries, each
 * null until it is set.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class OfficeData extends Data {
    private List<ResourceOneData> officeList;
    /**
     * Independent of officeList. Neither list is filled from the other.
     */
    private List<ResourceTwoData> officeResourcelist;

    public List<ResourceOneData> getOfficeList() {
        return officeList;
    }

    public void setOfficeList(List<ResourceOneData> officeList) {
        this.officeList = officeList;
    }

    public List<ResourceTwoData> getOfficeResourcelist() {
        return officeResourcelist;
    }

    public void setOfficeResourcelist(List<ResourceTwoData> officeResourcelist) {
        this.officeResourcelist = officeResourcelist;
    }
}
