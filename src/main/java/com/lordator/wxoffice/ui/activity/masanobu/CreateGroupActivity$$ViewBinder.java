/*
 * Connects the views of the group member screen to the fields of a CreateGroupActivity and wires
 * up its commit button. bind looks up each view by id in the given source through the finder,
 * casts it to the field's type and stores it on the target. The commit button also gets a click
 * listener that calls target.commit(). unbind clears the same eight fields, so the activity no
 * longer holds the views.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the id is missing from the
    // layout, so every id bound here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.group_member_rv, "field 'groupMemberRv'");
    target.groupMemberRv = finder.castView(view, R.id.group_member_rv, "field 'groupMemberRv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.members_tv, "field 'membersTv'");
    target.membersTv = finder.castView(view, R.id.members_tv, "field 'membersTv'");
    view = finder.findRequiredView(source, R.id.group_name_et, "field 'groupEdt'");
    target.groupEdt = finder.castView(view, R.id.group_name_et, "field 'groupEdt'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'commit'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // has run again after the first, so a fast double tap calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.isdelete_tv, "field 'isDeleteTv'");
    target.isDeleteTv = finder.castView(view, R.id.isdelete_tv, "field 'isDeleteTv'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the commit view.
    target.titleRightTv = null;
    target.mBackIv = null;
    target.groupMemberRv = null;
    target.mTitleTv = null;
    target.membersTv = null;
    target.groupEdt = null;
    target.commitBtn = null;
    target.isDeleteTv = null;
  }
}
