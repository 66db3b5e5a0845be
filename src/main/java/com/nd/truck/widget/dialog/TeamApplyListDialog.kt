/*
 * Shows team join applications in a dialog, each row with a pass button and a delete icon, and
 * forwards those clicks as adapter positions to a DialogListener the host registers with
 * setDialogListener. The adapter only reports clicks through two lambdas that the dialog installs
 * in its init block. The dialog then decides which events reach the listener and when to dismiss.
 * A delete notifies the listener only for entries not yet passed, and the dialog closes once no
 * rows remain. Confirm closes without notifying when every entry is passed.
 */
package com.nd.truck.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nd.commonlibrary.utils.GlideUtil
import com.nd.truck.R
import com.nd.truck.data.network.bean.TeamApplyEntity

class TeamApplyListDialog(content: Context) : Dialog(content, R.style.custom_dialog) {

    val adapter: TeamApplyAdapter

    /**
     * Every call site uses a safe call, so clicks made before setDialogListener runs reach no one.
     */
    var listener: DialogListener? = null
        private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_apply_list, null)
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
           dismiss()
        }
        adapter = TeamApplyAdapter()
        adapter.setDeleteListener {
            // The holder's position can be NO_POSITION while the row is being removed or re-laid
            // out; indexing data with it would throw, so the click is dropped.
            if (it == RecyclerView.NO_POSITION) {
                return@setDeleteListener
            }
            // This must read the entry before adapter.f(it) runs, because the position refers to
            // the list as it was when the row was tapped.
            if (!adapter.data[it].passed) {
                listener?.onDelete(it)
            }
            adapter.f(it)
            // The dialog closes when the list reaches zero rows after a delete.
            if (adapter.data.size == 0) {
                this.dismiss()
            }
        }
        adapter.setPassListener {
            listener?.onPass(it)
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Nothing left to confirm once every application has been passed
            if (adapter.data.all { c -> c.passed }) {
                dismiss()
            } else {
                // In this branch the dialog stays open, and whatever confirm does is left to the
                // listener.
                listener?.onConfirm()
            }
        }
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Touches outside the dialog no longer close it, so it closes only through the cancel
        // button, the confirm branch above or deleting the last row.
        setCanceledOnTouchOutside(false);
        setContentView(view)
    }

    fun setDialogListener(dialogListener: DialogListener) {
        listener = dialogListener
    }

    fun setList(list: List<TeamApplyEntity>) {
        adapter.a(list)
    }

    class TeamApplyAdapter : BaseQuickAdapter<TeamApplyEntity, BaseViewHolder>(R.layout.item_dialog_apply) {

        private var passListener: ((Int) -> Unit)? = null
        private var deleteListener: ((Int) -> Unit)? = null

        fun setDeleteListener(deleteListener: (Int) -> Unit) {
            this.deleteListener = deleteListener
        }

        fun setPassListener(passListener: (Int) -> Unit) {
            this.passListener = passListener
        }

        /**
         * A passed entry shows "已通过" on a disabled button, so it cannot be passed twice. A null
         * entry leaves the row untouched.
         */
        override fun convert(holder: BaseViewHolder?, entity: TeamApplyEntity?) {
            entity?.let {
                GlideUtil.loadProFilePicture(holder?.itemView?.findViewById(R.id.img_head), it.headImg)
                holder?.setText(R.id.tv_name, it.username)
                    ?.setText(R.id.tv_content, "申请加入：${it.groupName}")
                    ?.setText(R.id.btn_pass, if (it.passed) "已通过" else "通过")
                    ?.itemView?.findViewById<Button>(R.id.btn_pass)
                    ?.isEnabled = !it.passed
                holder?.itemView?.findViewById<Button>(R.id.btn_pass)
                    ?.setOnClickListener {
                        // adapterPosition is read at click time rather than bind time, so
                        // positions stay correct after earlier rows are removed.
                        passListener?.invoke(holder.adapterPosition)
                    }
                holder?.itemView?.findViewById<ImageView>(R.id.img_delete)
                    ?.setOnClickListener {
                        deleteListener?.invoke(holder.adapterPosition)
                    }
            }
        }
    }

    interface DialogListener {
        fun onPass(position: Int)
        fun onDelete(position: Int)
        fun onConfirm()
    }
}
