/*
 * Checks login in two ways. One calls SendManage.postLogin directly and reads what reaches the
 * listener. The other goes through the splash and login screens, covering the empty-name and
 * wrong-password messages, and ends on the four-tab home screen.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.LoginActivity;
import com.lordator.wxoffice.ui.activity.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppFlow {
    /**
     * Holds [result, actionId] on success or [errorCode, actionId] on failure; each request resets
     * it to null first, so the wait only sees the new answer.
     */
    private Object[] answer;

    private void login(String user, String password) {
        RequestParams params = new RequestParams();
        params.put("logonName", user);
        params.put("logonPasswd", password);
        params.put("loginType", "1");
        answer = null;
        SendManage.postLogin(params, new ReqListener() {
            @Override public void onSuccess(Object result, int actionId) { answer = new Object[] {result, actionId}; }
            @Override public void onFailure(int errorCode, String errorMsg, int actionId) { answer = new Object[] {errorCode, actionId}; }
        });
        waitFor(() -> answer != null);
    }

    @Test public void loginRequestReachesListenerWithAccount() {
        login("admin", "123456");
        AccountData account = (AccountData) answer[0];
        assertEquals("1", account.getuId());
        assertFalse(account.getToken().isEmpty());
        // The first slot holds an account after the first request and an Integer failure code
        // after the second, with the expected values checked as they stand.
        assertEquals(104, answer[1]);
        login("admin", "wrong");
        assertEquals(20000, answer[0]);
    }

    @Test public void startWithoutLoginOpensLoginThenHome() {
        // With no one logged in, the splash screen leads to LoginActivity.
        LoginActivity login = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
        // Submitting with an empty account is refused with a toast before any request is sent.
        click(login, R.id.login_tv);
        assertEquals("请输入帐号", toast());
        type(login, R.id.user_name_edt, "zhangsan");
        type(login, R.id.password_edt, "wrong");
        click(login, R.id.login_tv);
        // The wrong-password message comes back asynchronously, so the test polls for the toast.
        waitFor(() -> "登陆失败,用户名密码错误".equals(toast()));
        type(login, R.id.password_edt, "123456");
        click(login, R.id.login_tv);
        HomeActivity home = next(login, HomeActivity.class);
        assertEquals(4, ((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
    }
}
