/*
 * Binds DiscussFragment's list and comment-count views and makes the discuss_tv view call
 * target.discuss() when clicked. DebouncingOnClickListener filters out rapid repeated clicks, so a
 * quick double tap starts the posting screen once. unbind nulls only the two view fields, and the
 * click listener stays on the view itself.
 */
package com.lordator.wxoffice.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class DiscussFragment$$ViewBinder<T extends com.lordator.wxoffice.ui.fragment.DiscussFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.discuss_num_tv, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.discuss_num_tv, "field 'mNumTv'");
    // The lookup description names the method, so a missing discuss_tv is reported as "method
    // 'discuss'".
    view = finder.findRequiredView(source, R.id.discuss_tv, "method 'discuss'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.discuss();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mNumTv = null;
  }
}
