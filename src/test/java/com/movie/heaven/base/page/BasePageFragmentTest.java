/*
 * Tests BasePageFragment's paging with a fragment that serves three fixed pages. A refresh loads
 * the first page, and scrolling to the end makes the load-more module ask for the next page until
 * an empty page ends it. A pull to refresh then starts again from the first page. The fragment's
 * helper holds the current page number, which onRefresh and onLoadMore turn into a list index by
 * subtracting getFirstPage.
 */
package com.movie.heaven.base.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.common.base.presenter.BasePresenter;

@RunWith(RobolectricTestRunner.class)
public class BasePageFragmentTest {

    /**
     * Implements LoadMoreModule so the adapter can drive load-more and report its status.
     */
    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
        TextAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(android.R.id.text1, item);
        }
    }

    /** Serves fixed pages the way a screen serves its presenter's results. */
    public static class PagedFragment extends BasePageFragment<BasePresenter, String> {
        /**
         * The empty third page is what ends load-more: page 3 minus the first page 1 reads index
         * 2.
         */
        final List<List<String>> pages = Arrays.asList(Arrays.asList("a", "b", "c"), Arrays.asList("d", "e"), Collections.<String>emptyList());
        final TextAdapter adapter = new TextAdapter();
        int refreshes;

        @Override
        public int getLayoutId() {
            return R.layout.fragment_base_recyclerview_swipe;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            // initHelper must run before onRefresh, because onRefresh reads helper.page.
            initHelper(new LinearLayoutManager(getContext()));
            onRefresh();
        }

        @Override
        public SwipeRefreshLayout getRefreshLayout() {
            return getView().findViewById(R.id.mSwipe);
        }

        @Override
        public RecyclerView getRecyclerView() {
            return getView().findViewById(R.id.mRecycler);
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            return adapter;
        }

        @Override
        public boolean isRefreshEnabled() {
            return true;
        }

        @Override
        public void onRefresh() {
            // Counts calls, so the test can see that the pull to refresh reached this override.
            refreshes++;
            setData(pages.get(helper.page - getFirstPage()));
        }

        @Override
        public void onLoadMore() {
            // Advances the page before reading it, so the first load-more reads index 1, "d" and
            // "e".
            helper.page++;
            setData(pages.get(helper.page - getFirstPage()));
        }
    }

    @Test
    public void pagesAppendUntilAnEmptyPageAndRefreshStartsOver() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        PagedFragment fragment = new PagedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(Arrays.asList("a", "b", "c"), fragment.adapter.getData());

        // Scrolling to the end of the list asks for the next pages until an empty one ends load-more.
        for (int i = 0; i < 10; i++) {
            // Each pass drains posted work, then scrolls to the last item and forces a layout,
            // which is what triggers load-more; ten passes are more than the two loads need.
            shadowOf(Looper.getMainLooper()).idle();
            fragment.getRecyclerView().scrollToPosition(fragment.adapter.getItemCount() - 1);
            // Measuring and laying out at 1080x5000 gives the list a size, so it binds items down
            // to the end.
            fragment.getRecyclerView().measure(0, 0);
            fragment.getRecyclerView().layout(0, 0, 1080, 5000);
        }
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), fragment.adapter.getData());
        assertEquals(LoadMoreStatus.End, fragment.adapter.getLoadMoreModule().getLoadMoreStatus());
        // Page 3 is the empty one that ended loading.
        assertEquals(3, fragment.helper.page);

        // A pull to refresh goes back to the first page, which replaces the list.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.getRefreshLayout())).onRefresh();
        // Refresh resets the page to 1, and refreshes is 2 counting the call from initView.
        assertEquals(1, fragment.helper.page);
        assertEquals(2, fragment.refreshes);
        // The list is replaced by the first page, not appended to.
        assertEquals(Arrays.asList("a", "b", "c"), fragment.adapter.getData());
    }
}
