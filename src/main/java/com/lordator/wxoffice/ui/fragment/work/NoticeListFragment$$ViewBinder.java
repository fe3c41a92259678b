/*
 * Binds NoticeListFragment's list and pull-to-refresh views. bind finds notice_list and
 * swipeLayout in source, casts them and stores them on target, and it fails with the quoted field
 * name if either id is missing. unbind sets both fields back to null.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class NoticeListFragment$$ViewBinder<T extends com.lordator.wxoffice.ui.fragment.work.NoticeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.notice_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
