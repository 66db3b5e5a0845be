/*
 * Binds HelpLocationActivity's map, search, list and bottom-panel views from a root view, and
 * routes clicks on six of them to the activity's onClick. Each required lookup throws if its id is
 * missing or the view has the wrong type, and the thrown message names the field or method that
 * needed it. Every view that gets a click listener is also held in a plain View field of this
 * binding. unbind uses those fields to detach the listeners after it has nulled every activity
 * field the constructor set. unbind also clears target, so a second call throws.
 */
package com.nd.truck.ui.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.nd.truck.R;

public class HelpLocationActivity_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, and that is how repeated unbinding is detected.
     */
    public HelpLocationActivity target;

    /**
     * This is the same view as target.rl_expand, held untyped here so its listener can still be
     * removed after the activity field has been nulled.
     */
    public View rl_expand;

    /**
     * The search box is wired for clicks as well as bound as a field, so tapping it calls onClick.
     */
    public View et_search;

    /**
     * Kept so unbind can detach the picture_right click listener.
     */
    public View picture_right;

    /**
     * Kept so unbind can detach the ivLocat click listener.
     */
    public View ivLocat;

    /**
     * Kept so unbind can detach the tv_cancel click listener.
     */
    public View tv_cancel;

    /**
     * Holds iv_back, which has a click handler but no field on the activity.
     */
    public View viewById;

    @UiThread
    public HelpLocationActivity_ViewBinding(final HelpLocationActivity target, View source) {
        // The target is stored first, because unbind reads it to decide whether there is anything
        // left to clear.
        this.target = target;

        // findRequiredViewAsType both finds the view and checks that it is a TextureMapView. A
        // layout with a different view type under this id fails here, not later in the activity.
        target.mapView =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.map_view,
                        "field 'mapView'",
                        TextureMapView.class);
        target.iv_go_help =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.iv_go_help,
                        "field 'iv_go_help'",
                        ImageView.class);
        target.cl_main =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.cl_main,
                        "field 'cl_main'",
                        CoordinatorLayout.class);
        target.tv_locat_title =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tv_locat_title,
                        "field 'tv_locat_title'",
                        TextView.class);
        target.tv_locat_distance =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tv_locat_distance,
                        "field 'tv_locat_distance'",
                        TextView.class);
        target.tv_locat_details =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tv_locat_details,
                        "field 'tv_locat_details'",
                        TextView.class);
        target.rl_locat_bottom =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.rl_locat_bottom,
                        "field 'rl_locat_bottom'",
                        RelativeLayout.class);
        target.ll_locat_publish =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.ll_locat_publish,
                        "field 'll_locat_publish'",
                        LinearLayout.class);
        target.rl_locat_item =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.rl_locat_item,
                        "field 'rl_locat_item'",
                        RelativeLayout.class);
        target.rl_map =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.rl_map,
                        "field 'rl_map'",
                        RelativeLayout.class);
        // This one local is reused for every view that needs both a field and a click listener.
        View view;
        // The message names both the field and the method, because each of them needs this id to
        // exist.
        view =
                Utils.findRequiredView(
                        source,
                        R.id.rl_expand,
                        "field 'rl_expand' and method 'onClick'");
        // The cast is done apart from the lookup so that the same untyped View can be kept in the
        // binding's own field.
        target.rl_expand =
                Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
        rl_expand = view;
        // Every listener calls the same onClick with the clicked view, so onClick has to tell the
        // sources apart using that argument.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.rv_locat =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.rv_locat,
                        "field 'rv_locat'",
                        RecyclerView.class);
        // Bound the same way as rl_expand: it is looked up untyped, cast for the activity field,
        // kept here, then given a listener.
        view =
                Utils.findRequiredView(
                        source,
                        R.id.et_search,
                        "field 'et_search' and method 'onClick'");
        target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
        et_search = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.iv_center =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.iv_center,
                        "field 'iv_center'",
                        ImageView.class);
        // picture_right is cast to TextView for the activity and also wired to onClick.
        view =
                Utils.findRequiredView(
                        source,
                        R.id.picture_right,
                        "field 'picture_right' and method 'onClick'");
        target.picture_right = Utils.castView(view, R.id.picture_right, "field 'picture_right'", TextView.class);
        picture_right = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tv_title =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.tv_title,
                        "field 'tv_title'",
                        TextView.class);
        // The locate button follows the same field-plus-click pattern.
        view =
                Utils.findRequiredView(
                        source,
                        R.id.ivLocat,
                        "field 'ivLocat' and method 'onClick'");
        target.ivLocat = Utils.castView(view, R.id.ivLocat, "field 'ivLocat'", ImageView.class);
        ivLocat = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // tv_cancel is the last view that has both a field and a click handler.
        view =
                Utils.findRequiredView(
                        source,
                        R.id.tv_cancel,
                        "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tv_cancel = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // iv_back is bound for clicks only. The message names the method that needs it, because no
        // field does.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewById = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the field can be cleared before any other work.
        HelpLocationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest makes any later unbind throw, even if something below
        // were to fail partway.
        this.target = null;

        // After this point each of these activity fields reads null, so activity code that runs
        // after unbind must not touch them.
        target.mapView = null;
        target.iv_go_help = null;
        target.cl_main = null;
        target.tv_locat_title = null;
        target.tv_locat_distance = null;
        target.tv_locat_details = null;
        target.rl_locat_bottom = null;
        target.ll_locat_publish = null;
        target.rl_locat_item = null;
        target.rl_map = null;
        target.rl_expand = null;
        target.rv_locat = null;
        target.et_search = null;
        target.iv_center = null;
        target.picture_right = null;
        target.tv_title = null;
        target.ivLocat = null;
        target.tv_cancel = null;

        // Listeners are removed through the binding's own references because the matching activity
        // fields are already null at this point.
        rl_expand.setOnClickListener(null);
        rl_expand = null;
        et_search.setOnClickListener(null);
        et_search = null;
        picture_right.setOnClickListener(null);
        picture_right = null;
        ivLocat.setOnClickListener(null);
        ivLocat = null;
        tv_cancel.setOnClickListener(null);
        tv_cancel = null;
        viewById.setOnClickListener(null);
        viewById = null;
    }
}
