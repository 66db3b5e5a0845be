/*
 * Binds ConsultInfo items to thumbnail cells, each with a caption and a delete button. Glide loads
 * item.text as the image source with rounded corners and a center crop. A delete tap turns the
 * tagged position back into an item from z and reports both to OnImageRemoveListener. The adapter
 * never removes anything itself; the listener decides what to do.
 */
package com.nd.truck.ui.fleet.chatpanel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.widget.OverDrawImageView;

import app.consult.publish.ConsultInfo;
import app.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import h.n.a.a.n0.k_2;

import java.util.ArrayList;

public class ImageShowAdapter extends BaseQuickAdapter<ConsultInfo, ImageShowAdapter.ImageViewHolder> {

    /**
     * While null, delete taps are silently ignored.
     */
    public OnImageRemoveListener listener;

    public ImageShowAdapter() {
        super(R.layout.item_show_chat_panel, new ArrayList<>());
        h.n.a.a.n0.k_2.a(AppContext.getInstance(), 60.0F);
    }

    public void setListener(OnImageRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(ImageViewHolder helper, ConsultInfo item) {
        Glide.with(helper.imageView.getContext())
                .load(item.text)
                .transform(new Transformation[]{new RoundedCorners(14), new CenterCrop()})
                .into(helper.imageView);
        // Only items of type 2 get the overdraw turned on; every other type explicitly switches it
        // off, so recycled cells do not keep the previous state.
        helper.imageView.setNeedDraw(item.type == 2);
        helper.captionView.setText(item.label);
        // Stores getAdapterPosition() minus f() at bind time; the delete listener uses this value
        // as the index into z.
        helper.deleteView.setTag(helper.getAdapterPosition() - f());
    }

    public class ImageViewHolder extends BaseViewHolder {
        public OverDrawImageView imageView;
        public ImageView deleteView;
        public TextView captionView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            deleteView = itemView.findViewById(R.id.iv_delete);
            captionView = itemView.findViewById(R.id.caption_view);
            // Installed once per holder and reads the tag on every tap, so a recycled cell reports
            // the position of its current item.
            deleteView.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Integer position = (Integer) v.getTag();
                if (position != null) {
                    ConsultInfo consultInfo = z.get(position);
                    // Items that look up as null are dropped without notifying the listener.
                    if (consultInfo == null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onItemRemove(position, consultInfo);
                    }
                }
            });
        }
    }

    public interface OnImageRemoveListener {
        void onItemRemove(int position, ConsultInfo consultInfo);
    }
}
