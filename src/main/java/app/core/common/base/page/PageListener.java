/*
 * Callbacks PageHelper fires on pull-to-refresh and on a load-more request.
 */
package app.core.common.base.page;

public interface PageListener {
    void onRefresh();

    void onLoadMore();
}
