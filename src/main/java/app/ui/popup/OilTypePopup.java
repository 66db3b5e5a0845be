/*
 * Shows a full-screen dropdown with two tabs over one shared list, each tab holding its own string
 * list for picking one entry. Tapping a tab highlights it and either shows its cached list or asks
 * the listener to supply one, which arrives through showFirstList or showSecondList. Picking an
 * item closes the popup and reports the position to the listener for the active tab. Opening fades
 * in a mask and slides the list down; dismiss first plays the reverse animation and only really
 * closes when that ends, coordinated through the animating and dismissPending flags.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.R;
import com.nd.truck.ui.adapter.OilTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class OilTypePopup extends PopupWindow {

    public final View contentView;
    /**
     * When true, the next dismiss() closes the window at once instead of starting the close
     * animation; it is reset on use.
     */
    public boolean dismissPending;
    public RelativeLayout firstTab;
    public RelativeLayout secondTab;
    public TextView titleText;
    public ImageView firstArrow;
    public TextView valueText;
    public ImageView secondArrow;
    public RecyclerView listView;
    public View maskView;
    public Activity activity;
    public OilTypeAdapter adapter;
    public OilTypeListener listener;
    public List<String> secondItems = new ArrayList<>();
    public List<String> firstItems = new ArrayList<>();
    /**
     * Despite the names, firstLabel holds the pick from the second list and is shown in valueText,
     * while secondLabel holds the pick from the first list and is shown in titleText.
     */
    public String firstLabel = "距离优先";
    public String secondLabel = "0 #";
    /**
     * 0 means no tab is active, 1 the first tab, 2 the second; item clicks read it to pick the
     * list and callback.
     */
    public int selectedTab = 0;
    /**
     * Set by the slide animation's start and end listeners only; the fade animation does not touch
     * it.
     */
    public boolean animating;

    public interface OilTypeListener {
        void onFirstItemSelected(int position);

        void requestFirstList();

        void onSecondItemSelected(int position);

        void requestSecondList();
    }

    public OilTypePopup(Activity activity) {
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_select_oil_type, null);
        bindViews();
        // Needs the views from bindViews; with selectedTab 0 both tabs start unhighlighted.
        applyTabColors(selectedTab);
        initWindow();
    }

    public final void initWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * Resets both tabs to the divider color and down arrows, then highlights one: 1 the title and
     * first arrow, any other non-zero value such as 2 the value text and second arrow, 0 none.
     */
    public final void applyTabColors(int tab) {
        titleText.setTextColor(activity.getResources().getColor(R.color.divider_color));
        valueText.setTextColor(activity.getResources().getColor(R.color.divider_color));
        firstArrow.setImageResource(R.mipmap.arrow_down);
        secondArrow.setImageResource(R.mipmap.arrow_down);

        switch (tab) {
            case 0:
                break;
            case 1:
                titleText.setTextColor(activity.getResources().getColor(R.color.highlight_color));
                firstArrow.setImageResource(R.mipmap.collapse_list_icon);
                break;
            default:
                valueText.setTextColor(activity.getResources().getColor(R.color.highlight_color));
                secondArrow.setImageResource(R.mipmap.collapse_list_icon);
                break;
        }
    }

    public void setListener(OilTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the list so later taps on the first tab reuse it instead of asking the listener
     * again.
     */
    public void showFirstList(List<String> list, String selectedItem) {
        firstItems = list;
        adapter.setDefaultType(selectedItem);
        valueText.setText(firstLabel);
        titleText.setText(selectedItem);
        adapter.setUseSelected(false);
        adapter.getItems().clear();
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
    }

    public final void bindViews() {
        firstTab = contentView.findViewById(R.id.select_oil_type_first_view);
        secondTab = contentView.findViewById(R.id.select_oil_type_second_view);
        titleText = contentView.findViewById(R.id.oil_type_title_text);
        firstArrow = contentView.findViewById(R.id.oil_type_first_arrow);
        valueText = contentView.findViewById(R.id.oil_type_value_text);
        secondArrow = contentView.findViewById(R.id.oil_type_second_arrow);
        listView = contentView.findViewById(R.id.oil_type_list);
        maskView = contentView.findViewById(R.id.popup_select_oil_type_mask_view);
        adapter = new OilTypeAdapter(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);

        maskView.setOnClickListener(v -> {
            dismiss();
        });
        firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                applyTabColors(1);
                // An empty cache, including before any showFirstList call, makes the tab request
                // data from the listener instead.
                if (firstItems.size() > 0) {
                    adapter.setUseSelected(false);
                    adapter.getItems().clear();
                    adapter.getItems().addAll(firstItems);
                    adapter.notifyDataSetChanged();
                } else {
                    listener.requestFirstList();
                }
            }
        });
        secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 2;
                applyTabColors(2);
                if (secondItems.size() > 0) {
                    adapter.setUseSelected(true);
                    adapter.getItems().clear();
                    adapter.getItems().addAll(secondItems);
                    adapter.notifyDataSetChanged();
                } else {
                    listener.requestSecondList();
                }
            }
        });
        adapter.setClickListener(new OilTypeAdapter.OnOilTypeClickListener() {
            @Override
            public void onItemClick(int position) {
                // dismiss() starts the close animation, or closes at once while an animation
                // runs, and the pick is delivered straight away. The position indexes firstItems
                // or secondItems by selectedTab, so the adapter must hold that same list.
                if (animating) {
                    dismissPending = true;
                }
                dismiss();
                if (selectedTab == 1) {
                    secondLabel = firstItems.get(position);
                    listener.onFirstItemSelected(position);
                } else {
                    firstLabel = secondItems.get(position);
                    listener.onSecondItemSelected(position);
                }
            }
        });
    }

    /**
     * Keeps the last first-list pick in titleText while the second list is shown.
     */
    public void showSecondList(List<String> list, String selectedItem) {
        secondItems = list;
        adapter.setSelectedType(selectedItem);
        valueText.setText(selectedItem);
        titleText.setText(secondLabel);
        adapter.setUseSelected(true);
        adapter.getItems().clear();
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setSelectedTab(int tabIndex) {
        selectedTab = tabIndex;
        applyTabColors(tabIndex);
    }

    /**
     * 0 opens and 1 closes; while a slide runs any new call is ignored, so a plain dismiss()
     * during an animation does nothing.
     */
    public final void animatePopup(int dismissing) {
        if (animating) {
            return;
        }

        // 添加渐变动画
        ObjectAnimator alphaAnim = dismissing == 0 ? ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f) : ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0f);
        alphaAnim.setDuration(300);
        alphaAnim.start();

        // 添加listview偏移动画
        ObjectAnimator translateAnim = null;
        if (dismissing == 0) {
            // The list starts one row height per item above its place, e.g. 5 items at 44dp start
            // 220dp up and slide to 0 over 300 ms.
            translateAnim = ObjectAnimator.ofFloat(listView, "translationY", -1.0f * adapter.getItems().size() * UIUtils.dp2Px(44), 0f);
        } else {
            translateAnim = ObjectAnimator.ofFloat(listView, "translationY", 0f, -1.0f * adapter.getItems().size() * UIUtils.dp2Px(44));
        }
        translateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                // At the end of the close slide, dismissPending makes the next dismiss() call
                // close the window for real.
                if (dismissing == 1) {
                    dismissPending = true;
                    dismiss();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        translateAnim.setDuration(300);
        translateAnim.start();
    }

    @Override
    public void dismiss() {
        if (dismissPending) {
            dismissPending = false;
            super.dismiss();
        } else {
            animatePopup(1);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        animatePopup(0);
    }
}
