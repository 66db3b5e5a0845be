/*
 * Shows a dialog listing share entries from shareItems in a RecyclerView, one text row per item.
 * The list is built in hideSystemUiIfLandscape, which reads shareItems, so that list must be
 * assigned before this runs. onStart then sizes the dialog window and anchors it to the top. A
 * single tap on the list, a tap on the back icon or a touch outside the dialog dismisses it.
 */
package com.nd.truck.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.base.BaseDialogFragment;
import com.nd.truck.data.network.bean.ShareItem;

import h.n.a.a.n0.k_2;

import java.util.List;

/**
 * 卡友分享列表提示框
 */
public class TeamShareDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public ShareAdapter adapter;
    /**
     * Read during view setup; a null or empty list hides the RecyclerView entirely instead of
     * showing an empty area.
     */
    public List<ShareItem> shareItems;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void hideSystemUiIfLandscape(View view) {
        super.hideSystemUiIfLandscape(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShareAdapter();
        recyclerView.setAdapter(adapter);
        adapter.a(shareItems);
        if (shareItems != null && shareItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.setOnClickListener(this);
        // onSingleTapUp reports only a completed single tap, so scrolls and flings on the list do
        // not dismiss the dialog.
        final GestureDetector tapDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning false never intercepts, so the list still scrolls normally while the
                // detector just watches for taps.
                if (tapDetector.onTouchEvent(e)) {
                    dismiss();
                }
                return false;
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    public static class ShareAdapter extends BaseQuickAdapter<ShareItem, ShareAdapter.ShareViewHolder> {

        public ShareAdapter() {
            super(R.layout.item_team_share);
        }

        @Override
        public void convert(ShareViewHolder helper, ShareItem shareItem) {

            // Each row shows a fixed Chinese prefix followed by the item's share description.
            helper.setText(R.id.tv_share, "卡友分享：" + shareItem.getShareDescription());
        }

        public class ShareViewHolder extends BaseViewHolder {
            public ShareViewHolder(View view) {
                super(view);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // If the dialog has no window at this point, the styling below is skipped for this start.
        if (null == window) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        //使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        DisplayMetrics dm = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);


        WindowManager.LayoutParams params = window.getAttributes();
        // The window is anchored to the top at full width, and its height is half of what k_2.a
        // reports for the context.
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = k_2.a(getContext()) / 2;
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        // Touches outside the window and the back key both cancel the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(true);

    }

}
