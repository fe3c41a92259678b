// Stand-in for Hyphenate (easemob) SDK: one page of a paged query plus the cursor of the next page.
package com.hyphenate.chat;

public class EMCursorResult<T> {
    private final java.util.List<T> data;
    private final String cursor;

    public EMCursorResult(java.util.List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public java.util.List<T> getData() {
        return data;
    }

    /** Null when there is no further page. */
    public String getCursor() {
        return cursor;
    }
}
