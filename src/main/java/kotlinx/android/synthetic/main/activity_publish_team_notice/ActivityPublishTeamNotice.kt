/*
 * Every getter looks its view up anew on each read, so it always reflects the activity's current
 * content. A missing id ends in a NullPointerException from the !!.
 */
package kotlinx.android.synthetic.main.activity_publish_team_notice

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.nd.truck.R

// Views of layout activity_publish_team_notice, looked up by id on the activity that shows it.
val Activity.btn_publish: Button get() = findViewById<Button>(R.id.btn_publish)!!
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.iv_icon: ImageView get() = findViewById<ImageView>(R.id.iv_icon)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_number: TextView get() = findViewById<TextView>(R.id.tv_number)!!
/**
 * Reads R.id.tv_count, the same id the all-car-list property of this name reads. Which of the two
 * a file uses depends only on its import.
 */
val Activity.tv_count: TextView get() = findViewById<TextView>(R.id.tv_count)!!
val Activity.tv_text_count: TextView get() = findViewById<TextView>(R.id.tv_text_count)!!
val Activity.et: EditText get() = findViewById<EditText>(R.id.et)!!
val Activity.sv: ScrollView get() = findViewById<ScrollView>(R.id.sv)!!
