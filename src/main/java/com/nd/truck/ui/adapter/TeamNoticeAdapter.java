/*
 * Binds team notices into rows from item_team_notice: each row gets the poster's head image,
 * username, text, a shortened publish time and a delete icon. The deleteMode flag is passed with
 * the delete icon's id to helper.b on each bind, so a change to it reaches only rows bound
 * afterwards. Tapping the icon hands the notice and the holder's current adapter position to
 * deleteListener, if one is set.
 */
package com.nd.truck.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TeamNoticeEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TeamNoticeAdapter
        extends BaseQuickAdapter<TeamNoticeEntity, BaseViewHolder> {

    /**
     * Receives the tapped notice and its adapter position; while this is null, taps on the delete
     * icon do nothing.
     */
    public Function2<? super TeamNoticeEntity, ? super Integer, Unit> deleteListener;
    public boolean deleteMode;

    public final void setDeleteListener(Function2<? super TeamNoticeEntity, ? super Integer, Unit> changeListener) {
        deleteListener = changeListener;
    }

    public final boolean isDeleteMode() {
        return deleteMode;
    }

    public final void setDeleteMode(boolean changeListener) {
        deleteMode = changeListener;
    }

    @Override
    public void a(BaseViewHolder helper, TeamNoticeEntity item) {
        // Null items return before any view is touched.
        if (item == null) return;
        final TeamNoticeEntity notice = item;
        GlideUtil.loadProFilePicture(((ImageView) helper.b(R.id.mIvChat)), notice.getHeadImg());
        helper.a(R.id.name, notice.getUsername());
        helper.a(R.id.des, notice.getText());
        String str =  notice.getPublishTime();
        // Example: a 19-character time keeps its first 15 characters. The string needs at least
        // four characters, and a null time is passed on unchanged.
        if (str != null) {
            // drop the last four characters of the publish time
            str = str.substring(0, str.length() - 4);
        }
        helper.a(R.id.time, str);
        helper.b(R.id.mIvDelete, isDeleteMode());
        ((ImageView) helper.b(R.id.mIvDelete))
            .setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Function2<? super TeamNoticeEntity, ? super Integer, Unit> deleteListener = TeamNoticeAdapter.this.deleteListener;
                if (deleteListener != null) {
                    // The position is read from the holder at tap time rather than captured at
                    // bind time, so it follows any moves made since binding.
                    deleteListener.invoke(notice, helper.getAdapterPosition());
                }
            }
        });
    }

    public TeamNoticeAdapter(List<TeamNoticeEntity> changeListener) {
        super(R.layout.item_team_notice, changeListener);
    }
}
