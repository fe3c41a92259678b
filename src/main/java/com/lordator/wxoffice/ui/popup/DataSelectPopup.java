/*
 * Shows a string list on a non-cyclic wheel inside a popup and reports the choice. setListData
 * must run before the popup is useful, since it installs the wheel adapter and resets the tracked
 * position. Each wheel move updates currPosition and is forwarded through onDataSelect. The
 * positive button looks up that position in the list, calls onPositiveButton, and then closes the
 * popup. While shown through showAtLocation, the host activity's window is dimmed to half alpha,
 * and dismiss restores it.
 */
package com.lordator.wxoffice.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.wheel.StringWheelAdapter;
import com.lordator.wxoffice.common.widget.wheel.WheelView;

import java.util.List;

public class DataSelectPopup extends PopupWindow implements View.OnClickListener {
    private Button mNegativeButton;
    private WheelView dataWheelView;
    private Button mPositiveButton;
    /**
     * Host activity, kept so that its window alpha can be changed on show and dismiss.
     */
    private Activity mContext;
    private List<String> mListData;

    private OnDataSelectListener mOnDataSelectListener;

    /**
     * Updated by wheel changes and reset to 0 when a new list is set.
     */
    private int currPosition;

    public DataSelectPopup(Activity context) {
        super(context);
        View interalView = LayoutInflater.from(context)
                .inflate(R.layout.popup_wheel_data, null);
        setContentView(interalView);

        mContext = context;
        setContentView(interalView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(
                android.R.color.transparent));
        setAnimationStyle(R.style.popupAnimation);

        initView(interalView);

        // Runs after initView because it writes into dataWheelView, which is null until then;
        // setListener has the same need.
        adjustView(context);
        setListener();
    }


    private void adjustView(Context context) {
        int textSize = adjustFontSize(context);
        // The size depends only on screen width, as worked out in adjustFontSize.
        dataWheelView.TEXT_SIZE = textSize;
    }

    private void initView(View view) {
        mNegativeButton = (Button) view.findViewById(R.id.negative_button);
        mPositiveButton = (Button) view.findViewById(R.id.positive_button);
        dataWheelView = (WheelView) view.findViewById(R.id.data_wheelview);
    }

    public void setListData(List<String> listData) {
        this.mListData = listData;
        currPosition = 0;
        dataWheelView.setAdapter(new StringWheelAdapter(listData));
        // Three rows are visible, and the wheel stops at both list ends instead of wrapping.
        dataWheelView.setVisibleItems(3);
        dataWheelView.setCyclic(false);
    }

    private void setListener() {

        dataWheelView.setOnWheelChangedListener(onDataWheelListener);
        mNegativeButton.setOnClickListener(this);
        mPositiveButton.setOnClickListener(this);

    }

    private final WheelView.OnWheelChangedListener onDataWheelListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // newValue becomes the position that the positive button reads from mListData.
            currPosition = newValue;
            if (mOnDataSelectListener != null) {
                mOnDataSelectListener.onDataSelect(newValue);
            }
        }
    };

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method dims the host window; showing the popup another way leaves alpha
        // as is, while dismiss always sets it back to 1.
        WindowManager.LayoutParams params = mContext.getWindow()
                .getAttributes();
        params.alpha = 0.5f;
        mContext.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // 窗口消失：
        WindowManager.LayoutParams params = mContext.getWindow()
                .getAttributes();
        params.alpha = 1f;
        mContext.getWindow().setAttributes(params);
        super.dismiss();
    }


    /**
     * 根据不同的分辨率，调整字体大小
     */
    public static int adjustFontSize(Context context) {
        // Width in pixels picks the first bracket it fits. For example, 720 is over 540 but at
        // most 800, so it returns 40; 1080 falls through to the last branch and gets 55.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        if (screenWidth <= 240) { // 240X320 屏幕
            return 18;
        } else if (screenWidth <= 320) { // 320X480 屏幕
            return 20;
        } else if (screenWidth <= 480) { // 480X800 或 480X854 屏幕
            return 24;
        } else if (screenWidth <= 540) { // 540X960 屏幕
            return 36;
        } else if (screenWidth <= 800) { // 800X1280 屏幕
            return 40;
        } else { // 高于800X1280 的分辨率
            return 55;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negative_button:
                dismiss();
                break;
            case R.id.positive_button:
                // Without a listener, or with a null or empty list, the button only closes the
                // popup.
                if (mOnDataSelectListener != null && mListData != null && mListData.size() > 0) {
                    // currPosition is reset whenever a new list is set, so it stays within the
                    // current list.
                    String valueStr = mListData.get(currPosition);
                    mOnDataSelectListener.onPositiveButton(currPosition, valueStr);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /***
     * 回调对外接口
     */
    public interface OnDataSelectListener {
        /**
         * 确定
         *
         * @param position 当前选中的位置
         * @param value    当前选中的值
         */
        void onPositiveButton(int position, String value);

        /**
         * 监听滑轮每次滑动
         *
         * @param position 滑动到某个position
         */
        void onDataSelect(int position);
    }

    /**
     * One listener receives both every wheel change and the confirmation; null turns both
     * callbacks off.
     */
    public void setOnDataSelectListener(OnDataSelectListener listener) {
        mOnDataSelectListener = listener;
    }

}
