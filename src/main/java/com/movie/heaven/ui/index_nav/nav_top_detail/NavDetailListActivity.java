/*
 * Text-only screen: invoke puts a title and a category id into the intent, and initView sets the
 * title and fills the shared text layout with a fixed no-channels message.
 */
package com.movie.heaven.ui.index_nav.nav_top_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;

/**
 * 导航分类列表（如电视直播），id 为分类
 */
public class NavDetailListActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_ID = "EXTRA_ID";

    /**
     * Pass an Activity context, since no new-task flag is added to the intent.
     */
    public static void invoke(Context context, String title, String id) {
        Intent intent = new Intent(context, NavDetailListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.tv_content)).setText("暂无频道");
    }
}
