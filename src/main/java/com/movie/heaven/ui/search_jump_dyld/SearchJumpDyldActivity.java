/*
 * Shows one title's detail header and, below it, a tab fragment that searches by that title.
 * Launch extras supply the title, type, id and cover; these fill the header at once, and the
 * presenter's detail response then replaces the cover, title and info text. Detail load failures
 * are retried a bounded number of times, and a successful response resets the counter.
 */
package com.movie.heaven.ui.search_jump_dyld;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.BaseActivity;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.ui.other.about.AboutActivity;
import com.movie.heaven.ui.search.SearchTabLayoutFragment;
import com.movie.heaven.widget.RoundImageView;
import com.movie.heaven.widget.expandable.ExpandableTextView;

import app.shared.core.mvp.dyld.SearchJumpDyldContract;
import app.shared.core.mvp.dyld.SearchJumpDyldPresenter;
import app.shared.core.util.ImageLoader;
import core.lib.base.util.Logger;

import java.util.List;

public class SearchJumpDyldActivity extends BaseActivity<SearchJumpDyldPresenter> implements SearchJumpDyldContract.IView, Toolbar.OnMenuItemClickListener {
    //豆瓣名称
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    //豆瓣图片url
    public static final String EXTRA_IMG = "EXTRA_IMG";
    //影视类型
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    //影视id
    public static final String EXTRA_ID = "EXTRA_ID";
    private static final String TAG = "DetailDoubanActivity";
    @BindView(R.id.tv_card_info)
    public TextView tvCardInfo;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.imageView)
    public RoundImageView imageView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_video_pic_vague)
    public ImageView mImgVideoPicVague;
    @BindView(R.id.tvIntro)
    public ExpandableTextView tvIntro;
    /**
     * Last detail response received; it stays null until returnDetailBeen runs.
     */
    public DoubanDetailDataBeen detailData;
    private String type;
    private String title;
    private String imgUrl;
    private String id;
    /**
     * Counts consecutive detail-load failures; reset in initExtra and on every successful
     * response.
     */
    private int retryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_jump_dyld;
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar was just called
        // with it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("选择线路");
        toolbar.setOnMenuItemClickListener(this);
    }

    private void initExtra() {
        retryCount = 0;
        Intent intent = getIntent();
        type = intent.getStringExtra(EXTRA_TYPE);
        title = intent.getStringExtra(EXTRA_TITLE);
        imgUrl = intent.getStringExtra(EXTRA_IMG);
        id = intent.getStringExtra(EXTRA_ID);

        // The cover from the launch extras fills both image views, over a transparent placeholder,
        // until the detail response brings its own picture.
        ImageLoader.loadImageWithPlaceholder(this, imgUrl, mImgVideoPicVague, R.color.color_transparent);
        ImageLoader.loadImageWithPlaceholder(this, imgUrl, imageView, R.color.color_transparent);

        tvTitle.setText(title);

    }

    /**
     * Argument order is title, type, id, cover, matching the call site in the search fragment.
     */
    public static void invoke(Context context, String title, String targetType, String id, String imgUrl) {
        Intent intent = new Intent(context, SearchJumpDyldActivity.class);
        intent.putExtra(SearchJumpDyldActivity.EXTRA_TITLE, title);
        intent.putExtra(SearchJumpDyldActivity.EXTRA_IMG, imgUrl);
        intent.putExtra(SearchJumpDyldActivity.EXTRA_TYPE, targetType);
        intent.putExtra(SearchJumpDyldActivity.EXTRA_ID, id);
        context.startActivity(intent);

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // initExtra must run before refresh, because refresh requests the detail by the type and
        // id that initExtra reads.
        initExtra();
        initToolbar();
        refresh();
        //设置tab切换
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tab fragment gets the title from the launch extras, not the one returned in the
        // detail response.
        transaction.replace(R.id.frame, SearchTabLayoutFragment.newInstance(title, false,0));
        transaction.commit();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_toolbar_menu_detail_douban, menu);
        return true;
    }

    @Override
    public void onError(int code, String str) {
        //做个重试机制
        if (retryCount <= 3) {
            refresh();
            retryCount++;
            Logger.log(TAG, "onError: 997 error" + retryCount);

        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the disclaimer item opens a screen, but every item click returns true as handled.
        switch (item.getItemId()) {
            case R.id.menu_shengming:
                AboutActivity.invoke(this, "《版权与免责声明》", "mianze_text");
                break;
        }
        return true;
    }

    public void refresh() {
        mPresenter.loadDetail(type, id);
    }

    @Override
    public void returnDetailBeen(DoubanDetailDataBeen detailDataBeen) {
        this.detailData = detailDataBeen;
        // Resetting the counter gives any later failures the full retry allowance.
        retryCount = 0;
        ImageLoader.loadImageWithPlaceholder(this, detailData.getPic().getNormal(), mImgVideoPicVague, R.color.color_transparent);
        ImageLoader.loadImageWithPlaceholder(this, detailData.getPic().getNormal(), imageView, R.color.color_transparent);
        tvTitle.setText(detailData.getTitle());
        List<String> pubdate = detailData.getPubdate();
        List<String> durations = detailData.getDurations();
        String cardSubtitle = detailData.getCard_subtitle();
        // The info text is the subtitle, then the first release date, then the first duration;
        // each of the last two becomes a placeholder when its list is empty.
        String cardInfo = cardSubtitle +
                "\n上映时间：" + (pubdate.size() >= 1 ? pubdate.get(0) : "暂无")
                + "\n片长：" + (durations.size() >= 1 ? durations.get(0) : "暂无");
        tvCardInfo.setText(cardInfo);
        // Subtitles shorter than 25 characters get an extra trailing line break appended to the
        // text just set.
        if (cardSubtitle.length() < 25) {
            tvCardInfo.setText(tvCardInfo.getText().toString() + "\n");

        }
        tvIntro.setContent(detailData.getIntro());
    }

    @Override
    public void setStatusBar() {
        // ImmersionBar styling is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).init();
        }
    }

}
