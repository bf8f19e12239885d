package adapters;

import android.view.View;

import com.calralia.base.util.CityListUtil;

/**
 * Forwards a row click to the adapter listener's clickAction with the city bound at construction.
 * The clicked view itself is ignored.
 */
public final class CityItemClickListener implements View.OnClickListener {
    public final CityAdapter.CityClickListener clickListener;
    public final CityListUtil.CityDetial item;

    public CityItemClickListener(CityAdapter.CityClickListener cityClickListener, CityListUtil.CityDetial cityDetial) {
        this.clickListener = cityClickListener;
        this.item = cityDetial;
    }

    @Override
    public final void onClick(View view) {
        CityAdapter.CityClickListener cityClickListener = this.clickListener;
        CityListUtil.CityDetial cityDetial = this.item;
        cityClickListener.getOnClick().invoke(cityDetial);
    }
}
