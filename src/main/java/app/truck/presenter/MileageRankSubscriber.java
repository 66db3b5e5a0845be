/*
 * Delivers the outcome of a mileage-rank request to its view: the payload goes to showRankList
 * together with the rank flag from the request params, and any error goes to showError. Both
 * callbacks do nothing when the view is null.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;

import com.nd.truck.data.network.bean.MileageRankBean;
import com.nd.truck.net.CommonSubscriber;

/**
 * The presenter accepts this class where a SafeObserver of BaseEntity<MileageRankBean> is
 * required, yet its callbacks receive the unwrapped MileageRankBean plus an int code.
 */
public final class MileageRankSubscriber extends CommonSubscriber<MileageRankBean> {

    private final MileageRankPresenter.MileageRankParams params;
    private final MileageRankPresenter.MileageRankView view;

    public MileageRankSubscriber(MileageRankPresenter.MileageRankView view, MileageRankPresenter.MileageRankParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void onSafeError(MileageRankBean t, int errorCode) {
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public void onSafeNext(@NonNull MileageRankBean t, int safeCompleteCode) {
        if (view != null) {
            view.showRankList(params.getRankFlag(), t);
        }
    }
}
