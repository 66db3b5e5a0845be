/*
 * Base adapter for a FlowLayout: subclasses build each tag's view in getView, while the item count
 * and item lookup come from the list passed in. The selection hooks only log, and isEnabled
 * returns false for every item.
 */
package h.q.g.q.flow;

import android.util.Log;
import android.view.View;

import com.nd.truck.widget.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    public List<T> data;

    public interface OnDataChangedListener {

    }

    @Deprecated
    public HashSet<Integer> selectedPositions = new HashSet<>();

    public TagAdapter(List<T> datas) {
        data = datas;
    }

    public int getCount() {
        // A null list counts as zero items instead of throwing.
        return data == null ? 0 : data.size();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public T getItem(int position) {
        return data.get(position);
    }

    public void onSelected(int position, View view) {
        Log.d("TagLog", "onSelected " + position);
    }

    public void onUnselected(int position, View view) {
        Log.d("TagLog", "unSelected " + position);
    }

    public boolean isEnabled(int position, T t) {
        return false;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {

    }

    @Deprecated()
    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

}
