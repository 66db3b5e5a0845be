/*
 * Tracks the expand animation on its vehicle item. At the start it sets animExecuting and makes
 * the panel visible but fully transparent, so the later fade-in starts from zero. At the end it
 * clears the flag and marks the item unfolded.
 */
package com.nd.truck.ui.adapter

import android.animation.Animator
import android.view.View
import com.nd.truck.data.network.bean.AllCarListResponse

class ExpandAnimatorListener(private val item: AllCarListResponse.CarListBean, private val layBottom: View?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        item.animExecuting = true
        layBottom?.visibility = View.VISIBLE
        layBottom?.alpha = 0f
    }

    override fun onAnimationEnd(animation: Animator) {
        item.animExecuting = false
        item.fold = false
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
