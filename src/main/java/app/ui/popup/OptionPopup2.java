/*
 * A full-screen popup with four selectable rows, each an icon and a label, plus a close area. The
 * popup holds no selection of its own. A tap on a row only calls the matching OptionListener
 * method, and a row's look changes only when the caller passes new flags to setOptionStates. The
 * constructor inflates the layout, findViews binds views and handlers, and initWindow sets a
 * full-screen window with clipping off and a transparent background.
 */
package app.ui.popup;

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

import com.nd.truck.R;

public class OptionPopup2 extends PopupWindow{

    public Activity activity;

    public final View rootView;

    public RelativeLayout closeLayout;

    public RelativeLayout layoutThree;
    public RelativeLayout layoutTwo;
    public RelativeLayout layoutFour;
    public RelativeLayout layoutOne;

    public ImageView iconFour;
    public ImageView iconThree;
    public ImageView iconTwo;
    public ImageView iconOne;

    public TextView labelFour;
    public TextView labelThree;
    public TextView labelTwo;
    public TextView labelOne;

    public OptionListener listener;

    public OptionPopup2(Activity activity){
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so the window's size comes from initWindow
        // rather than the layout root.
        rootView = inflater.inflate(R.layout.popup_option2, null);
        findViews();
        initWindow();
    }

    public final void initWindow(){
        setContentView(rootView);
        // With clipping off, the full-screen window may extend past the normal screen bounds.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable drawable = new ColorDrawable(0);
        // The fully transparent background still counts as a background, which PopupWindow needs
        // on older platform versions to dismiss on outside touch or back.
        setBackgroundDrawable(drawable);
    }

    public void setListener(OptionListener listener){
        this.listener = listener;
    }

    /**
     * Each flag is applied on its own, so several rows, or none, can look selected at once. A true
     * flag swaps in the row's select icon and the first text color, and false gives the normal
     * icon and the second color. For example, passing true, false, false, true highlights the
     * first and fourth rows.
     */
    public void setOptionStates(boolean one, boolean two, boolean three, boolean four){
        if(one){
            iconOne.setImageResource(R.mipmap.route_high_road_select);
            labelOne.setTextColor(Color.parseColor("#FF6542"));
        }else{
            iconOne.setImageResource(R.mipmap.route_high_road_normal);
            labelOne.setTextColor(Color.parseColor("#29282C"));
        }

        if(two){
            iconTwo.setImageResource(R.mipmap.route_no_high_road_select);
            labelTwo.setTextColor(Color.parseColor("#FF6542"));
        }else{
            iconTwo.setImageResource(R.mipmap.route_no_high_road_normal);
            labelTwo.setTextColor(Color.parseColor("#29282C"));
        }

        if(three){
            iconThree.setImageResource(R.mipmap.route_avoid_charges_select);
            labelThree.setTextColor(Color.parseColor("#FF6542"));
        }else{
            iconThree.setImageResource(R.mipmap.route_avoid_charges_normal);
            labelThree.setTextColor(Color.parseColor("#29282C"));
        }

        if(four){
            iconFour.setImageResource(R.mipmap.route_aviod_congestion_select);
            labelFour.setTextColor(Color.parseColor("#FF6542"));
        }else{
            iconFour.setImageResource(R.mipmap.route_aviod_congestion_normal);
            labelFour.setTextColor(Color.parseColor("#29282C"));
        }
    }

    public final void findViews(){
        closeLayout = rootView.findViewById(R.id.close_layout);
        layoutThree = rootView.findViewById(R.id.layout_three);
        layoutTwo = rootView.findViewById(R.id.layout_two);
        layoutFour = rootView.findViewById(R.id.layout_four);
        layoutOne = rootView.findViewById(R.id.layout_one);
        iconFour = rootView.findViewById(R.id.icon_four);
        iconThree = rootView.findViewById(R.id.icon_three);
        iconTwo = rootView.findViewById(R.id.icon_two);
        iconOne = rootView.findViewById(R.id.icon_one);

        labelFour = rootView.findViewById(R.id.label_four);
        labelThree = rootView.findViewById(R.id.label_three);
        labelTwo = rootView.findViewById(R.id.label_two);
        labelOne = rootView.findViewById(R.id.label_one);

        // Among the wired views, only the close area dismisses the popup.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The row handlers call the listener without a null check and do not dismiss, so
        // setListener must run before the popup is shown, and the caller decides whether to close
        // it.
        layoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionThree();
            }
        });

        layoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionTwo();
            }
        });

        layoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionOne();
            }
        });

        layoutFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionFour();
            }
        });
    }

    /**
     * Each method matches the row with the same number. An implementer that wants a row to look
     * selected must call setOptionStates itself, since no handler repaints the rows.
     */
    public interface OptionListener{

        void onOptionTwo();

        void onOptionOne();

        void onOptionThree();

        void onOptionFour();
    }
}
