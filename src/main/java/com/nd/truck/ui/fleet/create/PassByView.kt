/*
 * Shows a vertical list of up to three editable waypoint rows, plus a one-line summary row, for
 * choosing the points a route passes through. Each row's EditText is the key that links its close
 * button and its chosen LocationBean, and viewList links that bean back to the inflated row. The
 * add, remove and setPointData paths keep these maps in step. setSearchType switches between
 * editing, where the rows are visible, and display, where unfilled rows are dropped and the chosen
 * tag names are joined into the summary. setRequest must run before getPassByPoint, because that
 * method writes the result into the request.
 */
package com.nd.truck.ui.fleet.create

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.popup.DisplayUtil
import app.util.ClickUtils
import com.nd.commonlibrary.utils.KeyBoardHelper
import com.nd.commonlibrary.utils.LogUtil
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.truck.R
import com.nd.truck.data.network.bean.CreatTeamRequest
import java.util.HashMap
import java.util.LinkedList

class PassByView : LinearLayout {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, set: AttributeSet?) : super(context, set) {}
    constructor(context: Context, set: AttributeSet? , i :Int) : super(context, set, i) {}

    private lateinit var request: CreatTeamRequest

    /**
     * Keeps the rows in the order they were added. The row count and the order of getPassByPoint's
     * result both come from this list.
     */
    private val textViews = lazy { LinkedList<EditText>() }
    private val points = lazy { HashMap<EditText, LocationBean>() }
    private val closeViews = lazy { HashMap<EditText, View>() }
    /**
     * Lets removePoint find a row from a bean alone. Because keys are data-class beans, two beans
     * with equal fields share one entry.
     */
    private val viewList = lazy { HashMap<LocationBean, View>() }

    private var searchType = false//当前编辑状态
    private var afterClose: Runnable? = null

    private lateinit var showView: View
    private lateinit var summaryText: TextView

    /**
     * The parent and membership checks make a repeat tap on a row that is already gone do nothing
     * except run afterClose. afterClose runs whenever the fast-click guard passes.
     */
    private fun removePointView(
        pointView: View, pass: PassByView, text: EditText, bean: LocationBean?, clicked: View
    ) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (pointView.parent != null && pass.textViews.value.contains(text)) {
            KeyBoardHelper.hideKeyboard(text)
            pass.textViews.value.remove(text)
            pass.points.value.remove(text)
            pass.closeViews.value.remove(text)
            if (bean != null) {
                pass.viewList.value.remove(bean);
            }
            pass.removeView(pointView)
        }
        pass.afterClose?.run()
    }

    private fun focusFirstPoint(pass: PassByView, view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        val first: EditText? = pass.textViews.value.first
        first?.requestFocus()
    }


    init {
        orientation = VERTICAL
        showView = View.inflate(context, R.layout.view_pass_by_show, null)
        // -1 is MATCH_PARENT for the width, and the height is 40dp. Each point row uses the same
        // size.
        val showViewParam = LayoutParams(-1, DisplayUtil.getInstance(context).dpToPx(40f))

        summaryText = showView.findViewById(R.id.et_point)

        addView(showView, showViewParam)
        showView.visibility = GONE
        showView.setOnClickListener { focusFirstPoint(this, it) }
    }

    fun addEmptyPoint(textWatcher: TextWatcher, changeListener: OnFocusChangeListener) {
        addPoint(textWatcher, changeListener, null)
    }


    fun addPoint(
        textWatcher: TextWatcher, changeListener: OnFocusChangeListener, bean: LocationBean?
    ) {
        // Caps the list at three rows. A fourth call only shows a toast.
        if (textViews.value.size >= 3) {
            ToastUtils.showShort("最多只允许添加3个途径点哦");
            return
        }
        val pointView = View.inflate(context, R.layout.layout_passby_point, null)
        val pointViewParam = LayoutParams(-1, DisplayUtil.getInstance(context).dpToPx(40f))

        val text: EditText = pointView.findViewById(R.id.et_point)

        text.addTextChangedListener(textWatcher)
        text.onFocusChangeListener = changeListener

        textViews.value.addLast(text)

        val closeView = pointView.findViewById<View>(R.id.close)
        closeViews.value[text] = closeView
        // The listener keeps the bean given here, which is null for rows made by addEmptyPoint.
        closeView.setOnClickListener { removePointView(pointView, this, text, bean, it) }

        if (bean != null) {
            text.setText(bean.wayPointAddressTagName)
            points.value[text] = bean
            viewList.value.put(bean, pointView)
        }

        addView(pointView, pointViewParam)
        // Rows added outside edit mode stay hidden until setSearchType(true).
        if (!searchType) {
            pointView.visibility = View.GONE
        }
    }


    fun removePoint(bean: LocationBean?) {
        // Matches on latitude and longitude only and removes the first matching row. A null bean
        // matches nothing. The loop breaks right after removing, so the map is not changed while
        // the iteration goes on.
        for (entry in viewList.value) {
            if (entry.key.latitude == (bean?.latitude ?: null) && entry.key.longitude == (bean?.longitude
                    ?: null)
            ) {
                val text: EditText = entry.value.findViewById(R.id.et_point); //清理数据
                LogUtil.i("removiewViews :" + text.text)
                textViews.value.remove(text)
                points.value.remove(text)
                closeViews.value.remove(text)

                removeView(entry.value)
                viewList.value.remove(entry.key)
                break
            }
        }
    }

    fun allPointsFilled(): Boolean {
        // With no rows the check passes. Otherwise every row must have a chosen bean.
        if (textViews.value.size < 1) return true
        textViews.value.forEach { r ->
            if (points.value[r] == null) {
                return false
            }
        }
        return true
    }


    /**
     * Rows without a bean are skipped, so three rows with two chosen give a two-item list. With no
     * rows, the request's waypoints are set to null.
     */
    fun getPassByPoint(): List<LocationBean>? {
        if (textViews.value.size == 0) {
            request.setWayPointVos(null)
            return null
        }
        val resultList = ArrayList<LocationBean>()
        textViews.value.forEach { r ->
            if (points.value[r] == null) {
                return@forEach
            }
            resultList.add(points.value[r] as LocationBean)
        }

        request.setWayPointVos(resultList)
        return resultList

    }

    fun setAfterClose(runnable: Runnable) {
        afterClose = runnable
    }

    /**
     * Gives the bean to whichever row has focus and replaces that row's old viewList entry. It
     * then clears focus and hides the keyboard, which ends the search for that row.
     */
    fun setPointData(bean: LocationBean) {
        textViews.value.forEach { r ->
            if (r.isFocused()) {
                r.setText(bean.wayPointAddressTagName)
                points.value[r]?.let { viewList.value.remove(it) }
                points.value[r] = bean
                r.clearFocus()
                KeyBoardHelper.hideKeyboard(r)
                viewList.value[bean] = (r.getParent() as? View)!!
            }

        }
    }

    fun setRequest(request: CreatTeamRequest) {
        this.request = request
    }

    fun setSearchType(searchType: Boolean) {
        this.searchType = searchType
        val needRemove = LinkedList<EditText>()
        // The count is the number of rows that have a chosen bean.
        var summaryString = "经${points.value.size}地:"


        textViews.value.forEach { r ->
            if (!searchType && r.visibility == View.VISIBLE) {
                val bean = points.value[r]
                if (bean == null) {
                    removeView(r.parent as? View)
                    needRemove.add(r)
                } else if (bean?.wayPointAddressTagName != r.text.toString()) {
                    r.setText(bean?.wayPointAddressTagName)
                }

                val tagName = points.value[r]?.wayPointAddressTagName
                if (tagName != null) {
                    summaryString += tagName + " "
                }

                if (r.parent is View) {
                    (r.parent as View).visibility = View.GONE
                }
            } else if (searchType) {
                if (r.parent is View) {
                    (r.parent as View).visibility = View.VISIBLE
                }
            }
        }

        if (searchType) {
            showView.visibility = GONE
        } else {
            if (needRemove.isNotEmpty()) {
                // Removal from textViews waits until after forEach, so the list is not changed
                // while it is being iterated.
                textViews.value.removeAll(needRemove)
            }
            if (points.value.size != 0) {
                // With exactly one point, the prefix "经1地:" is removed, so only that tag name is
                // shown. For example, two points give "经2地:A B ".
                summaryText.text = if (points.value.size ==1) summaryString.replace("经1地:","") else summaryString
            }
            showView.visibility = if (points.value.size ==0) GONE else VISIBLE
        }
    }

}
