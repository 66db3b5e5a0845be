/*
 * Shows a full-screen bottom sheet that lists strings and reports one chosen entry through
 * OnItemSelectListener. The constructor inflates the layout, initViews wires the list adapter and
 * click handlers, and configureWindow sets the window size and focus. showAtLocation and dismiss
 * both go through animateVisibility, which fades the overlay and slides the container. Closing
 * passes through dismiss twice: first to start the slide-out, then, with animating set, to really
 * close. Adapter positions index into items, which setItems fills from the same list as the
 * adapter.
 */
package app.ui.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.R;
import com.nd.truck.ui.adapter.BottomItemAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BottomListPopupWindow extends PopupWindow {

    public Activity activity;
    public LinearLayout container;
    /**
     * Slide distance in pixels, recomputed on every animateVisibility call.
     */
    public int listHeight;

    public final View rootView;
    public TextView titleView;
    public TextView clearView;
    public TextView confirmView;
    public View headerView;
    public View overlayView;
    public Button cancelButton;
    public ImageView closeImage;

    /**
     * Set only at the end of the close slide so that the next dismiss call closes the window
     * instead of animating again; dismiss clears it.
     */
    public boolean animating;
    /**
     * True while the slide animator runs; animateVisibility returns early then, so show or dismiss
     * requests during a slide are ignored.
     */
    public boolean locked;

    public List<String> items = new ArrayList<>();
    public BottomItemAdapter adapter;

    public OnItemSelectListener listener;

    /**
     * Pending choice in confirm mode; an empty string means nothing is chosen.
     */
    public String selectedItem;

    public interface OnItemSelectListener {
        void onItemSelected(String item);
    }

    public BottomListPopupWindow(Activity context) {
        activity = context;
        rootView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_bottom_list, null);
        initViews();
        configureWindow();
    }

    public final void configureWindow() {
        setContentView(rootView);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list for position lookups, copies its entries into the adapter's list, then
     * redraws every row.
     */
    public void setItems(List<String> items) {
        this.items = items;
        adapter.getItems().clear();
        adapter.getItems().addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * selectedItem changes only when value equals an entry, but the adapter is told to highlight
     * value either way; value must not be null.
     */
    public void selectItem(String value) {
        for (String item : items) {
            if (value.equals(item)) {
                selectedItem = item;
                break;
            }
        }
        adapter.setSelectedItem(value);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCloseVisible(boolean visible) {
        closeImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The clear and confirm buttons show or hide together, and the item handler in initViews
     * checks confirmView's visibility to decide whether a tap only marks an item or reports it at
     * once.
     */
    public void setConfirmVisible(boolean visible) {
        clearView.setVisibility(visible ? View.VISIBLE : View.GONE);
        confirmView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void initViews() {
        container = (LinearLayout) rootView.findViewById(R.id.container);
        overlayView = rootView.findViewById(R.id.overlay);
        headerView = rootView.findViewById(R.id.header);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BottomItemAdapter(activity);
        recyclerView.setAdapter(adapter);
        cancelButton = (Button) rootView.findViewById(R.id.cancel);
        clearView = (TextView) rootView.findViewById(R.id.clear);
        confirmView = (TextView) rootView.findViewById(R.id.confirm);

        RelativeLayout rlBackground = (RelativeLayout) rootView.findViewById(R.id.rl_background);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        closeImage = (ImageView) rootView.findViewById(R.id.iv_image);


        // Clearing drops the pending choice, removes the highlight and starts the close animation
        // without notifying the listener.
        clearView.setOnClickListener(v->{
            selectedItem = "";
            adapter.setSelectedItem(selectedItem);
            dismiss();
        });
        // With no pending choice this only shows a short toast; otherwise the listener gets the
        // choice and the highlight is reset.
        confirmView.setOnClickListener(v->{
            if (StringUtils.isNullStr(selectedItem)) {
                ToastUtils.showShort("请选择");
            } else {
                listener.onItemSelected(selectedItem);
                selectedItem = "";
                adapter.setSelectedItem(selectedItem);
            }

        });

        rlBackground.setOnClickListener(v -> dismiss());

        cancelButton.setOnClickListener(v -> dismiss());

        // In confirm mode a tap only records the item for the confirm button; otherwise the
        // listener receives it immediately.
        adapter.setOnItemSelectListener(position -> {
            if (confirmView.getVisibility() == View.VISIBLE) {
                selectedItem = items.get(position);
            } else {
                listener.onItemSelected(items.get(position));
            }
        });

    }

    /**
     * operation 0 shows and 1 hides, each over 300 ms. Only the slide's listener updates locked
     * and, for a hide, sets animating before calling dismiss, so the window closes once the sheet
     * is out of sight.
     */
    public final void animateVisibility(int operation) {
        if (locked) return;

        final boolean isShow = operation == 0; // 是否是显示操作

        // A 49 dp base plus one 54 dp row when the title is visible, or one 54 dp row per adapter
        // item otherwise; with the title hidden and 3 items this is dp2Px(49) + 3 × dp2Px(54)
        // pixels.
        final int totalHeight = UIUtils.dp2Px(49) + (titleView.getVisibility() == View.VISIBLE ? UIUtils.dp2Px(54) : adapter.getItemCount() * UIUtils.dp2Px(54));
        // The slide runs between listHeight and 0 on the container's "translationY" property, so
        // the list starts or ends fully below the visible area.
        listHeight = totalHeight;

        // 透明度动画
        ObjectAnimator a1 = isShow ? ObjectAnimator.ofFloat(overlayView, "alpha", 0f, 1f) : ObjectAnimator.ofFloat(overlayView, "alpha", 1f, 0f);
        a1.setDuration(300);
        a1.start();

        // 底部的位置动画
        ObjectAnimator a2 = isShow ? ObjectAnimator.ofFloat(container, "translationY", listHeight, 0)
                : ObjectAnimator.ofFloat(container, "translationY", 0, listHeight);
        a2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                locked = false;
                if (operation == 1) { // 关闭操作
                    animating = true;
                    dismiss();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                locked = true;
            }
        });
        a2.setDuration(300);
        a2.start();
    }

    /**
     * The window is shown first so the overlay and container are attached when the animators
     * start.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        animateVisibility(0);
    }

    /**
     * The first call starts the hide animation; its end handler sets animating and calls back
     * here, which clears the flag and closes the window.
     */
    @Override
    public void dismiss() {
        if (animating) {
            animating = false;
            super.dismiss();
        } else {
            animateVisibility(1);
        }
    }

}
