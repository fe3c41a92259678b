/*
 * Groups one EventInfoData with its related lists and an int flag, so a single reply object holds
 * everything about an event. Each list is null until set.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

/**
 * Event detail reply.
 */
public class EventData extends Data {

    /**
     * Null until set; the getter returns it as is, with no default.
     */
    private EventInfoData event;
    private List<PhotoData> pictureList;
    private List<AppendixData> eventappendixList;
    private List<CourseData> courseList;
    /**
     * Reuses FifthData, whose fields cover more than one use; which of them are filled depends on
     * the reply.
     */
    private List<FifthData> eventParticipantInfoList;
    /**
     * An int, so an absent flag and 0 read the same.
     */
    private int flag;

    public EventInfoData getEvent() {
        return event;
    }

    public void setEvent(EventInfoData event) {
        this.event = event;
    }

    public List<PhotoData> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PhotoData> pictureList) {
        this.pictureList = pictureList;
    }

    public List<AppendixData> getEventappendixList() {
        return eventappendixList;
    }

    public void setEventappendixList(List<AppendixData> eventappendixList) {
        this.eventappendixList = eventappendixList;
    }

    public List<CourseData> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseData> courseList) {
        this.courseList = courseList;
    }

    public List<FifthData> getEventParticipantInfoList() {
        return eventParticipantInfoList;
    }

    public void setEventParticipantInfoList(List<FifthData> eventParticipantInfoList) {
        this.eventParticipantInfoList = eventParticipantInfoList;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
