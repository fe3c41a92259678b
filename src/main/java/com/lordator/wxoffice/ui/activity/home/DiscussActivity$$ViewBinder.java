/*
 * Binds three DiscussActivity fields from layout ids: the title, the right title button and the
 * input box. A missing view throws. It also adds debounced click listeners that call right from
 * the title button and back from back_tv. unbind clears only those three fields. back_tv is never
 * stored, so it has nothing to clear. bind must run before initView reads the fields.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class DiscussActivity$$ViewBinder<T extends DiscussActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'right'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.discuss_edt, "field 'discussEdt'");
    target.discussEdt = finder.castView(view, R.id.discuss_edt, "field 'discussEdt'");
    view = finder.findRequiredView(source, R.id.back_tv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.titleRightTv = null;
    target.discussEdt = null;
  }
}
