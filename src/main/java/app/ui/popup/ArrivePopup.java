/*
 * A full-screen popup that shows a live clock, an arrival toggle, a confirm button and a navigate
 * row, and passes each tap to an ArriveListener. The constructor inflates the layout. findViews
 * then binds the views, seeds the clock and starts a ClockThread, and initWindow configures the
 * window last. The ClockThread posts a message every second to timeHandler, which rewrites
 * timeText on the thread that built the popup. showArrivedState swaps the arrive controls for a
 * fixed copy of the clock text, and a listener must be set before the user taps, because the
 * handlers call it without a null check.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.truck.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArrivePopup extends PopupWindow{
    public Activity activity;

    public final View rootView;

    public ImageView closeButton;

    public RelativeLayout arriveLayout;
    public TextView statusText;
    public TextView timeText;
    public TextView addressText;
    public LinearLayout navLayout;
    public Button confirmButton;
    public ImageView iconPin;
    public TextView timeCountText;
    public ImageView iconNavigate;

    public ArriveListener listener;

    public ArrivePopup(Activity activity){
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its root layout parameters are not applied and
        // the window size comes from initWindow instead.
        rootView = inflater.inflate(R.layout.popup_arrive, null);
        // findViews also starts the clock thread, so every constructed popup begins ticking even
        // if it is never shown.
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
        // Color 0 is fully transparent. PopupWindow needs a non-null background on older platform
        // versions before outside touches and the back key dismiss it.
        ColorDrawable drawable = new ColorDrawable(0);
        setBackgroundDrawable(drawable);
    }

    public void setListener(ArriveListener listener){
        this.listener = listener;
    }

    /**
     * Passing false also disables arriveLayout, and a disabled view does not deliver clicks, so
     * onArrive cannot fire until this is called with true.
     */
    public void setArrived(boolean status){
        statusText.setText(status ? "我已到达" : "还未到达");
        arriveLayout.setEnabled(status);
    }

    public final void findViews(){
        closeButton = rootView.findViewById(R.id.close_button);

        arriveLayout = rootView.findViewById(R.id.arrive_layout);
        statusText = rootView.findViewById(R.id.status_text);
        timeText = rootView.findViewById(R.id.time_text);
        addressText = rootView.findViewById(R.id.address_text);
        navLayout = rootView.findViewById(R.id.nav_layout);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        iconPin = rootView.findViewById(R.id.icon_pin);
        timeCountText = rootView.findViewById(R.id.time_count_text);
        iconNavigate = rootView.findViewById(R.id.icon_navigate);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // The clock is seeded at once so it is not blank during the first second before the
        // thread's first tick. HH is the 24-hour field, so a quarter past two in the afternoon
        // reads 14:15:00.
        String time = format.format(System.currentTimeMillis());
        timeText.setText(time);

        new ClockThread().start();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        arriveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onArrive();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });

        navLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNavigate();
            }
        });
    }

    /**
     * The clock text at the moment of the call, for example 14:15:07, is copied into
     * timeCountText. Later ticks update only timeText, so the copy stays fixed. The pin and
     * navigate row are made INVISIBLE and keep their space, while arriveLayout is GONE and frees
     * its space.
     */
    public void showArrivedState(){
        confirmButton.setEnabled(true);
        arriveLayout.setVisibility(View.GONE);
        iconPin.setVisibility(View.INVISIBLE);
        navLayout.setVisibility(View.INVISIBLE);

        timeCountText.setVisibility(View.VISIBLE);
        timeCountText.setText(timeText.getText().toString());
        iconNavigate.setVisibility(View.VISIBLE);
    }

    /**
     * Field initializers run before the constructor body, so this handler exists before findViews
     * starts the thread. The no-argument Handler binds to the constructing thread's Looper, so
     * handleMessage runs there and may update timeText. Messages whose what is not 1 are ignored.
     */
    public Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if (msg.what == 1){
                long systemTime = System.currentTimeMillis();
                Date date = new Date(systemTime);
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                String time = format.format(date);
                timeText.setText(time);
            }
        }
    };

    // ticks the handler once a second to refresh the clock text, until the activity is destroyed
    public class ClockThread extends Thread{
        @Override
        public void run(){
            // isDestroyed is checked only between sleeps, so one more tick can be posted after the
            // activity is destroyed. Dismissing the popup does not stop this loop.
            while (!activity.isDestroyed()){
                try{
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    timeHandler.sendMessage(msg);
                } catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }
    }

    public interface ArriveListener{
        void onConfirm();

        void onNavigate();

        void onArrive();
    }
}
