/*
 * A horizontal strip of playback-speed choices. On the first measure, onMeasure calls
 * buildItemViews, which inflates one data-bound item per label, sizes it from the measured width
 * and adds it. Each item gets this view through setTransformLine, so its layout can observe
 * selectedIndex. Tapping an item's left area stores its index, vibrates briefly and passes the
 * mapped speed to the listener. init makes index 1 the initial selection.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ObjectUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.databinding.ItemSpeedTransformBinding;

import java.util.Arrays;
import java.util.List;

public class SpeedTransformLine extends LinearLayout {

    /**
     * Ordered to match the indices that indexToSpeed maps.
     */
    public String[] speedLabels = {"0.5倍", "正常", "1.5倍", "2倍", "3倍"};
    public List<String> labels;
    public Vibrator vibrator;
    /**
     * Observed through data binding by every item; starts at 1 in init.
     */
    public ObservableField<Integer> selectedIndex = new ObservableField<>();
    public LayoutInflater inflater;

    public OnSpeedTransClickListener speedListener;

    public SpeedTransformLine(Context context) {
        this(context, null);
    }

    public SpeedTransformLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedTransformLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Maps an index to the multiplier of the label at that index; an unknown index falls to 1.0,
     * as index 1 does.
     */
    public final float indexToSpeed(int index) {
        switch (index) {
            case 0:
                return 0.5f;
            case 1:
            default:
                return 1.0f;
            case 2:
                return 1.5f;
            case 3:
                return 2.0f;
            case 4:
                return 3.0f;
        }
    }

    public final void buildItemViews() {

        // Integer division, e.g. 1000 px over 5 labels gives 200.
        int itemWidth = getMeasuredWidth() / labels.size();

        LogUtil.i("宽度为上:ItemWidth:" + itemWidth);

        for (int i = 0; i < labels.size(); i++) {
            // A copy of i that the click listener can capture.
            int cachePosition = i;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ItemSpeedTransformBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_speed_transform, this, false);
            binding.setTransformLine(this);
            binding.setText(labels.get(i));
            binding.setSpeedValue(i);

            if (i == 0)
                binding.leftDivider.setVisibility(View.INVISIBLE);

            if (i == labels.size() - 1)
                binding.rightDivider.setVisibility(View.INVISIBLE);

            // The end items lose 50 px each and the inner items share 100 px, so at least three
            // labels are required. With 1000 px and 5 labels: ends 150, inner 200 + 33 = 233, 999
            // px in all.
            if (i == 0 || i == labels.size() - 1) {
                params.width = itemWidth - (50);
            } else {
                params.width = itemWidth + (100 / (labels.size() - 2));
            }

            binding.rootLayout.setLayoutParams(params);
            addView(binding.getRoot(), i);
            binding.leftLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex.set(cachePosition);
                    ObjectUtil.safetyRun(vibrator, v -> v.vibrate(30));
                    float speed = indexToSpeed(cachePosition);
                    ObjectUtil.safetyRun(speedListener, l -> l.onSpeedSelected(speed));
                }
            });
        }
    }

    public final void init() {
        labels = Arrays.asList(speedLabels);
        // Taken from the application context rather than this view's context.
        vibrator = (Vibrator) AppContext.getInstance().getSystemService(AppContext.VIBRATOR_SERVICE);
        inflater = LayoutInflater.from(getContext());

        selectedIndex.set(1);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Items are built once, after super.onMeasure so that getMeasuredWidth() is available.
        if (getChildCount() == 0) {
            // Later width changes keep the widths from this first build.
            buildItemViews();
        }
    }

    public void setIOnSpeedTransClick(OnSpeedTransClickListener listener) {
        this.speedListener = listener;
    }

    public interface OnSpeedTransClickListener {
        void onSpeedSelected(float value);
    }
}
