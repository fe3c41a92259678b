// Stand-in for yzq zxinglibrary: the scanner screen without a camera. A text given in extra "codedContent"
// is returned as the scan result (RESULT_OK, extra "codedContent"); otherwise the screen stays empty and back cancels.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "zxingConfig" extra is never read in this stub; the library uses it to set up its
        // scanner screen.
        String text = getIntent().getStringExtra("codedContent");
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
            finish();
        }
    }
}
