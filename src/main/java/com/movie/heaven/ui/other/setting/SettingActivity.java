/*
 * Settings screen with a switch for the sniffer option and a logout button. The switch reads and
 * writes PlayerConfig directly, so the stored preference changes as soon as it is toggled. The
 * logout button appears only when App.isLogin() is true; it posts message 3 with value true
 * through EventMessage and then closes the screen.
 */
package com.movie.heaven.ui.other.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.mvp.BaseActivity;
import com.movie.heaven.been.base.EventMessage;

import shared.app.core.config.PlayerConfig;

/**
 * 设置：嗅探播放器开关；已登录时可退出登录（粘性事件 3，由我的页清除用户）
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("设置");
        CompoundButton swSniffer = findViewById(R.id.sw_sniffer);
        // Set before the listener is attached, so showing the stored value does not write it back.
        swSniffer.setChecked(PlayerConfig.isSnifferEnabled());
        swSniffer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                PlayerConfig.setSnifferEnabled(checked);
            }
        });
        View btnLogout = findViewById(R.id.btn_logout);
        btnLogout.setVisibility(App.isLogin() ? View.VISIBLE : View.GONE);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventMessage.getInstance().addMessage(3, true);
                finish();
            }
        });
    }
}
