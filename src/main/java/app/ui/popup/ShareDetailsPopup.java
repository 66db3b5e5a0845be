/*
 * Shows the details of a map share in a full-screen popup and lets the user mark the share as
 * usable or not usable. showDetails stores the details object and chooses which group of views to
 * show from its limit area, picture count, share type and data source. Taps on the evaluation
 * buttons change the evaluation and counts of that same object and report them through
 * ShareActionListener. refreshEvaluate then repaints the counts and button styles from the object.
 * showDetails has to run before any tap, and setActionListener has to run before the user taps
 * anything.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.ShareDetailsResponse;
import com.nd.truck.ui.adapter.FleetTipsShareAdapter;

import app.statistics.UmengTracker;
import app.util.DpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShareDetailsPopup extends PopupWindow {
    public Activity activity;
    /**
     * Adapter for the horizontal picture row; showDetails replaces its URL list whenever a share
     * has more than one picture.
     */
    public FleetTipsShareAdapter adapter;
    /**
     * Receives every action from the popup. The handlers call it without a null check, so it must
     * be set before the popup is used.
     */
    public ShareActionListener actionListener;
    public TextView actionText;
    public TextView addressTagText;
    public ImageView closeButton;
    public ImageView noUsedIcon;
    public ImageView usedIcon;
    public RelativeLayout unusableLayout;
    public RelativeLayout usableLayout;
    public RelativeLayout dismissLayout;
    public RelativeLayout driverLayout;
    public RelativeLayout shareDescLayout;
    public RelativeLayout limitAreaLayout;
    public TextView limitAreaText;
    public ImageView iconImage;
    public TextView limitRuleText;
    public TextView limitSummaryText;
    public TextView limitTimeText;
    public RelativeLayout noLimitLayout;
    public TextView noUsedCountText;
    public TextView noUsedLabel;
    public ImageView pictureImage;
    public RecyclerView pictureList;
    /**
     * The details last passed to showDetails. The evaluation handlers change its evaluate,
     * usedNumber and noUsedNumber values in place, and refreshEvaluate reads them back.
     */
    public ShareDetailsResponse.ShareDetails shareDetails;
    public RelativeLayout noUsedLayout;
    public TextView unusableLabel;
    public TextView usedCountText;
    public TextView usableLabel;
    public RelativeLayout usedLayout;
    public TextView usedLabel;
    public LinearLayout normalInfoLayout;
    public TextView usernameText;
    public ImageView unusableIcon;
    public ImageView usableIcon;

    /**
     * Root view inflated from dialog_map_click; every view field is looked up inside it.
     */
    public final View contentView;

    /**
     * Callbacks for the popup's buttons. The popup changes its own copy of the counts and leaves
     * any server update to the implementer.
     */
    public interface ShareActionListener {
        /**
         * Called from the action text when the share's data source is 1.
         */
        void onDetailsAction(ShareDetailsResponse.ShareDetails shareDetails);

        // evaluation: 1 = usable, -1 = not usable, 0 = not evaluated
        void onEvaluate(int evaluation, long shareId);

        /**
         * Called from the action text for any other data source.
         */
        void onNavigate();

        /**
         * Called when the description row is tapped, with the current share's description text.
         */
        void onShareDescriptionClick(String description);
    }

    /**
     * The layout is inflated before bindViews and setupWindow, because both of them read
     * contentView.
     */
    public ShareDetailsPopup(Activity activity) {
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_map_click, (ViewGroup) null);
        bindViews();
        setupWindow();
    }

    /**
     * -1 is the value of MATCH_PARENT, so the window fills the screen. ColorDrawable(0) is fully
     * transparent, so the layout draws its own backdrop.
     */
    public final void setupWindow() {
        setContentView(this.contentView);
        setClippingEnabled(false);
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Fills the popup for one share and keeps a reference to it for the click handlers and
     * refreshEvaluate. Exactly one of two layouts is shown: the limit layout when a limit area is
     * present, or otherwise the layout with pictures, user line and evaluation buttons. Only the
     * second layout derives the evaluate value from isChoose and isMyEvaluate.
     */
    public void showDetails(final ShareDetailsResponse.ShareDetails details) {
        this.shareDetails = details;
        // An empty or null limit area chooses the no-limit layout. The limit branch returns
        // without touching the pictures, user text or evaluate value, so those keep whatever an
        // earlier share left in them.
        if (!TextUtils.isEmpty(details.getLimitArea())) {
            this.limitAreaLayout.setVisibility(View.VISIBLE);
            this.noLimitLayout.setVisibility(View.GONE);
            TextView textView = this.limitSummaryText;
            // Area and rule are joined with no separator; an area "X" and a rule "Y" show as "XY".
            textView.setText(details.getLimitArea() + details.getLimitRule());
            this.limitAreaText.setText(details.getLimitArea());
            this.limitRuleText.setText(details.getLimitRule());
            this.limitTimeText.setText(details.getLimitTime());
            Glide.with(this.activity).load(UrlUtils.getLoadUrl(details.getIconPath())).placeholder(R.mipmap.map_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.iconImage);
        } else {
            this.noLimitLayout.setVisibility(View.VISIBLE);
            this.limitAreaLayout.setVisibility(View.GONE);
            // Same icon request as in the limit branch, with center cropping added.
            Glide.with(this.activity).load(UrlUtils.getLoadUrl(details.getIconPath())).placeholder(R.mipmap.map_icon).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(this.iconImage);
            // In this layout the summary text holds the share description instead of the limit
            // summary.
            this.limitSummaryText.setText(details.getShareDescription());
            this.addressTagText.setText(details.getAddressTag());
            // A null or empty list hides both picture views.
            if (details.getPictureUrls() == null || details.getPictureUrls().isEmpty()) {
                this.pictureImage.setVisibility(View.GONE);
                this.pictureList.setVisibility(View.GONE);
            } else if (details.getPictureUrls().size() == 1) {
                this.pictureImage.setVisibility(View.VISIBLE);
                this.pictureList.setVisibility(View.GONE);
                Glide.with(this.activity).load(UrlUtils.getLoadUrl(details.getPictureUrls().get(0))).transform(new RoundedCornersTransformation(this.activity, DpUtils.dpToPx(this.activity, 10.0f))).centerCrop().into(this.pictureImage);
            } else if (details.getPictureUrls().size() > 1) {
                this.pictureImage.setVisibility(View.GONE);
                this.pictureList.setVisibility(View.VISIBLE);
                this.adapter.getImageUrls().clear();
                this.adapter.getImageUrls().addAll(details.getPictureUrls());
                this.adapter.notifyDataSetChanged();
            }
            // Share type 21 uses the driver layout with the usable and unusable buttons; every
            // other type uses the normal layout with used and not-used counts.
            if (details.getShareType() == 21) {
                this.normalInfoLayout.setVisibility(View.GONE);
                this.driverLayout.setVisibility(View.VISIBLE);
                this.usernameText.setText(details.getUsername());
                // With data source 1, both evaluation buttons are hidden and the action text reads
                // 查看详情. Its tap then goes to onDetailsAction. The method returns before setting
                // evaluate, so the old value stays.
                if (details.getDataSource() == 1) {
                    this.usableLayout.setVisibility(View.GONE);
                    this.unusableLayout.setVisibility(View.GONE);
                    this.actionText.setText("查看详情");
                    return;
                }
                this.usableLayout.setVisibility(View.VISIBLE);
                this.unusableLayout.setVisibility(View.VISIBLE);
                // For any other data source, the action text reads 开始导航, and its tap goes to
                // onNavigate.
                this.actionText.setText("开始导航");
                // isChoose with isMyEvaluate gives evaluate 1 with the usable button selected.
                // isChoose without isMyEvaluate gives -1 with the unusable button selected. If
                // isChoose is false, evaluate is 0 and neither button is selected. The selected
                // button gets a white label.
                if (details.isChoose()) {
                    if (details.isMyEvaluate()) {
                        details.setEvaluate(1);
                        this.usableLayout.setSelected(true);
                        this.usableIcon.setImageResource(R.mipmap.icon_fleet_share_use_select);
                        this.usableLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        this.unusableLayout.setSelected(false);
                        this.unusableIcon.setImageResource(R.mipmap.icon_fleet_share_nouse);
                        this.unusableLabel.setTextColor(Color.parseColor("#29282C"));
                        return;
                    }
                    details.setEvaluate(-1);
                    this.usableLayout.setSelected(false);
                    this.usableIcon.setImageResource(R.mipmap.icon_fleet_share_use);
                    this.usableLabel.setTextColor(Color.parseColor("#29282C"));
                    this.unusableLayout.setSelected(true);
                    this.unusableIcon.setImageResource(R.mipmap.icon_fleet_share_nouse_select);
                    this.unusableLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    return;
                }
                // isChoose is false: evaluate 0 and both buttons unselected with dark labels.
                details.setEvaluate(0);
                this.usableLayout.setSelected(false);
                this.usableIcon.setImageResource(R.mipmap.icon_fleet_share_use);
                this.usableLabel.setTextColor(Color.parseColor("#29282C"));
                this.unusableLayout.setSelected(false);
                this.unusableIcon.setImageResource(R.mipmap.icon_fleet_share_nouse);
                this.unusableLabel.setTextColor(Color.parseColor("#29282C"));
                return;
            }
            // Non-21 types: the username line includes the time and the counts are shown.
            this.driverLayout.setVisibility(View.GONE);
            this.normalInfoLayout.setVisibility(View.VISIBLE);
            TextView textView2 = this.usernameText;
            // Two spaces separate name and time. A user "A" at time "T" shows "A  T 添加".
            textView2.setText(details.getUsername() + "  " + details.getShowTime() + " 添加");
            TextView textView3 = this.usedCountText;
            // Concatenating with "" turns the int count into text. A count of 0 shows "0".
            textView3.setText("" + details.getUsedNumber());
            TextView textView4 = this.noUsedCountText;
            textView4.setText("" + details.getNoUsedNumber());
            // Same isChoose and isMyEvaluate mapping to 1, -1 or 0 as in the driver layout, but
            // applied to the used and not-used views. The chosen side's label and count turn dark
            // and the other side's turn grey.
            if (details.isChoose()) {
                if (details.isMyEvaluate()) {
                    details.setEvaluate(1);
                    this.usedLayout.setSelected(true);
                    this.noUsedLayout.setSelected(false);
                    this.noUsedIcon.setImageResource(R.mipmap.icon_fleet_share_use_selects);
                    this.usedIcon.setImageResource(R.mipmap.icon_fleet_share_nouse);
                    this.noUsedLabel.setTextColor(Color.parseColor("#7F7E80"));
                    this.usedLabel.setTextColor(Color.parseColor("#29282C"));
                    this.usedCountText.setTextColor(Color.parseColor("#29282C"));
                    this.noUsedCountText.setTextColor(Color.parseColor("#7F7E80"));
                } else {
                    details.setEvaluate(-1);
                    this.noUsedLayout.setSelected(true);
                    this.usedLayout.setSelected(false);
                    this.noUsedIcon.setImageResource(R.mipmap.icon_fleet_share_use);
                    this.usedIcon.setImageResource(R.mipmap.icon_fleet_share_nouse_selects);
                    this.usedLabel.setTextColor(Color.parseColor("#7F7E80"));
                    this.noUsedLabel.setTextColor(Color.parseColor("#29282C"));
                    this.noUsedCountText.setTextColor(Color.parseColor("#29282C"));
                    this.usedCountText.setTextColor(Color.parseColor("#7F7E80"));
                }
            } else {
                details.setEvaluate(0);
                this.usedLayout.setSelected(false);
                this.noUsedLayout.setSelected(false);
                this.noUsedIcon.setImageResource(R.mipmap.icon_fleet_share_use);
                this.usedIcon.setImageResource(R.mipmap.icon_fleet_share_nouse);
                this.noUsedLabel.setTextColor(Color.parseColor("#7F7E80"));
                this.usedLabel.setTextColor(Color.parseColor("#7F7E80"));
                this.usedCountText.setTextColor(Color.parseColor("#7F7E80"));
                this.noUsedCountText.setTextColor(Color.parseColor("#7F7E80"));
            }
        }
    }

    /**
     * Must be called before the user can tap anything, since no handler checks the listener for
     * null.
     */
    public void setActionListener(ShareActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Looks up every view inside contentView and attaches all click handlers. Apart from the
     * description row, the handlers read shareDetails without a null check, so they need
     * showDetails to have run first.
     */
    public final void bindViews() {
        this.limitTimeText = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_limit_time);
        this.limitAreaText = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_limit_area);
        this.limitAreaLayout = (RelativeLayout) this.contentView.findViewById(R.id.rv_share_details_time_area);
        this.noLimitLayout = (RelativeLayout) this.contentView.findViewById(R.id.rv_share_details_no_limit);
        this.limitRuleText = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_limit_rule);
        this.iconImage = (ImageView) this.contentView.findViewById(R.id.iv_home_repair_shop_item_icon);
        this.limitSummaryText = (TextView) this.contentView.findViewById(R.id.tv_parking_share_limit);
        this.closeButton = (ImageView) this.contentView.findViewById(R.id.rv_dialog_map_click_jump);
        this.usableLayout = (RelativeLayout) this.contentView.findViewById(R.id.rv_dialog_map_click_know);
        this.actionText = (TextView) this.contentView.findViewById(R.id.tv_dialog_map);
        this.unusableLayout = (RelativeLayout) this.contentView.findViewById(R.id.rv_dialog_map_click_know2);
        this.usableLabel = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_know);
        this.unusableLabel = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_know3);
        this.usableIcon = (ImageView) this.contentView.findViewById(R.id.iv_407_click_know);
        this.unusableIcon = (ImageView) this.contentView.findViewById(R.id.iv_407_click_know2);
        this.driverLayout = (RelativeLayout) this.contentView.findViewById(R.id.rv_share_details_driver);
        this.usernameText = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_time);
        this.normalInfoLayout = (LinearLayout) this.contentView.findViewById(R.id.rv_share_details_normal);
        this.addressTagText = (TextView) this.contentView.findViewById(R.id.tv_home_repair_shop_item_name);
        this.dismissLayout = (RelativeLayout) this.contentView.findViewById(R.id.rv_share_details_dismiss);
        this.noUsedLayout = (RelativeLayout) this.contentView.findViewById(R.id.rv_dialog_map_click_know_no_use);
        this.usedCountText = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_label_3);
        this.noUsedIcon = (ImageView) this.contentView.findViewById(R.id.iv_dialog_map_click_know_no_use);
        this.usedLayout = (RelativeLayout) this.contentView.findViewById(R.id.rv_share_details_used);
        this.usedIcon = (ImageView) this.contentView.findViewById(R.id.iv_dialog_map_click_know_used);
        this.noUsedLabel = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_label);
        this.usedLabel = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_label_2);
        this.noUsedCountText = (TextView) this.contentView.findViewById(R.id.tv_dialog_map_click_label_4);
        this.pictureImage = (ImageView) this.contentView.findViewById(R.id.iv_share_details_picture);
        this.pictureList = (RecyclerView) this.contentView.findViewById(R.id.rv_share);
        this.shareDescLayout = (RelativeLayout) this.contentView.findViewById(R.id.rv_special_dialog_bottom_1);
        // The description row is the only handler that checks shareDetails for null; a tap before
        // showDetails does nothing.
        this.shareDescLayout.setOnClickListener(view -> {
            if (ShareDetailsPopup.this.shareDetails != null) {
                ShareDetailsPopup.this.actionListener.onShareDescriptionClick(ShareDetailsPopup.this.shareDetails.getShareDescription());
            }
        });
        this.adapter = new FleetTipsShareAdapter(this.activity);
        // Orientation 0 is horizontal. canScrollHorizontally returns false, so the picture row
        // can't be scrolled and shows only the pictures that fit its width.
        LinearLayoutManager manager = new LinearLayoutManager(this.activity, 0, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        this.pictureList.setLayoutManager(manager);
        this.pictureList.setAdapter(this.adapter);
        // Picture taps are given an empty handler, so tapping a picture has no effect.
        this.adapter.setListener(new FleetTipsShareAdapter.TipsShareClickListener() {
            @Override
            public void onUrlClick(String url) {
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDetailsPopup.this.dismiss();
            }
        });
        // A tap on the dismiss area closes the popup just as the close button does.
        this.dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDetailsPopup.this.dismiss();
            }
        });
        // The action text follows the same data source test as showDetails: source 1 asks for
        // details, and any other source asks for navigation.
        this.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDetailsPopup.this.shareDetails.getDataSource() == 1) {
                    ShareDetailsPopup.this.actionListener.onDetailsAction(ShareDetailsPopup.this.shareDetails);
                } else {
                    ShareDetailsPopup.this.actionListener.onNavigate();
                }
            }
        });
        // Marks the share as not used, or unmarks it. From -1 it goes to 0 and the not-used count
        // drops by one. From 1 it goes to -1, not-used rises by one and used drops by one. From 0
        // it goes to -1 and not-used rises by one. Example: evaluate 1, used 5, not-used 2 becomes
        // -1, 4, 3. Views don't change here; refreshEvaluate repaints them.
        this.noUsedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDetailsPopup.this.shareDetails.getEvaluate() == -1) {
                    ShareDetailsPopup.this.shareDetails.setEvaluate(0);
                    ShareDetailsPopup.this.shareDetails.setNoUsedNumber(ShareDetailsPopup.this.shareDetails.getNoUsedNumber() - 1);
                } else if (ShareDetailsPopup.this.shareDetails.getEvaluate() != 0) {
                    if (ShareDetailsPopup.this.shareDetails.getEvaluate() == 1) {
                        ShareDetailsPopup.this.shareDetails.setEvaluate(-1);
                        ShareDetailsPopup.this.shareDetails.setNoUsedNumber(ShareDetailsPopup.this.shareDetails.getNoUsedNumber() + 1);
                        ShareDetailsPopup.this.shareDetails.setUsedNumber(ShareDetailsPopup.this.shareDetails.getUsedNumber() - 1);
                    }
                } else {
                    ShareDetailsPopup.this.shareDetails.setEvaluate(-1);
                    ShareDetailsPopup.this.shareDetails.setNoUsedNumber(ShareDetailsPopup.this.shareDetails.getNoUsedNumber() + 1);
                }
                // The listener gets the new evaluation. getShareId must hold a decimal long, or
                // Long.parseLong throws NumberFormatException inside the click.
                ShareDetailsPopup.this.actionListener.onEvaluate(ShareDetailsPopup.this.shareDetails.getEvaluate(), Long.parseLong(ShareDetailsPopup.this.shareDetails.getShareId()));
            }
        });
        // The driver layout's unusable button uses the same -1, 0, 1 transitions and count changes
        // as the not-used row.
        this.unusableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDetailsPopup.this.shareDetails.getEvaluate() == -1) {
                    ShareDetailsPopup.this.shareDetails.setEvaluate(0);
                    ShareDetailsPopup.this.shareDetails.setNoUsedNumber(ShareDetailsPopup.this.shareDetails.getNoUsedNumber() - 1);
                } else if (ShareDetailsPopup.this.shareDetails.getEvaluate() != 0) {
                    if (ShareDetailsPopup.this.shareDetails.getEvaluate() == 1) {
                        ShareDetailsPopup.this.shareDetails.setEvaluate(-1);
                        ShareDetailsPopup.this.shareDetails.setNoUsedNumber(ShareDetailsPopup.this.shareDetails.getNoUsedNumber() + 1);
                        ShareDetailsPopup.this.shareDetails.setUsedNumber(ShareDetailsPopup.this.shareDetails.getUsedNumber() - 1);
                    }
                } else {
                    ShareDetailsPopup.this.shareDetails.setEvaluate(-1);
                    ShareDetailsPopup.this.shareDetails.setNoUsedNumber(ShareDetailsPopup.this.shareDetails.getNoUsedNumber() + 1);
                }
                ShareDetailsPopup.this.actionListener.onEvaluate(ShareDetailsPopup.this.shareDetails.getEvaluate(), Long.parseLong(ShareDetailsPopup.this.shareDetails.getShareId()));
            }
        });
        // The mirror of the not-used handler. From 1 it goes to 0 and used drops by one. From -1
        // it goes to 1, used rises by one and not-used drops by one. From 0 it goes to 1 and used
        // rises by one. Example: evaluate -1, used 5, not-used 2 becomes 1, 6, 1.
        this.usableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDetailsPopup.this.shareDetails.getEvaluate() == 1) {
                    ShareDetailsPopup.this.shareDetails.setEvaluate(0);
                    ShareDetailsPopup.this.shareDetails.setUsedNumber(ShareDetailsPopup.this.shareDetails.getUsedNumber() - 1);
                } else if (ShareDetailsPopup.this.shareDetails.getEvaluate() != 0) {
                    if (ShareDetailsPopup.this.shareDetails.getEvaluate() == -1) {
                        ShareDetailsPopup.this.shareDetails.setEvaluate(1);
                        ShareDetailsPopup.this.shareDetails.setUsedNumber(ShareDetailsPopup.this.shareDetails.getUsedNumber() + 1);
                        ShareDetailsPopup.this.shareDetails.setNoUsedNumber(ShareDetailsPopup.this.shareDetails.getNoUsedNumber() - 1);
                    }
                } else {
                    ShareDetailsPopup.this.shareDetails.setEvaluate(1);
                    ShareDetailsPopup.this.shareDetails.setUsedNumber(ShareDetailsPopup.this.shareDetails.getUsedNumber() + 1);
                }
                // The tracker gets the share id, type name and new evaluation as text, for example
                // "1" or "0". This runs only for the usable and used buttons.
                UmengTracker.getInstance().trackUse(ShareDetailsPopup.this.shareDetails.getShareId(), ShareDetailsPopup.this.shareDetails.getShareTypeName(), String.valueOf(ShareDetailsPopup.this.shareDetails.getEvaluate()));
                ShareDetailsPopup.this.actionListener.onEvaluate(ShareDetailsPopup.this.shareDetails.getEvaluate(), Long.parseLong(ShareDetailsPopup.this.shareDetails.getShareId()));
            }
        });
        // The normal layout's used row uses the same transitions and tracking as the usable
        // button.
        this.usedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDetailsPopup.this.shareDetails.getEvaluate() == 1) {
                    ShareDetailsPopup.this.shareDetails.setEvaluate(0);
                    ShareDetailsPopup.this.shareDetails.setUsedNumber(ShareDetailsPopup.this.shareDetails.getUsedNumber() - 1);
                } else if (ShareDetailsPopup.this.shareDetails.getEvaluate() != 0) {
                    if (ShareDetailsPopup.this.shareDetails.getEvaluate() == -1) {
                        ShareDetailsPopup.this.shareDetails.setEvaluate(1);
                        ShareDetailsPopup.this.shareDetails.setUsedNumber(ShareDetailsPopup.this.shareDetails.getUsedNumber() + 1);
                        ShareDetailsPopup.this.shareDetails.setNoUsedNumber(ShareDetailsPopup.this.shareDetails.getNoUsedNumber() - 1);
                    }
                } else {
                    ShareDetailsPopup.this.shareDetails.setEvaluate(1);
                    ShareDetailsPopup.this.shareDetails.setUsedNumber(ShareDetailsPopup.this.shareDetails.getUsedNumber() + 1);
                }
                UmengTracker.getInstance().trackUse(ShareDetailsPopup.this.shareDetails.getShareId(), ShareDetailsPopup.this.shareDetails.getShareTypeName(), String.valueOf(ShareDetailsPopup.this.shareDetails.getEvaluate()));
                ShareDetailsPopup.this.actionListener.onEvaluate(ShareDetailsPopup.this.shareDetails.getEvaluate(), Long.parseLong(ShareDetailsPopup.this.shareDetails.getShareId()));
            }
        });
    }

    /**
     * Repaints the counts and the selection styling from shareDetails after a handler has changed
     * it, normally once the listener has handled onEvaluate. It picks the driver buttons or the
     * used and not-used rows by share type, using the same styles as showDetails. shareDetails
     * must be set.
     */
    public void refreshEvaluate() {
        // Both counts are written for every share type, including type 21, whose layout hides
        // them.
        TextView textView = this.usedCountText;
        textView.setText("" + this.shareDetails.getUsedNumber());
        TextView textView2 = this.noUsedCountText;
        textView2.setText("" + this.shareDetails.getNoUsedNumber());
        int evaluate = this.shareDetails.getEvaluate();
        // -1 selects the unusable or not-used side.
        if (evaluate == -1) {
            if (this.shareDetails.getShareType() == 21) {
                this.usableLayout.setSelected(false);
                this.usableIcon.setImageResource(R.mipmap.icon_fleet_share_use);
                this.usableLabel.setTextColor(Color.parseColor("#29282C"));
                this.unusableLayout.setSelected(true);
                this.unusableIcon.setImageResource(R.mipmap.icon_fleet_share_nouse_select);
                this.unusableLabel.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                this.noUsedLayout.setSelected(true);
                this.usedLayout.setSelected(false);
                this.noUsedIcon.setImageResource(R.mipmap.icon_fleet_share_use);
                this.usedIcon.setImageResource(R.mipmap.icon_fleet_share_nouse_selects);
                this.usedLabel.setTextColor(Color.parseColor("#7F7E80"));
                this.noUsedLabel.setTextColor(Color.parseColor("#29282C"));
                this.noUsedCountText.setTextColor(Color.parseColor("#29282C"));
                this.usedCountText.setTextColor(Color.parseColor("#7F7E80"));
            }
        } else if (evaluate != 0) {
            // A value outside -1, 0 and 1 stops here, leaving only the counts updated.
            if (evaluate != 1) {
                return;
            }
            if (this.shareDetails.getShareType() == 21) {
                this.usableLayout.setSelected(true);
                this.usableIcon.setImageResource(R.mipmap.icon_fleet_share_use_select);
                this.usableLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.unusableLayout.setSelected(false);
                this.unusableIcon.setImageResource(R.mipmap.icon_fleet_share_nouse);
                this.unusableLabel.setTextColor(Color.parseColor("#29282C"));
                return;
            }
            this.usedLayout.setSelected(true);
            this.noUsedLayout.setSelected(false);
            this.noUsedIcon.setImageResource(R.mipmap.icon_fleet_share_use_selects);
            this.usedIcon.setImageResource(R.mipmap.icon_fleet_share_nouse);
            this.noUsedLabel.setTextColor(Color.parseColor("#7F7E80"));
            this.usedLabel.setTextColor(Color.parseColor("#29282C"));
            this.usedCountText.setTextColor(Color.parseColor("#29282C"));
            this.noUsedCountText.setTextColor(Color.parseColor("#7F7E80"));
        } else if (this.shareDetails.getShareType() == 21) {
            this.usableLayout.setSelected(false);
            this.usableIcon.setImageResource(R.mipmap.icon_fleet_share_use);
            this.usableLabel.setTextColor(Color.parseColor("#29282C"));
            this.unusableLayout.setSelected(false);
            this.unusableIcon.setImageResource(R.mipmap.icon_fleet_share_nouse);
            this.unusableLabel.setTextColor(Color.parseColor("#29282C"));
            return;
        } else {
            this.usedLayout.setSelected(false);
            this.noUsedLayout.setSelected(false);
            this.noUsedIcon.setImageResource(R.mipmap.icon_fleet_share_use);
            this.usedIcon.setImageResource(R.mipmap.icon_fleet_share_nouse);
            this.noUsedLabel.setTextColor(Color.parseColor("#7F7E80"));
            this.usedLabel.setTextColor(Color.parseColor("#7F7E80"));
            this.usedCountText.setTextColor(Color.parseColor("#7F7E80"));
            this.noUsedCountText.setTextColor(Color.parseColor("#7F7E80"));
        }
    }
}
