/*
 * Connects the views of a KeepDutyFragment layout to its fields and wires up the back button. bind
 * looks up each id in source, casts the view into the matching field and sets a click listener.
 * unbind clears the two fields afterwards.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class KeepDutyFragment$$ViewBinder<T extends KeepDutyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.system_list_rv, "field 'projectListRv'");
    target.projectListRv = finder.castView(view, R.id.system_list_rv, "field 'projectListRv'");
    // The back view has no field. Its listener ignores rapid repeat clicks and stays set after
    // unbind.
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
    target.projectListRv = null;
  }
}
