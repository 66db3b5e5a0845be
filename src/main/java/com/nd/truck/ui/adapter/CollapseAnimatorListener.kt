/*
 * Tracks the collapse animation on its vehicle item. animExecuting stays true while the animation
 * runs, and at the end the item is marked folded and the panel is set to GONE. Cancel and repeat
 * do nothing.
 */
package com.nd.truck.ui.adapter

import android.animation.Animator
import android.view.View
import com.nd.truck.data.network.bean.AllCarListResponse

class CollapseAnimatorListener(private val item: AllCarListResponse.CarListBean, private val layBottom: View?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        item.animExecuting = true
    }

    override fun onAnimationEnd(animation: Animator) {
        item.animExecuting = false
        item.fold = true
        layBottom?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
