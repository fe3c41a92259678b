/*
 * Binds AddressAdapter.ViewHolder to one inflated address row. bind finds the name, address, radio
 * button, edit and delete views by id and stores them in the holder's fields. It sends clicks on
 * the radio button, edit and delete views to defaultAddress, addressEdit and addressDelete,
 * passing the clicked view. unbind nulls the five fields, but the click listeners stay on the
 * views.
 */
package com.lordator.wxoffice.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends com.lordator.wxoffice.ui.adapter.AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.merch_name_tv, "field 'merchNameTv'");
    target.merchNameTv = finder.castView(view, R.id.merch_name_tv, "field 'merchNameTv'");
    view = finder.findRequiredView(source, R.id.merch_address_tv, "field 'merchAddressTv'");
    target.merchAddressTv = finder.castView(view, R.id.merch_address_tv, "field 'merchAddressTv'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.default_address_rbtn, "field 'addressRbtn' and method 'defaultAddress'");
    target.addressRbtn = finder.castView(view, R.id.default_address_rbtn, "field 'addressRbtn'");
    // The debouncing listener drops a second click that arrives right after the first, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.defaultAddress(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_edit_tv, "field 'addressEditTv' and method 'addressEdit'");
    target.addressEditTv = finder.castView(view, R.id.address_edit_tv, "field 'addressEditTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addressEdit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_delete_tv, "field 'addressDeleteTv' and method 'addressDelete'");
    target.addressDeleteTv = finder.castView(view, R.id.address_delete_tv, "field 'addressDeleteTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addressDelete(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.merchNameTv = null;
    target.merchAddressTv = null;
    target.addressRbtn = null;
    target.addressEditTv = null;
    target.addressDeleteTv = null;
  }
}
