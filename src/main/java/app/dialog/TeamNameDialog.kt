/*
 * Shows a team-name input dialog where the close icon dismisses and confirm passes the trimmed
 * text to a callback set by the caller once it has at least two characters. Both buttons route
 * through companion handlers that receive the dialog. Confirm never dismisses, so the callback
 * must close the dialog and call clearInput() if needed.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.truck.R

/**
 * 车队名称输入对话框
 */
class TeamNameDialog : Dialog{

    constructor(content: Context) : super(content, R.style.DialogStyle) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_team_name, null)

        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClick(this, it) }
        contentView.findViewById<Button>(R.id.btn_confirm).setOnClickListener { onConfirmClick(this, it) }

        et = contentView.findViewById(R.id.et_name)

        setContentView(contentView)
    }

    private lateinit var et: EditText
    private var listener: ((name: String) -> Unit)? = null

    fun clearInput(){
        et.setText("")
    }

    fun setListener(listener: (name: String) -> Unit){
        this.listener = listener
    }

    companion object{
        fun onCloseClick(dialog: TeamNameDialog, view: View){
            dialog.dismiss()
        }

        fun onConfirmClick(dialog: TeamNameDialog, view: View){
            val name = dialog.et.text.toString().trim()
            // Only the lower bound is checked here: " A " trims to one character and shows the
            // hint, while any longer entry passes.
            if(name.length < 2){
                ToastUtils.showLong("车队名称为2~20个汉字")
                return
            }
            dialog.listener?.invoke(name)
        }
    }
}
