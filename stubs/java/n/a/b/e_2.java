// Stand-in for IndexableRecyclerView 1.3 SimpleHeaderAdapter (obfuscated name); the library is not
// served from Maven Central. Rows shown above the indexed content under their own index.
package n.a.b;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class e_2<T> {

    private final String index;
    private final String indexTitle;
    private final List<T> datas;
    private Runnable dataObserver;

    public e_2(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    /** onCreateContentViewHolder. */
    public abstract RecyclerView.ViewHolder a(ViewGroup parent);

    /** onBindContentViewHolder. */
    public abstract void a(RecyclerView.ViewHolder holder, T entity);

    /** getItemViewType of the header rows. */
    public abstract int c();

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public List<T> getDatas() {
        return datas;
    }

    /** notifyDataSetChanged. */
    public void f() {
        if (dataObserver != null) {
            dataObserver.run();
        }
    }

    public void setDataObserver(Runnable observer) {
        this.dataObserver = observer;
    }
}
