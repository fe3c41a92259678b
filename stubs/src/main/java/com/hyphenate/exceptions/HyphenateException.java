// Stand-in for Hyphenate (easemob) SDK: error thrown by the blocking chat/group calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String desc) {
        super(desc);
    }
}
