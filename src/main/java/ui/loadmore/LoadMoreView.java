/*
 * Supplies the load-more item resources: a() returns the layout, and e(), c() and b() return the
 * ids of its loading, failure and end views.
 */
package ui.loadmore;

import com.nd.commonlibrary.R;

/**
 * <pre>
 *     desc   : 通用加载更多布局
 * </pre>
 */
public final class LoadMoreView extends h.d.a.a.a.d.a {

    @Override
    public int a() {
        return R.layout.view_load_more;
    }

    @Override
    public int e() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int c() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int b() {
        return R.id.load_more_load_end_view;
    }
}
