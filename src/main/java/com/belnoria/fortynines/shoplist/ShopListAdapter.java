/*
 * Backs a list view of shops: setShops() copies the given list into the adapter's own list, sorts
 * it by name or distance, and tells the list to redraw. getView() reuses a recycled row when one
 * is passed in, otherwise inflates one, then fills its labels from the shop at that position. Item
 * ids are simply positions.
 */
package com.belnoria.fortynines.shoplist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.fragment_findshop.model.ShopViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class ShopListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter owns this list; setShops() copies the caller's elements into it, so later
     * changes to the caller's list do not show until setShops() is called again.
     */
    private final ArrayList<ShopViewModel> shops = new ArrayList<>();

    public ShopListAdapter(Context context) {
        this.context = context;
    }

    public ShopViewModel getShop(int i) {
        return shops.get(i);
    }

    public void setShops(ArrayList<ShopViewModel> shops, SortMode sortMode) {
        this.shops.clear();
        this.shops.addAll(shops);

        // A null sortMode throws NullPointerException at this switch.
        switch (sortMode) {
            case NAME:
                Collections.sort(this.shops, new NameComparator());
                break;

            case DISTANCE:
                Collections.sort(this.shops, new DistanceComparator());
                break;
        }

        // Comes after the sort so the list redraws in the new order.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        return getShop(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so after a re-sort the same id names a different shop.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A non-null view is a recycled row; it is reused and each of its labels is overwritten
        // below.
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.shop_list_item, viewGroup, false);
        }

        final ShopViewModel shop = getShop(i);
        if (shop != null) {
            final TextView name = (TextView)view.findViewById(R.id.shop_name_label);
            final TextView address1 = (TextView)view.findViewById(R.id.address);
            final TextView address2 = (TextView)view.findViewById(R.id.area);
            final TextView address3 = (TextView)view.findViewById(R.id.city);
            final TextView postcode = (TextView)view.findViewById(R.id.postcode);
            final TextView distance = (TextView)view.findViewById(R.id.shop_distance_label);

            final RelativeLayout shopListContainer = (RelativeLayout) view.findViewById(R.id.shop_list_container);
            ArcDrawable.setArcBackground(shopListContainer, R.color.white, EdgeType.CONVEX, EdgeType.CONVEX, true, false);

            name.setText(shop.getCompanyName());
            address1.setText(shop.getAddress1());
            address2.setText(shop.getAddress2());
            address3.setText(shop.getAddress3());
            postcode.setText(shop.getPostcode());

            // A recycled row may still hold another shop's distance, so the null case must set
            // blank text explicitly; otherwise one decimal is kept, e.g. 3.456 shows as "3.5mi".
            if(shop.getDistance()!=null){
                double distanceDouble = shop.getDistance();
                DecimalFormat f = new DecimalFormat("0.0");
                String distanceStr = f.format(distanceDouble);
                distanceStr = distanceStr+"mi";
                distance.setText(distanceStr);
            }else{
                distance.setText("");
            }
        }

        return view;
    }

}
