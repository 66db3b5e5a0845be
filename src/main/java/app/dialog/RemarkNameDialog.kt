/*
 * Shows a remark-name input dialog. The confirm button hands the trimmed, non-empty text to a
 * callback set by the caller, and the cancel button only dismisses. The constructor inflates the
 * layout and wires both buttons to companion handlers, passing the dialog itself so they can reach
 * its field and callback. Confirm leaves the dialog open, so closing it is up to the callback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.util.ClickUtils
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.truck.R

/**
 * 备注名对话框
 */
class RemarkNameDialog : Dialog{

    constructor(content: Context) : super(content, R.style.DialogStyle) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_remark, null)

        cancelView = contentView.findViewById(R.id.btn_cancel)
        cancelView.setOnClickListener { onCancelClick(this, it) }
        contentView.findViewById<Button>(R.id.btn_confirm).setOnClickListener { onConfirmClick(this, it) }

        et = contentView.findViewById(R.id.et_name)

        setContentView(contentView)
    }

    private lateinit var et: EditText
    private lateinit var cancelView: TextView
    private var listener: ((name: String) -> Unit)? = null

    fun clearInput(){
        et.setText("")
    }

    fun setListener(listener: (name: String) -> Unit){
        this.listener = listener
    }

    fun getListener(): ((name: String) -> Unit)? {
        return listener
    }

    /**
     * Only the cancel button's caption changes, to "Cancel" when true or "Not needed" when false,
     * and tapping it always just dismisses.
     */
    fun showWithCancelLabel(showCancel: Boolean){
        if(showCancel){
            cancelView.text = "取消"
        }
        else{
            cancelView.text = "不需要"
        }

        show()
    }

    companion object{
        fun onCancelClick(dialog: RemarkNameDialog, view: View){
            dialog.dismiss()
        }

        fun onConfirmClick(dialog: RemarkNameDialog,view: View){
            // Returns before reading any input whenever ClickUtils.isFastClick() reports true.
            if(ClickUtils.isFastClick()) return
            val name = dialog.et.text.toString().trim()
            if(name.isEmpty()){
                ToastUtils.showLong("请输入备注姓名")
                return
            }
            dialog.getListener()?.invoke(name)
        }
    }
}
