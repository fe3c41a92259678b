/*
 * Records a video with whatever app handles ACTION_VIDEO_CAPTURE and copies it into the app's
 * external "video" files directory. initView launches the capture straight away. onActivityResult
 * streams the returned content URI into a new .mp4 and returns that file's absolute path. In every
 * outcome the activity finishes after this one round trip, so the caller learns what happened only
 * from the result code.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lordator.wxoffice.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录像：调用系统录像，把录好的视频存成本地文件，以结果码 101 和 "path" 返回；没有相机可用时返回 103
 */
public class CameraActivity extends BaseActivity {

    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no installed app handles the intent; starting it
        // anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_VIDEO);
        } else {
            setResult(103);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, another request code or a result without a URI skips the copy. The
        // activity then finishes without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Naming by current milliseconds keeps successive recordings from overwriting each
            // other.
            File file = new File(getExternalFilesDir("video"), System.currentTimeMillis() + ".mp4");
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                // Copies in 8 KB chunks. read returns -1 at end of stream, and only the first len
                // bytes of each chunk are written, because the last read usually fills less than
                // the buffer.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
                // If an IOException is thrown this line is skipped, so the caller receives neither
                // 101 nor a path.
                setResult(101, new Intent().putExtra("path", file.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
