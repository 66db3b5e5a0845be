/*
 * A full-width popup offering a title and up to four text options whose taps go to a
 * DialogActionListener, plus an overlay and a cancel button that only dismiss it. The constructor
 * inflates the layout, findViews binds views and handlers, and initWindow sets a window that
 * matches the width and wraps its content in height. Showing the popup through showAtLocation dims
 * the host activity's window and registers a dismiss listener that restores it, both through the
 * static setWindowAlpha helper.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.truck.R;

public class DialogPopup extends PopupWindow {
    public Activity activity;

    public final View rootView;

    public TextView textOption1;
    public TextView textOption2;
    public TextView textOption3;
    public TextView textOption4;
    public TextView titleText;

    public LinearLayout overlayLayout;
    public Button cancelButton;
    public ImageView iconView;

    public DialogActionListener listener;

    public DialogPopup(Activity activity){
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popup_dialog, null);
        findViews();
        initWindow();
    }

    public final void initWindow(){
        setContentView(rootView);

        // Adjust-resize lets the window shrink when the soft keyboard opens instead of being
        // covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is fully transparent, and a non-null background is what lets outside
        // touches dismiss the popup on older platform versions.
        ColorDrawable drawable = new ColorDrawable(0);
        setBackgroundDrawable(drawable);
    }

    public void setListener(DialogActionListener listener){
        this.listener = listener;
    }

    public final void findViews(){
        textOption1 = rootView.findViewById(R.id.text_option1);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        textOption2 = rootView.findViewById(R.id.text_option2);
        textOption3 = rootView.findViewById(R.id.text_option3);
        textOption4 = rootView.findViewById(R.id.text_option4);
        overlayLayout = rootView.findViewById(R.id.close_layout);
        titleText = rootView.findViewById(R.id.title_text);
        iconView = rootView.findViewById(R.id.icon_view);

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The option and title handlers call the listener without a null check, so setListener
        // must come first. None of them dismiss, so the popup stays open until the overlay, the
        // cancel button or an outside touch closes it.
        textOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.Button1Click();
            }
        });

        textOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.Button2Click();
            }
        });

        textOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.Button3Click();
            }
        });

        textOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.Button4Click();
            }
        });

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ButtonTitleClick();
            }
        });

    }

    /**
     * 设置选项1的文字
     */
    public void setOption1Text(String option){
        textOption1.setText(option);
    }

    /**
     * 设置选项2的文字
     */
    public void setOption2Text(String option){
        // Unlike setOption1Text, this also forces the second option visible, so giving it text is
        // what shows it.
        textOption2.setVisibility(View.VISIBLE);
        textOption2.setText(option);
    }

    public void setTitleText(String text){
        titleText.setText(text);
    }

    /**
     * Only this entry point dims the activity. Showing the popup any other way skips both the
     * dimming and the restore.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y){
        super.showAtLocation(parent,gravity,x,y);
        setWindowAlpha(activity,0.5f);
        // Every call replaces any dismiss listener set earlier. A caller that needs its own
        // listener must set it after this returns and then restore the alpha itself.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity,1f);

            }
        });
    }

    /**
     * This changes the activity window's alpha, not the popup's. A value of 0.5 halves the opacity
     * and adds FLAG_DIM_BEHIND, and only exactly 1 clears that flag, so 0.9 would still add it.
     */
    public static void setWindowAlpha(Activity activity, float alpha){
        WindowManager.LayoutParams  lp= activity.getWindow().getAttributes();
        lp.alpha=alpha;
        if(alpha==1F){
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else{
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The attributes object is edited in place and takes effect only once it is set back here.
        activity.getWindow().setAttributes(lp);
    }

    public interface DialogActionListener{
        void Button1Click();
        void Button2Click();
        void Button3Click();
        void Button4Click();
        void ButtonTitleClick();
    }
}
