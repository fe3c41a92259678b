/*
 * Attaches the views of a KeepThreeFragment layout to its fields and a debounced click handler to
 * the back button. bind looks up each id in turn in source, casts the view to the field's type and
 * stores it. A lookup that finds nothing fails with the quoted field description. unbind sets all
 * eight view fields back to null, so the fragment must not touch them after that.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.CircleImageView;
import com.lordator.wxoffice.common.widget.CustomExpandableListView;

public class KeepThreeFragment$$ViewBinder<T extends KeepThreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.check_month_tv, "field 'checkMonthTv'");
    target.checkMonthTv = finder.castView(view, R.id.check_month_tv, "field 'checkMonthTv'");
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.head_tv, "field 'headTv'");
    target.headTv = finder.castView(view, R.id.head_tv, "field 'headTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.organ_tv, "field 'organTv'");
    target.organTv = finder.castView(view, R.id.organ_tv, "field 'organTv'");
    view = finder.findRequiredView(source, R.id.expendlist, "field 'expandableListView'");
    // The layout id expendlist goes into expandableListView and expendlist_two into
    // expandableTwoListView. The two are separate lists, filled from different parts of the
    // response.
    target.expandableListView = finder.castView(view, R.id.expendlist, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.expendlist_two, "field 'expandableTwoListView'");
    target.expandableTwoListView = finder.castView(view, R.id.expendlist_two, "field 'expandableTwoListView'");
    // back_iv is used only for its click. The listener forwards to target.back() and is not
    // cleared by unbind.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.checkMonthTv = null;
    target.headIv = null;
    target.headTv = null;
    target.nameTv = null;
    target.organTv = null;
    target.expandableListView = null;
    target.expandableTwoListView = null;
  }
}
