// Stand-in for IndexableRecyclerView 1.3 IndexableLayout; the library is not served from Maven
// Central. A RecyclerView listing header rows, then the entities grouped under their index letter
// (pinyin of the first character, from pinyin4j).
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import n.a.b.c;
import n.a.b.d_2;
import n.a.b.e_2;

/**
 * Unlike the library's layout, this stub draws no side index bar and keeps no sticky title pinned
 * over the list. It only fills one RecyclerView with header rows, titles and entities, and
 * rebuilds every row on each data change.
 */
public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 2;

    private final RecyclerView recyclerView;
    private final List<e_2> headerAdapters = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>();
    private c adapter;
    private int compareMode;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(new RealAdapter());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(c adapter) {
        this.adapter = adapter;
        adapter.setDataObserver(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        rebuild();
    }

    /** Overlay style of the index bar; the index bar is not drawn here. */
    public void e() {
    }

    /** 0 sorts by the first letter only, otherwise by the full pinyin. */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
        rebuild();
    }

    /** addHeaderAdapter. */
    public void a(e_2 headerAdapter) {
        headerAdapters.add(headerAdapter);
        headerAdapter.setDataObserver(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        rows.clear();
        for (e_2 header : headerAdapters) {
            if (header.getIndexTitle() != null) {
                rows.add(new Object[]{TYPE_TITLE, header.getIndexTitle()});
            }
            for (Object item : header.getDatas()) {
                rows.add(new Object[]{header.c(), item, header});
            }
        }
        List<d_2> items = adapter == null ? null : adapter.getItems();
        if (items != null) {
            final List<Object[]> entries = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                d_2 entity = items.get(i);
                String pinyin = toPinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                if (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
                    letter = "#";
                }
                entries.add(new Object[]{letter, pinyin, entity, i});
            }
            Collections.sort(entries, new Comparator<Object[]>() {
                @Override
                public int compare(Object[] a, Object[] b) {
                    String la = (String) a[0];
                    String lb = (String) b[0];
                    if (!la.equals(lb)) {
                        return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
                    }
                    return compareMode == 0 ? 0 : ((String) a[1]).compareTo((String) b[1]);
                }
            });
            String lastLetter = null;
            for (Object[] entry : entries) {
                if (!entry[0].equals(lastLetter)) {
                    lastLetter = (String) entry[0];
                    rows.add(new Object[]{TYPE_TITLE, lastLetter});
                }
                rows.add(new Object[]{TYPE_CONTENT, entry[2], entry[3]});
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char ch : text.toCharArray()) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch);
            if (pinyins != null && pinyins.length > 0) {
                builder.append(pinyins[0].replaceAll("[^a-z]", ""));
            } else {
                builder.append(Character.toLowerCase(ch));
            }
        }
        return builder.toString();
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (Integer) rows.get(position)[0];
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.b(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.a(parent);
            }
            for (e_2 header : headerAdapters) {
                if (header.c() == viewType) {
                    return header.a(parent);
                }
            }
            throw new IllegalStateException("unknown view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Object[] row = rows.get(position);
            int type = (Integer) row[0];
            if (type == TYPE_TITLE) {
                adapter.a(holder, (String) row[1]);
            } else if (type == TYPE_CONTENT) {
                adapter.a(holder, (d_2) row[1]);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        c.b listener = adapter.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.a(v, (Integer) row[2], holder.getAdapterPosition(), row[1]);
                        }
                    }
                });
            } else {
                ((e_2) row[2]).a(holder, row[1]);
            }
        }
    }
}
