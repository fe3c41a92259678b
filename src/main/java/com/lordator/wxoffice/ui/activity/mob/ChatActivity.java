/*
 * Shows a chat screen: onCreate copies the chat type, user id and name from the launching intent
 * into an EaseChatFragment placed in R.id.container. It then sets a profile provider on the shared
 * EaseUI instance, so each username the chat UI resolves goes through getUserInfo. getUserInfo
 * reads the stored people list and copies the name and colour of the entry whose uId matches onto
 * a new EaseUser.
 */
package com.lordator.wxoffice.ui.activity.mob;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AllPeopleData;
import com.lordator.wxoffice.entity.HomeListData;
import com.lordator.wxoffice.ui.activity.BaseLoginActivity;

import java.util.List;

public class ChatActivity extends BaseLoginActivity {
    public EaseUI mEaseUI;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_chat);
        EaseChatFragment chatFragment = new EaseChatFragment();
        Bundle args = new Bundle();
        // chatType defaults to 1 when the intent carries no such extra; userId and name stay null
        // if absent.
        args.putInt("chatType", getIntent().getIntExtra("chatType", 1));
        args.putString("userId", getIntent().getStringExtra("userId"));
        args.putString("name", getIntent().getStringExtra("name"));
        // Arguments are attached before the transaction adds the fragment, so they are in place
        // when the fragment reads them.
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        mEaseUI = EaseUI.getInstance();
        // The provider goes on the process-wide EaseUI instance rather than the fragment, so every
        // profile lookup it serves lands in getUserInfo of this activity.
        mEaseUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(username);
            }
        });

        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Tints the status bar with main_color, keeps content inside the system windows and
            // lets the bar library adjust the layout for the soft keyboard.
            ImmersionBar.with(this).
                    fitsSystemWindows(true).
                    statusBarColor(R.color.main_color).
                    flymeOSStatusBarFontColor(R.color.white).
                    keyboardEnable(true).
                    init();
        }
    }

    /**
     * Always returns a fresh EaseUser carrying the username; nick, image name and colour are set
     * only when a stored entry matches, and a null username skips the search entirely.
     */
    private EaseUser getUserInfo(String username) {
        // Look up nick and avatar colour from the stored people list
        EaseUser easeUser = new EaseUser(username);
        Log.e("icegetUserInfo", "username = " + username);
        Log.e("ice", "username = " + EMClient.getInstance().getCurrentUser());
        // The people list is re-read from storage on every lookup rather than cached.
        HomeListData data = PersistentUtil.getPeopleInfor(this);
        List<AllPeopleData> mList = data.getListu();
        if (username != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (username.equals(mList.get(i).getuId())) {
                    easeUser.setImageName(mList.get(i).getName());
                    easeUser.setNick(mList.get(i).getName());
                    // The stored colour has no leading '#', so "FF8800" becomes "#FF8800";
                    // Color.parseColor throws IllegalArgumentException for a malformed value.
                    easeUser.setImageColor(Color.parseColor("#" + mList.get(i).getColour()));
                    // Stops at the first match, so with duplicate uIds the earliest entry wins.
                    break;
                }
            }
        }

        return easeUser;
    }

}
