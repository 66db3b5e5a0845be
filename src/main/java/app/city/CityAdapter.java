/*
 * Supplies the overrides of n.a.b.c for city rows. a(ViewGroup) inflates item_city_view into a
 * CityItemViewHolder, and a(holder, CityItem) fills that holder. b(ViewGroup) inflates
 * item_city_title_view into a TitleViewHolder, and a(holder, String) sets its text. Each bind
 * method casts its holder, so a holder from the other create method would throw
 * ClassCastException.
 */
package app.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.CityResponse;

public class CityAdapter extends n.a.b.c<CityResponse.CityItem> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    public LayoutInflater inflater;

    public CityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_city_view, parent, false);
        return new CityItemViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, CityResponse.CityItem data) {
        CityItemViewHolder viewHolder = (CityItemViewHolder) holder;
        viewHolder.shortNameText.setText(data.getNameShort());
        viewHolder.fullNameText.setText(data.getNameShort());
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, String data) {
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        viewHolder.titleText.setText(data);
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_city_title_view, parent, false);
        return new TitleViewHolder(view);
    }

    public class CityItemViewHolder extends RecyclerView.ViewHolder {

        public TextView shortNameText;
        public TextView fullNameText;

        public CityItemViewHolder(View itemView) {
            super(itemView);
            shortNameText = itemView.findViewById(R.id.short_name_text);
            fullNameText = itemView.findViewById(R.id.full_name_text);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
        }
    }
}
