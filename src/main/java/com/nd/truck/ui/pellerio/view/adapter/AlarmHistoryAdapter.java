/*
 * Shows a list of alarms as rows of date, description, start time and end time, and hands the
 * alarm of a tapped row to onItemClick, which a subclass must supply. The list is stored as given,
 * not copied, so a caller that changes it must notify the adapter. Each bind decides whether the
 * row shows its date by comparing it with the alarm just before it.
 */
package com.nd.truck.ui.pellerio.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nd.truck.R;
import com.nd.truck.ui.pellerio.model.AlarmData;

import java.util.List;

public abstract class AlarmHistoryAdapter extends RecyclerView.Adapter<AlarmHistoryAdapter.VH> {

    public Context context;
    public List<AlarmData.DataBeanAlarm.BeanAlarm> alarms;

    public AlarmHistoryAdapter(Context context, List<AlarmData.DataBeanAlarm.BeanAlarm> alarms) {
        this.context = context;
        this.alarms = alarms;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        AlarmData.DataBeanAlarm.BeanAlarm beanAlarm = alarms.get(position);
        holder.tvDay.setText(beanAlarm.date);
        holder.tvDesc.setText(beanAlarm.messageTypeDescription);
        holder.tvStartTime.setText(beanAlarm.startTime);
        holder.tvEndTime.setText(beanAlarm.endTime);
        // The date is shown only on the first alarm of each day
        if (position == 0) {
            holder.tvDay.setVisibility(View.VISIBLE);
        } else {
            AlarmData.DataBeanAlarm.BeanAlarm beanAlarm1 = alarms.get(position - 1);
            if (beanAlarm.date.equals(beanAlarm1.date)) {
                holder.tvDay.setVisibility(View.GONE);
            } else {
                holder.tvDay.setVisibility(View.VISIBLE);
            }
        }
        // The lambda keeps the alarm bound here, so a tap reports the alarm drawn in this row
        // without reading the list again.
        holder.ll.setOnClickListener(view -> onItemClick(beanAlarm));
    }

    public abstract void onItemClick(AlarmData.DataBeanAlarm.BeanAlarm alarmHistory);

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return alarms != null ? alarms.size() : 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_alarm_history, parent, false));
    }

    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_day)
        public TextView tvDay;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_start_time)
        public TextView tvStartTime;
        @BindView(R.id.tv_end_time)
        public TextView tvEndTime;
        @BindView(R.id.ll)
        public LinearLayout ll;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
