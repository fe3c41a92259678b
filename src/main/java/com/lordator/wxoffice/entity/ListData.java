/*
 * Gathers many unrelated lists and values into one reply class. Each field is independent, starts
 * as null (lists and Strings) or 0 (ints), and is reached only through its getter and setter. A
 * caller reads just the fields its request fills, so getters for the others return null rather
 * than empty lists and need a null check before iteration.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

/**
 * Catch-all reply: each request fills the keys it needs.
 */
public class ListData extends Data {

    /**
     * meetinglist holds SignData entries.
     */
    private List<SignData> meetinglist;
    /**
     * userList and meetingparticipants share MeetingManData, so entries can move between them
     * without conversion.
     */
    private List<MeetingManData> userList;
    private List<MeetingManData> meetingparticipants;
    /**
     * officeResourcelist and partlist both hold OfficeInforData.
     */
    private List<OfficeInforData> officeResourcelist;
    private List<OfficeInforData> partlist;
    /**
     * readlist and noReadlist are two separate NoticeData lists; nothing here keeps an item out of
     * both.
     */
    private List<NoticeData> readlist;
    private List<NoticeData> noReadlist;
    /**
     * tong and gong are ints, so a missing value and 0 cannot be told apart.
     */
    private int tong;
    private int gong;
    /**
     * typelist holds TrainNumData and trainlist holds WeekListData; the two are set independently.
     */
    private List<TrainNumData> typelist;
    private List<WeekListData> trainlist;
    /**
     * eventlist holds EventListData, a MultiItemEntity, so it fits a multi-item adapter without
     * conversion.
     */
    private List<EventListData> eventlist;
    private List<AlbumListData> listFL;
    /**
     * url is a single String, unlike the lists around it.
     */
    private String url;
    /**
     * trainBrowseInfoList reuses BrowseRecordData, which is also a MultiItemEntity.
     */
    private List<BrowseRecordData> trainBrowseInfoList;
    /**
     * isKHF, role and isC are Strings, so flag checks on them compare text.
     */
    private String isKHF;
    private String role;
    private String name;
    private String organ;
    /**
     * date stays a String; nothing parses it here.
     */
    private String date;
    /**
     * cwContent, wsContent, wpContent and remark are four independent text fields with no length
     * or null checks.
     */
    private String cwContent;
    private String wsContent;
    private String wpContent;
    private String remark;
    /**
     * listJH holds WorkPlanData. listTP and listFTP reuse PhotoData and AppendixData, the same
     * types EventData uses for pictureList and eventappendixList.
     */
    private List<WorkPlanData> listJH;
    private List<PhotoData> listTP;
    private List<AppendixData> listFTP;
    /**
     * listJSR, listR and ulist all hold NameData but are filled separately.
     */
    private List<NameData> listJSR;
    /**
     * listFB is a list of TaskListData while listRW is a single TaskListData, so listRW needs no
     * iteration but can be null.
     */
    private List<TaskListData> listFB;
    private TaskListData listRW;
    private List<NameData> listR;
    private List<ThreeData> listz;
    /**
     * Typed as FourData, while HomeListData has a listu of AllPeopleData, so the same field name
     * maps to different types depending on which reply class is used.
     */
    private List<FourData> listu;
    /**
     * comment is a single String, separate from the DiscussData entries in reviewList.
     */
    private String comment;
    private List<DiscussData> reviewList;
    private List<NameData> ulist;
    private String isC;
    /**
     * taskReplyMessageList holds TaskMessageData and, like every list here, is null until set.
     */
    private List<TaskMessageData> taskReplyMessageList;
    /**
     * learningFilelist reuses FileListData, whose fileType is an int.
     */
    private List<FileListData> learningFilelist;

    public List<SignData> getMeetinglist() {
        return meetinglist;
    }

    public void setMeetinglist(List<SignData> meetinglist) {
        this.meetinglist = meetinglist;
    }

    public List<MeetingManData> getUserList() {
        return userList;
    }

    public void setUserList(List<MeetingManData> userList) {
        this.userList = userList;
    }

    public List<MeetingManData> getMeetingparticipants() {
        return meetingparticipants;
    }

    public void setMeetingparticipants(List<MeetingManData> meetingparticipants) {
        this.meetingparticipants = meetingparticipants;
    }

    public List<OfficeInforData> getOfficeResourcelist() {
        return officeResourcelist;
    }

    public void setOfficeResourcelist(List<OfficeInforData> officeResourcelist) {
        this.officeResourcelist = officeResourcelist;
    }

    public List<OfficeInforData> getPartlist() {
        return partlist;
    }

    public void setPartlist(List<OfficeInforData> partlist) {
        this.partlist = partlist;
    }

    public List<NoticeData> getReadlist() {
        return readlist;
    }

    public void setReadlist(List<NoticeData> readlist) {
        this.readlist = readlist;
    }

    public List<NoticeData> getNoReadlist() {
        return noReadlist;
    }

    public void setNoReadlist(List<NoticeData> noReadlist) {
        this.noReadlist = noReadlist;
    }

    public int getTong() {
        return tong;
    }

    public void setTong(int tong) {
        this.tong = tong;
    }

    public int getGong() {
        return gong;
    }

    public void setGong(int gong) {
        this.gong = gong;
    }

    public List<TrainNumData> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<TrainNumData> typelist) {
        this.typelist = typelist;
    }

    public List<WeekListData> getTrainlist() {
        return trainlist;
    }

    public void setTrainlist(List<WeekListData> trainlist) {
        this.trainlist = trainlist;
    }

    public List<EventListData> getEventlist() {
        return eventlist;
    }

    public void setEventlist(List<EventListData> eventlist) {
        this.eventlist = eventlist;
    }

    public List<AlbumListData> getListFL() {
        return listFL;
    }

    public void setListFL(List<AlbumListData> listFL) {
        this.listFL = listFL;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<BrowseRecordData> getTrainBrowseInfoList() {
        return trainBrowseInfoList;
    }

    public void setTrainBrowseInfoList(List<BrowseRecordData> trainBrowseInfoList) {
        this.trainBrowseInfoList = trainBrowseInfoList;
    }

    public String getIsKHF() {
        return isKHF;
    }

    public void setIsKHF(String isKHF) {
        this.isKHF = isKHF;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCwContent() {
        return cwContent;
    }

    public void setCwContent(String cwContent) {
        this.cwContent = cwContent;
    }

    public String getWsContent() {
        return wsContent;
    }

    public void setWsContent(String wsContent) {
        this.wsContent = wsContent;
    }

    public String getWpContent() {
        return wpContent;
    }

    public void setWpContent(String wpContent) {
        this.wpContent = wpContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<WorkPlanData> getListJH() {
        return listJH;
    }

    public void setListJH(List<WorkPlanData> listJH) {
        this.listJH = listJH;
    }

    public List<PhotoData> getListTP() {
        return listTP;
    }

    public void setListTP(List<PhotoData> listTP) {
        this.listTP = listTP;
    }

    public List<AppendixData> getListFTP() {
        return listFTP;
    }

    public void setListFTP(List<AppendixData> listFTP) {
        this.listFTP = listFTP;
    }

    public List<NameData> getListJSR() {
        return listJSR;
    }

    public void setListJSR(List<NameData> listJSR) {
        this.listJSR = listJSR;
    }

    public List<TaskListData> getListFB() {
        return listFB;
    }

    public void setListFB(List<TaskListData> listFB) {
        this.listFB = listFB;
    }

    public TaskListData getListRW() {
        return listRW;
    }

    public void setListRW(TaskListData listRW) {
        this.listRW = listRW;
    }

    public List<NameData> getListR() {
        return listR;
    }

    public void setListR(List<NameData> listR) {
        this.listR = listR;
    }

    public List<ThreeData> getListz() {
        return listz;
    }

    public void setListz(List<ThreeData> listz) {
        this.listz = listz;
    }

    public List<FourData> getListu() {
        return listu;
    }

    public void setListu(List<FourData> listu) {
        this.listu = listu;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<DiscussData> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<DiscussData> reviewList) {
        this.reviewList = reviewList;
    }

    public List<NameData> getUlist() {
        return ulist;
    }

    public void setUlist(List<NameData> ulist) {
        this.ulist = ulist;
    }

    public String getIsC() {
        return isC;
    }

    public void setIsC(String isC) {
        this.isC = isC;
    }

    public List<TaskMessageData> getTaskReplyMessageList() {
        return taskReplyMessageList;
    }

    public void setTaskReplyMessageList(List<TaskMessageData> taskReplyMessageList) {
        this.taskReplyMessageList = taskReplyMessageList;
    }

    public List<FileListData> getLearningFilelist() {
        return learningFilelist;
    }

    public void setLearningFilelist(List<FileListData> learningFilelist) {
        this.learningFilelist = learningFilelist;
    }
}
