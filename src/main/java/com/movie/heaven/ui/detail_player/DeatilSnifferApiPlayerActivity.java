/*
 * invoke packs the title, type, id and cover URL into the intent. initView reads the title and
 * cover back, shows the title and loads the cover over a transparent placeholder. It then requests
 * a rewarded video straight away, so the ad is asked for every time initView runs.
 */
package com.movie.heaven.ui.detail_player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;

import ad.mediation.util.AdUtil;
import app.shared.core.util.ImageLoader;

/**
 * 播放页：显示标题和封面，开始播放时展示激励视频
 */
public class DeatilSnifferApiPlayerActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_IMG = "EXTRA_IMG";

    /**
     * Callers should pass an Activity context: no FLAG_ACTIVITY_NEW_TASK is set, and Android
     * requires it when starting an activity from other contexts.
     */
    public static void invoke(Context context, String title, String type, String id, String imgUrl) {
        Intent intent = new Intent(context, DeatilSnifferApiPlayerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_IMG, imgUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_player;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        ImageView ivCover = findViewById(R.id.iv_cover);
        ImageLoader.loadImageWithPlaceholder(this, getIntent().getStringExtra(EXTRA_IMG), ivCover, R.color.color_transparent);
        //开始播放
        AdUtil.showRewardVideo(this);
    }
}
