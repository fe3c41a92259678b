/*
 * Fills PublicFragment's two view fields through ButterKnife. bind finds each required view by id
 * in source and casts it into the matching field, using the quoted field name in the error when a
 * view is absent, and unbind clears both fields.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class PublicFragment$$ViewBinder<T extends PublicFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.notice_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.notice_list, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    }

    /**
     * After this runs, the fragment's delayed refresh and load-more runnables find
     * mSwipeRefreshLayout null, which is why they check it before use.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
