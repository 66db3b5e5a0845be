/*
 * Builds a full-width dialog anchored to the bottom that lists strings in a RecyclerView above a
 * cancel row and reports choices to an optional ListDialogListener. Callers set the items and
 * listener on ListDialogBuilder and then call build. build assembles the adapter, click handlers
 * and window layout and returns the dialog without showing it.
 */
package app.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;

import java.util.List;

public class ListDialog extends Dialog {

    public ListDialog(@NonNull Context context) {
        super(context, R.style.list_dialog);
    }

    public static class ListDialogBuilder {

        public Context context;
        public List<String> items;
        public ListDialogListener listener;

        public ListDialogBuilder(Context context){
            this.context = context;
        }

        public ListDialogBuilder setListener(ListDialogListener listener){
            this.listener = listener;
            return this;
        }

        public ListDialogBuilder setItems(List<String> items){
            this.items = items;
            return this;
        }

        public ListDialog build(){
            // Only the context is checked here; items and listener may still be null.
            if(context == null){
                throw new IllegalArgumentException("need context");
            }

            final ListDialog dialog = new ListDialog(context);
            // Because the dialog is not cancelable, neither the back key nor outside touches close
            // it, so the cancel row is the only dismiss path built here.
            dialog.setCancelable(false);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_dialog, items){

                @Override
                public void a(BaseViewHolder helper, String item) {
                    helper.a(R.id.item_text, item);
                    // The flag is true for every row except the last. With three items, positions
                    // 0 and 1 pass true and position 2 passes false.
                    helper.c(R.id.bottom_divider_view, helper.getAdapterPosition() != items.size()-1); //除去最后一个item的分割线
                }
            });

            ((BaseQuickAdapter)recyclerView.getAdapter()).a(new BaseQuickAdapter.i_2() {
                @Override
                public void a(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The listener is optional. An item tap never dismisses the dialog, so the
                    // listener has to close it if needed.
                    if(listener != null){
                        listener.onItemClick(items.get(position), position);
                    }
                }
            });

            View cancelText = contentView.findViewById(R.id.cancel_text);
            cancelText.setOnClickListener(v -> {
                    // The dialog is dismissed before the listener is notified, so onCancel runs
                    // while the dialog is already closing.
                    dialog.dismiss();
                    if(listener != null){
                        listener.onCancel();
                    }
            });

            // Window attributes are applied after setContentView. They stretch the dialog to full
            // width, wrap its height and anchor it to the bottom edge, with the custom animation
            // style.
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.AnimBottomDialog);

            return dialog;
        }
    }

    public interface ListDialogListener{
        void onItemClick(String content, int index);
        void onCancel();
    }
}
