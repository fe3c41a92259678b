// Stand-in for yzq zxinglibrary: scanner screen settings, passed to CaptureActivity as extra "zxingConfig".
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean fullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        // Kept but read by nothing in this stub; the library's scanner uses it to decode across
        // the whole preview rather than only inside the scan frame.
        this.fullScreenScan = fullScreenScan;
    }
}
