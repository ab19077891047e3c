/*
 * Binds a city entry to a list row by writing the item's display text into the row's city label.
 */
package cn.org.beldavio.weather.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.org.beldavio.weather.R;
import cn.org.beldavio.weather.widget.ContactItemInterface;
import cn.org.beldavio.weather.widget.ContactListAdapter;

import java.util.List;

public class CityAdapter extends ContactListAdapter {

	public CityAdapter(Context ctx, int resourceId, List<ContactItemInterface> contactItems) {
		super(ctx, resourceId, contactItems);
	}
	/**
	 * Expects the row view to contain infoRowContainer holding cityName; if either is absent,
	 * findViewById returns null and setText throws.
	 */
	@Override
	public void populateDataForRow(View cell, ContactItemInterface item,int position) {
		View infoContainer = cell.findViewById(R.id.infoRowContainer);
		TextView cytext = (TextView) infoContainer.findViewById(R.id.cityName);
		cytext.setText(item.getDisplayInfo());
	}
}
