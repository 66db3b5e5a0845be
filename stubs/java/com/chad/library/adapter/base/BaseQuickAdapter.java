// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter; the 2.x library is not served
// from Maven Central. Real and obfuscated member names the app calls, binding rows for real.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * OnItemClickListener (obfuscated name). It has the shape of the child click listener h_2 and
     * extends it, so a lambda given to a(..) resolves to the item click setter.
     */
    public interface i_2 extends h_2 {
        @Override
        void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemClickListener extends i_2 {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

        @Override
        default void a(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            onItemClick(adapter, view, position);
        }
    }

    /** OnItemChildClickListener (obfuscated name). */
    public interface h_2 {
        void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    /**
     * RequestLoadMoreListener (obfuscated name). Its callers implement it either as P() or as
     * loadMore(); P() is what the adapter calls.
     */
    public interface k_2 {
        default void P() {
            loadMore();
        }

        default void loadMore() {
        }
    }

    public interface RequestLoadMoreListener extends k_2 {
        void onLoadMoreRequested();

        @Override
        default void P() {
            onLoadMoreRequested();
        }
    }

    protected Context mContext;
    /** mContext under its obfuscated name; both always hold the same context. */
    protected Context w;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    /** mData under its obfuscated name; both always hold the same list. */
    protected List<T> z;

    private RecyclerView recyclerView;
    private h.d.a.a.a.f.a<T> multiTypeDelegate;
    private i_2 onItemClickListener;
    private h_2 onItemChildClickListener;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;

    private k_2 loadMoreListener;
    /**
     * This is null until setLoadMoreView is called, so getLoadMoreViewCount gives 0 and no
     * load-more row appears even with a listener set. The library starts with a
     * SimpleLoadMoreView, so its row shows as soon as a load-more listener is set.
     */
    private h.d.a.a.a.d.a loadMoreView;
    private boolean loadMoreEnable;
    private boolean nextLoadEnable;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        setDataList(data);
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data row. Subclasses override this or its obfuscated name a(K, T). */
    protected void convert(K helper, T item) {
        a(helper, item);
    }

    /** convert (obfuscated name). */
    protected void a(K helper, T item) {
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** getData. */
    public List<T> c() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    private void setDataList(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.z = mData;
    }

    public void setNewData(List<T> data) {
        setDataList(data);
        if (loadMoreListener != null) {
            nextLoadEnable = true;
            loadMoreEnable = true;
            loading = false;
            if (loadMoreView != null) {
                loadMoreView.setLoadMoreStatus(h.d.a.a.a.d.a.STATUS_DEFAULT);
            }
        }
        notifyDataSetChanged();
    }

    /** setNewData. */
    public void a(List<T> data) {
        setNewData(data);
    }

    public void setData(List<T> data) {
        setNewData(data);
    }

    /** replaceData: the list object is kept, its items replaced. */
    public void b(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        dataSizeChanged(newData.size());
    }

    /**
     * Rows that come or go with the data (the load-more row, the empty view's row) change too when
     * the data was or becomes empty.
     */
    private void dataSizeChanged(int size) {
        if (mData.size() == size) {
            notifyDataSetChanged();
        }
    }

    /** addData. */
    public void a(Collection<? extends T> newData) {
        addData(newData);
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        dataSizeChanged(1);
    }

    public void add(T data) {
        addData(data);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        dataSizeChanged(1);
    }

    /** addData at a position. */
    public void a(int position, T data) {
        addData(position, data);
    }

    public void remove(int position) {
        mData.remove(position);
        int internal = position + getHeaderLayoutCount();
        notifyItemRemoved(internal);
        dataSizeChanged(0);
        notifyItemRangeChanged(internal, mData.size() - position);
    }

    /** remove. */
    public void f(int position) {
        remove(position);
    }

    // ---- header / empty view ----

    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return headerLayout.getChildCount() - 1;
    }

    /** addHeaderView. */
    public int a(View header) {
        return addHeaderView(header);
    }

    public void removeHeaderView(View header) {
        if (headerLayout == null || header.getParent() != headerLayout) {
            return;
        }
        headerLayout.removeView(header);
        if (headerLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** getHeaderLayoutCount. */
    public int f() {
        return getHeaderLayoutCount();
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                params.width = lp.width;
                params.height = lp.height;
            }
            emptyLayout.setLayoutParams(params);
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    /** setEmptyView. */
    public void b(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(layoutResId, viewGroup);
    }

    private boolean showEmpty() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** setOnItemClickListener. */
    public void a(i_2 listener) {
        this.onItemClickListener = listener;
    }

    public final i_2 getOnItemClickListener() {
        return onItemClickListener;
    }

    /** setOnItemChildClickListener. */
    public void a(h_2 listener) {
        this.onItemChildClickListener = listener;
    }

    public final h_2 getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        a((k_2) listener, recyclerView);
    }

    /** setOnLoadMoreListener, for a lambda. */
    public void a(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        a((k_2) listener, recyclerView);
    }

    /** setOnLoadMoreListener. */
    public void a(k_2 listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreEnable = true;
        this.nextLoadEnable = true;
        this.loading = false;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setLoadMoreView(h.d.a.a.a.d.a loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /** setLoadMoreView. */
    public void a(h.d.a.a.a.d.a loadMoreView) {
        setLoadMoreView(loadMoreView);
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            if (loadMoreView != null) {
                loadMoreView.setLoadMoreStatus(h.d.a.a.a.d.a.STATUS_DEFAULT);
            }
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** setEnableLoadMore. */
    public void b(boolean enable) {
        setEnableLoadMore(enable);
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0 && loadMoreView == null) {
            loading = false;
            return;
        }
        loading = false;
        nextLoadEnable = true;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(h.d.a.a.a.d.a.STATUS_DEFAULT);
        }
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** loadMoreComplete. */
    public void s() {
        loadMoreComplete();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        loading = false;
        nextLoadEnable = false;
        if (loadMoreView == null) {
            return;
        }
        int oldCount = getLoadMoreViewCount();
        loadMoreView.setLoadMoreEndGone(gone);
        if (gone) {
            if (oldCount == 1) {
                notifyItemRemoved(getLoadMoreViewPosition());
            }
        } else {
            loadMoreView.setLoadMoreStatus(h.d.a.a.a.d.a.STATUS_END);
            if (oldCount == 1) {
                notifyItemChanged(getLoadMoreViewPosition());
            } else {
                notifyItemInserted(getLoadMoreViewPosition());
            }
        }
    }

    /** loadMoreEnd(gone). */
    public void a(boolean gone) {
        loadMoreEnd(gone);
    }

    public void loadMoreFail() {
        loading = false;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(h.d.a.a.a.d.a.STATUS_FAIL);
            if (getLoadMoreViewCount() == 1) {
                notifyItemChanged(getLoadMoreViewPosition());
            }
        }
    }

    /** loadMoreFail. */
    public void t() {
        loadMoreFail();
    }

    /** Turns load-more off when the items do not fill the list, so nothing is left to scroll to. */
    public void disableLoadMoreIfNotFullPage() {
        final RecyclerView view = recyclerView;
        // With no RecyclerView known, this returns and leaves load-more as it was. The library's
        // no-argument form throws instead, asking for the list to be bound first.
        if (view == null) {
            return;
        }
        setEnableLoadMore(false);
        view.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Only a LinearLayoutManager is checked, and only its last completely visible row.
                // The library also re-enables when the first completely visible row is not 0, and
                // it handles StaggeredGridLayoutManager. So here any other manager leaves
                // load-more off.
                if (manager instanceof LinearLayoutManager) {
                    int last = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                    if (last + 1 != getItemCount()) {
                        setEnableLoadMore(true);
                    }
                }
            }
        });
    }

    /** disableLoadMoreIfNotFullPage. */
    public void b() {
        disableLoadMoreIfNotFullPage();
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnable || loadMoreView == null) {
            return 0;
        }
        if (!nextLoadEnable && loadMoreView.isLoadEndMoreGone()) {
            return 0;
        }
        if (mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    private void autoLoadMore() {
        if (loadMoreListener == null || !loadMoreEnable || !nextLoadEnable || loading) {
            return;
        }
        if (loadMoreView != null && loadMoreView.getLoadMoreStatus() == h.d.a.a.a.d.a.STATUS_FAIL) {
            return;
        }
        loading = true;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(h.d.a.a.a.d.a.STATUS_LOADING);
        }
        final k_2 listener = loadMoreListener;
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.P();
                }
            });
        } else {
            listener.P();
        }
    }

    // ---- item types ----

    /** setMultiTypeDelegate. */
    public void a(h.d.a.a.a.f.a<T> delegate) {
        this.multiTypeDelegate = delegate;
    }

    protected int getDefItemViewType(int position) {
        if (multiTypeDelegate != null) {
            return multiTypeDelegate.getDefItemViewType(mData, position);
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            // The header row is counted with the empty view whenever headers exist. The library
            // shows it there only after setHeaderAndEmpty(true), which is off by default. No
            // footer row is ever counted here, unlike the library.
            return 1 + getHeaderLayoutCount();
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return LOADING_VIEW;
    }

    // ---- view holders ----

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        w = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                detach(headerLayout);
                holder = createBaseViewHolder(headerLayout);
                break;
            case EMPTY_VIEW:
                detach(emptyLayout);
                holder = createBaseViewHolder(emptyLayout);
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(getItemView(loadMoreView.a(), parent));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadMoreView.getLoadMoreStatus() == h.d.a.a.a.d.a.STATUS_FAIL) {
                            loadMoreView.setLoadMoreStatus(h.d.a.a.a.d.a.STATUS_DEFAULT);
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindClick(holder);
                break;
        }
        holder.adapter = this;
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mLayoutResId;
        if (multiTypeDelegate != null) {
            layoutId = multiTypeDelegate.getLayoutId(viewType);
        }
        return createBaseViewHolder(parent, layoutId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /**
     * Builds the holder class named by the subclass's type argument K, else (or when that holder
     * can't be built for the view, as for the empty view) a BaseViewHolder, as the library does.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> type = findHolderClass(getClass());
        if (type != null && type != BaseViewHolder.class) {
            try {
                if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                    Constructor<?> constructor = type.getDeclaredConstructor(getClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                Constructor<?> constructor = type.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                return (K) new BaseViewHolder(view);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> adapterClass) {
        for (Class<?> c = adapterClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Class<?> raw = null;
                    if (arg instanceof Class) {
                        raw = (Class<?>) arg;
                    } else if (arg instanceof ParameterizedType) {
                        raw = (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
        }
        return null;
    }

    private void bindClick(final K holder) {
        // The listener is read at click time, so one set after rows were built still fires, and
        // every data row takes clicks. The library attaches this handler only if an item click
        // listener was already set. The library also wires long clicks, which this stub never
        // does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.a(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                loadMoreView.convert(holder);
                autoLoadMore();
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // This only records the list. The library also gives a GridLayoutManager a span lookup so
        // that header, empty and load-more rows fill the full width; in a grid here they take one
        // cell each.
        super.onAttachedToRecyclerView(recyclerView);
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // A second bind is accepted silently; the library throws when the adapter already holds a
        // RecyclerView.
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }
}
