/*
 * Filter popup with two tabs, type and status, that share one RecyclerView. Tapping a tab
 * highlights it, then either shows its cached items or asks the listener to fetch them; the caller
 * answers through showTypeItems or showStatusItems. Tapping a row dismisses the popup and reports
 * the choice. Every dismiss() first runs an exit animation and then calls dismiss() again with
 * dismissPending set, so the window is really removed only on that second pass. The mask, tab and
 * row handlers call the listener without a null check, so setListener must be called before the
 * user can tap.
 */
package app.ui.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import com.nd.truck.data.network.bean.HelpTypeResponse.HelpTypeItem;
import com.nd.truck.ui.adapter.HelpTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpTypePopup extends PopupWindow {
    private View backgroundView;
    private List<HelpTypeItem> typeItems = new ArrayList<>();
    private List<HelpTypeItem> statusItems = new ArrayList<>();
    private Activity activity;
    private RelativeLayout maskLayout;
    private RelativeLayout typeTabLayout;
    private RelativeLayout statusTabLayout;
    private TextView typeText;
    private ImageView typeArrow;
    private TextView statusText;
    private ImageView statusArrow;
    private RecyclerView recyclerView;
    private TextView titleText;
    public HelpTypeAdapter adapter;
    /**
     * Tab 0 highlights neither tab, 1 highlights the type tab, and any other value highlights the
     * status tab.
     */
    private int currentTab = 0;
    private String title;
    /**
     * The type and status selections start at the all value, which makes their labels show the
     * placeholder text.
     */
    private String selectedType = "全部";
    private String selectedStatus = "全部";
    private boolean animating;
    private HelpTypeListener listener;
    /**
     * When set, the next dismiss() skips the animation and closes the window at once.
     */
    private boolean dismissPending;
    /**
     * Records a dismiss request made while the enter animation is running, so the exit can run
     * once the enter animation ends.
     */
    private boolean exitRequested;
    private final View contentView;


    public HelpTypePopup(Activity activity) {
        this.activity = activity;
        // 布局view
        contentView = ((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.dialog_help_type, null);
        initViews();
        // Requires the views from initViews, so this call must come after it.
        updateTabState(currentTab);
        initWindow();
    }

    /**
     * Both tabs are first reset to black with a down arrow, and then at most one tab is
     * highlighted red with an up arrow.
     */
    private void updateTabState(int currentTab) {
        // 设置Tab栏展示
        typeText.setTextColor(activity.getResources().getColor(R.color.text_black));
        statusText.setTextColor(activity.getResources().getColor(R.color.text_black));
        typeArrow.setImageResource(R.mipmap.icon_arrow_down);
        statusArrow.setImageResource(R.mipmap.icon_arrow_down);
        // A title given through setTitle appears only at the next call here, through setCurrentTab
        // or a tab tap.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        switch (currentTab) {
            case 0:
                break;
            case 1:
                typeText.setTextColor(activity.getResources().getColor(R.color.red));
                typeArrow.setImageResource(R.mipmap.icon_arrow_up);
                break;
            default:
                statusText.setTextColor(activity.getResources().getColor(R.color.red));
                statusArrow.setImageResource(R.mipmap.icon_arrow_up);
                break;
        }
    }

    private void initWindow() {
        // 初始化window
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));


    }

    public interface HelpTypeListener {
        void onTypeSelected(String item);
        void onStatusSelected(int pos);
        void onRequestTypes();
        void onRequestStatuses();
        void onClose();
    }

    /**
     * Changes only the highlight; the list keeps its current items.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabState(currentTab);
    }

    public void setListener(HelpTypeListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void initViews() {
        this.backgroundView = contentView.findViewById(R.id.fl_help_type_bottom);
        this.maskLayout = (RelativeLayout) contentView.findViewById(R.id.rl_pop_mask);
        this.typeTabLayout = (RelativeLayout) contentView.findViewById(R.id.rl_pop_type);
        this.statusTabLayout = (RelativeLayout) contentView.findViewById(R.id.rl_pop_status_type);
        this.typeText = (TextView) contentView.findViewById(R.id.tv_type);
        this.typeArrow = (ImageView) contentView.findViewById(R.id.iv_help_type_arrow);
        this.statusText = (TextView) contentView.findViewById(R.id.tv_status_type);
        this.statusArrow = (ImageView) contentView.findViewById(R.id.iv_status_type_arrow);
        this.recyclerView = (RecyclerView) contentView.findViewById(R.id.rlv_help_type);
        this.titleText = (TextView) contentView.findViewById(R.id.tv_help_type_title);

        this.adapter = new HelpTypeAdapter(this.activity);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyclerView.setAdapter(this.adapter);
        this.maskLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The mask does not dismiss the popup itself, so closing is left to the listener.
                HelpTypePopup.this.listener.onClose();
            }
        });
        this.typeTabLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HelpTypePopup.this.currentTab = 1;
                HelpTypePopup.this.updateTabState(HelpTypePopup.this.currentTab);
                // An empty cache asks the listener to load types. Otherwise the cached list is
                // copied into the adapter with selected-value mode on.
                if (HelpTypePopup.this.typeItems.size() <= 0) {
                    HelpTypePopup.this.listener.onRequestTypes();
                } else {
                    HelpTypePopup.this.adapter.setUseSelected(true);
                    HelpTypePopup.this.adapter.getItems().clear();
                    HelpTypePopup.this.adapter.getItems().addAll(HelpTypePopup.this.typeItems);
                    HelpTypePopup.this.adapter.notifyDataSetChanged();
                }
            }
        });
        this.statusTabLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HelpTypePopup.this.currentTab = 2;
                HelpTypePopup.this.updateTabState(HelpTypePopup.this.currentTab);
                // Same flow as the type tab, but uses the status cache with selected-value mode
                // off.
                if (HelpTypePopup.this.statusItems.size() <= 0) {
                    HelpTypePopup.this.listener.onRequestStatuses();
                } else {
                    HelpTypePopup.this.adapter.setUseSelected(false);
                    HelpTypePopup.this.adapter.getItems().clear();
                    HelpTypePopup.this.adapter.getItems().addAll(HelpTypePopup.this.statusItems);
                    HelpTypePopup.this.adapter.notifyDataSetChanged();
                }
            }
        });
        this.adapter.setListener(new HelpTypeAdapter.OnTypeSelectListener() {
            @Override
            public void onTypeSelect(int pos) {
                // The exit animation starts before the callback, so the listener runs while the
                // popup is still fading out.
                HelpTypePopup.this.dismiss();
                if (HelpTypePopup.this.currentTab == 1) {
                    // pos indexes the cache of the active tab, which is valid as long as the
                    // adapter shows that same list. The listener sees the old selectedType,
                    // because the field is updated after the call.
                    HelpTypePopup.this.listener.onTypeSelected(HelpTypePopup.this.typeItems.get(pos).getDictionaryItemDetails());
                    HelpTypePopup.this.selectedType = HelpTypePopup.this.typeItems.get(pos).getDictionaryItemDetails();
                } else {
                    HelpTypePopup.this.listener.onStatusSelected(pos);
                    HelpTypePopup.this.selectedStatus = HelpTypePopup.this.statusItems.get(pos).getDictionaryItemDetails();
                }
            }
        });
        this.backgroundView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Goes through the animated dismiss override below.
                HelpTypePopup.this.dismiss();
            }
        });
    }



    // 刷新进展状态列表
    public void showStatusItems(List<HelpTypeItem> items, String selected) {
        // The caller's list is kept by reference as the status cache.
        this.selectedStatus = selected;
        this.statusItems = items;
        if ("全部".equals(selected)) {
            this.statusText.setText("进展状态");
        } else {
            this.statusText.setText(selected);
        }

        // 刷新求助类型
        if ("全部".equals(this.selectedType)) {
            this.typeText.setText("求助类型");
        } else {
            this.typeText.setText(this.selectedType);
        }
        this.adapter.setDefaultValue(selected);
        this.adapter.setUseSelected(false);
        this.adapter.getItems().clear();
        this.adapter.getItems().addAll(items);
        this.adapter.notifyDataSetChanged();
    }

    public void showTypeItems(List<HelpTypeItem> items, String selected) {
        this.typeItems = items;
        // Mirrors showStatusItems for the type tab, but marks the choice with setSelectedValue and
        // turns selected-value mode on.
        this.selectedType = selected;
        if ("全部".equals(selected)) {
            this.typeText.setText("求助类型");
        } else {
            this.typeText.setText(selected);
        }

        // 刷新状态类型
        if ("全部".equals(this.selectedStatus)) {
            this.statusText.setText("进展状态");
        } else {
            this.statusText.setText(this.selectedStatus);
        }
        this.adapter.setSelectedValue(selected);
        this.adapter.setUseSelected(true);
        this.adapter.getItems().clear();
        this.adapter.getItems().addAll(items);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * position 0 plays the enter animation and position 1 plays the exit; both fade the background
     * and slide the list together.
     */
    private void animatePopup(final int position) {
        ObjectAnimator animator;
        ObjectAnimator animator2;
        // Calls made while an animation runs are ignored, except that a dismiss request is kept
        // and run once the enter animation ends.
        if (this.animating) {
            // Enter requests during an animation are dropped, while an exit request is remembered.
            if (position == 1) {
                this.exitRequested = true;
            }
            return;
        }
        if (position == 0) {
            animator = ObjectAnimator.ofFloat(this.backgroundView, "alpha", new float[]{0.0f, 1.0f});
        } else {
            animator = ObjectAnimator.ofFloat(this.backgroundView, "alpha", new float[]{1.0f, 0.0f});
        }
        animator.setDuration(300);
        if (position == 0) {
            // The list slides from its full height above into place, at 44dp per item. For
            // example, 5 items on a 3px-per-dp screen start at -660px.
            animator2 = ObjectAnimator.ofFloat(this.recyclerView, "translationY", new float[]{this.adapter.getItems().size() * -1.0f * UIUtils.dp2Px(44.0f), 0.0f});
        } else {
            animator2 = ObjectAnimator.ofFloat(this.recyclerView, "translationY", new float[]{0.0f, this.adapter.getItems().size() * -1.0f * UIUtils.dp2Px(44.0f)});
        }
        // Only the slide animator has a listener. Both run 300 ms, so its end marks the end of
        // the whole set.
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                HelpTypePopup.this.animating = false;
                // After the exit animation, dismissPending makes this dismiss() call close the
                // window for real.
                if (position == 1) {
                    HelpTypePopup.this.exitRequested = false;
                    HelpTypePopup.this.dismissPending = true;
                    HelpTypePopup.this.dismiss();
                } else if (HelpTypePopup.this.exitRequested) {
                    HelpTypePopup.this.exitRequested = false;
                    HelpTypePopup.this.animatePopup(1);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                HelpTypePopup.this.animating = true;
            }
        });
        animator2.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{animator, animator2});
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        // The second pass, started by the end of the exit animation, resets the flag and closes
        // the window.
        if (this.dismissPending) {
            this.dismissPending = false;
            super.dismiss();
            return;
        }
        // Every other call, including PopupWindow's own outside-touch and back-key dismissals,
        // runs the exit animation first.
        animatePopup(1);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The enter animation starts only after the window is attached, so the fade and slide are
        // seen on screen.
        animatePopup(0);
    }
}
