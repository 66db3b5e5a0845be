// Stand-in for IndexableRecyclerView 1.3 IndexableAdapter (obfuscated name); the library is not
// served from Maven Central. Supplies the holders and data that IndexableLayout shows.
package n.a.b;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class c<T extends d_2> {

    /** OnItemContentClickListener. */
    public interface b<T> {
        void a(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> datas;
    private b<T> contentClickListener;
    private Runnable dataObserver;

    /** onCreateContentViewHolder. */
    public abstract RecyclerView.ViewHolder a(ViewGroup parent);

    /** onCreateTitleViewHolder. */
    public abstract RecyclerView.ViewHolder b(ViewGroup parent);

    /** onBindContentViewHolder. */
    public abstract void a(RecyclerView.ViewHolder holder, T entity);

    /** onBindTitleViewHolder. */
    public abstract void a(RecyclerView.ViewHolder holder, String indexTitle);

    /** setDatas. */
    public void a(List<T> datas) {
        this.datas = datas;
        if (dataObserver != null) {
            dataObserver.run();
        }
    }

    /** setOnItemContentClickListener. */
    public void a(b<T> listener) {
        this.contentClickListener = listener;
    }

    public List<T> getItems() {
        return datas;
    }

    public b<T> getOnItemContentClickListener() {
        return contentClickListener;
    }

    public void setDataObserver(Runnable observer) {
        this.dataObserver = observer;
    }
}
