/*
 * Describes one resource type in a count list: the type code and name, a resource id, a count and
 * preserve05. Unlike OfficeInforData, it does not implement MultiItemEntity.
 */
package com.lordator.wxoffice.entity;

/**
 * An OA resource type with its count.
 */
public class ResourceTwoData extends Data {

    private String resourceType;
    private String resourceTypeName;
    private String resourceId;
    /**
     * count is a string, so totals or comparisons need Integer.parseInt, which throws on empty or
     * non-numeric text.
     */
    private String count;
    private String preserve05;

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceTypeName() {
        return resourceTypeName;
    }

    public void setResourceTypeName(String resourceTypeName) {
        this.resourceTypeName = resourceTypeName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPreserve05() {
        return preserve05;
    }

    public void setPreserve05(String preserve05) {
        this.preserve05 = preserve05;
    }
}
