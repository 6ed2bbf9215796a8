/*
 * Shows one shop's name, address lines, distance and a map marker, and can hand off to an external
 * maps app for directions. newInstance packs the shop's fields into the fragment arguments, and
 * every later step reads them back from there. onCreateView fills the text views and starts
 * loading the map asynchronously. When the map is ready, MapReadyCallback sets the map field and
 * then calls showShopMarker and moveCamera. The MapView also receives the fragment's lifecycle
 * callbacks so that it can run.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.fragment_findshop.model.ShopViewModel;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.helpers.ToolbarHost;

import java.text.DecimalFormat;

public class ShopDetailsFragment extends GameFragment implements ToolbarHost {

    private Toolbar toolbar;

    private RelativeLayout outerContainer;
    private RelativeLayout innerContainer;

    private MapView mapView;
    private TextView shopNameView;
    private TextView addressView;
    private TextView address2View;
    private TextView address3View;
    private TextView postcodeView;
    private TextView shopDistanceView;
    private TextView directionsButton;

    /**
     * This field is null until MapReadyCallback assigns it, and it is package-private so that
     * callback can set it; showShopMarker and moveCamera both depend on it.
     */
    GoogleMap map;

    private final OnMapReadyCallback mapReadyCallback = new MapReadyCallback(this);

    /**
     * Builds a view intent whose URI sets the stored "lat" and "llong" values as the destination.
     * It names the maps app's activity explicitly so no app chooser is shown, and it sets
     * FLAG_ACTIVITY_NEW_TASK so the directions open in their own task.
     */
    final void openDirections() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + getArguments().getDouble("lat") + "," + getArguments().getDouble("llong")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent);
    }

    /**
     * Reads the shop's coordinates from the arguments, adds a marker titled with the shop name,
     * and returns the point so the caller can centre the camera on it. It needs map to be
     * non-null, so it runs only from onMapReady.
     */
    final LatLng showShopMarker() {
        double latitude = getArguments().getDouble("lat");
        double longitude = getArguments().getDouble("llong");

        LatLng latLng = new LatLng(latitude, longitude);
        map.addMarker(new MarkerOptions()
                .position(latLng)
                .title(getArguments().getString("shopname")));
        return latLng;
    }

    /**
     * Copies every shop field the screen needs into the arguments Bundle under fixed keys. The
     * framework keeps the arguments when it recreates the fragment, so these keys are the only
     * source the other methods read from.
     */
    public static ShopDetailsFragment newInstance(ProductType gameType, ShopViewModel shop) {
        Bundle args = new Bundle();
        args.putSerializable("gameType", gameType);
        args.putString("shopname", shop.getCompanyName());
        args.putString("address", shop.getAddress1());
        args.putString("address2", shop.getAddress2());
        args.putString("address3", shop.getAddress3());
        args.putString("postcode", shop.getPostcode());
        args.putDouble("distance", shop.getDistance());
        args.putDouble("lat", shop.getLat());
        args.putDouble("llong", shop.getLng());

        ShopDetailsFragment fragment = new ShopDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Jumps straight to zoom level 15 centred on the point, then requests a one-level zoom-in, and
     * then an animation back to zoom 15 that lasts 2000 ms.
     */
    void moveCamera(LatLng latLng) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        map.animateCamera(CameraUpdateFactory.zoomIn());
        map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View result = inflater.inflate(R.layout.fragment_betting_shop_details, container, false);

        toolbar = (Toolbar) result.findViewById(R.id.toolbar);

        mapView = (MapView) result.findViewById(R.id.mapview);
        shopNameView = (TextView) result.findViewById(R.id.shop_name_label);
        addressView = (TextView) result.findViewById(R.id.address);
        address2View = (TextView) result.findViewById(R.id.address2);
        address3View = (TextView) result.findViewById(R.id.address3);
        postcodeView = (TextView) result.findViewById(R.id.postcode);
        shopDistanceView = (TextView) result.findViewById(R.id.shop_distance_label);
        directionsButton = (TextView) result.findViewById(R.id.get_directions_button);

        // MapView needs its own lifecycle calls, and onCreate must come before getMapAsync.
        // Passing null means no saved map state is restored. getMapAsync later calls
        // mapReadyCallback once the map exists.
        mapView.onCreate(null);
        mapView.getMapAsync(mapReadyCallback);
        // MapsInitializer must run before factory classes such as CameraUpdateFactory are used,
        // and those are used in the map callbacks.
        MapsInitializer.initialize(getActivity());

        shopNameView.setText(getArguments().getString("shopname"));
        addressView.setText(getArguments().getString("address"));
        address2View.setText(getArguments().getString("address2"));
        address3View.setText(getArguments().getString("address3"));
        postcodeView.setText(getArguments().getString("postcode"));

        // For example, 0.46 is shown as "0.5 mi", and 12.34 as "12.3 mi".
        double distance = getArguments().getDouble("distance");
        DecimalFormat decim = new DecimalFormat("0.0");
        shopDistanceView.setText(decim.format(distance) + " mi");

        outerContainer = (RelativeLayout) result.findViewById(R.id.outer_info_container);
        innerContainer  = (RelativeLayout) result.findViewById(R.id.find_betting_info_container);

        ArcDrawable.setArcBackground(outerContainer, R.color.find_curve_blue,
                EdgeType.CONCAVE, EdgeType.FLAT, false, true);
        ArcDrawable.setArcBackground(innerContainer, R.color.white,
                EdgeType.CONVEX, EdgeType.CONVEX, true, false);

        directionsButton.setOnClickListener(new DirectionsClickListener(this));

        return result;
    }

    @Override
    public ProductType getGameType() {
        // Returns the value newInstance stored as a Serializable; the cast gives null if the key
        // is absent.
        return (ProductType) getArguments().getSerializable("gameType");
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, after onCreateView has set the toolbar field, which
        // setupTitleToolbar reaches through getToolbar on this ToolbarHost.
        ThemeHelper.setupTitleToolbar(this, R.string.title_betting_shop_details, null);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // This override and the three below pass the host's low-memory, resume, pause and destroy
        // events on to the MapView, which needs them to run.
        mapView.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
