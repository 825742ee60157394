/*
 * History screen that reads nothing from its intent and shows a fixed title and a fixed
 * empty-state message for played items in the shared text layout.
 */
package com.movie.heaven.ui.other.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;

/**
 * 历史记录；type 为记录的种类
 */
public class HistoryActivity extends BaseActivity {

    public static void invoke(Context context, int type) {
        Intent intent = new Intent(context, HistoryActivity.class);
        // Needs an Activity context, as no new-task flag is added.
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("历史记录");
        ((TextView) findViewById(R.id.tv_content)).setText("暂无播放记录");
    }
}
