/*
 * Hosts an IndexTypeFragment for a single tag. The tag comes from the intent or, when it is
 * missing or empty, falls back by position. That tag becomes both the screen title and the
 * fragment's only search tag.
 */
package com.movie.heaven.ui.douban_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;
import com.movie.heaven.ui.index_type.IndexTypeFragment;

import java.util.ArrayList;

/**
 * 一个标签的影视列表；标签为空时 0 为电影、1 为电视剧
 */
public class DoubanMovieActivity extends BaseActivity {
    private static final String EXTRA_POSITION = "EXTRA_POSITION";
    private static final String EXTRA_TAG = "EXTRA_TAG";

    public static void invoke(Context context, int position, String tag) {
        Intent intent = new Intent(context, DoubanMovieActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TAG, tag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frame;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        String tag = getIntent().getStringExtra(EXTRA_TAG);
        if (tag == null || tag.isEmpty()) {
            // Any position other than 1, for example 2, also falls back to the movie tag.
            tag = position == 1 ? "电视剧" : "电影";
        }
        setTitle(tag);
        ArrayList<String> tags = new ArrayList<>();
        tags.add(tag);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, which is then kept rather than replaced by a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, IndexTypeFragment.newInstance(tags, false, 0, position))
                    .commit();
        }
    }
}
