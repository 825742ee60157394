/*
 * Shows a title and a body text chosen at run time: the key extra is resolved by name to a string
 * resource in this app's package, and that resource becomes the text.
 */
package com.movie.heaven.ui.other.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;

/**
 * 标题 + 名为 key 的字符串资源
 */
public class AboutActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_KEY = "EXTRA_KEY";

    public static void invoke(Context context, String title, String key) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_KEY, key);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // A key of "x" resolves to R.string.x; the key must name an existing string, because
        // getIdentifier returns 0 for an unknown name.
        int textId = getResources().getIdentifier(getIntent().getStringExtra(EXTRA_KEY), "string", getPackageName());
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(textId);
    }
}
