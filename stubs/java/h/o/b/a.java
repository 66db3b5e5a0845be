// Stand-in for XPopup 2.x XPopup and its Builder (obfuscated names); XPopup is not served from
// Maven Central. The builder configures popups and builds the confirm and list popups for real.
package h.o.b;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;

public class a {

    private static int primaryColor = Color.parseColor("#121212");

    /** getPrimaryColor. */
    public static int b() {
        return primaryColor;
    }

    /** Builder. */
    public static class a_2 {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** popupType. */
        public a_2 a(PopupType type) {
            popupInfo.popupType = type;
            return this;
        }

        /** dismissOnTouchOutside. */
        public a_2 a(Boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** dismissOnBackPressed. */
        public a_2 b(Boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        /** asCustom. */
        public BasePopupView a(BasePopupView popupView) {
            // Unlike XPopup, which sets the popup type from the view's class here, this keeps
            // whatever type was set on the builder, and it copies the view's own d and G into the
            // builder's info before swapping that info in.
            popupInfo.d = popupView.a_4.d;
            popupInfo.G = popupView.a_4.G;
            popupView.a_4 = popupInfo;
            return popupView;
        }

        /** asConfirm. */
        public BasePopupView a(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, h.o.b.d.c confirmListener, h.o.b.d.a cancelListener,
                boolean isHideCancel, int bindLayoutId) {
            popupInfo.popupType = PopupType.Center;
            // This stub's own confirm view is used in place of the library's one and shows only
            // what the bound layout provides.
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId);
            popupView.title = title;
            popupView.content = content;
            popupView.cancelText = cancelText;
            popupView.confirmText = confirmText;
            popupView.confirmListener = confirmListener;
            popupView.cancelListener = cancelListener;
            popupView.hideCancel = isHideCancel;
            popupView.a_4 = popupInfo;
            return popupView;
        }

        /** asCenterList. */
        public BasePopupView a(CharSequence title, String[] items, h.o.b.d.e selectListener) {
            popupInfo.popupType = PopupType.Center;
            CenterListPopupView popupView = new CenterListPopupView(context, title, items, selectListener);
            popupView.a_4 = popupInfo;
            return popupView;
        }
    }

    /** Confirm popup inflated from a bound layout with the ids tv_title, tv_content, tv_cancel, tv_confirm. */
    static class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
        CharSequence title;
        CharSequence content;
        CharSequence cancelText;
        CharSequence confirmText;
        h.o.b.d.c confirmListener;
        h.o.b.d.a cancelListener;
        boolean hideCancel;
        private TextView cancelView;
        private TextView confirmView;

        ConfirmPopupView(Context context, int bindLayoutId) {
            super(context);
            this.t = bindLayoutId;
        }

        @Override
        public void r() {
            super.r();
            TextView titleView = find("tv_title");
            TextView contentView = find("tv_content");
            cancelView = find("tv_cancel");
            confirmView = find("tv_confirm");
            if (titleView != null) {
                if (TextUtils.isEmpty(title)) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setText(title);
                }
            }
            if (contentView != null) {
                if (TextUtils.isEmpty(content)) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setText(content);
                }
            }
            if (cancelView != null) {
                if (!TextUtils.isEmpty(cancelText)) {
                    cancelView.setText(cancelText);
                }
                if (hideCancel) {
                    cancelView.setVisibility(View.GONE);
                }
                cancelView.setOnClickListener(this);
            }
            if (confirmView != null) {
                if (!TextUtils.isEmpty(confirmText)) {
                    confirmView.setText(confirmText);
                }
                confirmView.setOnClickListener(this);
            }
        }

        private TextView find(String name) {
            int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
            return id == 0 ? null : (TextView) findViewById(id);
        }

        @Override
        public void onClick(View v) {
            if (v == cancelView) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                h();
            } else if (v == confirmView) {
                if (confirmListener != null) {
                    confirmListener.a();
                }
                if (a_4.d) {
                    h();
                }
            }
        }
    }

    /** List popup: an optional title and one row per item. */
    static class CenterListPopupView extends CenterPopupView {
        private final CharSequence title;
        private final String[] items;
        private final h.o.b.d.e selectListener;

        CenterListPopupView(Context context, CharSequence title, String[] items, h.o.b.d.e selectListener) {
            super(context);
            this.title = title;
            this.items = items;
            this.selectListener = selectListener;
        }

        @Override
        public void r() {
            super.r();
            if (overlay.getChildCount() > 0) {
                return;
            }
            // Rows are plain centred text views built in code at a fixed 300 dp width, instead of
            // the library's bundled list layout.
            float density = getResources().getDisplayMetrics().density;
            int padding = (int) (15 * density);
            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(getContext());
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(padding, padding, padding, padding);
                list.addView(titleView);
            }
            for (int i = 0; i < items.length; i++) {
                final int position = i;
                TextView itemView = new TextView(getContext());
                itemView.setText(items[i]);
                itemView.setGravity(Gravity.CENTER);
                itemView.setPadding(padding, padding, padding, padding);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener != null) {
                            selectListener.a(position, items[position]);
                        }
                        if (a_4.d) {
                            h();
                        }
                    }
                });
                list.addView(itemView);
            }
            overlay.addView(list, new FrameLayout.LayoutParams((int) (300 * density),
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
