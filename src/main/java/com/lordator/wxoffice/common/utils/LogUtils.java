/*
 * Thin wrappers over android.util.Log that do nothing and return 0 while the static isOpen flag is
 * false. When logging is on, a null tag or message is replaced with an empty string, and the call
 * returns Log's own result. e(Exception) also prints the stack trace before logging.
 */
package com.lordator.wxoffice.common.utils;

import android.util.Log;

/**
 * {日志处理工具类}
 */
public class LogUtils {

    /**
     * is Show log
     */
    public static boolean isOpen = true;

    /**
     * Priority constant for the println method; use Log.d.
     */
    public static final int DEBUG = 1;

    /**
     * Priority constant for the println method; use Log.i.
     */
    public static final int INFO = 2;

    /**
     * Priority constant for the println method; use Log.w.
     */
    public static final int WARN = 3;

    /**
     * Priority constant for the println method; use Log.v.
     */
    public static final int VERBOSE = 0;

    /**
     * Priority constant for the println method; use Log.e.
     */
    public static final int ERROR = 4;

    /**
     * Priority constant for the println method.
     */
    public static final int ASSERT = 5;

    /**
     * Private because the class has only static members.
     */
    private LogUtils() {

    }

    /**
     * Every level follows the same order: check the flag, replace nulls, then delegate.
     */
    public static int v(String tag, String msg) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.v(tag, msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.v(tag, msg, tr);
    }

    public static int d(String tag, String msg) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.d(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.i(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.w(tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.w(tag, msg, tr);
    }

    /**
     * Only the tag is null-checked here; the throwable goes to Log as given.
     */
    public static int w(String tag, Throwable tr) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        return Log.w(tag, tr);
    }

    public static int e(String tag, String msg) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (!isOpen) {
            return 0;
        }

        if (null == tag) {
            tag = "";
        }

        if (null == msg) {
            msg = "";
        }

        return Log.e(tag, msg, tr);
    }

    /**
     * A null exception logs nothing and returns 0. Otherwise the stack trace is printed, and the
     * exception's text is logged with an empty tag.
     */
    public static int e(Exception e) {
        if (!isOpen) {
            return 0;
        }

        if (null != e) {
            e.printStackTrace();
            return Log.e("", "" + e);
        }
        return 0;

    }
}
