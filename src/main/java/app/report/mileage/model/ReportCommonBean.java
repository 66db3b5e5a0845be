package app.report.mileage.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a report list: its view type and the data that row shows.
 */
public class ReportCommonBean implements MultiItemEntity {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CHART = 2;
    public static final int TYPE_RANK = 3;
    public static final int TYPE_LIST = 4;
    public static final int TYPE_RISK_COLLECT = 5;
    /**
     * The risk report's header row carries the whole scene list and is drawn as TYPE_LIST; each
     * child row carries one scene and is drawn as TYPE_RISK_COLLECT.
     */
    public static final int TYPE_HEADER = TYPE_LIST;
    public static final int TYPE_CHILD = TYPE_RISK_COLLECT;

    public int type;
    public Object data;

    public ReportCommonBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
