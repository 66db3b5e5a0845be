/*
 * Full-screen popup that shows one drawable with a close button. The constructor inflates the
 * layout, then bindViews looks up the views and makes both the backdrop and the close image
 * dismiss the window. configureWindow then installs the view as content with matching width and
 * height.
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

import androidx.annotation.DrawableRes;

import com.nd.truck.R;

public class ImagePopupWindow extends PopupWindow {

    public Activity activity;


    public final View contentView;
    public ImageView iconImage;
    public ImageView closeImage;
    public RelativeLayout backgroundLayout;

    public ImagePopupWindow(Activity context) {
        activity = context;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_image, null);
        bindViews();
        configureWindow();
    }

    /**
     * A background drawable is set so that outside touches and the back key can close the window;
     * it is transparent so that only the layout's own backdrop shows.
     */
    public final void configureWindow() {
        setContentView(contentView);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Works only after construction, because iconImage is looked up in bindViews.
     */
    public void setIconResource(@DrawableRes int res) {
        iconImage.setImageResource(res);
    }

    public final void bindViews() {
        closeImage = (ImageView) contentView.findViewById(R.id.close_image);
        backgroundLayout = (RelativeLayout) contentView.findViewById(R.id.rl_background);
        iconImage = (ImageView) contentView.findViewById(R.id.iv_image);

        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
