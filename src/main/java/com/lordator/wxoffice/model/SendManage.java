/*
 * Gathers the app's server calls into static helpers. Each helper posts the caller's RequestParams
 * to one AppConfig URL through the shared VolleyManager instance and returns nothing. Each one
 * also wraps the listener in a RequsetImpl tied to the class the response is read into, and passes
 * an integer code and the listener's runtime class along with it. No state is kept here, so
 * results reach the caller only through the listener. Several helpers share a code or a URL, so a
 * caller that must tell responses apart cannot rely on either one alone.
 */
package com.lordator.wxoffice.model;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.AlbumData;
import com.lordator.wxoffice.entity.AttenData;
import com.lordator.wxoffice.entity.DiscussListData;
import com.lordator.wxoffice.entity.EventData;
import com.lordator.wxoffice.entity.HomeListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.MeetingInfoData;
import com.lordator.wxoffice.entity.MyAttenData;
import com.lordator.wxoffice.entity.MyInfoData;
import com.lordator.wxoffice.entity.OfficeData;
import com.lordator.wxoffice.entity.PersonalReportData;
import com.lordator.wxoffice.entity.ReportListData;
import com.lordator.wxoffice.entity.TheTaskData;
import com.lordator.wxoffice.entity.TrainInfoData;
import com.lordator.wxoffice.entity.WorkData;

/**
 * Has no fields, and every helper is static, so calls need no setup or order. The integer codes it
 * passes run from 104 to 159 but are not unique across helpers.
 */
public class SendManage {

	/**
	 * An instance is never needed to send anything; this constructor only runs Object's.
	 */
	public SendManage() {
		super();
	}
	
	/**
	 * 登陆请求 104
	 */
	public static void postLogin(final RequestParams params,final ReqListener listener) {
		// Java evaluates arguments left to right, so the RequsetImpl is built before
		// listener.getClass() runs. With a null listener, postObject is never reached, at the
		// latest because getClass throws NullPointerException. The reply is read into AccountData,
		// and only the listener's class, not the instance, goes as the last argument.
		VolleyManager.getInstance().postObject(AppConfig.POST_LOGIN_URL,
				params, new RequsetImpl<AccountData>(
				listener, AccountData.class), 104,
				listener.getClass());
	}
	
	/**
	 * 会议列表 106
	 */
	public static void postMeetingList(final RequestParams params,final ReqListener listener) {
		// The meeting list reply is read into the generic ListData, the type most list helpers
		// below also use.
		VolleyManager.getInstance().postObject(AppConfig.POST_MEETING_LIST_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 106,
				listener.getClass());
	}
	
	/**
	 * 会议参会人员列表 107
	 */
	public static void postMeetingManList(final RequestParams params,final ReqListener listener) {
		// Sends code 107, the same as postMeetingJoinList, to a different URL, so the code alone
		// does not show which of the two answered.
		VolleyManager.getInstance().postObject(AppConfig.POST_MEETING_MAN_LIST_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 107,
				listener.getClass());
	}
	
	/**
	 * 会议参会人员列表 107
	 */
	public static void postMeetingJoinList(final RequestParams params,final ReqListener listener) {
		// Shares code 107 and the ListData type with postMeetingManList but targets
		// POST_MEETING_URL instead.
		VolleyManager.getInstance().postObject(AppConfig.POST_MEETING_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 107,
				listener.getClass());
	}
	
	/**
	 * 创建会议 108
	 */
	public static void postCreateMeeting(final RequestParams params,final ReqListener listener) {
		// Object.class is passed because the reply carries nothing the caller reads as a typed
		// entity.
		VolleyManager.getInstance().postObject(AppConfig.POST_CREATE_MEETING_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 108,
				listener.getClass());
	}
	
	/**
	 * 会议详情 109
	 */
	public static void postMeetingInfo(final RequestParams params,final ReqListener listener) {
		// Code 109 is also sent by postOfficeList and postSearchOfficeList, which hit a different
		// URL and parse different types.
		VolleyManager.getInstance().postObject(AppConfig.POST_MEETING_INFO_URL,
				params, new RequsetImpl<MeetingInfoData>(
				listener, MeetingInfoData.class), 109,
				listener.getClass());
	}
	
	/**
	 * 会议签到 110
	 */
	public static void postMeetingSign(final RequestParams params,final ReqListener listener) {
		// Sign-in reply is untyped; code 110 is shared with postOfficeInforList.
		VolleyManager.getInstance().postObject(AppConfig.POST_MEETING_SIGN_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 110,
				listener.getClass());
	}
	
	/**
	 * 部门资源 109
	 */
	public static void postOfficeList(final RequestParams params,final ReqListener listener) {
		// Same URL and code as postSearchOfficeList; only the parse target differs, OfficeData
		// here versus ListData there, so the params decide what the server returns.
		VolleyManager.getInstance().postObject(AppConfig.POST_OFFICE_RESOURCE_URL,
				params, new RequsetImpl<OfficeData>(
				listener, OfficeData.class), 109,
				listener.getClass());
	}
	

	
	/**
	 * 搜索列表 109
	 */
	public static void postSearchOfficeList(final RequestParams params,final ReqListener listener) {
		// Reuses POST_OFFICE_RESOURCE_URL and code 109 from postOfficeList but parses the reply as
		// ListData.
		VolleyManager.getInstance().postObject(AppConfig.POST_OFFICE_RESOURCE_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 109,
				listener.getClass());
	}
	
	/**
	 * 知识库资料库列表 110
	 */
	public static void postOfficeInforList(final RequestParams params,final ReqListener listener) {
		// Code 110 matches postMeetingSign even though the URL and reply type differ.
		VolleyManager.getInstance().postObject(AppConfig.POST_OFFICE_RESOURCELIST_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 110,
				listener.getClass());
	}
	

	/**
	 * 我的通知列表 111
	 */
	public static void postNoticeList(final RequestParams params,final ReqListener listener) {
		// Code 111 is also sent by postTrainNum.
		VolleyManager.getInstance().postObject(AppConfig.POST_NOTICE_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 111,
				listener.getClass());
	}
	

	
	/**
	 * 事件列表 113
	 */
	public static void postEventList(final RequestParams params,final ReqListener listener) {
		// Event list uses code 113, which no other helper here sends.
		VolleyManager.getInstance().postObject(AppConfig.POST_EVETLIST_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 113,
				listener.getClass());
	}
	
	/**
	 * 添加事件 118
	 */
	public static void postAddEvent(final RequestParams params,final ReqListener listener) {
		// Adding an event still parses the reply as ListData rather than Object.
		VolleyManager.getInstance().postObject(AppConfig.POST_ADDEVENT_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 118,
				listener.getClass());
	}
	
	/**
	 * 未读通知列表 112
	 */
	public static void postNoticeUnreadList(final RequestParams params,final ReqListener listener) {
		// Code 112 is shared with postTrainList.
		VolleyManager.getInstance().postObject(AppConfig.POST_NOTICE_UNREAD_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 112,
				listener.getClass());
	}
	
	/**
	 * 事件详情 115
	 */
	public static void postEventInfor(final RequestParams params,final ReqListener listener) {
		// The single event detail is parsed into EventData; code 115 is also used by
		// postTrainInfo.
		VolleyManager.getInstance().postObject(AppConfig.POST_EVENTINFOR_URL,
				params, new RequsetImpl<EventData>(
				listener, EventData.class), 115,
				listener.getClass());
	}
	
	/**
	 * 能力列表 111
	 */
	public static void postTrainNum(final RequestParams params,final ReqListener listener) {
		// Shares code 111 with postNoticeList.
		VolleyManager.getInstance().postObject(AppConfig.POST_TRAIN_NUM_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 111,
				listener.getClass());
	}
	/**
	 * 能力训练列表 112
	 */
	public static void postTrainList(final RequestParams params,final ReqListener listener) {
		// Shares code 112 with postNoticeUnreadList.
		VolleyManager.getInstance().postObject(AppConfig.POST_TRAIN_LIST_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 112,
				listener.getClass());
	}
	
	/**
	 * 作品库列表 114
	 */
	public static void postAlbumList(final RequestParams params,final ReqListener listener) {
		// Code 114 is also sent by postCreateTrain.
		VolleyManager.getInstance().postObject(AppConfig.POST_ALBUMLIST_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 114,
				listener.getClass());
	}
	/**
	 * 作品库详细列表 121
	 */
	public static void postAlbumInfor(final RequestParams params,final ReqListener listener) {
		// Album detail is parsed into AlbumData under code 121, which is unique here.
		VolleyManager.getInstance().postObject(AppConfig.POST_ALBUMPICTURE_URL,
				params, new RequsetImpl<AlbumData>(
				listener, AlbumData.class), 121,
				listener.getClass());
	}
	
	/**
	 * 新增能力列表 114
	 */
	public static void postCreateTrain(final RequestParams params,final ReqListener listener) {
		// Creation reply is untyped; shares code 114 with postAlbumList.
		VolleyManager.getInstance().postObject(AppConfig.POST_CREATE_TRAIN_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 114,
				listener.getClass());
	}
	
	/**
	 * 能力详情信息列表 115
	 */
	public static void postTrainInfo(final RequestParams params,final ReqListener listener) {
		// Parsed into TrainInfoData; code 115 is shared with postEventInfor.
		VolleyManager.getInstance().postObject(AppConfig.POST_TRAIN_INFO_URL,
				params, new RequsetImpl<TrainInfoData>(
				listener, TrainInfoData.class), 115,
				listener.getClass());
	}
	/**
	 * 添加新闻 120
	 */
	public static void postAddNews(final RequestParams params,final ReqListener listener) {
		// Adding news parses its reply into TrainInfoData, the same type as the training detail.
		VolleyManager.getInstance().postObject(AppConfig.POST_ADDNEWS_URL,
				params, new RequsetImpl<TrainInfoData>(
				listener, TrainInfoData.class), 120,
				listener.getClass());
	}
	
	/**
	 * 赞作品 122
	 */
	public static void postAlbumGood(final RequestParams params,final ReqListener listener) {
		// The like reply is also parsed into TrainInfoData.
		VolleyManager.getInstance().postObject(AppConfig.POST_GOOD_URL,
				params, new RequsetImpl<TrainInfoData>(
				listener, TrainInfoData.class), 122,
				listener.getClass());
	}
	
	/**
	 * 更新作品库 123
	 */
	public static void postUpdateAlbum(final RequestParams params,final ReqListener listener) {
		// Album update reply is parsed into TrainInfoData with code 123.
		VolleyManager.getInstance().postObject(AppConfig.POST_ADDALBUM_URL,
				params, new RequsetImpl<TrainInfoData>(
				listener, TrainInfoData.class), 123,
				listener.getClass());
	}
		
	/**
	 * 上传作品库图片 124
	 */
	public static void postUploadFile(final RequestParams params,final ReqListener listener) {
		// Same POST_UPLOADFILE_URL as postUploadFileTwo. Only the code differs (124 here, 125
		// there), so a listener can tell the two uploads apart by code alone.
		VolleyManager.getInstance().postObject(AppConfig.POST_UPLOADFILE_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 124,
				listener.getClass());
	}
	/**
	 * 上传作品库图片和内容 125
	 */
	public static void postUploadFileTwo(final RequestParams params,final ReqListener listener) {
		// Uses code 125, which postReportList also sends, so that code does not separate this
		// upload from the report list.
		VolleyManager.getInstance().postObject(AppConfig.POST_UPLOADFILE_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 125,
				listener.getClass());
	}
	
	/**
	 * 事件点评 116
	 */
	public static void postDiscuss(final RequestParams params,final ReqListener listener) {
		// Posting a comment returns an untyped reply; the list of comments comes from
		// postDiscussList.
		VolleyManager.getInstance().postObject(AppConfig.POST_DISCUSS_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 116,
				listener.getClass());
	}
	
	/**
	 * 浏览记录 117
	 */
	public static void postBrowse(final RequestParams params,final ReqListener listener) {
		// Browse records are read into ListData under code 117.
		VolleyManager.getInstance().postObject(AppConfig.POST_BROWSE_RECORD_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 117,
				listener.getClass());
	}
	
	/**
	 * 退出登录 119
	 */
	public static void postLogout(final RequestParams params,final ReqListener listener) {
		// The logout reply is untyped; nothing here clears login data, so anything else that must
		// happen on logout is left to the listener.
		VolleyManager.getInstance().postObject(AppConfig.POST_LOGOUT_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 119,
				listener.getClass());
	}
	
	/**
	 * 事件解释 126
	 */
	public static void postExolainEvent(final RequestParams params,final ReqListener listener) {
		// Untyped reply under code 126; the method name is spelled as declared.
		VolleyManager.getInstance().postObject(AppConfig.POST_EXPLAINEVENT_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 126,
				listener.getClass());
	}
	
	/**
	 * 事件完成 127
	 */
	public static void postFinishEvent(final RequestParams params,final ReqListener listener) {
		// Finishing an event gets an untyped reply under code 127.
		VolleyManager.getInstance().postObject(AppConfig.POST_EVENTFINISH_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 127,
				listener.getClass());
	}
	
	/**
	 * 我的工作列表 125
	 */
	public static void postReportList(final RequestParams params,final ReqListener listener) {
		// The reply is parsed into ReportListData. Code 125 is shared with postUploadFileTwo.
		VolleyManager.getInstance().postObject(AppConfig.POST_REPORT_LIST_URL,
				params, new RequsetImpl<ReportListData>(
				listener, ReportListData.class), 125,
				listener.getClass());
	}
	
	/**
	 * 领导汇报列表 155
	 */
	public static void postLeaderReportList(final RequestParams params,final ReqListener listener) {
		// Leader report list uses code 155 and PersonalReportData, both unique in this class.
		VolleyManager.getInstance().postObject(AppConfig.POST_REPORTLEADER_LIST_URL,
				params, new RequsetImpl<PersonalReportData>(
				listener, PersonalReportData.class), 155,
				listener.getClass());
	}
	
	/**
	 * 日志详情列表 128
	 */
	public static void postReportInfo(final RequestParams params,final ReqListener listener) {
		// Code 128 is also sent by postAddTask.
		VolleyManager.getInstance().postObject(AppConfig.POST_REPORT_INFO_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 128,
				listener.getClass());
	}
	
	/**
	 * 创建日志 129
	 */
	public static void postCreateReport(final RequestParams params,final ReqListener listener) {
		// Creation reply is untyped; code 129 is shared with postGetTaskInfor.
		VolleyManager.getInstance().postObject(AppConfig.POST_CREATE_REPORT_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 129,
				listener.getClass());
	}
	
	/**
	 * 我的个人信息列表 130
	 */
	public static void postMyInfo(final RequestParams params,final ReqListener listener) {
		// Code 130 is shared by three helpers: this one, postUidMyInfo and postGetTask.
		VolleyManager.getInstance().postObject(AppConfig.POST_MY_INFO_URL,
				params, new RequsetImpl<MyInfoData>(
				listener, MyInfoData.class), 130,
				listener.getClass());
	}
	
	/**
	 * 修改我的个人信息列表 145
	 */
	public static void postUpdateMyInfo(final RequestParams params,final ReqListener listener) {
		// The update reply is untyped. To see the new values, the caller has to request them
		// again, for example with postMyInfo.
		VolleyManager.getInstance().postObject(AppConfig.POST_UPDATE_MYINFO_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 145,
				listener.getClass());
	}
	
	/**
	 * 别人的个人信息列表 130
	 */
	public static void postUidMyInfo(final RequestParams params,final ReqListener listener) {
		// Same URL, code and MyInfoData type as postMyInfo, but it goes through postUidObject
		// instead of postObject. That method is the only difference between reading one's own
		// profile and another user's.
		VolleyManager.getInstance().postUidObject(AppConfig.POST_MY_INFO_URL,
				params, new RequsetImpl<MyInfoData>(
				listener, MyInfoData.class), 130,
				listener.getClass());
	}
	
	
	/**
	 * 事件点评列表 131
	 */
	public static void postDiscussList(final RequestParams params,final ReqListener listener) {
		// Parsed into DiscussListData; code 131 is shared with postGetTaskCount.
		VolleyManager.getInstance().postObject(AppConfig.POST_DISCUSS_LIST_URL,
				params, new RequsetImpl<DiscussListData>(
				listener, DiscussListData.class), 131,
				listener.getClass());
	}
	
	/**
	 * 我的任务列表 130
	 */
	public static void postGetTask(final RequestParams params,final ReqListener listener) {
		// Code 130 matches postMyInfo and postUidMyInfo even though this reply is a ListData task
		// list.
		VolleyManager.getInstance().postObject(AppConfig.POST_TASKLIST_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 130,
				listener.getClass());
	}
	
	/**
	 * 任务详情 129
	 */
	public static void postGetTaskInfor(final RequestParams params,final ReqListener listener) {
		// Task detail is parsed into TheTaskData; code 129 is shared with postCreateReport.
		VolleyManager.getInstance().postObject(AppConfig.POST_TASKINFOR_URL,
				params, new RequsetImpl<TheTaskData>(
				listener, TheTaskData.class), 129,
				listener.getClass());
	}
	
	/**
	 * 任务各人员完成次数详情 131
	 */
	public static void postGetTaskCount(final RequestParams params,final ReqListener listener) {
		// Per-person counts come back as TheTaskData under code 131, also used by postDiscussList.
		VolleyManager.getInstance().postObject(AppConfig.POST_TASKCOUNT_URL,
				params, new RequsetImpl<TheTaskData>(
				listener, TheTaskData.class), 131,
				listener.getClass());
	}
	/**
	 * 更新任务列表 128
	 */
	public static void postAddTask(final RequestParams params,final ReqListener listener) {
		// Code 128 is also sent by postReportInfo; the reply is read as TheTaskData.
		VolleyManager.getInstance().postObject(AppConfig.POST_UPDATETASK_URL,
				params, new RequsetImpl<TheTaskData>(
				listener, TheTaskData.class), 128,
				listener.getClass());
	}
	
	/**
	 * 用户通讯录 132
	 */
	public static void postContact(final RequestParams params,final ReqListener listener) {
		// Contacts come back as ListData under code 132.
		VolleyManager.getInstance().postObject(AppConfig.POST_CONTACT_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 132,
				listener.getClass());
	}
	
	/**
	 * 设为通讯录人 133
	 */
	public static void postSetContact(final RequestParams params,final ReqListener listener) {
		// Untyped reply; postDeleteContact and postIsContact cover the other contact actions.
		VolleyManager.getInstance().postObject(AppConfig.POST_SET_CONTACT_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 133,
				listener.getClass());
	}
	
	/**
	 * 人员组织列表 134
	 */
	public static void postOrgan(final RequestParams params,final ReqListener listener) {
		// Organization list under code 134.
		VolleyManager.getInstance().postObject(AppConfig.POST_ORGAN_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 134,
				listener.getClass());
	}
	
	/**
	 * 能力信息列表 135
	 */
	public static void postNewTrainList(final RequestParams params,final ReqListener listener) {
		// Code 135 is used by no other helper here.
		VolleyManager.getInstance().postObject(AppConfig.POST_NEW_TRAIN_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 135,
				listener.getClass());
	}
		
	
	/**
	 * 我的信息列表 136
	 */
	public static void postMyUpload(final RequestParams params,final ReqListener listener) {
		// Code 136 is used by no other helper here.
		VolleyManager.getInstance().postObject(AppConfig.POST_MY_UPLOAD_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 136,
				listener.getClass());
	}
	
	/**
	 * 选择考勤 你-领导审批人 138
	 */
	public static void postSelectAtten(final RequestParams params,final ReqListener listener) {
		// Code 138 and AttenData are shared with postSelectTwoAtten; the two differ only by URL.
		VolleyManager.getInstance().postObject(AppConfig.POST_SELLECTATTEN_URL,
				params, new RequsetImpl<AttenData>(
				listener, AttenData.class), 138,
				listener.getClass());
	}
	
	/**
	 * 选择考勤  领导审批人 138
	 */
	public static void postSelectTwoAtten(final RequestParams params,final ReqListener listener) {
		// Same code and type as postSelectAtten, sent to the second attendance URL.
		VolleyManager.getInstance().postObject(AppConfig.POST_SELLECTATTENTWO_URL,
				params, new RequsetImpl<AttenData>(
				listener, AttenData.class), 138,
				listener.getClass());
	}
	/**
	 * 我的训练列表 141
	 */
	public static void postMyTrainList(final RequestParams params,final ReqListener listener) {
		// Code 141 is used by no other helper here.
		VolleyManager.getInstance().postObject(AppConfig.POST_MY_TRAIN_LIST_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 141,
				listener.getClass());
	}
	
	/**
	 * 重置密码 142
	 */
	public static void postResetPwd(final RequestParams params,final ReqListener listener) {
		// Untyped reply; postUpdatePassword, with code 152, is a separate call to another URL.
		VolleyManager.getInstance().postObject(AppConfig.POST_RESET_PWD_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 142,
				listener.getClass());
	}
	
	/**
	 *  更新考勤 你-领导审批人 137
	 */
	public static void postUpdateAtten(final RequestParams params,final ReqListener listener) {
		// Code 137 and AttenData are shared with postUpdateTwoAtten; only the URL differs.
		VolleyManager.getInstance().postObject(AppConfig.POST_UPDATEATTEN_URL,
				params, new RequsetImpl<AttenData>(
				listener, AttenData.class), 137,
				listener.getClass());
	}
	
	/**
	 *  更新考勤  领导审批人 137
	 */
	public static void postUpdateTwoAtten(final RequestParams params,final ReqListener listener) {
		// Same code 137 as postUpdateAtten, so the code does not identify which update answered.
		VolleyManager.getInstance().postObject(AppConfig.POST_UPDATEATTENTWO_URL,
				params, new RequsetImpl<AttenData>(
				listener, AttenData.class), 137,
				listener.getClass());
	}
	
	/**
	 * 考勤统计列表 139
	 */
	public static void postCountAtten(final RequestParams params,final ReqListener listener) {
		// Attendance statistics are parsed into WorkData; code 139 is shared with
		// postCountTwoAtten.
		VolleyManager.getInstance().postObject(AppConfig.POST_COUNTATTEN_URL,
				params, new RequsetImpl<WorkData>(
				listener, WorkData.class), 139,
				listener.getClass());
	}
	
	/**
	 * 我的考勤统计列表 -- 你 139
	 */
	public static void postCountTwoAtten(final RequestParams params,final ReqListener listener) {
		// Same code and WorkData type as postCountAtten, sent to the second count URL.
		VolleyManager.getInstance().postObject(AppConfig.POST_COUNTATTENTWO_URL,
				params, new RequsetImpl<WorkData>(
				listener, WorkData.class), 139,
				listener.getClass());
	}
	
	/**
	 * 月考勤统计 140
	 */
	public static void postMonthCountAtten(final RequestParams params,final ReqListener listener) {
		// Monthly counts are parsed into MyAttenData; code 140 is shared with postMyAtten.
		VolleyManager.getInstance().postObject(AppConfig.POST_MONTHCOUNTATTEN_URL,
				params, new RequsetImpl<MyAttenData>(
				listener, MyAttenData.class), 140,
				listener.getClass());
	}
	
	/**
	 * 我的考勤统计列表 --领导审批人 140
	 */
	public static void postMyAtten(final RequestParams params,final ReqListener listener) {
		// Same code 140 and MyAttenData as postMonthCountAtten, using the second monthly URL.
		VolleyManager.getInstance().postObject(AppConfig.POST_MONTHCOUNTATTENTWO_URL,
				params, new RequsetImpl<MyAttenData>(
				listener, MyAttenData.class), 140,
				listener.getClass());
	}
	/**
	 * 能力训练点评 143
	 */
	public static void postTrainDiscussList(final RequestParams params,final ReqListener listener) {
		// Training comments come back as ListData, unlike event comments, which use
		// DiscussListData.
		VolleyManager.getInstance().postObject(AppConfig.POST_TRAIN_DISCUSS_LIST_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 143,
				listener.getClass());
	}
	
	/**
	 * 我的邮箱 144
	 */
	public static void postEmail(final RequestParams params,final ReqListener listener) {
		// Code 144 is used by no other helper here.
		VolleyManager.getInstance().postObject(AppConfig.POST_EMAIL_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 144,
				listener.getClass());
	}
	
	/**
	 * 首页信息 146
	 */
	public static void postHomeInfor(final RequestParams params,final ReqListener listener) {
		// Home data is parsed into HomeListData under code 146.
		VolleyManager.getInstance().postObject(AppConfig.POST_HOME_INFOR_URL,
				params, new RequsetImpl<HomeListData>(
				listener, HomeListData.class), 146,
				listener.getClass());
	}
	
	/**
	 * 搜索全局人员 147
	 */
	public static void postAllPeople(final RequestParams params,final ReqListener listener) {
		// The people search also parses into HomeListData, under its own code 147.
		VolleyManager.getInstance().postObject(AppConfig.POST_ALL_URL,
				params, new RequsetImpl<HomeListData>(
				listener, HomeListData.class), 147,
				listener.getClass());
	}
	
	/**
	 * 搜索 148
	 */
	public static void postSearch(final RequestParams params,final ReqListener listener) {
		// The general search reply is ListData under code 148.
		VolleyManager.getInstance().postObject(AppConfig.POST_SEARCH_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 148,
				listener.getClass());
	}
	
	/**
	 * 通讯录删除人员 149
	 */
	public static void postDeleteContact(final RequestParams params,final ReqListener listener) {
		// Deletion reply is untyped under code 149.
		VolleyManager.getInstance().postObject(AppConfig.POST_DELETE_CONTACT_URL,
				params, new RequsetImpl<Object>(
				listener, Object.class), 149,
				listener.getClass());
	}
	
	/**
	 * 是否是通讯录用户 150
	 */
	public static void postIsContact(final RequestParams params,final ReqListener listener) {
		// The membership check is read as ListData rather than a boolean, so the caller inspects
		// that list for the answer.
		VolleyManager.getInstance().postObject(AppConfig.POST_ISCONTACT_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 150,
				listener.getClass());
	}
	
	/**
	 * 发送验证码 151
	 */
	public static void postSendCode(final RequestParams params,final ReqListener listener) {
		// Sending a code parses its reply as ListData under code 151.
		VolleyManager.getInstance().postObject(AppConfig.POST_SENDCODE_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 151,
				listener.getClass());
	}
	
	/**
	 * 重置密码 152
	 */
	public static void postUpdatePassword(final RequestParams params,final ReqListener listener) {
		// Code 152 differs from postResetPwd's 142, and the reply here is read as ListData.
		VolleyManager.getInstance().postObject(AppConfig.POST_UPDATEPASSWORD_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 152,
				listener.getClass());
	}
	
	/**
	 * 获取消息通知的说明 153
	 */
	public static void postMeetingOk(final RequestParams params,final ReqListener listener) {
		// Code 153 is used by no other helper here.
		VolleyManager.getInstance().postObject(AppConfig.POST_MEETINGNOTICE_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 153,
				listener.getClass());
	}
	
	/**
	 * 修改事件编号 154
	 */
	public static void updateEventUser(final RequestParams params,final ReqListener listener) {
		// Code 154 and a ListData reply.
		VolleyManager.getInstance().postObject(AppConfig.POST_UPDATEEVENTUSER_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 154,
				listener.getClass());
	}
	
	/*
	 * 已读会议 156
	 */
	public static void updateMeeting(final RequestParams params,final ReqListener listener) {
		// Code 156 is used by no other helper here.
		VolleyManager.getInstance().postObject(AppConfig.POST_MEETING_BROWSE_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 156,
				listener.getClass());
	}
	
	/**
	 * 添加任务谈话 157
	 */
	public static void updateTaskTalk(final RequestParams params,final ReqListener listener) {
		// Adding a talk entry uses code 157; postGetTaskTalk's counterpart, getTaskTalk, reads
		// entries back with 158.
		VolleyManager.getInstance().postObject(AppConfig.POST_TASKMESSAGE_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 157,
				listener.getClass());
	}
	
	/**
	 * 获取任务谈话 158
	 */
	public static void getTaskTalk(final RequestParams params,final ReqListener listener) {
		// Reads task talk entries as ListData under code 158.
		VolleyManager.getInstance().postObject(AppConfig.POST_GETTASKMESSAGE_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 158,
				listener.getClass());
	}
	
	/**
	 * 我的值班 159
	 */
	public static void getMyDuty(final RequestParams params,final ReqListener listener) {
		// Duty list under code 159, the highest code passed in this class.
		VolleyManager.getInstance().postObject(AppConfig.POST_DUTY_URL,
				params, new RequsetImpl<ListData>(
				listener, ListData.class), 159,
				listener.getClass());
	}
	
}
