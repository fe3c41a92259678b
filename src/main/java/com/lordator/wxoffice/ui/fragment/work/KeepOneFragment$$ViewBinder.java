/*
 * Connects a KeepOneFragment to its inflated layout. bind looks up each required view by resource
 * id in the source, casts it to the field's type and stores it on the target. For six of those
 * views, plus the back button, it also installs a click listener that calls the matching fragment
 * method. unbind nulls every field that bind assigned. bind must have run before the fragment
 * reads any of these fields or its click handlers can fire.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordator.wxoffice.R;

/**
 * Sits in the fragment's own package, so it can assign the fragment's package-private fields and
 * call its package-private methods directly; the type bound T lets it do so for KeepOneFragment or
 * a subclass.
 */
public class KeepOneFragment$$ViewBinder<T extends KeepOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; after castView stores the typed field, it
    // still points at the same view, so a listener can be attached to it on the next line.
    View view;
    // The description string is only used in the error ButterKnife raises when the id is not found
    // in the source, so a missing required view makes the whole bind fail instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    // castView casts to the declared field type, here TextView; a layout element of another type
    // fails here with the field named in the message.
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.card_main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.card_main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.head_tv, "field 'headTv'");
    target.headTv = finder.castView(view, R.id.head_tv, "field 'headTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.organ_tv, "field 'organTv'");
    target.organTv = finder.castView(view, R.id.organ_tv, "field 'organTv'");
    view = finder.findRequiredView(source, R.id.work_time, "field 'workTimeTv'");
    target.workTimeTv = finder.castView(view, R.id.work_time, "field 'workTimeTv'");
    view = finder.findRequiredView(source, R.id.work_now_tv, "field 'workNowTv'");
    target.workNowTv = finder.castView(view, R.id.work_now_tv, "field 'workNowTv'");
    // The description names both the field and the method because this one view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.work_address, "field 'workAddressTv' and method 'address'");
    target.workAddressTv = finder.castView(view, R.id.work_address, "field 'workAddressTv'");
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself,
    // so a quick double tap runs address() once rather than starting two location requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the listener therefore keeps a
        // reference to the fragment for as long as the view holds the listener.
        target.address();
      }
    });
    view = finder.findRequiredView(source, R.id.to_work_time_tv, "field 'twoWorkTimeTv'");
    target.twoWorkTimeTv = finder.castView(view, R.id.to_work_time_tv, "field 'twoWorkTimeTv'");
    view = finder.findRequiredView(source, R.id.work_icon_iv, "field 'workIconIv'");
    target.workIconIv = finder.castView(view, R.id.work_icon_iv, "field 'workIconIv'");
    // The handler is called by its declared name, towprkAddress, so a rename on the fragment must
    // be matched here.
    view = finder.findRequiredView(source, R.id.towork_address_tv, "field 'toworkAddressTv' and method 'towprkAddress'");
    target.toworkAddressTv = finder.castView(view, R.id.towork_address_tv, "field 'toworkAddressTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.towprkAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.work_time_two, "field 'workTimeTwoTv'");
    target.workTimeTwoTv = finder.castView(view, R.id.work_time_two, "field 'workTimeTwoTv'");
    view = finder.findRequiredView(source, R.id.work_after_address, "field 'workAfterAddressTv'");
    target.workAfterAddressTv = finder.castView(view, R.id.work_after_address, "field 'workAfterAddressTv'");
    view = finder.findRequiredView(source, R.id.one_address_iv, "field 'oneAdressIv'");
    target.oneAdressIv = finder.castView(view, R.id.one_address_iv, "field 'oneAdressIv'");
    view = finder.findRequiredView(source, R.id.word_state_tv, "field 'workStateTv'");
    target.workStateTv = finder.castView(view, R.id.word_state_tv, "field 'workStateTv'");
    view = finder.findRequiredView(source, R.id.to_work_time, "field 'toWorkTimeTv'");
    target.toWorkTimeTv = finder.castView(view, R.id.to_work_time, "field 'toWorkTimeTv'");
    view = finder.findRequiredView(source, R.id.towork_icon_iv, "field 'toworkIconIv'");
    target.toworkIconIv = finder.castView(view, R.id.towork_icon_iv, "field 'toworkIconIv'");
    view = finder.findRequiredView(source, R.id.card_time, "field 'cardTv'");
    target.cardTv = finder.castView(view, R.id.card_time, "field 'cardTv'");
    // The update_card_one button calls the fragment method workCard(), while the field named
    // workCard (bound below from work_card) is a separate LinearLayout; Java keeps field and
    // method names apart.
    view = finder.findRequiredView(source, R.id.update_card_one, "field 'updateCardTv' and method 'workCard'");
    target.updateCardTv = finder.castView(view, R.id.update_card_one, "field 'updateCardTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workCard();
      }
    });
    view = finder.findRequiredView(source, R.id.work_card_tv, "field 'workCardTv'");
    target.workCardTv = finder.castView(view, R.id.work_card_tv, "field 'workCardTv'");
    view = finder.findRequiredView(source, R.id.update_card_two, "field 'updateCardTwoTv' and method 'workOutCard'");
    target.updateCardTwoTv = finder.castView(view, R.id.update_card_two, "field 'updateCardTwoTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workOutCard();
      }
    });
    view = finder.findRequiredView(source, R.id.work_out_card_tv, "field 'workOutCardTv'");
    target.workOutCardTv = finder.castView(view, R.id.work_out_card_tv, "field 'workOutCardTv'");
    view = finder.findRequiredView(source, R.id.work_card_layout, "field 'workLayout'");
    target.workLayout = finder.castView(view, R.id.work_card_layout, "field 'workLayout'");
    // This is the workCard field; it gets no listener here, since the fragment wires its clicks
    // itself through onClick.
    view = finder.findRequiredView(source, R.id.work_card, "field 'workCard'");
    target.workCard = finder.castView(view, R.id.work_card, "field 'workCard'");
    view = finder.findRequiredView(source, R.id.towork_card_layout, "field 'toworkLayout'");
    target.toworkLayout = finder.castView(view, R.id.towork_card_layout, "field 'toworkLayout'");
    view = finder.findRequiredView(source, R.id.xia_blue_layout, "field 'blueLayout'");
    target.blueLayout = finder.castView(view, R.id.xia_blue_layout, "field 'blueLayout'");
    view = finder.findRequiredView(source, R.id.towork_card, "field 'toworkCard'");
    target.toworkCard = finder.castView(view, R.id.towork_card, "field 'toworkCard'");
    view = finder.findRequiredView(source, R.id.xia_gray_layout, "field 'grayLayout'");
    target.grayLayout = finder.castView(view, R.id.xia_gray_layout, "field 'grayLayout'");
    view = finder.findRequiredView(source, R.id.to_work_cardtime, "field 'toWorkCardTv'");
    target.toWorkCardTv = finder.castView(view, R.id.to_work_cardtime, "field 'toWorkCardTv'");
    view = finder.findRequiredView(source, R.id.to_work_address_tv, "field 'toWorkAddressTwoTv'");
    target.toWorkAddressTwoTv = finder.castView(view, R.id.to_work_address_tv, "field 'toWorkAddressTwoTv'");
    view = finder.findRequiredView(source, R.id.two_address_iv, "field 'twoAddressIv'");
    target.twoAddressIv = finder.castView(view, R.id.two_address_iv, "field 'twoAddressIv'");
    view = finder.findRequiredView(source, R.id.to_work_state_tv, "field 'toWorkStateTv'");
    target.toWorkStateTv = finder.castView(view, R.id.to_work_state_tv, "field 'toWorkStateTv'");
    view = finder.findRequiredView(source, R.id.work_iv, "field 'workRemarkIv' and method 'workBigIv'");
    target.workRemarkIv = finder.castView(view, R.id.work_iv, "field 'workRemarkIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workBigIv();
      }
    });
    view = finder.findRequiredView(source, R.id.towork_iv, "field 'toworkRemarkIv' and method 'toworkBigIv'");
    target.toworkRemarkIv = finder.castView(view, R.id.towork_iv, "field 'toworkRemarkIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toworkBigIv();
      }
    });
    view = finder.findRequiredView(source, R.id.word_remark_tv, "field 'workRemarkTv'");
    target.workRemarkTv = finder.castView(view, R.id.word_remark_tv, "field 'workRemarkTv'");
    view = finder.findRequiredView(source, R.id.toword_remark_tv, "field 'toworkRemarkTv'");
    target.toworkRemarkTv = finder.castView(view, R.id.toword_remark_tv, "field 'toworkRemarkTv'");
    view = finder.findRequiredView(source, R.id.card_one_tv, "field 'cardOneTv'");
    target.cardOneTv = finder.castView(view, R.id.card_one_tv, "field 'cardOneTv'");
    view = finder.findRequiredView(source, R.id.card_two_tv, "field 'cardTwoTv'");
    target.cardTwoTv = finder.castView(view, R.id.card_two_tv, "field 'cardTwoTv'");
    view = finder.findRequiredView(source, R.id.atype_tv, "field 'atypeTv'");
    target.atypeTv = finder.castView(view, R.id.atype_tv, "field 'atypeTv'");
    // back_iv is looked up only to attach the listener; no field stores it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Releases the fragment's references to the views once the layout is gone.
   */
  @Override
  public void unbind(T target) {
    // Only fields are nulled; the click listeners set in bind are not removed and stay on the
    // views, which go away with the layout.
    target.titleTv = null;
    target.mainLayout = null;
    target.headIv = null;
    target.headTv = null;
    target.nameTv = null;
    target.organTv = null;
    target.workTimeTv = null;
    target.workNowTv = null;
    target.workAddressTv = null;
    target.twoWorkTimeTv = null;
    target.workIconIv = null;
    target.toworkAddressTv = null;
    target.workTimeTwoTv = null;
    target.workAfterAddressTv = null;
    target.oneAdressIv = null;
    target.workStateTv = null;
    target.toWorkTimeTv = null;
    target.toworkIconIv = null;
    target.cardTv = null;
    target.updateCardTv = null;
    target.workCardTv = null;
    target.updateCardTwoTv = null;
    target.workOutCardTv = null;
    target.workLayout = null;
    target.workCard = null;
    target.toworkLayout = null;
    target.blueLayout = null;
    target.toworkCard = null;
    target.grayLayout = null;
    target.toWorkCardTv = null;
    target.toWorkAddressTwoTv = null;
    target.twoAddressIv = null;
    target.toWorkStateTv = null;
    target.workRemarkIv = null;
    target.toworkRemarkIv = null;
    target.workRemarkTv = null;
    target.toworkRemarkTv = null;
    target.cardOneTv = null;
    target.cardTwoTv = null;
    target.atypeTv = null;
  }
}
