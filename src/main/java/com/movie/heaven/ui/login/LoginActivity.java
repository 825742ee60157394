/*
 * Collects a trimmed username and the password as typed, and stops with a toast if either is
 * empty. Otherwise it calls the login endpoint and observes the result on the main thread. On
 * success the returned user is saved, key 1 is added to the shared sticky event map so screens
 * waiting for login can react, and the activity closes. onError shows the message as a toast.
 */
package com.movie.heaven.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.EventMessage;

import app.core.base.util.ToastUtils;
import core.lib.base.data.UserIdProvider;
import core.lib.base.util.StringUtil;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import shared.app.core.net.ApiClient;
import shared.app.core.net.observer.ConfigCallback;

/**
 * 登录：后台校验用户名和密码，成功后保存用户、发出粘性事件 1 并关闭
 */
public class LoginActivity extends BaseActivity {

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("登录");
        EditText etUsername = findViewById(R.id.et_username);
        EditText etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the username is trimmed; the password is sent exactly as typed, so a
                // password of only spaces passes the empty check.
                String username = etUsername.getText().toString().trim();
                String password = etPassword.getText().toString();
                if (StringUtil.isEmpty(username) || StringUtil.isEmpty(password)) {
                    ToastUtils.show("请输入用户名和密码");
                    return;
                }
                // Results are moved to the main thread before onNext, so finish and any UI work
                // run on the UI thread.
                ApiClient.getService().login(username, password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConfigCallback<UserBeen>(LoginActivity.this) {
                            @Override
                            public void onNext(UserBeen userBeen) {
                                // The user is saved before the event is posted, so a subscriber
                                // reacting to key 1 can already read the stored user.
                                UserIdProvider.saveUser(userBeen);
                                EventMessage.getInstance().addMessage(1, true);
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(msg);
    }
}
