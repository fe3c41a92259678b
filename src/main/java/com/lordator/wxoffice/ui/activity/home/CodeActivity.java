/*
 * Shows a meeting's sign-in QR code with its title, place and time, and lets the user save the
 * code image to the gallery. initView reads the meeting and its id from the launching intent,
 * renders the QR from the id and keeps the resulting bitmap. A long press on the code or a tap on
 * the right-hand title text opens a confirmation dialog, and its confirm branch writes that stored
 * bitmap.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.MeetingInfoData;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.dialog.LoginOutDialog;

public class CodeActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView titleRightTv;
    @Bind(R.id.code_iv)
    ImageView codeIv;
    @Bind(R.id.meeting_title_tv)
    TextView mMeetingTitleTv;
    @Bind(R.id.meeting_place_tv)
    TextView mMeetingPlaceTv;
    @Bind(R.id.meeting_time_tv)
    TextView mMeetingTimeTv;

    /**
     * Set by createQR in initView and read by the confirm branch of showDialog, so saving depends
     * on initView having run first.
     */
    private Bitmap bitmap;
    private MeetingInfoData data;
    private String meetingId;

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTv.setText("会议签到二维码");
        titleRightTv.setText("保存到手机");

        // The intent must carry a serializable "data" extra whose meetings are non-null, plus a
        // "meetingId" string, because the lines below dereference them without checks.
        data = (MeetingInfoData) getIntent().getSerializableExtra("data");
        meetingId = getIntent().getStringExtra("meetingId");
        bitmap = CommUtils.createQR(this, meetingId, codeIv);
        mMeetingTitleTv.setText(data.getMeetings().getMeetingTitle());
        mMeetingPlaceTv.setText(data.getMeetings().getPreserve02());
        mMeetingTimeTv.setText(data.getMeetings().getMeetingDataStr());
        codeIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                return false;
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void showDialog() {
        final LoginOutDialog dialog = new LoginOutDialog(this);
        dialog.setMessageText("确定要下载该图片吗？");
        // The positive button carries the cancel label and only dismisses; the negative button
        // carries the confirm label and performs the save.
        dialog.setPositiveText("取消");
        dialog.setNegativeText("确定");
        dialog.setOnDialogListener(new LoginOutDialog.OnDialogListener() {
            @Override
            public void onPositiveButton() {
                dialog.dismiss();
            }

            @Override
            public void onNegativeButton() {
                // Writes the bitmap kept from initView through the application context, passing
                // "qrcode" as the name argument.
                CommUtils.saveImageToGallery(AppContext.getInstance().getContext(), bitmap, "qrcode");
                ViewUtils.showShortToast("保存成功");
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
