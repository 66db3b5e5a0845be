/*
 * Callbacks that HomePresenter uses. onHomeDataFailed is called whenever loading vehicle data
 * fails, whether from a transport error or a non-200 reply.
 */
package truck.home;

import com.nd.truck.data.network.bean.BannerResponse;
import com.nd.truck.data.network.bean.CarDataBean;
import com.nd.truck.data.network.bean.MessageResponse;

import app.base.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
    void showCarData(CarDataBean data);//显示车辆数据

    void showMessages(List<MessageResponse.Message> messages);//显示最新消息

    void onHomeDataFailed();//加载失败的回调

    void showBanners(List<BannerResponse.BannerItem> map);//显示banner
}
