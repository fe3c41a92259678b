/*
 * Shows a full-screen, semi-transparent share sheet and turns a tap on an option into one call on
 * the listener set through setOnShareTypeListener. The window handles its own clicks. Each of the
 * four option rows calls its matching listener method and then dismisses, while a tap on the outer
 * container only dismisses.
 */
package com.lordator.wxoffice.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordator.wxoffice.R;

public class SharePopupWindow extends PopupWindow implements android.view.View.OnClickListener {
    private TextView collectTv;
    private ImageView collectIv;
    public LinearLayout li, friendLl, weixinLl, weiboLl, qqLl;

    public SharePopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_share, null);
        setContentView(view);// 设置弹窗内容
        // Alpha 150 of 255 leaves the backdrop about 59% opaque; the layout root must have a
        // background or this call fails.
        view.getBackground().setAlpha(150);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full height as well, so the outer container can catch taps across the screen.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);    // 设置点击外部可关闭
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popupAnimation);    // 设置动画

        initView(view);
        setListener();
        // qqLl keeps whatever visibility the layout gives it.
        friendLl.setVisibility(View.VISIBLE);
        weixinLl.setVisibility(View.VISIBLE);
        weiboLl.setVisibility(View.VISIBLE);
    }

    /**
     * 添加控件初始化
     *
     * @param view
     */
    private void initView(View view) {
        li = (LinearLayout) view.findViewById(R.id.popup_linear);
        friendLl = (LinearLayout) view.findViewById(R.id.friend_ll);
        weixinLl = (LinearLayout) view.findViewById(R.id.wechat_ll);
        weiboLl = (LinearLayout) view.findViewById(R.id.microblog_ll);
        qqLl = (LinearLayout) view.findViewById(R.id.qq_ll);
    }

    /**
     * 添加控件的点击事件
     */
    private void setListener() {
        // li is the outer container and only dismisses, although it shares this handler with the
        // option rows.
        li.setOnClickListener(this);
        friendLl.setOnClickListener(this);
        weixinLl.setOnClickListener(this);
        weiboLl.setOnClickListener(this);
        qqLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_linear:
                dismiss();
                break;

            // Option rows call the listener directly, so setOnShareTypeListener must be called
            // before the popup is shown.
            case R.id.friend_ll:
                onSexTypeListener.friend();
                dismiss();
                break;
            case R.id.wechat_ll:
                onSexTypeListener.weixin();
                dismiss();
                break;
            case R.id.microblog_ll:
                onSexTypeListener.weibo();
                dismiss();
                break;
            case R.id.qq_ll:
                onSexTypeListener.qq();
                dismiss();
                break;
        }
    }

    /**
     * Public, but set through setOnShareTypeListener; it is read only when an option row is
     * tapped.
     */
    public OnSexTypeListener onSexTypeListener;

    public void setOnShareTypeListener(OnSexTypeListener onSexTypeListener) {
        this.onSexTypeListener = onSexTypeListener;
    }

    public interface OnSexTypeListener {
        void friend();

        void weixin();

        void weibo();

        void qq();
    }


}
