/*
 * Shows a dialog for entering a team number through a join button that accepts exactly six
 * characters after trimming. The close icon only dismisses. On a valid entry the handler calls the
 * callback, then dismisses and empties the field itself.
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
 * 输入车队号对话框
 */
class TeamNumberDialog : Dialog{

    constructor(content: Context) : super(content, R.style.DialogStyle) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_team_number, null)

        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClick(this, it) }
        contentView.findViewById<Button>(R.id.btn_join).setOnClickListener { onConfirmClick(this, it) }

        et = contentView.findViewById(R.id.et_number)

        setContentView(contentView)
    }

    private lateinit var et: EditText
    private var listener: ((number: String) -> Unit)? = null

    fun getListener(): ((number: String) -> Unit)? {
        return listener
    }

    fun setListener(listener: (name: String) -> Unit){
        this.listener = listener
    }

    companion object{
        fun onCloseClick(dialog: TeamNumberDialog, view: View){
            dialog.dismiss()
        }

        fun onConfirmClick(dialog: TeamNumberDialog, view: View){
            val name = dialog.et.text.toString().trim()
            // Length is the only check, so "ab12cd" passes, while "12345" or "1234567" shows the
            // prompt and keeps the dialog open.
            if(name.length != 6){
                ToastUtils.showLong("请输入车队号")
                return
            }

            // The callback receives the text before the field is cleared, so it still gets the
            // entered number.
            dialog.getListener()?.invoke(name)
            dialog.dismiss()
            //清空输入框
            dialog.et.setText("")
        }
    }
}
