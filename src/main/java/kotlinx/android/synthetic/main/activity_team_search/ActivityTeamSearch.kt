/*
 * The getters keep no reference and repeat the lookup on each read. A layout without one of these
 * ids makes its property throw through the !!.
 */
package kotlinx.android.synthetic.main.activity_team_search

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.nd.truck.R

// Views of layout activity_team_search, looked up by id on the activity that shows it.
val Activity.et_search: EditText get() = findViewById<EditText>(R.id.et_search)!!
val Activity.iv_delete: ImageView get() = findViewById<ImageView>(R.id.iv_delete)!!
/**
 * rv, rv_keyword and rv_team each look up their own id. Each must be an androidx RecyclerView to
 * match the declared type.
 */
val Activity.rv: RecyclerView get() = findViewById<RecyclerView>(R.id.rv)!!
val Activity.rv_keyword: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_keyword)!!
val Activity.rv_team: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_team)!!
val Activity.tv_cancel: TextView get() = findViewById<TextView>(R.id.tv_cancel)!!
