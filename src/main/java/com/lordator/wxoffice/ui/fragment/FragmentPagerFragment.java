package com.lordator.wxoffice.ui.fragment;

import android.support.v4.app.Fragment;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;

/**
 * Base {@code Fragment} that reports vertical scrolling and fling-over to a scrollable layout.
 */

public abstract class FragmentPagerFragment extends Fragment implements CanScrollVerticallyDelegate, OnFlingOverListener {


}
