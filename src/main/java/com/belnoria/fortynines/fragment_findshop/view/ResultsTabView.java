/*
 * Builds the header for one shop-results tab by inflating a layout into itself, then sets the
 * title text and the bar image from the tab position. Position 0 gets the distance title and the
 * left-curved bar; every other position gets the shop-name title and the right-curved bar.
 */
package com.belnoria.fortynines.fragment_findshop.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.R;

public class ResultsTabView extends LinearLayout {
	private TextView title;
	private ImageView tabBar;

	public ResultsTabView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated children to this view, which is why the findViewById
		// calls below can find them.
		inflater.inflate(R.layout.custom_view_results_tab, this, true);

		title = (TextView) findViewById(R.id.tab_title);
		tabBar = (ImageView) findViewById(R.id.tab_bar);

		// Requests full width and only the height its content needs.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setTabBar(int position) {
		int tabBarResId = position == 0 ? R.drawable.curve_blue_selector_left : R.drawable.curve_blue_selector_right;
		tabBar.setImageResource(tabBarResId);
	}

	public void setTabTitle(int position) {
		int titleResId = position == 0 ? R.string.distance : R.string.betting_shop_name;
		title.setText(titleResId);
	}
}
