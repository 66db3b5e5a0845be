/*
 * Extends RiskCollectBean with a list of cars. fromCollect copies unit, car count, count, picture,
 * scene and description into a new instance and leaves cars null.
 */
package app.report.mileage.model;

import com.nd.truck.data.network.bean.RiskCarBean;
import com.nd.truck.data.network.bean.RiskCollectBean;

import java.util.List;

public class RiskCollectDetail extends RiskCollectBean {
    public static RiskCollectDetail fromCollect(RiskCollectBean data) {
        RiskCollectDetail seatBean = new RiskCollectDetail();
        seatBean.setUnit(data.getUnit());
        seatBean.setCarCount(data.getCarCount());
        seatBean.setCount(data.getCount());
        seatBean.setPic(data.getPic());
        seatBean.setScene(data.getScene());
        seatBean.setDesc(data.getDesc());
        return seatBean;
    }
    public List<RiskCarBean> cars;
}
