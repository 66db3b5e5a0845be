/*
 * Finds the six views ControllerToSearchActivity needs by id in the given root and assigns them to
 * its public fields: the field, the cancel view, two lists and two state blocks. unbind nulls them
 * again and refuses to run a second time.
 */
package com.nd.truck.ui.main;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nd.truck.R;

/**
 * The binding ButterKnife's processor writes for ControllerToSearchActivity's @BindView fields (the
 * build runs no annotation processor).
 */
public class ControllerToSearchActivity_ViewBinding implements Unbinder {
    public ControllerToSearchActivity target;

    @UiThread
    public ControllerToSearchActivity_ViewBinding(ControllerToSearchActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once, with the field named, if the id is absent or the
        // view is not an EditText.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelView'");
        target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        // The history and empty blocks are bound as plain Views because the activity only toggles
        // their visibility, so they need no cast.
        target.historyLayout = Utils.findRequiredView(source, R.id.ll_history, "field 'historyLayout'");
        target.emptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ControllerToSearchActivity target = this.target;
        // target doubles as the "still bound" flag; once cleared, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.cancelView = null;
        target.rvResult = null;
        target.rvHistory = null;
        target.historyLayout = null;
        target.emptyView = null;
    }
}
