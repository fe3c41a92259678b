/*
 * Records a short voice clip for a photo and hands the clip's file path back to the caller.
 * MyButton reports each finished recording to onFinish. For recordings of at least one second,
 * onFinish stores the path and length and swaps the record button for play and delete controls;
 * delete swaps them back and clears the path. Play animates the button while MediaManager plays
 * the stored file, save returns the path with result code 101, and retake releases the player and
 * closes without a result. The photo shown comes from the "file" intent extra.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.ui.BaseActivity;
import com.test.demo.MediaManager;
import com.test.demo.view.MyButton;

import java.io.File;

public class AudioActivity extends BaseActivity implements View.OnClickListener{

    private MyButton recorderBtn;
    private LinearLayout mainLayout;
    private Button playBtn;
    private ImageView deleteIv;

    private FrameLayout arrwosLayout;
    private ImageView photoImage;
    private TextView againTv,saveTv;


    /**
     * Photo passed in by the caller; it is used only to load the preview image.
     */
    private File file;
    /**
     * playTime keeps the whole-second length of the last accepted recording as text.
     */
    private String playUrl,playTime,imageUrl;
    /**
     * Path of the accepted recording; null means there is nothing to play or save.
     */
    private String mFilePath;

    static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;

    @Override
    protected int initLayout() {
        return R.layout.add_private_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // ImmersionBar styling is applied only on API 19 and above; older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black)
                    .flymeOSStatusBarFontColor(R.color.white).keyboardEnable(true)
                    .init();
        }

        againTv = findViewById(R.id.again_take);
        saveTv = findViewById(R.id.add_private_save);
        arrwosLayout = findViewById(R.id.arrows_layout);
        photoImage = findViewById(R.id.add_private_image);
        recorderBtn = findViewById(R.id.recorder_bttn);
        playBtn = findViewById(R.id.play_btn);
        deleteIv = findViewById(R.id.voice_delete);
        mainLayout = findViewById(R.id.add_private_layout);
        recorderBtn.setAudioFinishiListener(new MyButton.AudioFinishiListener() {

            @Override
            public void onFinish(float seconds, String filePath) {

                // Seconds are truncated, so a 0.8 s recording gives 0 and is ignored, while a 1.9
                // s recording is accepted and labelled "1s".
                if ((int)seconds >= 1){
                    recorderBtn.setBackgroundResource(R.drawable.private_yuyin);
                    mFilePath = filePath;
                    recorderBtn.setVisibility(View.GONE);
                    deleteIv.setVisibility(View.VISIBLE);
                    playBtn.setVisibility(View.VISIBLE);
                    playBtn.setText((int) seconds +"s");
                    playTime = (int)seconds + "";
                }
                // The warning comes on top of accepting the clip; for example, 60.4 s is kept as
                // "60s" and also warns.
                if ((int)seconds >= 60){
                    ViewUtils.showShortToast("您最多可录音60秒");
                }
            }
        });

        // Without a "file" extra the preview image stays empty.
        if (getIntent().getStringExtra("file") != null){
            file = new File(getIntent().getStringExtra("file"));
            Glide.with(AudioActivity.this).load(file).into(photoImage);
        }
        initOnClickListener();


    }


    /**
     * Sends play, retake, save and delete clicks to this activity's onClick.
     */
    protected void initOnClickListener() {

        playBtn.setOnClickListener(this);
        againTv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_private_save:
                // Without a recorded path, save leaves the activity open and does nothing.
                if (mFilePath != null){
                    showProgressBar("", true, false);
                    Intent intent = new Intent();
                    intent.putExtra("path", mFilePath);
                    setResult(101, intent);
                    finish();
                }
                break;

            case R.id.again_take:
                // Releases any playback before closing; no result is set, so the caller gets the
                // default result.
                MediaManager.release();
                finish();

                break;

            case R.id.back_iv:
                finish();

                break;

            case R.id.play_btn:
                // The play button is hidden whenever no recording is held, so this check keeps
                // playback tied to a stored path.
                if (playBtn.getVisibility() != View.GONE){
                    playBtn.setBackgroundResource(R.drawable.paly_anim);
                    // The background set just above is cast to an animation drawable; it keeps
                    // animating until the completion callback replaces it.
                    AnimationDrawable anim = (AnimationDrawable) playBtn.getBackground();
                    anim.start();

                    MediaManager.playSound(mFilePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Swapping the background back to the idle icon ends the visible
                            // animation once playback finishes.
                            playBtn.setBackgroundResource(R.drawable.private_yuyin);
                        }
                    });
                }

                break;

            case R.id.voice_delete:
                // With the path cleared, save does nothing until a new recording of at least one
                // second finishes.
                mFilePath = null;
                recorderBtn.setVisibility(View.VISIBLE);
                playBtn.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
                break;
        }
    }


}
