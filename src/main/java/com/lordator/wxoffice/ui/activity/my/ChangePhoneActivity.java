/*
 * Edits one contact value, either a phone number or an email address, selected by the "where"
 * extra (0 or 1). initView configures the title, hint and input rules for that mode and prefills
 * the field from the "phone" extra. Confirming validates the text and returns it as the "phone"
 * extra with RESULT_OK. Back finishes without setting a result.
 */
package com.lordator.wxoffice.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.ui.BaseActivity;

/**
 * 修改个人信息
 */
public class ChangePhoneActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.title_right_tv)
    TextView mTitleRightTv;
    @Bind(R.id.phone_edt)
    EditText mPhoneEdt;

    /**
     * 开始前携带的数据
     */
    private String phone;
    /**
     * Mode read from the intent: 0 for phone, 1 for email; any other value keeps the layout's
     * default title and skips validation.
     */
    private int where;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // mTitleTv is already used here, so the view fields must be bound before initView runs.
        CommUtils.showSoftKeyboard(mTitleTv);
        phone = getIntent().getStringExtra("phone");
        mTitleRightTv.setText("确定");
        where = getIntent().getIntExtra("where", 0);
        // 0 修改手机号   1 修改邮箱地址

        if (where == 1) {
            // Email mode only changes the hint and title; it keeps the default input type and sets
            // no length limit.
            mPhoneEdt.setHint("请输入邮箱地址");
            mTitleTv.setText("修改邮箱地址");
        } else if (where == 0) {
            mTitleTv.setText("修改联系电话");
            mPhoneEdt.setInputType(InputType.TYPE_CLASS_PHONE);
            // Caps input at 11 characters. Because the filter is set before setText below, and
            // TextView applies filters in setText, a longer prefilled value is truncated to 11 as
            // well.
            mPhoneEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }


        // A blank or absent value leaves the field empty so the hint shows.
        if (StringUtils.isNotBlank(phone)) {
            mPhoneEdt.setText(phone);
            // Moves the cursor after the prefilled text.
            mPhoneEdt.setSelection(mPhoneEdt.getText().length());
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.title_right_tv})
    void titleRight() {
        // Phone mode rejects an empty number.
        if (where == 0) {
            if (StringUtils.isBlank(mPhoneEdt.getText().toString())) {
                ViewUtils.showShortToast("请输入正确的手机号！");
                return;
            }
        } else if (where == 1) {
            // A blank email is accepted and returned as-is; only non-empty text must pass the
            // email check.
            if (StringUtils.isNotBlank(mPhoneEdt.getText().toString())) {
                if (!CommUtils.isEmail(mPhoneEdt.getText().toString())) {
                    ViewUtils.showShortToast("请输入正确的邮箱地址！");
                    return;
                }
            }
        }

        CommUtils.hideSoftKeyboard(this);
        Intent intent = new Intent();
        // The result uses the key "phone" in both modes, so the caller tells them apart by the
        // mode it launched with.
        intent.putExtra("phone", mPhoneEdt.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Leaves without calling setResult, so the caller sees the default cancelled result.
     */
    @OnClick({R.id.back_iv})
    void back() {
        CommUtils.hideSoftKeyboard(this);
        finish();
    }

}
