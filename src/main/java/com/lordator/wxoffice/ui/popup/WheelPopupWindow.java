/*
 * Full-screen popup with a single wheel of location strings. Confirming passes the string at the
 * wheel's current index to OnSexTypeListener and closes the popup; cancelling just closes it. The
 * list is filled with 20 copies of one fixed entry. setOnShareTypeListener must be called before
 * confirm, because the listener is invoked without a null check.
 */
package com.lordator.wxoffice.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.wheel.StringWheelAdapter;
import com.lordator.wxoffice.common.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelPopupWindow extends PopupWindow implements View.OnClickListener {
	private WheelView wheelView;
	private List<String> list;
	private TextView mCancelTv, mSureTv;
	private String location;
	
	public WheelPopupWindow(Context context) {
		super(context);
		View contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_wheel, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A translucent black fill covers the screen behind the content, since the height is
		// MATCH_PARENT.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.popupAnimationDown);
	
		// initView must run before setListener and initWhell, which use the views it finds.
		initView(contentView);
		setListener();
		initWhell(context);
	}
	
	private void initWhell(Context context){
		// list keeps the strings so that onClick can map the wheel index back to its text.
		list = new ArrayList<String>();
		for(int i =0;i<20;i++){
			list.add("凌工社区");
		}
		wheelView.setAdapter(new StringWheelAdapter(list));
		wheelView.setCurrentItem(0);
		// Seven rows are visible out of twenty.
		wheelView.setVisibleItems(7);
	}

	// 初始化控件
	private void initView(View contentView) {
		mCancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
		mSureTv = (TextView) contentView.findViewById(R.id.sure_tv);
		wheelView = (WheelView) contentView.findViewById(R.id.wheelview);
	}

	// 设置监听
	private void setListener() {
		mCancelTv.setOnClickListener(this);
		mSureTv.setOnClickListener(this);
	}

	public OnSexTypeListener onSexTypeListener;

	public interface OnSexTypeListener {
		void sure(String sexType);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_tv:
			dismiss();
			break;
		case R.id.sure_tv:
			//获得选中的地点
			int locationIndex = wheelView.getCurrentItem();
			location = list.get(locationIndex);
			
			onSexTypeListener.sure(location);
			dismiss();
			break;
		default:
			break;
		}
	}

	public void setOnShareTypeListener(OnSexTypeListener onSexTypeListener) {
		this.onSexTypeListener = onSexTypeListener;
	}
}
