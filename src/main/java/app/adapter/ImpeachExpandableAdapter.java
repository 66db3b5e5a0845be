/*
 * Shows two-level dictionary data in an expandable list. Each group is an ImpeachFirstItem titled
 * by its dictionary name, and its children are the entries of its getNdSystemDictionaryItemList(),
 * titled by their item details. Group rows and child rows inflate the same layout but bind it
 * through different holders: group rows use the title, indicator and bottom line, and child rows
 * use the title, icon and divider. The constructor keeps the caller's groups list by reference, so
 * changes made to it later appear once the list is redrawn.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.ImpeachListResponse;

import java.util.ArrayList;
import java.util.List;

public class ImpeachExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<ImpeachListResponse.ImpeachFirstItem> groups;
 
    public ImpeachExpandableAdapter(Context context, ArrayList<ImpeachListResponse.ImpeachFirstItem> groups) {
        this.context = context;
        this.groups = groups;
    }
 
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group's item list is non-null and childPosition lies inside it;
        // getChildrenCount is the method that guards against a null list.
        return groups.get(groupPosition).getNdSystemDictionaryItemList().get(childPosition);
    }
 
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Combines the group and child positions into one long that BaseExpandableListAdapter
        // keeps distinct from group ids.
        return getCombinedChildId(groupPosition, childPosition);
    }
 
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_impeach_layout, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The icon is made visible on every bind, because a recycled row could carry any earlier
        // visibility.
        ChildViewHolder.getIcon(holder).setVisibility(View.VISIBLE);
        ChildViewHolder.getTitle(holder).setText(groups.get(groupPosition).getNdSystemDictionaryItemList().get(childPosition).getDictionaryItemDetails());
        // Hides the divider under a group's last child, so the block ends without a line. For
        // example, with 3 children, position 2 gets GONE and positions 0 and 1 get VISIBLE.
        if (childPosition == groups.get(groupPosition).getNdSystemDictionaryItemList().size() - 1) {
            ChildViewHolder.getDivider(holder).setVisibility(View.GONE);
        } else {
            ChildViewHolder.getDivider(holder).setVisibility(View.VISIBLE);
        }
        return convertView;
    }
 
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null item list counts as no children, so such a group expands to nothing.
        if (groups.get(groupPosition).getNdSystemDictionaryItemList() == null) {
            return 0;
        }
        // The size>0 test returns the size in every case that can occur, so the result is simply
        // the list size.
        return groups.get(groupPosition).getNdSystemDictionaryItemList().size()>0?groups.get(groupPosition).getNdSystemDictionaryItemList().size():0;
    }
 
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }
 
    @Override
    public int getGroupCount() {
        return groups.size();
    }
 
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
 
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView =    LayoutInflater.from(context).inflate(R.layout.item_impeach_layout, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The first group (position 0) hides the indicator and every later group shows it.
        // isExpanded is not consulted, so this is the same whether the group is open or closed.
        if (groupPosition >= 1) {
            GroupViewHolder.getIndicator(holder).setVisibility(View.VISIBLE);
        } else {
            GroupViewHolder.getIndicator(holder).setVisibility(View.GONE);
        }
        GroupViewHolder.getBottomLine(holder).setVisibility(View.VISIBLE);
        GroupViewHolder.getTitle(holder).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        GroupViewHolder.getTitle(holder).setText(groups.get(groupPosition).getDictionaryName());
        return convertView;
    }
 
    @Override
    public boolean hasStableIds() {
        return true;
    }
 
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
 
    /**
     * Caches a group row's three views so that rebinding skips findViewById; the static getters
     * only read the fields.
     */
    public static class GroupViewHolder {
        public TextView title;
        public View indicator;
        public View bottomLine;
 
        public GroupViewHolder(View view) {
            this.title = view.findViewById(R.id.title);
            this.indicator = view.findViewById(R.id.indicator);
            this.bottomLine = view.findViewById(R.id.bottom_line);
        }
 
        public static View getIndicator(GroupViewHolder holder) {
            return holder.indicator;
        }
 
        public static View getBottomLine(GroupViewHolder holder) {
            return holder.bottomLine;
        }
 
        public static TextView getTitle(GroupViewHolder holder) {
            return holder.title;
        }
 
    }
 
    /**
     * Caches a child row's title, icon and divider for reuse when the row is recycled.
     */
    public static class ChildViewHolder {
        public TextView title;
        public ImageView icon;
        public View divider;
 
        public ChildViewHolder(View view) {
            this.title = view.findViewById(R.id.title);
            this.icon = view.findViewById(R.id.icon);
            this.divider = view.findViewById(R.id.divider);
        }
 
        public static ImageView getIcon(ChildViewHolder holder) {
            return holder.icon;
        }
 
        public static TextView getTitle(ChildViewHolder holder) {
            return holder.title;
        }
 
        public static View getDivider(ChildViewHolder holder) {
            return holder.divider;
        }
    }
}
