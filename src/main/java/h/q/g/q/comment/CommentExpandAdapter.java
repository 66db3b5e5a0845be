/*
 * Adapts a list of top-level comments, each with an optional list of replies, to an
 * ExpandableListView: each comment is a group row and each reply is a child row. Both row types
 * are inflated once and then reused through a view holder kept in the view's tag, and every bind
 * rereads commentList by position. Clicks on a praise icon or on the expand text are passed to a
 * CommentActionListener with the row's positions. addReply changes the list in place and asks the
 * list view to redraw.
 */
package h.q.g.q.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.CommentList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {

    public Context context;
    /**
     * Held by reference rather than copied, so the adapter reads and writes the caller's list, and
     * outside changes show after notifyDataSetChanged.
     */
    public List<CommentList.CommentItem> commentList;

    public CommentExpandAdapter(Context context,List<CommentList.CommentItem> list){
        this.context = context;
        this.commentList = list;
    }

    /**
     * Puts the reply at index 0 of the group's reply list, so it shows as the first child; a group
     * with no list gets a new one-element list. groupPosition must be a valid index into
     * commentList, or get throws IndexOutOfBoundsException.
     */
    public void addReply(CommentList.CommentItem comment,int groupPosition){
        if(comment == null){
            throw new IllegalArgumentException("回复数据为空!");
        }
        Log.e("CommentExpandAdapter","addTheReplyData: >>>>该刷新回复列表了:"+comment.toString());
        if(commentList.get(groupPosition). getInnerCommentList() != null){
            commentList.get(groupPosition). getInnerCommentList().add(0,comment);
        }else {
            List<CommentList.CommentItem> list = new ArrayList<>();
            list.add(comment);
            commentList.get(groupPosition). setInnerCommentList(list);
        }
        // Without this the list view keeps its cached counts and rows and would not show the new
        // reply.
        notifyDataSetChanged();
    }

    /**
     * Caches a group row's child views once per inflated row so rebinding skips findViewById; the
     * static getters just return the given holder's field.
     */
    public static class GroupViewHolder {
        public CircleImageView avatar;
        public TextView content, username, time, praiseCount;
        public ImageView praiseIcon,replyIcon;

        public static CircleImageView getAvatar(GroupViewHolder holder){
            return holder.avatar;
        }

        public static TextView getUsernameView(GroupViewHolder holder){
            return holder.username;
        }

        public static TextView getTimeView(GroupViewHolder holder){
            return holder.time;
        }

        public static TextView getContentView(GroupViewHolder holder){
            return holder.content;
        }

        public static TextView getPraiseCountView(GroupViewHolder holder){
            return holder.praiseCount;
        }

        public static ImageView getPraiseIconView(GroupViewHolder holder){
            return holder.praiseIcon;
        }

        public GroupViewHolder(View itemView) {
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            username = (TextView) itemView.findViewById(R.id.tv_username);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise_icon);
            replyIcon = (ImageView) itemView.findViewById(R.id.iv_reply);
            praiseCount = (TextView) itemView.findViewById(R.id.tv_praise_count);
        }
    }

    /**
     * Same caching for a reply row, which also holds the expand text shown only under a group's
     * last loaded reply.
     */
    public static class ChildViewHolder {
        public CircleImageView avatar;
        public TextView content, username, time, praiseCount, replyText, expandText;
        public ImageView praiseIcon;

        public static CircleImageView getAvatar(ChildViewHolder holder){
            return holder.avatar;
        }

        public static TextView getContentView(ChildViewHolder holder){
            return holder.content;
        }

        public static TextView getTimeView(ChildViewHolder holder){
            return holder.time;
        }

        public static TextView getExpandView(ChildViewHolder holder){
            return holder.expandText;
        }


        public static TextView getUsernameView(ChildViewHolder holder){
            return holder.username;
        }

        public static TextView getPraiseCountView(ChildViewHolder holder){
            return holder.praiseCount;
        }

        public static ImageView getPraiseIconView(ChildViewHolder holder){
            return holder.praiseIcon;
        }


        public ChildViewHolder(View itemView) {
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            username = (TextView) itemView.findViewById(R.id.tv_username);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise_icon);
            praiseCount = (TextView) itemView.findViewById(R.id.tv_praise_count);
            replyText = itemView.findViewById(R.id.tv_reply);
            expandText = itemView.findViewById(R.id.tv_expand_more);
        }
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    //设置监听回调
    public interface CommentActionListener {
        /**
         * Fired by a praise icon click: group rows pass level 1 with their position and -1 as
         * position, reply rows pass level 2 with group and child positions, plus the clicked
         * item's id.
         */
        void onReplyClick(long id, int level, int pos, int position);

        /**
         * Fired by the expand text under a group's last loaded reply, with its group and child
         * positions.
         */
        void onExpandClick(int pos, int position);
    }

    /**
     * The click handlers call this without a null check, so setListener must run before the user
     * can tap a praise icon or expand text.
     */
    public CommentActionListener listener;

    @Override
    public int getGroupCount() {
        return commentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No children when there are no groups or the group has no reply list
        if (getGroupCount() == 0) return 0;
        if (commentList.get(groupPosition). getInnerCommentList() == null) return 0;
        // A size is never negative, so this is just the reply count: 3 replies give 3 children, an
        // empty list gives 0.
        return commentList.get(groupPosition). getInnerCommentList().size() > 0 ? commentList.get(groupPosition). getInnerCommentList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentList.get(groupPosition). getInnerCommentList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position serves as the id and shifts when items are inserted; hasStableIds returning
        // false tells the list view not to rely on it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The base class helper folds both positions into one id that cannot collide with a group
        // id.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row reuses its
        // holder, so every field below must be set on both paths.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // With an empty list nothing is bound and the view is returned as it is.
        if(!commentList.isEmpty()) {
            GlideUtil.loadProFilePicture(GroupViewHolder.getAvatar(holder), commentList.get(groupPosition).getHeadImg());
            GroupViewHolder.getUsernameView(holder).setText(commentList.get(groupPosition).getUsername());
            GroupViewHolder.getTimeView(holder).setText(commentList.get(groupPosition).getShowTime());
            GroupViewHolder.getContentView(holder).setText(commentList.get(groupPosition).getCommentContent());
            // Concatenating with an empty string turns the count into text, so
            // setText(CharSequence) is used rather than the int overload that treats its argument
            // as a resource id.
            GroupViewHolder.getPraiseCountView(holder).setText("" + commentList.get(groupPosition).getPraise());
            // Both branches set the icon so a recycled row never keeps the previous comment's
            // praise state.
            if (commentList.get(groupPosition).isPraise()) {
                GroupViewHolder.getPraiseIconView(holder).setImageResource(R.drawable.bg_praise_highlight);
            } else {
                GroupViewHolder.getPraiseIconView(holder).setImageResource(R.drawable.bg_praise);
            }

            // Registered on each bind so a recycled row reports its current groupPosition; -1
            // stands for no child.
            GroupViewHolder.getPraiseIconView(holder).setOnClickListener(v -> listener.onReplyClick(commentList.get(groupPosition).getId(), 1, groupPosition, -1));
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        String username = commentList.get(groupPosition). getInnerCommentList().get(childPosition).getUsername();
        // A null or empty name falls back to a fixed placeholder, still followed by a colon.
        if(!TextUtils.isEmpty(username)){
            ChildViewHolder.getUsernameView(holder).setText(username + ":");
        }else {
            ChildViewHolder.getUsernameView(holder).setText("无名:");
        }
        ChildViewHolder.getPraiseCountView(holder).setText("" + commentList.get(groupPosition). getInnerCommentList().get(childPosition).getPraise());
        if (commentList.get(groupPosition). getInnerCommentList().get(childPosition).isPraise()) {
            ChildViewHolder.getPraiseIconView(holder).setImageResource(R.drawable.bg_praise_highlight);
        } else {
            ChildViewHolder.getPraiseIconView(holder).setImageResource(R.drawable.bg_praise);
        }

        GlideUtil.loadProFilePicture(ChildViewHolder.getAvatar(holder), commentList.get(groupPosition). getInnerCommentList().get(childPosition).getHeadImg());
        // 二级评论
        if (commentList.get(groupPosition). getInnerCommentList().get(childPosition).getReplyUsername() != null) {
            String secondName = "@" + commentList.get(groupPosition). getInnerCommentList().get(childPosition).getReplyUsername();
            String content = commentList.get(groupPosition). getInnerCommentList().get(childPosition).getCommentContent();
            SpannableString valueSpanReply = new SpannableString(secondName + content);
            ForegroundColorSpan secondNameStyle = new ForegroundColorSpan(Color.parseColor("#FF6542"));
            ForegroundColorSpan secondContentStyle = new ForegroundColorSpan(Color.parseColor("#29282C"));
            // For a reply name "ab" and content "hi" the text is "@abhi": indices 0 to 3 get the
            // first color and 3 to 5 the second.
            valueSpanReply.setSpan(secondNameStyle, 0, secondName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 设置回复人
            valueSpanReply.setSpan(secondContentStyle, secondName.length(), secondName.length() + content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 设置回复内容
            ChildViewHolder.getContentView(holder).setText(valueSpanReply);
            ChildViewHolder.getTimeView(holder).setText(commentList.get(groupPosition). getInnerCommentList().get(childPosition).getShowTime());
        } else {
            // 正常二级评论
            ChildViewHolder.getContentView(holder).setText(commentList.get(groupPosition). getInnerCommentList().get(childPosition).getCommentContent());
            ChildViewHolder.getTimeView(holder).setText(commentList.get(groupPosition). getInnerCommentList().get(childPosition).getShowTime());
        }
        // The expand text appears only under the last loaded reply of a group that still has
        // unloaded ones: with 3 replies and remainCount 5, only child 2 shows "展开5条回复".
        if (commentList.get(groupPosition). getRemainCount() > 0 &&// 剩余回复数量
                commentList.get(groupPosition). getInnerCommentList().size() - 1 == childPosition // 在当前二级评论的最后一个时
                ) {
            ChildViewHolder.getExpandView(holder).setText("展开" + commentList.get(groupPosition). getRemainCount() + "条回复");
            ChildViewHolder.getExpandView(holder).setVisibility(View.VISIBLE);
        } else {
            // Hiding it explicitly keeps a recycled row from showing another group's expand text.
            ChildViewHolder.getExpandView(holder).setVisibility(View.GONE);
        }

        // Both listeners are replaced on each bind so clicks use this row's current positions, not
        // those of the row it was recycled from.
        ChildViewHolder.getExpandView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onExpandClick(groupPosition, childPosition);
            }
        });

        ChildViewHolder.getPraiseIconView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(commentList.get(groupPosition). getInnerCommentList().get(childPosition).getId(), 2, groupPosition, childPosition);
            }
        });
        return convertView;
    }

}
