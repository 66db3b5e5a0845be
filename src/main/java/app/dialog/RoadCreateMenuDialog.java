/*
 * Full-screen menu dialog. onCreate sets the layout and window, looks up the option views and
 * binds their clicks. Two options report indexes to a listener, the road-create option opens
 * RoadCreateActivity and closes the menu, and the close image cancels it. setListener must be
 * called before either indexed option is tapped, because their clicks call the listener without a
 * null check.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.util.ClickUtils;

import com.nd.truck.R;
import com.nd.truck.roadcreate.RoadCreateActivity;

public class RoadCreateMenuDialog extends Dialog {
    public OnItemClickListener listener;

    public RelativeLayout firstOption;
    public RelativeLayout secondOption;
    public RelativeLayout roadCreateOption;
    public RelativeLayout extraOption;
    public ImageView closeButton;

    /**
     * firstOption (menu_option_0) reports index 1 and secondOption (menu_option_1) reports index
     * 0. The listener, not this dialog, decides whether those taps close the menu.
     */
    public void bindClicks() {
        closeButton.setOnClickListener((v) -> {
            cancel();
        });
        firstOption.setOnClickListener((v) -> {
            listener.onItemClick(1);
        });

        secondOption.setOnClickListener((v) -> {
            listener.onItemClick(0);
        });

        roadCreateOption.setOnClickListener((v) -> {
            // The fast-click check comes before startActivity, so a rejected tap neither opens the
            // screen nor closes the menu.
            if (ClickUtils.isFastClick()) {
                return;
            }
            getContext().startActivity(new Intent(getContext(), RoadCreateActivity.class));
            dismiss();
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public RoadCreateMenuDialog(@NonNull Context context) {
        super(context, R.style.default_dialog_style);
    }

    /**
     * Fills the screen over a trans_dark background. Below API 19 the window goes fullscreen;
     * otherwise the status and navigation bars become translucent so the background shows behind
     * them.
     */
    public final void setupWindow() {
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.trans_dark)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; requesting one
        // after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_road_create_menu);
        setupWindow();

        firstOption = findViewById(R.id.menu_option_0);
        secondOption = findViewById(R.id.menu_option_1);
        roadCreateOption = findViewById(R.id.menu_option_6);
        closeButton = findViewById(R.id.close_img);
        extraOption = findViewById(R.id.menu_option_5);
        bindClicks();
    }
}
