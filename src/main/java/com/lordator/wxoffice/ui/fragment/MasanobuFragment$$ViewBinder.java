/*
 * Looks up the eight views MasanobuFragment uses inside a root, casts each to its field's type and
 * stores it, and unbind clears those fields again. The contacts list is not bound here; the
 * fragment finds it with findViewById.
 */
package com.lordator.wxoffice.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class MasanobuFragment$$ViewBinder<T extends MasanobuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the field's type, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.contact_ly, "field 'contactLy'");
    target.contactLy = finder.castView(view, R.id.contact_ly, "field 'contactLy'");
    view = finder.findRequiredView(source, R.id.contect_iv, "field 'contextIv'");
    target.contextIv = finder.castView(view, R.id.contect_iv, "field 'contextIv'");
    view = finder.findRequiredView(source, R.id.seach_ll, "field 'seachLl'");
    target.seachLl = finder.castView(view, R.id.seach_ll, "field 'seachLl'");
    view = finder.findRequiredView(source, R.id.my_group_ll, "field 'myGroupLl'");
    target.myGroupLl = finder.castView(view, R.id.my_group_ll, "field 'myGroupLl'");
    view = finder.findRequiredView(source, R.id.my_organization_ll, "field 'myrganizationLl'");
    target.myrganizationLl = finder.castView(view, R.id.my_organization_ll, "field 'myrganizationLl'");
    view = finder.findRequiredView(source, R.id.mob_fragment, "field 'mobFramlayout'");
    target.mobFramlayout = finder.castView(view, R.id.mob_fragment, "field 'mobFramlayout'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's view fields stay null until the next bind.
    target.titleTv = null;
    target.backIv = null;
    target.contactLy = null;
    target.contextIv = null;
    target.seachLl = null;
    target.myGroupLl = null;
    target.myrganizationLl = null;
    target.mobFramlayout = null;
  }
}
