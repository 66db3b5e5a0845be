/*
 * Creates a configured list picker and formats dates. showListDialog passes the caller's context
 * and listener to a builder from the h.b.a packages. It applies fixed texts, numbers, flags and
 * colors read from app resources, builds the result, hands it dataList and returns it. formatDate
 * is independent and keeps no state.
 */
package app.car.common;

import android.content.Context;

import com.nd.truck.R;
import h.b.a.b.a;
import h.b.a.d.d_2;
import h.b.a.d.e_2;
import h.b.a.f.b;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DialogFactory {

    /**
     * 符合条件帅选展示
     */
    public static b showListDialog(Context context, String seleHint,
                                                   List<String> dataList, e_2 listener) {
        a builder = new a(context, listener);
        builder.b("确定");
        builder.a("取消");
        builder.e(context.getResources().getColor(R.color.picker_button));
        builder.b(context.getResources().getColor(R.color.picker_button));
        builder.c(seleHint);
        builder.g(-1);
        builder.h(context.getResources().getColor(R.color.picker_title));
        builder.d(context.getResources().getColor(R.color.picker_bg));
        builder.c(20);
        builder.f(context.getResources().getColor(R.color.picker_bg));
        builder.a(2, 0);
        builder.a(-1);
        builder.a(1.6f);
        builder.b(true);
        builder.a(false);
        builder.a(true, true, true);
        builder.a(new d_2() {

            @Override
            public void a(int options1, int options2, int options3) {
            }
        });

        // Every builder setting is applied before this build call, and dataList is given to the
        // built object only afterwards.
        b mDialog = builder.a();
        mDialog.a(dataList);
        return mDialog;

    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter instance is shared between
     * callers. Output uses the default time zone.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        return dateformat.format(date);
    }
}
