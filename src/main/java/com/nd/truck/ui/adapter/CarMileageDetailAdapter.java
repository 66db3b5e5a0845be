/*
 * Renders a mileage report as a multi-type list: each ReportDetailEntity's type picks a header,
 * chart or row layout registered in the constructor, and convert fills that layout. Type 1 fills
 * number, time text and unit; type 2 hands the line list with its unit and title to the
 * MileageView; type 3 shows a label and value taken from the entity's detail item. Any other type,
 * or a null item, leaves the views unfilled.
 */
package com.nd.truck.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.ReportDetailEntity;
import com.nd.truck.widget.MileageView;

import java.util.List;

public final class CarMileageDetailAdapter extends BaseMultiItemQuickAdapter<ReportDetailEntity, BaseViewHolder> {
   public CarMileageDetailAdapter(List<ReportDetailEntity> list) {
      super(list);
      // These numbers are the values convert switches on, so each must equal what
      // ReportDetailEntity.getType returns for that kind of entry.
      this.addItemType(1, R.layout.item_mileage_detail_head);
      this.addItemType(2, R.layout.item_mileage_detail_chart);
      this.addItemType(3, R.layout.item_mileage_detail_row);
   }

   @Override
   public void convert(BaseViewHolder holder, ReportDetailEntity item) {
      if (item != null) {
         switch (item.getType()) {
            case 1:
               if (holder != null) {
                  holder.setText(R.id.tv_times, item.getNumber());
                  holder.setText(R.id.tv_date, item.getTimeText());
                  holder.setText(R.id.tv_unit, item.getUnit());
               }
               break;
            case 2:
               List lineList = item.getLineList();
               // The chart is set only when there is at least one line; a null or empty list
               // leaves the view with whatever data it last received.
               if (lineList != null && !lineList.isEmpty() && holder != null) {
                  MileageView mileageView = (MileageView) holder.getView(R.id.mileageView);
                  if (mileageView != null) {
                     String chartUnit = item.getChartUnit();
                     // Null unit and title become empty strings so setData always gets non-null
                     // text.
                     if (chartUnit == null) {
                        chartUnit = "";
                     }
                     String chartTitle = item.getChartTitle();
                     if (chartTitle == null) {
                        chartTitle = "";
                     }
                     mileageView.setData(item.getLineList(), chartUnit, chartTitle);
                  }
               }
               break;
            case 3:
               if (holder != null) {
                  ReportDetailEntity.DetailItem timeItem = item.getItem();
                  String timeText;
                  // A null detail item and a null time text both fall back to an empty label; the
                  // assignment inside the condition reads the text only once.
                  if (timeItem == null || (timeText = timeItem.getTimeText()) == null) {
                     timeText = "";
                  }
                  holder.setText(R.id.tv_label, timeText);

                  ReportDetailEntity.DetailItem valueItem = item.getItem();
                  String valueText = "";
                  if (valueItem != null && valueItem.getValueText() != null) {
                     valueText = valueItem.getValueText();
                  }
                  holder.setText(R.id.tv_value, valueText);

                  // tag is shown only when the item carries a value
                  ReportDetailEntity.DetailItem tagItem = item.getItem();
                  holder.b(R.id.iv, (tagItem != null ? tagItem.getValueText() : null) != null);
                  // spacing is hidden on the last row
                  holder.b(R.id.view_line, holder.getAdapterPosition() != getData().size() - 1);
               }
               break;
            default:
               break;
         }
      }
   }
}
