/*
 * Each property calls findViewById on the activity every time it is read and keeps no reference.
 * The !! throws a NullPointerException when the current content view has no view with that id, for
 * example before setContentView.
 */
package kotlinx.android.synthetic.main.activity_allcar_list

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.nd.truck.R

// Views of layout activity_allcar_list, looked up by id on the activity that shows it.
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val Activity.tv_service_state: TextView get() = findViewById<TextView>(R.id.tv_service_state)!!
val Activity.tv_online_state: TextView get() = findViewById<TextView>(R.id.tv_online_state)!!
val Activity.tv_tired_state: TextView get() = findViewById<TextView>(R.id.tv_tired_state)!!
val Activity.iv_refresh: ImageView get() = findViewById<ImageView>(R.id.iv_refresh)!!
val Activity.iv_search: ImageView get() = findViewById<ImageView>(R.id.iv_search)!!
val Activity.rl_service_state: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_service_state)!!
val Activity.rl_online_state: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_online_state)!!
val Activity.rl_tired_state: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_tired_state)!!
/**
 * tv_count in the team-notice package reads the same R.id.tv_count, so either property finds
 * whatever view the current layout gives that id.
 */
val Activity.tv_count: TextView get() = findViewById<TextView>(R.id.tv_count)!!
