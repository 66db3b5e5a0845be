/*
 * Draws a stacked percentage bar chart in which each column's bar is split into segments sized by
 * each entry's share of that column's total hours. `setData` stores the columns, and
 * `onSizeChanged` records the size. Both then run `updateLayout`, which fills `columnBounds` and
 * `barSegments` in parallel with `columns`; `onDraw` reads only those lists plus
 * `chartHeight`/`chartWidth`. On attach, a 500 ms overshoot animation reruns `updateLayout` each
 * frame so the bars grow up from the baseline. A tap selects a column only when press and release
 * land on the same column, then notifies the listener.
 */
package com.nd.truck.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import com.nd.truck.R

import app.util.DisplayUtils.dpToPx
import app.util.DisplayUtils.getScreenWidth
import app.util.DisplayUtils.getTextHeight
import app.util.DisplayUtils.getTextWidth

class EfficiencyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private lateinit var gridPaint: Paint
    private lateinit var columns: List<ColumnData>
    private lateinit var fillPaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var barPaint: Paint

    /**
     * Cached by `onSizeChanged` and 0 until the first size pass, which `setData` checks before
     * laying out.
     */
    private var height = 0
    private var width = 0
    private var chartHeight = 0f
    private var chartWidth = 0f

    /**
     * Runs from 0 to 1, but `OvershootInterpolator` briefly pushes it past 1, so bars rise above
     * the 100% line before settling.
     */
    private var animationProgress = 0f

    private var backgroundColor = 0

    private var listener: ((position: Int) -> Unit)? = null

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        var typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.EfficiencyView, defStyleAttr, 0)
        // This colour fills the background, the selection triangle and the corner masks, so those
        // masks blend in only against this same colour.
        backgroundColor = typedArray.getColor(
                R.styleable.EfficiencyView_backgroundColor,
                Color.parseColor("#F7F9F8")
        )
        typedArray.recycle()
        columns = mutableListOf()
        textPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        fillPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        barPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E5E5EA")
            strokeWidth = dpToPx(1)
            pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        }
    }



    /**
     * One `[left, right]` pair of x pixels per column, rebuilt by `updateLayout`.
     */
    private val columnBounds = mutableListOf<FloatArray>()
    /**
     * Segment rectangles per column, topmost first, so index 0 is the last entry in `hours`.
     */
    private val barSegments = mutableListOf<MutableList<RectF>>()

    private val touchDown = PointF() // 按下的位置
    /**
     * Returns the column whose horizontal span strictly contains x, or -1. The y band between 17dp
     * and height minus 42dp is checked alike for every column, regardless of bar height.
     */
    fun indexAt(pointF: PointF): Int {
        var index = -1
        columnBounds.forEachIndexed { i, floats ->
            if (pointF.y < (height - dpToPx(42)) && pointF.y > dpToPx(17) && pointF.x > floats[0] && pointF.x < floats[1]) {
                index = i
            }
        }
        return index
    }

    fun updateLayout() {
        columnBounds.clear()
        barSegments.clear()
        // Leaves 17dp above the 100% line and 36dp below the baseline for the column labels.
        chartHeight = (height - dpToPx(17) - dpToPx(36)).coerceAtLeast(0f)
        chartWidth = (width - dpToPx(18 + 60)).coerceAtLeast(0f)
        // One horizontal unit: each column takes 42 units plus 4 spare. With 5 columns and
        // `chartWidth` 856px, d = 856/214 = 4. Column 0's bar then spans 58dp+52px to 58dp+132px,
        // and each later column shifts by 168px.
        val d = 1f * chartWidth / (columns.size * (30 + 12) + 4)
        columns.forEachIndexed { index, columnData ->
            columnBounds.add(
                    floatArrayOf(
                            dpToPx(46 + 12) + 13 * d + index * (30 + 12) * d,
                            dpToPx(46 + 12) + 33 * d + index * (30 + 12) * d
                    )
            )
            val segments = mutableListOf<RectF>()
            // Segments start at 17dp plus the unreached share of `chartHeight`. At progress 0 they
            // collapse onto the baseline; at 1 the top sits at 17dp.
            var top = dpToPx(17) + chartHeight * (1 - animationProgress)
            // Recomputed on every call, writing into the caller's `ColumnData`. An empty `hours`
            // list leaves `segments` empty.
            columnData.totalHours = 0.0
            columnData.hours.forEach {
                columnData.totalHours = columnData.totalHours + it.hour
            }
            // Segments are stacked from the top down in reverse order of the data
            columnData.hours.reversed().forEach {
                // Height is share times `chartHeight` times progress. With hours [2.0, 6.0],
                // `chartHeight` 400 and progress 1, the reversed order gives 6.0 a 300px rect from
                // the top, then 2.0 a 100px rect down to the baseline.
                val item = RectF(
                        columnBounds[index][0],
                        top,
                        columnBounds[index][1],
                        (top + it.hour / columnData.totalHours * chartHeight * animationProgress).toFloat()
                )
                segments.add(item)
                top += (it.hour / columnData.totalHours * chartHeight * animationProgress).toFloat()
            }
            barSegments.add(segments)
        }
        // Called on each animation frame, so every recomputation triggers a redraw.
        invalidate()
    }

    /**
     * Marks only the matching index as selected, or none if `position` is out of range. It does
     * not call the listener.
     */
    fun selectColumn(position: Int) {
        columns.forEachIndexed { i, columnData ->
            columnData.selected = i == position
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Started on every attach; each frame overwrites progress and rebuilds all rectangles.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = OvershootInterpolator()
            addUpdateListener {
                animationProgress = it.animatedValue as Float
                updateLayout()
            }
        }
        valueAnimator.start()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        fillPaint.color = backgroundColor
        // Stops 8dp short of the bottom, so the selection triangle, painted in the same colour,
        // shows as a pointer below the chart area.
        canvas?.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()-dpToPx(8)), fillPaint)
        textPaint.apply {
            textSize = dpToPx(10)
            color = Color.parseColor("#A9A9AB")
            typeface = Typeface.DEFAULT
        }
        (0..5).forEach { i ->
            canvas?.drawText(
                    "${i * 20}%",
                    dpToPx(46) - getTextWidth("${i * 20}%", textPaint),
                    dpToPx(17) + chartHeight - i * 1f / 5 * chartHeight + getTextHeight(textPaint) / 3,
                    textPaint
            )
            canvas?.drawLine(
                    dpToPx(58),
                    dpToPx(17) + chartHeight - i * 1f / 5 * chartHeight,
                    dpToPx(58) + chartWidth,
                    dpToPx(17) + chartHeight - i * 1f / 5 * chartHeight,
                    gridPaint
            )
        }

        barSegments.forEachIndexed { index, segments ->
            segments.forEachIndexed { i, rectF ->
                when (i) {
                    0 -> barPaint.color = Color.parseColor("#FF6542")
                    1 -> barPaint.color = Color.parseColor("#FFC13B")
                    2 -> barPaint.color = Color.parseColor("#3399FF")
                    3 -> barPaint.color = Color.parseColor("#4B5DDB")
                }
                canvas?.drawRect(rectF, barPaint)
            }
            val centerX = columnBounds[index][0] + (columnBounds[index][1] - columnBounds[index][0]) / 2
            textPaint.color = Color.parseColor("#29282C")
            // A selected column gets a 12dp bold label and a downward triangle, 14dp wide, from
            // height minus 8dp to the bottom edge.
            if (columns[index].selected) {
                textPaint.textSize = dpToPx(12)
                textPaint.typeface = Typeface.DEFAULT_BOLD

                canvas?.drawPath(Path().apply {
                    moveTo(centerX, height.toFloat())
                    lineTo(centerX - dpToPx(7), height - dpToPx(8))
                    lineTo(centerX + dpToPx(7), height - dpToPx(8))
                    close()
                }, fillPaint)
            } else {
                textPaint.textSize = dpToPx(10)
                textPaint.typeface = Typeface.DEFAULT
            }
            // Label baseline is 17dp above the bottom, centred under the bar.
            canvas?.drawText(
                    columns[index].label,
                    centerX - getTextWidth(columns[index].label, textPaint) / 2,
                    height - dpToPx(17),
                    textPaint
            )
            if (segments.isEmpty()) {
                // Without segments there is no top rect to round, so the loop moves to the next
                // column.
                return@forEachIndexed
            } else {
                barPaint.color = backgroundColor
                // Square masks a quarter of the bar width on a side at the top-left and top-right
                // of the topmost segment, widened 1px outward. For an 80px bar the corners get a
                // 20px radius.
                val topRect = RectF(
                        segments[0].left - 1f,
                        segments[0].top,
                        segments[0].left + segments[0].width() / 4f,
                        segments[0].top + segments[0].width() / 4f
                )
                val topRect1 = RectF(
                        segments[0].right - segments[0].width() / 4f,
                        segments[0].top,
                        segments[0].right + 1f,
                        segments[0].top + segments[0].width() / 4f
                )
                // The triangle contour and the quarter-arc contour are XORed by `EVEN_ODD`, so
                // only the area between the corner and the arc is painted over in background
                // colour, rounding the corner.
                canvas?.drawPath(Path().apply {
                    moveTo(topRect.left, topRect.bottom)
                    lineTo(topRect.left, topRect.top)
                    lineTo(topRect.right, topRect.top)
                    addArc(
                            RectF(
                                    topRect.left,
                                    topRect.top,
                                    topRect.left + 2 * topRect.width(),
                                    topRect.top + 2 * topRect.height()
                            ),
                            180f,
                            90f
                    )
                    fillType = Path.FillType.EVEN_ODD
                }, barPaint)
                canvas?.drawPath(Path().apply {
                    moveTo(topRect1.left, topRect1.top)
                    lineTo(topRect1.right, topRect1.top)
                    lineTo(topRect1.right, topRect1.bottom)
                    addArc(
                            RectF(
                                    topRect1.left - topRect1.width(),
                                    topRect1.top,
                                    topRect1.right,
                                    topRect1.bottom + topRect1.height()
                            ),
                            270f,
                            90f
                    )
                    fillType = Path.FillType.EVEN_ODD
                }, barPaint)
            }
        }
    }

    /**
     * Replaces `WRAP_CONTENT` with the screen width and/or 183dp. When neither dimension wraps,
     * the size from `super.onMeasure` stands.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val defaultWidth = getScreenWidth(context)
        val defaultHeight = dpToPx(183f).toInt()
        val layoutParams = layoutParams
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
                && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            setMeasuredDimension(defaultWidth, defaultHeight)
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, heightSpecSize)
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSpecSize, defaultHeight)
        }
    }

    /**
     * The first point where layout can run; `setData` defers to this when the size is still 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h
        width = w
        updateLayout()
    }

    /**
     * Always returns true so the view keeps receiving events through `ACTION_UP`.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDown.x = event.x
                touchDown.y = event.y
            }
            MotionEvent.ACTION_UP -> {
                val index = indexAt(touchDown)
                val upIndex = indexAt(PointF(event.x, event.y))
                // Rejects presses outside every column and drags that end on a different column.
                if (index != -1 && index == upIndex) {
                    selectColumn(upIndex)
                    listener?.invoke(upIndex)
                }
            }
        }
        return true
    }

    /**
     * Keeps the list by reference and neither clears nor keeps selection explicitly. Layout waits
     * for a non-zero size.
     */
    fun setData(list: List<ColumnData>) {
        columns = list
        if (height != 0 && width != 0) {
            updateLayout()
        }
    }

    /**
     * Invoked only after a completed tap, never by `selectColumn`.
     */
    fun setListener(listener: (position: Int) -> Unit) {
        this.listener = listener
    }

    /**
     * `totalHours` is overwritten by `updateLayout`, and `selected` is toggled by `selectColumn`.
     */
    data class ColumnData(
        val label: String,
        val hours: List<DriveData>,
        var selected: Boolean = false,
        var totalHours: Double = 0.0
    )

    /**
     * `hour` sets the segment's share of its column.
     */
    data class DriveData(
        val speed: Int, val hour: Double
    ) {
        companion object
    }
}
