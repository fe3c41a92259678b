/*
 * Lets the user pick a date within the next five days, plus an hour and a quarter-hour minute, on
 * three wheels, and reports the choice through OnTimeChangeListener. The constructor fills the
 * wheels from the current time. When the date or the hour changes, the listeners rebuild the hour
 * and minute lists so that on today only slots still ahead are offered. On today, hour index 0
 * means "now" and hides the minute wheel. changeDate and changeTime copy the current wheel entries
 * into the select* fields, and the confirm button turns those into a Calendar. While the popup is
 * shown, the host Activity's window is dimmed to half opacity, and it is restored on dismiss.
 */
package com.lordator.wxoffice.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.wheel.DateObject;
import com.lordator.wxoffice.common.widget.wheel.ListWheelAdapter;
import com.lordator.wxoffice.common.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选日期时间弹出窗口
 */
public class TimeSelectPopup extends PopupWindow implements View.OnClickListener {
	private WheelView mDateWheel;
	private WheelView mHourWheel;
	private WheelView mMinuteWheel;
	/**
	 * Scratch Calendar written by the wheel listeners. On confirm, every field down to seconds is
	 * overwritten from the select* values before it is read.
	 */
	private Calendar mCalendar;
	private Button mPositiveButton, mNegativeButton;
	private Activity mContext;

	private ArrayList<DateObject> mDateList;
	private ArrayList<DateObject> mHourList;
	private ArrayList<DateObject> mMinuteList;
	/**
	 * Shared scratch reference reused by every list-building loop; it holds no state between
	 * calls.
	 */
	private DateObject dateObject;

	/**
	 * Current selection. The month is 0-based as Calendar expects; changeDate converts it from the
	 * list's 1-based value.
	 */
	private int selectYear, selectMonth, selectDay;// 日期
	private int selectHour;// 时
	private int selectMinute;// 分

	// 日期改变
	private final WheelView.OnWheelChangedListener onDataWheelListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mCalendar.set(Calendar.DATE, newValue);
			// changeDate must run first, because the today check below reads selectDay.
			changeDate();

			// 选的是今天
			if (selectDay == Calendar.getInstance().get(Calendar.DATE)) {
				int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);

				// From :45 on no quarter slot is left in this hour, so the list starts one hour
				// later.
				if (nowMinute >= 45)
					nowHour++;

				mHourList.clear();
				// Index 0 is the i = -1 entry, which the hour listener treats as "now". E.g. at
				// 10:50 nowHour is 11 and i runs from -1 to 12, giving 14 entries.
				for (int i = -1; i < 24 - nowHour; i++) {
					dateObject = new DateObject(nowHour + i, i, true);
					mHourList.add(dateObject);
				}

				mHourWheel.setAdapter(new ListWheelAdapter(mHourList, 8));

				// On today, index 0 is the "now" slot, so the minute wheel is hidden; the minute
				// list itself is left as it was.
				if (mHourWheel.getCurrentItem() == 0) {
					mMinuteWheel.setVisibility(View.INVISIBLE);
				}
			} else {
				// Any other day offers all 24 hours and all four quarters, and the minute wheel is
				// shown again.
				mHourList.clear();
				for (int i = 0; i < 24; i++) {
					dateObject = new DateObject(i, i, true);
					mHourList.add(dateObject);
				}

				mHourWheel.setAdapter(new ListWheelAdapter(mHourList, 8));

				mMinuteList.clear();
				mMinuteWheel.setVisibility(View.VISIBLE);
				for (int i = 0; i < 4; i++) {
					dateObject = new DateObject(-1, i * 15, false);
					mMinuteList.add(dateObject);
				}

				mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList, 4));
			}

			// Resets the hour wheel to its first entry so that changeTime below indexes the
			// freshly built list.
			mHourWheel.setCurrentItem(0);

			changeTime();
		}
	};

	// 小时改变
	private final WheelView.OnWheelChangedListener onHourWheelListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mCalendar.set(Calendar.HOUR_OF_DAY, newValue);
			changeTime();

			// There are three cases on today: index 0 means now, index 1 is the first real hour
			// with only its later quarters, and later hours get all four quarters.
			if (selectDay == Calendar.getInstance().get(Calendar.DATE)) {// 当天

				if (mHourWheel.getCurrentItem() == 0) {
					mMinuteWheel.setVisibility(View.INVISIBLE);
					// Index 0 has no minute choice, so the clock's minute is taken directly.
					selectMinute = Calendar.getInstance().get(Calendar.MINUTE);
				} else if (mHourWheel.getCurrentItem() == 1) {
					mMinuteWheel.setVisibility(View.VISIBLE);

					mMinuteList.clear();
					int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);
					for (int i = 0; i < 4; i++) {
						// Drops quarters at or before the current minute; from :45 nothing is
						// dropped because the hour was already advanced. E.g. minute 20 keeps 30
						// and 45 only.
						if (i * 15 <= nowMinute && nowMinute < 45) {
							// 不添加
						} else {
							dateObject = new DateObject(-1, i * 15, false);
							mMinuteList.add(dateObject);
						}
					}

					mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList,
							4));
				} else {
					mMinuteWheel.setVisibility(View.VISIBLE);
					mMinuteList.clear();
					for (int i = 0; i < 4; i++) {
						dateObject = new DateObject(-1, i * 15, false);
						mMinuteList.add(dateObject);
					}

					mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList,
							4));
				}
			} else {
				mMinuteWheel.setVisibility(View.VISIBLE);
				mMinuteList.clear();
				for (int i = 0; i < 4; i++) {
					dateObject = new DateObject(-1, i * 15, false);
					mMinuteList.add(dateObject);
				}

				mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList, 4));
			}

			// changeTime ran above against the old minute list, and rerunning it picks up the
			// rebuilt one. It is skipped when the wheel is hidden, so the clock minute set for
			// index 0 is kept.
			if (mMinuteWheel.getVisibility() == View.VISIBLE) {
				changeTime();
			}
		}
	};

	// 分钟改变
	private final WheelView.OnWheelChangedListener onMinuteWheelListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// changeTime below stores the picked quarter in selectMinute, which is what confirm
			// uses.
			mCalendar.set(Calendar.MINUTE, newValue);
			changeTime();
		}
	};

	// 初始化视图
	public TimeSelectPopup(Activity context) {
		super(context);
		View contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_wheel_time, null);
		mContext = context;
		mCalendar = Calendar.getInstance();
		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// 必须设置setBackgroundDrawable，否则返回键、点击其它地方无法关闭
		setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
		setAnimationStyle(R.style.popupAnimation);

		// initView must run first because every later step uses the wheel and button references it
		// looks up.
		initView(contentView);
		adjustView(context);
		initDate(context);
		initTime(context);

		// Registers the wheel listeners again (initDate and initTime already did) and adds the two
		// button handlers.
		setListener();
	}

	// 初始化视图
	private void initView(View view) {
		// Seeds the selection from the clock, so a confirm without touching the wheels uses the
		// present moment.
		selectYear = Calendar.getInstance().get(Calendar.YEAR);
		selectMonth = Calendar.getInstance().get(Calendar.MONTH);
		selectDay = Calendar.getInstance().get(Calendar.DATE);
		selectMinute = Calendar.getInstance().get(Calendar.MINUTE);
		selectHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

		mDateWheel = (WheelView) view.findViewById(R.id.date_wheelview);
		mHourWheel = (WheelView) view.findViewById(R.id.hour_wheelview);
		mMinuteWheel = (WheelView) view.findViewById(R.id.minute_wheelview);
		mPositiveButton = (Button) view.findViewById(R.id.positive_button);
		mNegativeButton = (Button) view.findViewById(R.id.negative_button);
	}

	// 初始化日期
	private void initDate(Context context) {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Month is stored 1-based here; changeDate subtracts 1 again.
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int day = Calendar.getInstance().get(Calendar.DATE);
		int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

		mDateList = new ArrayList<DateObject>();
		// Builds five entries: today, then each following day, with the day and weekday simply
		// incremented.
		for (int i = 0; i < 5; i++) {
			dateObject = new DateObject(year, month, day + i, dayOfWeek + i);
			mDateList.add(dateObject);
		}

		mDateWheel.setAdapter(new ListWheelAdapter(mDateList, 13));
		mDateWheel.setVisibleItems(3);
		mDateWheel.setCyclic(false);

		mDateWheel.setOnWheelChangedListener(onDataWheelListener);
	}

	// 初始化时间
	private void initTime(Context context) {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);

		mHourList = new ArrayList<DateObject>();
		mMinuteList = new ArrayList<DateObject>();

		// E.g. at 14:50 hour becomes 15 and i runs from -1 to 8, giving 10 entries.
		if (minute >= 45)
			hour++;

		for (int i = -1; i < 24 - hour; i++) {
			dateObject = new DateObject(hour + i, i, true);
			mHourList.add(dateObject);
		}

		mHourWheel.setAdapter(new ListWheelAdapter(mHourList, 8));
		mHourWheel.setVisibleItems(3);
		mHourWheel.setCyclic(false);
		mHourWheel.setOnWheelChangedListener(onHourWheelListener);

		// The initial quarters match the hour listener's index-1 case. At minute 0 only :00 is
		// dropped, and at minute 44 only :45 remains. From minute 45 all four stay, so the list is
		// never empty.
		for (int i = 0; i < 4; i++) {
			if (i * 15 <= minute && minute < 45) {
				// 不添加
			} else {
				dateObject = new DateObject(-1, i * 15, false);
				mMinuteList.add(dateObject);
			}
		}

		mMinuteWheel.setAdapter(new ListWheelAdapter(mMinuteList, 4));
		mMinuteWheel.setVisibleItems(3);
		mMinuteWheel.setCyclic(false);
		mMinuteWheel.setOnWheelChangedListener(onMinuteWheelListener);
	}

	// 设置事件监听
	private void setListener() {
		mDateWheel.setOnWheelChangedListener(onDataWheelListener);
		mHourWheel.setOnWheelChangedListener(onHourWheelListener);
		mMinuteWheel.setOnWheelChangedListener(onMinuteWheelListener);
		mPositiveButton.setOnClickListener(this);
		mNegativeButton.setOnClickListener(this);
	}

	// 适配不同大小屏幕
	private void adjustView(Context context) {
		// Applies one size, picked from screen width, to all three wheels by writing their
		// TEXT_SIZE field.
		int adjustFontSize = adjustFontSize(context);

		mDateWheel.TEXT_SIZE = adjustFontSize;
		mHourWheel.TEXT_SIZE = adjustFontSize;
		mMinuteWheel.TEXT_SIZE = adjustFontSize;
	}

	// 改变日期
	private void changeDate() {
		// Month comes back 1-based from the list and is shifted to Calendar's 0-based form.
		selectYear = mDateList.get(mDateWheel.getCurrentItem()).getYear();
		selectMonth = mDateList.get(mDateWheel.getCurrentItem()).getMonth() - 1;
		selectDay = mDateList.get(mDateWheel.getCurrentItem()).getDay();
	}

	// 改变时间
	private void changeTime() {
		// Both lookups use the wheels' current indexes, so the lists must already match what the
		// wheels display.
		selectHour = mHourList.get(mHourWheel.getCurrentItem()).getHour();
		selectMinute = mMinuteList.get(mMinuteWheel.getCurrentItem())
				.getMinute();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Dims the host Activity by lowering its window alpha; dismiss sets it back to 1.
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = 0.5f;
		mContext.getWindow().setAttributes(lp);
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void dismiss() {
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = 1f;
		mContext.getWindow().setAttributes(lp);
		super.dismiss();
	}

	/**
	 * 根据屏幕大小调整字体的大小
	 */
	public static int adjustFontSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;

		// Steps by screen width in pixels. A 720 px screen falls into the <= 800 band and gets 40;
		// anything wider than 800 gets 55.
		if (screenWidth <= 240)
			return 18;
		if (screenWidth <= 320)
			return 20;
		if (screenWidth <= 480)
			return 24;
		if (screenWidth <= 540)
			return 36;
		if (screenWidth <= 800)
			return 40;

		return 55;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.negative_button:// 取消
			dismiss();
			break;
		case R.id.positive_button:// 确定
			// Seconds are zeroed, so the comparison below is made against the minute boundary.
			mCalendar.set(selectYear, selectMonth, selectDay, selectHour,
					selectMinute, 0);
			// A hidden minute wheel means the "now" slot. In that case the current clock time is
			// reported with the label 现在 instead of the built Calendar.
			if (mMinuteWheel.getVisibility() == View.INVISIBLE) {// 选择现在
				String selectDate = CommUtils.getMillisSecsDate(
						CommUtils.getCurrentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
				// mOnTimeChangeListener is called without a null check, so it must be set before
				// confirm is tapped.
				mOnTimeChangeListener.onTimeChange(selectDate, selectHour,
						"现在");
			} else if (mCalendar.getTimeInMillis() > CommUtils
					.getCurrentTimeMillis()) {// 避免选到以前的时间
				String selectDate = CommUtils.getMillisSecsDate(
						mCalendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
				mOnTimeChangeListener.onTimeChange(selectDate, selectHour,
						CommUtils.getFormatTime(mCalendar.getTimeInMillis()));
			} else {
				// A time that is not in the future is rejected with a toast; the popup still
				// closes below.
				ViewUtils.showShortToast("不能选择过去的时间");
			}
			dismiss();
			break;
		default:
			break;
		}
	}

	private OnTimeChangeListener mOnTimeChangeListener;
	
	public void setOnTimeChangeListener(OnTimeChangeListener timeChangeListener){
		this.mOnTimeChangeListener = timeChangeListener;
	}
	
	/**
	 * Receives the formatted yyyy-MM-dd HH:mm:ss string, the selected hour and a display label.
	 */
	public interface OnTimeChangeListener{
		void onTimeChange(String timeDate , int type ,String date);
	}
}
