/*
 * Extends the list fragment with a TimeChooseView. After the base view setup, it loads dates for
 * the page type and reapplies any range stored with setSelection. Once the fragment is ready, it
 * subscribes itself to time changes, which subclasses handle by overriding onTimeChanged.
 */
package com.nd.truck.ui.toolbox.common;

import android.view.View;

import androidx.annotation.NonNull;

import com.nd.truck.R;
import com.nd.truck.widget.time.TimeChooseView;

/**
 * 文件描述:支持时间
 */
public abstract class CommonTimeFragment extends CommonFragment implements TimeChooseView.OnTimeChangeListener {

    public TimeChooseView timeChooseView;
    /**
     * A value of -1 means no stored selection; both ends must differ from -1 for the range to be
     * applied.
     */
    public int selectedStart = -1;
    public int selectedEnd = -1;

    @Override
    public int getLayoutId() {
        return R.layout.toolbox_fragment_report_time_common;
    }

    @Override
    public void onCustomViewCreated(@NonNull View view) {
        super.onCustomViewCreated(view);
        // This runs after super, so getCurrentPageType already holds the subclass's type when the
        // dates are loaded.
        initTimeChooseView(view);
    }

    @Override
    public void onFragmentReady() {
        // Subscription happens here, separately from the view setup in onCustomViewCreated where
        // the dates and stored range are applied.
        timeChooseView.setOnTimeChangeListener(this);
    }

    /**
     * Within this class only initTimeChooseView reads these values, so a range set after the view
     * is built does not reach the chooser.
     */
    public final void setSelection(int start, int end) {
        this.selectedStart = start;
        this.selectedEnd = end;
    }

    public final void initTimeChooseView(@NonNull View view) {
        timeChooseView = view.findViewById(R.id.time_choose_view);
        timeChooseView.loadDates(getCurrentPageType());
        if (selectedStart != -1 && selectedEnd != -1) {
            timeChooseView.selectItem(selectedStart, selectedEnd);
        }
    }

    /**
     * Empty by default; subclasses override it to react to the new display text and start and end
     * times.
     */
    @Override
    public void onTimeChanged(@NonNull String showText, @NonNull String starTime, @NonNull String endTime) {

    }

    public final TimeChooseView getTimeChooseView() {
        return timeChooseView;
    }

    public final void setTimeChooseView(@NonNull TimeChooseView timeChooseView) {
        this.timeChooseView = timeChooseView;
    }
}
