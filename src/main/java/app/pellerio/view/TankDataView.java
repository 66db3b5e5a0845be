/*
 * Callbacks for TankDataPresenter: an empty tank list, a page of tank details, and the banner
 * items.
 */
package app.pellerio.view;

import com.nd.truck.data.network.bean.BannerResponse;
import com.nd.truck.ui.pellerio.model.TankDetailInfo;

import java.util.List;

import app.base.BaseView;

public interface TankDataView extends BaseView {
    void showTankDataEmpty();
    void showTankList(List<TankDetailInfo> dataBeanList);
    void showBanners(List<BannerResponse.BannerItem> banners);
}
