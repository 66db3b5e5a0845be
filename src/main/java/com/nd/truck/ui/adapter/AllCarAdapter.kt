/*
 * Binds a list of vehicles to rows that show a plate number, an online status, six action buttons
 * and a collapsible detail panel. convert wires the buttons to ItemActionListener and the fold
 * switch to its callback, and sets the panel's visibility from each item's fold flag. The caller
 * then runs animateFold to collapse the panel or bindVehicleInfo to fill and expand it. The two
 * animator listeners update fold and animExecuting on the item, and both methods check
 * animExecuting before they start.
 */
package com.nd.truck.ui.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nd.commonlibrary.utils.TimeUtils
import com.nd.truck.R
import com.nd.truck.data.network.bean.AllCarListResponse

class AllCarAdapter : BaseQuickAdapter<AllCarListResponse.CarListBean, BaseViewHolder>(
    R.layout.adapter_home_get_all_car
) {
    /**
     * Measured height of the detail panel, shared by all rows: each convert call overwrites it, so
     * both animations slide by the height of the most recently bound panel. Example: a 240 px
     * panel makes the top padding run between 0 and -240.
     */
    private var foldHeight = 0f
    /**
     * Receives the item and its position when the fold switch is tapped. convert never animates by
     * itself, so this callback decides whether animateFold or bindVehicleInfo runs.
     */
    private var itemClickListener:((AllCarListResponse.CarListBean, Int) ->Unit)? = null
    var itemListener:ItemActionListener? = null

    fun setOnSwitchFoldListener(listener: (AllCarListResponse.CarListBean, Int) -> Unit) {
        itemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: AllCarListResponse.CarListBean?) {
        val layBottom = helper.getView<LinearLayout>(R.id.rv_carlist)
        // measure(0, 0) passes unspecified specs, so the panel reports its natural size even while
        // it is GONE. This happens before the null check on item.
        layBottom.measure(0,0)
        foldHeight = layBottom.measuredHeight.toFloat()
        item ?:return
        // Visibility follows the fold flag on every bind, so a recycled row shows the saved state
        // without animating.
        layBottom.visibility = if (item.fold) View.GONE else View.VISIBLE


        helper.getView<LinearLayout>(R.id.ll_switch_fold)
            .setOnClickListener { itemClickListener?.invoke(item,helper.adapterPosition) }
        helper.getView<TextView>(R.id.tv_call)
            .setOnClickListener { itemListener?.onCallClick(item) }
        helper.getView<TextView>(R.id.tv_track)
            .setOnClickListener { itemListener?.onTrackClick(item) }
        helper.getView<TextView>(R.id.tv_location)
            .setOnClickListener { itemListener?.onLocateClick(item) }
        helper.getView<TextView>(R.id.tv_route)
            .setOnClickListener { itemListener?.onRouteClick(item) }
        helper.getView<TextView>(R.id.tv_delete_car)
            .setOnClickListener { itemListener?.onDeleteClick(item) }
        helper.getView<TextView>(R.id.tv_edit_car)
            .setOnClickListener { itemListener?.onEditClick(item) }
        val tvOnline = helper.getView<TextView>(R.id.tv_online)
        tvOnline.isSelected = item.online

        helper.setText(R.id.tv_plate_num, item.plateNum)
        helper.setText(R.id.tv_online, if (item.online) "在线" else "离线")
        
    }

    fun animateFold(item: AllCarListResponse.CarListBean, layBottom: View?) {
        // animExecuting becomes true as soon as the set starts, so a tap during a running fold or
        // expand is ignored.
        if (item.animExecuting) return
        layBottom?.visibility = View.VISIBLE

        val alphaAnimator = ObjectAnimator.ofFloat(layBottom, "alpha", 1f, 0f)
        alphaAnimator.duration = 200

        val translateAnimator = ValueAnimator.ofFloat(0f, -foldHeight)
        translateAnimator.duration = 300
        translateAnimator.addUpdateListener { animation ->
            layBottom?.setPadding(0, (animation.animatedValue as Float).toInt(), 0, 0)
        }

        val animatorSet = AnimatorSet()
        // Fades out over 200 ms, then slides up over 300 ms. The listener hides the panel and
        // marks the item folded only after both have finished, 500 ms in total.
        animatorSet.playSequentially(alphaAnimator, translateAnimator)
        animatorSet.addListener(CollapseAnimatorListener(item, layBottom))
        animatorSet.start()
    }

    // Fills the vehicle details into the panel and expands it
    fun bindVehicleInfo(item: AllCarListResponse.CarListBean, layBottom: View?) {
        // Same guard as in animateFold: while an animation runs, neither the texts nor the panel
        // change.
        if (item.animExecuting) return
        val info = item.info
        // With no info the texts keep their old values, but the panel still expands.
        if (info != null) {
            layBottom?.let { setTextViewText(it, R.id.tv_last_address, info.lastAddress ?: "") }
            layBottom?.let { setTextViewText(it, R.id.tv_mileage, (info.mile ?: "0") + "km") }
            layBottom?.let { setTextViewText(it, R.id.tv_tid, info.tid ?: "") }
            layBottom?.let { setTextViewText(it, R.id.tv_speed, (info.speed ?: "0") + "km/h") }
            layBottom?.let { setTextViewText(it, R.id.tv_sim, info.sim ?: "") }
            layBottom?.let { setTextViewText(it, R.id.tv_user_name, info.ownerName ?: " "+info.ownerMob ?: "") }
            layBottom?.let { setTextViewText(it, R.id.tv_organize, info.organize ?: "") }
            layBottom?.let { setTextViewText(it, R.id.tv_last_time, info.lastTime ?: "") }

            if (info.serEndTime.isNotEmpty()) {
                // Values of an unsupported length give null and are skipped. substring(0, 10)
                // keeps the yyyy-MM-dd part of both accepted forms.
                normalizeDateTime(info.serEndTime)?.also { normalized ->
                    layBottom?.let { setTextViewText(it, R.id.tv_service_expired, normalized.substring(0, 10)) }
                    // A past end date shows how long the service is overdue. Otherwise the label
                    // appears only if the date comes in less than 30 days (30 × 86,400,000 =
                    // 2,592,000,000 ms).
                    if (TimeUtils.string2Millis(normalized) < TimeUtils.getNowMills()) {
                        layBottom?.let { setTextViewText(it, R.id.tv_expired_date, formatExpiredTime(normalized)) }
                    } else if (TimeUtils.string2Millis(normalized) - TimeUtils.getNowMills() < 2592000000L) {
                        layBottom?.findViewById<View>(R.id.tv_service_expired_label)?.visibility = View.VISIBLE
                    }
                }
            }

            if (info.renewInsuranceTime.isNotEmpty()) {
                normalizeDateTime(info.renewInsuranceTime)?.let { normalized ->
                    layBottom?.let { setTextViewText(it, R.id.tv_safe_renew, normalized.substring(0, 10)) }
                    // 7,776,000,000 ms is 90 days. A past date gives a negative difference,
                    // which also passes this check.
                    if (TimeUtils.string2Millis(normalized) - TimeUtils.getNowMills() < 7776000000L) {
                        layBottom?.findViewById<View>(R.id.tv_safe_renew_label)?.visibility = View.VISIBLE
                    }
                }
            }

            if (info.annualAuditTime.isNotEmpty()) {
                normalizeDateTime(info.annualAuditTime)?.let { normalized ->
                    layBottom?.let { setTextViewText(it, R.id.tv_annual_audit, normalized.substring(0, 10)) }
                    // Annual audit uses the same 90-day window as insurance renewal, and past
                    // dates pass here too.
                    if (TimeUtils.string2Millis(normalized) - TimeUtils.getNowMills() < 7776000000L) {
                        layBottom?.findViewById<View>(R.id.tv_annual_audit_label)?.visibility = View.VISIBLE
                    }
                }
            }

            // The offline label may be absent from the layout. When it is present, it is hidden
            // for online cars and otherwise shows the time since lastTime.
            layBottom?.let { view ->
                val offlineLabel = view.findViewById<TextView>(R.id.tv_offline_label)
                if (offlineLabel != null) {
                    offlineLabel.visibility = if (info.online) View.GONE else View.VISIBLE
                    offlineLabel.text = formatOfflineTime(info.lastTime)
                }
            }
        }

        val alphaAnimator = ObjectAnimator.ofFloat(layBottom, "alpha", 0f, 1f)
        alphaAnimator.duration = 200

        // Reverses the collapse: the top padding goes from -foldHeight back to 0, then the panel
        // fades in. ExpandAnimatorListener sets alpha to 0 at the start, so the panel stays unseen
        // during the slide.
        val translateAnimator = ValueAnimator.ofFloat(-foldHeight, 0f)
        translateAnimator.duration = 300
        translateAnimator.addUpdateListener { animation ->
            layBottom?.setPadding(0, (animation.animatedValue as Float).toInt(), 0, 0)
        }

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(translateAnimator, alphaAnimator)
        animatorSet.addListener(ExpandAnimatorListener(item, layBottom))
        animatorSet.start()
    }

    // Cuts date-times to "yyyy-MM-dd HH:mm:ss", keeps plain dates, otherwise null
    private fun normalizeDateTime(time: String): String? {
        return when {
            // Longer strings keep their first 19 characters, and an ISO 'T' separator becomes a
            // space.
            time.length >= 19 -> time.substring(0, 19).replace("T", " ")
            // A 10-character value is treated as a plain date and returned unchanged.
            time.length == 10 -> time
            else -> null
        }
    }

    fun setTextViewText(parent: View, id: Int, text: String) {
        // The safe call skips any id that is not found under parent.
        parent.findViewById<TextView>(id)?.text = text
    }

    private fun formatOfflineTime(timeStr: String?): String {
        // A null or empty time gives an empty label.
        if (timeStr.isNullOrEmpty()) return ""
        val durationMs = TimeUtils.string2Millis(timeStr)
        val now = TimeUtils.getNowString()
        // string2Millis gives the parsed time in milliseconds. A value above 86,400,000 (one day)
        // passes 2 as the last getFitTimeSpan argument, and any other value passes 3.
        val unit = if (durationMs > 86400000) 2 else 3
        return "离线${TimeUtils.getFitTimeSpan(timeStr, now, unit)}"
    }

    private fun formatExpiredTime(timeStr: String?): String {
        if (timeStr.isNullOrEmpty()) return ""
        val now = TimeUtils.getNowString()
        // Measures from the end date to now and passes 1 as the last argument. bindVehicleInfo
        // calls this only for end dates that have already passed.
        return "超期${TimeUtils.getFitTimeSpan(timeStr, now, 1)}"
    }

    /**
     * One callback for each action button in the row. convert wires every button, and nothing
     * fires while itemListener is null.
     */
    interface ItemActionListener {
        fun onTrackClick(item: AllCarListResponse.CarListBean)
        fun onLocateClick(item: AllCarListResponse.CarListBean)
        fun onRouteClick(item: AllCarListResponse.CarListBean)
        fun onEditClick(item: AllCarListResponse.CarListBean)
        fun onDeleteClick(item: AllCarListResponse.CarListBean)
        fun onCallClick(item: AllCarListResponse.CarListBean)
    }

}
