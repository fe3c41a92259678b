/*
 * Connects DataFragment's ten view fields to the views in its layout, and later releases them.
 * bind looks up each id through the finder, which fails with a message naming the field when the
 * id is missing. It then casts the view to the field's type. unbind nulls the same ten fields so
 * the fragment stops holding the view tree. DataFragment reaches bind through ButterKnife.bind in
 * onCreateView and reaches unbind through ButterKnife.unbind in onDestroy.
 */
package com.lordator.wxoffice.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordator.wxoffice.R;

public class DataFragment$$ViewBinder<T extends com.lordator.wxoffice.ui.fragment.DataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each pair of lines finds the view by id and
    // then casts it into its field.
    View view;
    view = finder.findRequiredView(source, R.id.image_rv, "field 'mImageRv'");
    target.mImageRv = finder.castView(view, R.id.image_rv, "field 'mImageRv'");
    view = finder.findRequiredView(source, R.id.image_tv, "field 'mImageTv'");
    target.mImageTv = finder.castView(view, R.id.image_tv, "field 'mImageTv'");
    view = finder.findRequiredView(source, R.id.word_rv, "field 'mWrodRv'");
    target.mWrodRv = finder.castView(view, R.id.word_rv, "field 'mWrodRv'");
    view = finder.findRequiredView(source, R.id.text_tv, "field 'mTextTv'");
    target.mTextTv = finder.castView(view, R.id.text_tv, "field 'mTextTv'");
    view = finder.findRequiredView(source, R.id.audio_rv, "field 'mAudioRv'");
    target.mAudioRv = finder.castView(view, R.id.audio_rv, "field 'mAudioRv'");
    view = finder.findRequiredView(source, R.id.audio_tv, "field 'mAudioTv'");
    target.mAudioTv = finder.castView(view, R.id.audio_tv, "field 'mAudioTv'");
    view = finder.findRequiredView(source, R.id.other_rv, "field 'mOtherRv'");
    target.mOtherRv = finder.castView(view, R.id.other_rv, "field 'mOtherRv'");
    view = finder.findRequiredView(source, R.id.other_tv, "field 'mOtherTv'");
    target.mOtherTv = finder.castView(view, R.id.other_tv, "field 'mOtherTv'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    // The empty_iv view goes into mImageView, the placeholder DataFragment shows when it has no
    // files of any kind.
    view = finder.findRequiredView(source, R.id.empty_iv, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.empty_iv, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set must be cleared here, because a field left set would keep the
    // destroyed view tree reachable.
    target.mImageRv = null;
    target.mImageTv = null;
    target.mWrodRv = null;
    target.mTextTv = null;
    target.mAudioRv = null;
    target.mAudioTv = null;
    target.mOtherRv = null;
    target.mOtherTv = null;
    target.mScrollView = null;
    target.mImageView = null;
  }
}
