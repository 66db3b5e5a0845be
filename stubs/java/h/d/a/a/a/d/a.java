// Stand-in for BaseRecyclerViewAdapterHelper 2.x loadmore.LoadMoreView (obfuscated name); the 2.x
// library is not served from Maven Central. Shows one of its loading/fail/end views by status.
package h.d.a.a.a.d;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class a {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;
    private boolean endGone;

    /** Footer layout. */
    public abstract int a();

    /** Id of the "load end" view. */
    public abstract int b();

    /** Id of the "load failed" view. */
    public abstract int c();

    /** Id of the "loading" view. */
    public abstract int e();

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public int getLoadMoreStatus() {
        return status;
    }

    public void setLoadMoreEndGone(boolean gone) {
        this.endGone = gone;
    }

    public boolean isLoadEndMoreGone() {
        return endGone;
    }

    public void convert(BaseViewHolder holder) {
        show(holder, e(), status == STATUS_LOADING || status == STATUS_DEFAULT);
        show(holder, c(), status == STATUS_FAIL);
        show(holder, b(), status == STATUS_END && !endGone);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        View view = holder.getView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
