/*
 * Holds one evidence record. It groups an event id and evidence id, file metadata (name, type,
 * cover, URL), who created, modified and handled it, a place with coordinates, a numeric state
 * with its display name, user and organization names, five preserve slots and timestamps. It also
 * holds two nested lists of PhotoData and AppendixData. It reports one fixed item type to the
 * multi-item list adapter and, through Data, can be persisted with LitePal and serialized. Every
 * member is a plain getter or setter with no validation or derived value.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseData extends Data implements MultiItemEntity {

    /**
     * Returned for every instance, so all course items share one adapter view type.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String appendixName;
    /**
     * appendixType, deletedAt, fileType and obtainEvidenceState default to 0 when never set, which
     * looks the same as a stored 0.
     */
    private int appendixType;
    private String creator;
    private int deletedAt;
    private String eventId;
    private String evidenceId;
    private String fileCover;
    private int fileType;
    private String fileUrl;
    private String handle;
    private String modifier;
    private String obtainEvidenceDescription;
    private String obtainEvidenceEvent;
    /**
     * Latitude and longitude are strings, not numbers, so parse them before any numeric use.
     */
    private String obtainEvidenceLatitude;
    private String obtainEvidenceLongitude;
    private String obtainEvidencePlace;
    /**
     * The numeric state and obtainEvidenceStateName are independent fields. Setting one does not
     * update the other, so callers must keep them in step.
     */
    private int obtainEvidenceState;
    private String obtainEvidenceStateName;
    private String obtainEvidenceUserId;
    private String obtainEvidenceUserName;
    private String organizationName;
    private String person;
    private String personName;
    /**
     * preserve01 to preserve05 have no meaning assigned in this class; what they hold is decided
     * by the code that fills and reads them.
     */
    private String preserve01;
    private String preserve02;
    private String preserve03;
    private String preserve04;
    private String preserve05;
    /**
     * proceTime is held as text, and nothing here parses it.
     */
    private String proceTime;
    private String realName;

    /**
     * updatedAt is an untyped Object, so its runtime type depends on whatever value was set; check
     * it before casting.
     */
    private Object updatedAt;

    public String getAppendixName() {
        return appendixName;
    }

    public void setAppendixName(String appendixName) {
        this.appendixName = appendixName;
    }

    public int getAppendixType() {
        return appendixType;
    }

    public void setAppendixType(int appendixType) {
        this.appendixType = appendixType;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(int deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEvidenceId() {
        return evidenceId;
    }

    public void setEvidenceId(String evidenceId) {
        this.evidenceId = evidenceId;
    }

    public String getFileCover() {
        return fileCover;
    }

    public void setFileCover(String fileCover) {
        this.fileCover = fileCover;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getObtainEvidenceDescription() {
        return obtainEvidenceDescription;
    }

    public void setObtainEvidenceDescription(String obtainEvidenceDescription) {
        this.obtainEvidenceDescription = obtainEvidenceDescription;
    }

    public String getObtainEvidenceEvent() {
        return obtainEvidenceEvent;
    }

    public void setObtainEvidenceEvent(String obtainEvidenceEvent) {
        this.obtainEvidenceEvent = obtainEvidenceEvent;
    }

    public String getObtainEvidenceLatitude() {
        return obtainEvidenceLatitude;
    }

    public void setObtainEvidenceLatitude(String obtainEvidenceLatitude) {
        this.obtainEvidenceLatitude = obtainEvidenceLatitude;
    }

    public String getObtainEvidenceLongitude() {
        return obtainEvidenceLongitude;
    }

    public void setObtainEvidenceLongitude(String obtainEvidenceLongitude) {
        this.obtainEvidenceLongitude = obtainEvidenceLongitude;
    }

    public String getObtainEvidencePlace() {
        return obtainEvidencePlace;
    }

    public void setObtainEvidencePlace(String obtainEvidencePlace) {
        this.obtainEvidencePlace = obtainEvidencePlace;
    }

    public int getObtainEvidenceState() {
        return obtainEvidenceState;
    }

    public void setObtainEvidenceState(int obtainEvidenceState) {
        this.obtainEvidenceState = obtainEvidenceState;
    }

    public String getObtainEvidenceStateName() {
        return obtainEvidenceStateName;
    }

    public void setObtainEvidenceStateName(String obtainEvidenceStateName) {
        this.obtainEvidenceStateName = obtainEvidenceStateName;
    }

    public String getObtainEvidenceUserId() {
        return obtainEvidenceUserId;
    }

    public void setObtainEvidenceUserId(String obtainEvidenceUserId) {
        this.obtainEvidenceUserId = obtainEvidenceUserId;
    }

    public String getObtainEvidenceUserName() {
        return obtainEvidenceUserName;
    }

    public void setObtainEvidenceUserName(String obtainEvidenceUserName) {
        this.obtainEvidenceUserName = obtainEvidenceUserName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPreserve01() {
        return preserve01;
    }

    public void setPreserve01(String preserve01) {
        this.preserve01 = preserve01;
    }

    public String getPreserve02() {
        return preserve02;
    }

    public void setPreserve02(String preserve02) {
        this.preserve02 = preserve02;
    }

    public String getPreserve03() {
        return preserve03;
    }

    public void setPreserve03(String preserve03) {
        this.preserve03 = preserve03;
    }

    public String getPreserve04() {
        return preserve04;
    }

    public void setPreserve04(String preserve04) {
        this.preserve04 = preserve04;
    }

    public String getPreserve05() {
        return preserve05;
    }

    public void setPreserve05(String preserve05) {
        this.preserve05 = preserve05;
    }

    public String getProceTime() {
        return proceTime;
    }

    public void setProceTime(String proceTime) {
        this.proceTime = proceTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<PhotoData> getCoursePicture() {
        return coursePicture;
    }

    public void setCoursePicture(List<PhotoData> coursePicture) {
        this.coursePicture = coursePicture;
    }

    public List<AppendixData> getOtherCourse() {
        return otherCourse;
    }

    public void setOtherCourse(List<AppendixData> otherCourse) {
        this.otherCourse = otherCourse;
    }

    /**
     * Both lists stay null until set, so check them before iterating. The getters hand back the
     * stored list itself rather than a copy.
     */
    private List<PhotoData> coursePicture;
    private List<AppendixData> otherCourse;

}
