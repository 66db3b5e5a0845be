/*
 * getItemOffsets reserves headerHeight pixels above each item that starts a letter group, and
 * onDraw paints the background bar and the letter into that gap, above the child's top edge. Both
 * go through isFirstOfLetter after subtracting headerCount from the adapter position. So
 * headerCount must match the adapter's header rows for headers to land on the right items.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a letter header above the first item of each letter group of an alphabetic list. The
 * provider gives the letter of a data position; adapter positions below the header count belong to
 * the adapter's own headers and get none.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final LetterProvider provider;
    public int headerCount;
    public final int headerHeight;
    public final Paint backgroundPaint = new Paint();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, LetterProvider provider) {
        this.provider = provider;
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (28 * density);
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * A group starts where the letter differs from the letter at the previous data position.
     * Example with headerCount 1 and letters A, A, B at data positions 0 to 2: adapter positions 1
     * (data 0) and 3 (data 2) get headers, and position 2 does not. Negative positions and null or
     * empty letters never start a group.
     */
    public final boolean isFirstOfLetter(int dataPosition) {
        if (dataPosition < 0) {
            return false;
        }
        String letter = provider.getLetter(dataPosition);
        if (TextUtils.isEmpty(letter)) {
            return false;
        }
        return dataPosition == 0 || !letter.equals(provider.getLetter(dataPosition - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstOfLetter(position - headerCount)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int dataPosition = parent.getChildAdapterPosition(child) - headerCount;
            // Views being removed can report NO_POSITION; they are skipped here as they are in
            // getItemOffsets.
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION || !isFirstOfLetter(dataPosition)) {
                continue;
            }
            float bottom = child.getTop();
            canvas.drawRect(parent.getPaddingLeft(), bottom - headerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            // Centres the text vertically in the bar: ascent is negative, so subtracting half of
            // descent plus ascent moves the baseline down until the glyphs sit on the bar's middle
            // line.
            float baseline = bottom - headerHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(provider.getLetter(dataPosition), parent.getPaddingLeft() + headerHeight / 2f, baseline, textPaint);
        }
    }

    public interface LetterProvider {
        String getLetter(int position);
    }
}
