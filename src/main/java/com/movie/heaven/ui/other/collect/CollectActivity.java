/*
 * Favorites screen: invoke starts it with no extras, and initView sets the title and a fixed
 * empty-state message in the shared text layout.
 */
package com.movie.heaven.ui.other.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity {

    /**
     * Needs an Activity context, since no new-task flag is set.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("我的收藏");
        ((TextView) findViewById(R.id.tv_content)).setText("暂无收藏");
    }
}
