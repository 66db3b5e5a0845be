/*
 * Shows a list of Option tags in a flex-wrapping RecyclerView and lets the user pick either one
 * tag or several. showOptions builds a FlexboxLayoutManager and installs a fresh single-select or
 * multi-select adapter chosen by its type argument. Both adapters flip the isSelected flag on the
 * Option objects themselves, so selection state lives in the caller's list. After a tap they
 * repaint the affected rows, copy their own selectedSet into the shared selectedOptions list and
 * call the listener. A listener must be set before the first tap, as both click handlers call it
 * directly.
 */
package com.m7.imkfsdk.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.m7.imkfsdk.R;
import com.m7.imkfsdk.chat.model.Option;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagView extends LinearLayout {
    public Context context;
    public RecyclerView recyclerView;

    /**
     * Shared by both adapters and handed to the listener as the same list object each time; it is
     * cleared and refilled on every change, so a listener that keeps the reference sees later
     * selections.
     */
    public List<Option> selectedOptions = new ArrayList<>();
    public TagSelectAdapter selectAdapter;
    public TagSingleSelectAdapter singleSelectAdapter;
    /**
     * Position of the selected tag in the single-select adapter, or -1 when none; the click
     * handler uses it to find and unselect the previous tag.
     */
    public int selectedIndex = -1;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as root attaches the layout's views as children, which is what
        // lets findViewById on the next line find the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.kf_tag_view, this);
        recyclerView = findViewById(R.id.rv_tagName);
    }

    /**
     * Type 0 gives single selection and 1 multi selection; any other value returns after the
     * layout manager is set but before an adapter is installed, leaving any earlier adapter in
     * place. Each call builds a new adapter over the given list, so options already marked
     * isSelected show as selected.
     */
    public void showOptions(List<Option> options, int type) {
        //          单选/多选
        RecyclerView.Adapter Adapter;

        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(1);
        manager.setJustifyContent(1);

        recyclerView.setLayoutManager(manager);

        switch (type) {
            case 0:
                singleSelectAdapter = new TagSingleSelectAdapter(context, options);
                Adapter = singleSelectAdapter;
                break;
            case 1:
                selectAdapter = new TagSelectAdapter(context, options);
                Adapter = selectAdapter;
                break;
            default:
                return;
        }
        //跟换适配器
        recyclerView.setAdapter(Adapter);
    }

    /**
     * Receives the current selection after each tap in either adapter.
     */
    public OnSelectedChangeListener listener;

    public interface OnSelectedChangeListener {
        void onSelectedChanged(List<Option> optionList);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Single-select adapter: a tap selects one Option and unselects the one it previously chose,
     * tracking it through selectedIndex and selectedSet.
     */
    public class TagSingleSelectAdapter extends RecyclerView.Adapter<TagSingleSelectAdapter.SingleTagViewHolder> {
        public List<Option> options;
        public final Context context;

        public final LayoutInflater inflater;

        public Set<Option> selectedSet = new LinkedHashSet<>();

        public TagSingleSelectAdapter(Context context, List<Option> options) {
            this.context = context;
            this.options = options;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public SingleTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SingleTagViewHolder(inflater.inflate(R.layout.kf_textview_flowlayout,
                    parent, false));
        }


        public class SingleTagViewHolder extends RecyclerView.ViewHolder {

            public TextView title;

            public SingleTagViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
            }
        }

        /**
         * Holder of the most recent bind; each bind overwrites it before using it.
         */
        public SingleTagViewHolder currentHolder;

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onBindViewHolder(final SingleTagViewHolder holder, int position, List payloads) {
            currentHolder = holder;
            final Option item = options.get(position);
            if (payloads.isEmpty()) {
                updateItem(currentHolder, position, item);
                holder.title.setText(item.name);
                holder.title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the tag written by updateItem at bind time
                        // rather than captured, so a rebound holder reports its current row.
                        int currentPosition = (int) holder.title.getTag();
                        Option option = options.get(currentPosition);

                        // With tags A, B, C and nothing selected, tapping B skips the unselect
                        // step, sets selectedIndex to 1 and reports [B]; tapping C then unselects
                        // B at index 1, sets selectedIndex to 2 and reports [C]; tapping C again
                        // takes this branch, resets selectedIndex to -1 and reports an empty list.
                        if (option.isSelected) {
                            option.isSelected = false;
                            notifyItemChanged(currentPosition, option);
                            selectedIndex = -1;
                            selectedSet.clear();
                            selectedOptions.clear();
                        } else {
                            // The previously chosen tag is unselected and repainted first, so only
                            // the new one shows the selected style.
                            if (selectedIndex != -1) {
                                Option lasItem = options.get(selectedIndex);
                                lasItem.isSelected = false;
                                notifyItemChanged(selectedIndex, lasItem);
                            }
                            selectedIndex = currentPosition;

                            option.isSelected = true;
                            selectedSet.clear();
                            selectedSet.add(option);
                            notifyItemChanged(currentPosition, option);

                            selectedOptions.clear();
                            selectedOptions.addAll(selectedSet);
                        }
                        listener.onSelectedChanged(selectedOptions);

                    }
                });
            } else if (payloads.get(0) instanceof Option) {
                updateItem(currentHolder, position, (Option) payloads.get(0));
            }
        }

        /**
         * Stores the position as the view tag that the click handler reads, then styles the text
         * from the option's isSelected flag.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void updateItem(SingleTagViewHolder holder, int position, Option option) {
            holder.title.setTag(position);
            if (option.isSelected) {
                // Binding a selected item also resets selectedSet to hold only that item and
                // records its position.
                selectedSet.clear();
                selectedSet.add(option);
                selectedIndex = position;

                holder.title.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.kf_bg_my_label_selected));
                holder.title.setTextColor(
                        ContextCompat.getColor(context, R.color.kf_tag_select));
            } else {
                holder.title.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.kf_bg_my_label_unselected));
                holder.title.setTextColor(
                        ContextCompat.getColor(context, R.color.kf_tag_unselect));
            }
        }

        /**
         * Left empty because the payload-aware overload above handles every bind.
         */
        @Override
        public void onBindViewHolder(@NonNull SingleTagViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // A null options list shows no tags.
            return options == null ? 0 : options.size();
        }
    }


    /**
     * Multi-select adapter: each tap toggles one Option on its own, and selectedSet holds the
     * selected ones in the order they were added.
     */
    public class TagSelectAdapter extends RecyclerView.Adapter<TagSelectAdapter.MineContactViewHolder> {
        public List<Option> options;
        public final Context context;

        public final LayoutInflater inflater;

        public Set<Option> selectedSet = new LinkedHashSet<>();

        public TagSelectAdapter(Context context, List<Option> options) {
            this.context = context;
            this.options = options;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MineContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MineContactViewHolder(inflater.inflate(R.layout.kf_textview_flowlayout, parent, false));
        }

        public class MineContactViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public MineContactViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(@NonNull MineContactViewHolder holder, final int position) {
            final Option item = options.get(position);
            if (item.isSelected) {
                selectedSet.add(item);
                holder.title.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.kf_bg_my_label_selected));
                holder.title.setTextColor(
                        ContextCompat.getColor(context, R.color.kf_tag_select));

            } else {
                holder.title.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.kf_bg_my_label_unselected));
                holder.title.setTextColor(
                        ContextCompat.getColor(context, R.color.kf_tag_unselect));
            }
            holder.title.setText(item.name);
            holder.title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The set is updated before the flag is flipped, so the branch is chosen from
                    // the state before this tap.
                    if (!item.isSelected()) {
                        selectedSet.add(item);
                    } else {
                        // Removal matches by name as well as by the object itself, so any set
                        // entry sharing the tapped option's name is dropped too.
                        Iterator<Option> iterator = selectedSet.iterator();
                        while (iterator.hasNext()) {
                            Option option = iterator.next();
                            if (option.name.equals(item.name)) {
                                iterator.remove();
                            }
                        }
                        selectedSet.remove(item);
                    }
                    item.setSelected(!item.isSelected());
                    // Uses the position captured at bind time; without a payload this rebinds the
                    // whole row, which picks up the new style.
                    notifyItemChanged(position);
                    // The listener fires on every change, with an empty list once the last
                    // option is deselected.
                    selectedOptions.clear();
                    selectedOptions.addAll(selectedSet);
                    listener.onSelectedChanged(selectedOptions);

                }
            });
        }


        @Override
        public int getItemCount() {
            return options == null ? 0 : options.size();
        }
    }


}
