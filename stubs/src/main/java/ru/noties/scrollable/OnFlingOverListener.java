// Stand-in for Scrollable (ru.noties.scrollable): implemented by FragmentPagerFragment; the project calls no member of it.
package ru.noties.scrollable;

/**
 * Declares no method in this stub; the library's interface requires onFlingOver(int y, long
 * duration).
 */
public interface OnFlingOverListener {
}
