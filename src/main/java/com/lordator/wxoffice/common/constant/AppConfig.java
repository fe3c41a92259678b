/*
 * Builds every server endpoint at class load from one base address. The base is a static final
 * string computed from a system property, so the port is read once, when the class is first used;
 * setting the property later changes nothing. Renaming a server route means editing only its path
 * here.
 */
package com.lordator.wxoffice.common.constant;

/**
 * Server address and the request URLs used by SendManage. Every URL is SERVER_HOST plus a path.
 */
public class AppConfig {

    /**
     * Must end with "/": relative file paths and web pages are appended to it. The port is a setting
     * (system property wxoffice.port) shared with the stand-in server.
     */
    public static final String SERVER_HOST = "http://127.0.0.1:" + System.getProperty("wxoffice.port", "8089") + "/";

    /**
     * Constants are sorted by name, not by route, so the routes of one area are spread out. The
     * comments below point out names that do not match their paths.
     */
    public static final String POST_ADDALBUM_URL = SERVER_HOST + "api/album/save.do";
    public static final String POST_ADDEVENT_URL = SERVER_HOST + "api/event/add.do";
    /**
     * POST_ADDNEWS_URL goes to the notice read route api/notice/read.do, not to an add route.
     */
    public static final String POST_ADDNEWS_URL = SERVER_HOST + "api/notice/read.do";
    public static final String POST_ALBUMLIST_URL = SERVER_HOST + "api/album/list.do";
    public static final String POST_ALBUMPICTURE_URL = SERVER_HOST + "api/album/photos.do";
    /**
     * Returns all users from api/user/all.do; the other api/user routes are login, logout, info,
     * updateInfo, email, search, sendCode, resetPwd and updatePassword.
     */
    public static final String POST_ALL_URL = SERVER_HOST + "api/user/all.do";
    public static final String POST_BROWSE_RECORD_URL = SERVER_HOST + "api/train/browse.do";
    public static final String POST_CONTACT_URL = SERVER_HOST + "api/contact/list.do";
    /**
     * Names ending in TWO use the api/duty routes, and the matching names without it use
     * api/atten. For example, POST_COUNTATTENTWO_URL goes to duty/stats.do and POST_COUNTATTEN_URL
     * to atten/stats.do; keep each pair in step.
     */
    public static final String POST_COUNTATTENTWO_URL = SERVER_HOST + "api/duty/stats.do";
    public static final String POST_COUNTATTEN_URL = SERVER_HOST + "api/atten/stats.do";
    public static final String POST_CREATE_MEETING_URL = SERVER_HOST + "api/meeting/create.do";
    public static final String POST_CREATE_REPORT_URL = SERVER_HOST + "api/report/save.do";
    public static final String POST_CREATE_TRAIN_URL = SERVER_HOST + "api/train/create.do";
    public static final String POST_DELETE_CONTACT_URL = SERVER_HOST + "api/contact/delete.do";
    /**
     * POST_DISCUSS_LIST_URL reads api/discuss/my.do, but POST_DISCUSS_URL posts to
     * api/train/comment.do. The train comment list is POST_TRAIN_DISCUSS_LIST_URL.
     */
    public static final String POST_DISCUSS_LIST_URL = SERVER_HOST + "api/discuss/my.do";
    public static final String POST_DISCUSS_URL = SERVER_HOST + "api/train/comment.do";
    /**
     * POST_DUTY_URL is the duty files route, separate from the duty stats, month, today and punch
     * routes.
     */
    public static final String POST_DUTY_URL = SERVER_HOST + "api/duty/files.do";
    public static final String POST_EMAIL_URL = SERVER_HOST + "api/user/email.do";
    public static final String POST_EVENTFINISH_URL = SERVER_HOST + "api/event/finish.do";
    public static final String POST_EVENTINFOR_URL = SERVER_HOST + "api/event/info.do";
    public static final String POST_EVETLIST_URL = SERVER_HOST + "api/event/list.do";
    /**
     * POST_EXPLAINEVENT_URL goes to the event evidence route.
     */
    public static final String POST_EXPLAINEVENT_URL = SERVER_HOST + "api/event/evidence.do";
    public static final String POST_GETTASKMESSAGE_URL = SERVER_HOST + "api/task/talkList.do";
    /**
     * POST_GOOD_URL is the album like route.
     */
    public static final String POST_GOOD_URL = SERVER_HOST + "api/album/like.do";
    public static final String POST_HOME_INFOR_URL = SERVER_HOST + "api/home/info.do";
    public static final String POST_ISCONTACT_URL = SERVER_HOST + "api/contact/isContact.do";
    public static final String POST_LOGIN_URL = SERVER_HOST + "api/user/login.do";
    public static final String POST_LOGOUT_URL = SERVER_HOST + "api/user/logout.do";
    public static final String POST_MEETINGNOTICE_URL = SERVER_HOST + "api/meeting/notice.do";
    public static final String POST_MEETING_BROWSE_URL = SERVER_HOST + "api/meeting/browse.do";
    public static final String POST_MEETING_INFO_URL = SERVER_HOST + "api/meeting/info.do";
    public static final String POST_MEETING_LIST_URL = SERVER_HOST + "api/meeting/list.do";
    public static final String POST_MEETING_MAN_LIST_URL = SERVER_HOST + "api/meeting/viewers.do";
    public static final String POST_MEETING_SIGN_URL = SERVER_HOST + "api/meeting/sign.do";
    /**
     * POST_MEETING_URL returns meeting participants, while POST_MEETING_MAN_LIST_URL uses the
     * viewers route.
     */
    public static final String POST_MEETING_URL = SERVER_HOST + "api/meeting/participants.do";
    public static final String POST_MONTHCOUNTATTENTWO_URL = SERVER_HOST + "api/duty/myMonth.do";
    public static final String POST_MONTHCOUNTATTEN_URL = SERVER_HOST + "api/atten/myMonth.do";
    public static final String POST_MY_INFO_URL = SERVER_HOST + "api/user/info.do";
    public static final String POST_MY_TRAIN_LIST_URL = SERVER_HOST + "api/train/myList.do";
    /**
     * POST_MY_UPLOAD_URL is the event route api/event/my.do, not a file route.
     */
    public static final String POST_MY_UPLOAD_URL = SERVER_HOST + "api/event/my.do";
    public static final String POST_NEW_TRAIN_URL = SERVER_HOST + "api/train/newList.do";
    public static final String POST_NOTICE_UNREAD_URL = SERVER_HOST + "api/notice/unreadList.do";
    public static final String POST_NOTICE_URL = SERVER_HOST + "api/notice/readList.do";
    public static final String POST_OFFICE_RESOURCELIST_URL = SERVER_HOST + "api/office/resourceList.do";
    public static final String POST_OFFICE_RESOURCE_URL = SERVER_HOST + "api/office/resources.do";
    public static final String POST_ORGAN_URL = SERVER_HOST + "api/org/tree.do";
    public static final String POST_REPORTLEADER_LIST_URL = SERVER_HOST + "api/report/leaderList.do";
    public static final String POST_REPORT_INFO_URL = SERVER_HOST + "api/report/info.do";
    public static final String POST_REPORT_LIST_URL = SERVER_HOST + "api/report/list.do";
    public static final String POST_RESET_PWD_URL = SERVER_HOST + "api/user/resetPwd.do";
    public static final String POST_SEARCH_URL = SERVER_HOST + "api/user/search.do";
    /**
     * SELLECT names read today's record and UPDATEATTEN names punch, each in the atten or duty
     * area chosen by the TWO suffix.
     */
    public static final String POST_SELLECTATTENTWO_URL = SERVER_HOST + "api/duty/today.do";
    public static final String POST_SELLECTATTEN_URL = SERVER_HOST + "api/atten/today.do";
    public static final String POST_SENDCODE_URL = SERVER_HOST + "api/user/sendCode.do";
    public static final String POST_SET_CONTACT_URL = SERVER_HOST + "api/contact/add.do";
    public static final String POST_TASKCOUNT_URL = SERVER_HOST + "api/task/count.do";
    public static final String POST_TASKINFOR_URL = SERVER_HOST + "api/task/info.do";
    public static final String POST_TASKLIST_URL = SERVER_HOST + "api/task/list.do";
    public static final String POST_TASKMESSAGE_URL = SERVER_HOST + "api/task/talkAdd.do";
    public static final String POST_TRAIN_DISCUSS_LIST_URL = SERVER_HOST + "api/train/comments.do";
    public static final String POST_TRAIN_INFO_URL = SERVER_HOST + "api/train/info.do";
    public static final String POST_TRAIN_LIST_URL = SERVER_HOST + "api/train/list.do";
    /**
     * POST_TRAIN_NUM_URL reads training types from api/train/types.do.
     */
    public static final String POST_TRAIN_NUM_URL = SERVER_HOST + "api/train/types.do";
    public static final String POST_UPDATEATTENTWO_URL = SERVER_HOST + "api/duty/punch.do";
    public static final String POST_UPDATEATTEN_URL = SERVER_HOST + "api/atten/punch.do";
    /**
     * POST_UPDATEEVENTUSER_URL sets the handlers of an event.
     */
    public static final String POST_UPDATEEVENTUSER_URL = SERVER_HOST + "api/event/handlers.do";
    public static final String POST_UPDATEPASSWORD_URL = SERVER_HOST + "api/user/updatePassword.do";
    public static final String POST_UPDATETASK_URL = SERVER_HOST + "api/task/save.do";
    public static final String POST_UPDATE_MYINFO_URL = SERVER_HOST + "api/user/updateInfo.do";
    /**
     * The only upload route; every file upload shares it.
     */
    public static final String POST_UPLOADFILE_URL = SERVER_HOST + "api/file/upload.do";
}
