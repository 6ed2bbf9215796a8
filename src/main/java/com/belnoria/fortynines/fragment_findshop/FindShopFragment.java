/*
 * Shows a map and a tabbed results pager for finding betting shops, by typed city or by the
 * device's location. The shared finder API held by App owns requests and results; the fragment
 * listens for its events between onResume and onPause and redraws from its current state through
 * refreshShops and updateHeader. The map arrives asynchronously, so map work is skipped while map
 * is null and replayed once it is ready. Helper listener classes in this package read and set the
 * package-private fields searchMode, locating and resultsExpanded, which drive the header, the
 * location mode and the pager position.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.content.Context;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jamesmcg.easylib.util.KeyboardUtils;
import com.belnoria.fortynines.App;
import com.belnoria.fortynines.BackHandler;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_findshop.view.ResultsTabView;
import com.belnoria.fortynines.fragment_findshop.model.ShopViewModel;
import com.belnoria.fortynines.fragment_findshop.ws.ShopRequest;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsListener;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsResult;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestCity;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopsResponseModel;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.helpers.CustomTypefaceSpan;
import com.belnoria.fortynines.helpers.LocationErrorDialog;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.helpers.ToolbarHost;
import com.belnoria.fortynines.customUI.ErrorView;

import java.util.HashMap;

import retrofit.RetrofitError;

/**
 * getToolbar() exposes the inflated toolbar, which is null before onCreateView has run.
 */
public class FindShopFragment extends GameFragment implements ToolbarHost {
    private Toolbar toolbar;
    /**
     * Package-private so TabClickListener can change its page.
     */
    ViewPager viewPager;
    private RelativeLayout resultsHeader;
    private LinearLayout tabsContainer;
    /**
     * Slid vertically by setResultsExpanded and PullBarPositioner, and hidden by setPagerVisible
     * when there is no result.
     */
    LinearLayout pagerContainer;
    private MapView mapView;
    /**
     * Holds the city query; shown only in search mode, and after a cancelled search it is reset to
     * the last city result's address.
     */
    EditText searchEditText;
    private TextView searchResultTitle;
    private ImageView clearButton;
    private ImageView searchButton;

    private TextView viewResultsInLabel;

    private ImageView chevron;
    /**
     * True while the header shows the search field instead of the title; BackPressHandler,
     * handleError and MyLocationButtonListener all branch on it.
     */
    boolean searchMode;
    /**
     * Whether the pager is expanded; setResultsExpanded does not write it, so callers must keep it
     * in step.
     */
    boolean resultsExpanded;
    /**
     * Whether map location updates become shop requests; it changes only through setLocating once
     * the map exists.
     */
    boolean locating;
    private ProgressBar progressBar;
    private ProgressBar locationProgressBar;
    /**
     * Null until FindShopMapReadyCallback sets it; methods that touch it check isMapMissing()
     * first.
     */
    GoogleMap map;

    /**
     * Obtained in onStart and used only to add and remove the GPS status listener.
     */
    private LocationManager locationManager;

    /**
     * Maps each marker's getId() value to the shop it shows. It is filled in when markers are added,
     * so marker clicks can find their shop.
     */
    final HashMap<String, ShopViewModel> markerShops = new HashMap<>();

    /**
     * Each listener is created once and kept, so the same instance that onResume or setLocating
     * adds can later be removed.
     */
    private final BackHandler backPressHandler = new BackPressHandler(this);

    private final ShopsListener shopsCallback = new ShopsCallback(this);

    private final GoogleMap.OnMyLocationChangeListener locationUpdateListener = new LocationUpdateListener(this);

    final GoogleMap.OnMyLocationButtonClickListener myLocationButtonListener = new MyLocationButtonListener(this);

    final GoogleMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(this);

    private final GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);

    private final LocationSource silentLocationSource = new SilentLocationSource(this);

    private final OnMapReadyCallback mapReadyCallback = new FindShopMapReadyCallback(this);

    private final ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Reads back the game type that newInstance stored under "gameType".
     */
    @Override public ProductType getGameType() {
        return (ProductType) getArguments().getSerializable("gameType");
    }

    @Override public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Each creation starts outside search mode, not locating and with the results collapsed.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchMode = false;
        locating = false;
        resultsExpanded = false;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_betting_shop, container, false);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        resultsHeader = (RelativeLayout) view.findViewById(R.id.resultsListViewHeaderPullBar);
        pagerContainer = (LinearLayout) view.findViewById(R.id.pagerContainer);

        mapView = (MapView) view.findViewById(R.id.mapview);
        viewResultsInLabel = (TextView) view.findViewById(R.id.viewResultsInTitle);

        searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        searchResultTitle = (TextView) view.findViewById(R.id.searchResultTitle);
        clearButton = (ImageView) view.findViewById(R.id.clearButton);
        searchButton = (ImageView) view.findViewById(R.id.searchButton);

        progressBar = (ProgressBar) view.findViewById(R.id.bettingShopHorizontalProgressBar);
        locationProgressBar = (ProgressBar) view.findViewById(R.id.progressBarLocationChangeListener);
        chevron = (ImageView) view.findViewById(R.id.chevron);
        tabsContainer = ((LinearLayout) view.findViewById(R.id.pager_tabs_container));
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        // The map arrives asynchronously. Until FindShopMapReadyCallback runs, map is null and the
        // map methods check isMapMissing first.
        mapView.onCreate(null);
        mapView.getMapAsync(mapReadyCallback);

        // Initialising the maps library lets CameraUpdateFactory be used even before the map
        // callback runs.
        MapsInitializer.initialize(getActivity());

        setHasOptionsMenu(true);
        // setupListeners also builds the tabs and pager, so it must run after every view above has
        // been found.
        setupListeners();

        return view;
    }

    @Override public void onStart() {
        super.onStart();
        // Fetched here, before onResume, which may register the GPS listener on it.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        ThemeHelper.setupToolbar(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // MapView needs the host's lifecycle events forwarded; onResume, onPause and onLowMemory
        // forward theirs too.
        mapView.onDestroy();
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Listeners are added here and removed in onPause(). The screen is then redrawn, because the
     * finder's result may have changed while the fragment was away.
     */
    @Override public void onResume() {
        super.onResume();
        mapView.onResume();

        if (locating) {
            // onPause removed the GPS listener, so it is added back when locating was on.
            registerGpsListener();
        }

        getMainActivity().addBackHandler(backPressHandler);
        // Registering before refreshShops means any result arriving from now on also reaches this
        // fragment through ShopsCallback.
        App.getApi().getFindShopApi().addListener(shopsCallback);

        refreshShops();
        updateHeader();
    }

    /**
     * Removes everything onResume() added, so no callbacks reach a hidden fragment.
     */
    @Override public void onPause() {
        super.onPause();
        locationManager.removeGpsStatusListener(gpsStatusListener);
        mapView.onPause();
        getMainActivity().removeBackHandler(backPressHandler);
        App.getApi().getFindShopApi().removeListener(shopsCallback);
        KeyboardUtils.hideKeyboard(searchEditText);
    }

    private void setupTabs() {
        // Clearing first keeps a repeated setup from stacking extra tabs.
        tabsContainer.removeAllViews();

        // Two tabs, indexed 0 and 1, each told its index for its bar and title; selectTab loops
        // over the same count.
        for (int i = 0; i < 2; i++) {
            ResultsTabView tabView = new ResultsTabView(this.getMainActivity());
            tabView.setTabBar(i);
            tabView.setTabTitle(i);
            // Zero width with weight 1 splits the row equally between the tabs.
            tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // A tap changes the pager page, and the highlight then follows through
            // PageChangeListener.
            tabView.setOnClickListener(new TabClickListener(this, i));

            tabsContainer.addView(tabView);
        }

        // Highlights the first tab to match the pager's starting page 0.
        selectTab(0);
    }

    private void setupPager() {
        /*
         * Setup viewpager for the results list and map tabs
         */
        viewPager.setAdapter(new FindShopPagerAdapter(getChildFragmentManager()));

        // Page changes, from swipes or tab taps, call selectTab to move the highlight.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void setupListeners() {
        setupTabs();
        setupPager();
        // Posted so the pager is positioned once the view is attached, using resultsExpanded as it
        // stands at that time.
        pagerContainer.post(new PullBarPositioner(this));
        searchEditText.setOnEditorActionListener(new SearchActionListener(this));
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        clearButton.setOnClickListener(new ClearButtonClickListener(this));
        resultsHeader.setOnClickListener(new ToggleClickListener(this));
    }

    /**
     * Redraws from the finder's stored result. Without a map only the pager visibility changes,
     * because marker and camera calls check the map; FindShopMapReadyCallback calls this again
     * once the map exists.
     */
    final void refreshShops() {
        ShopsResult result = App.getApi().getFindShopApi().getResult();

        if (result != null) {
            setPagerVisible(true);
            addShopMarkers(result);
            focusOnShops(result);
        } else {
            setPagerVisible(false);
            // With no result the pager hides and old markers and their markerShops entries are
            // dropped.
            clearMarkers();
        }
    }

    /**
     * Picks the header from four states in priority order: search mode shows the input, a pending
     * request shows what is being looked up, a stored result shows what it was for, otherwise a
     * prompt. Location requests read "Nearby Betting Shops", city ones the city address. For
     * example a finished city result for York, with nothing pending, gives "Results for 'York'"
     * with the progress bar hidden.
     */
    final void updateHeader() {
        ShopsResult result = App.getApi().getFindShopApi().getResult();
        ShopRequest request = App.getApi().getFindShopApi().getPendingRequest();
        // The progress bar shows whenever a request is pending, even in search mode.
        boolean loading = request != null;
        boolean haveResult = result != null;

        if (searchMode) {
            showSearchInput(loading);
        } else if (loading) {
            if (request.hasLatLng()) {
                showHeaderText("Nearby Betting Shops", loading);
            } else {
                showResultsTitle(request.city.address, loading);
            }
        } else if (haveResult) {
            if (result.request.hasLatLng()) {
                // The "(GPS Off)" suffix appears only while still locating with the system
                // location setting off.
                showHeaderText("Nearby Betting Shops" + (locating && !isLocationEnabled() ? " (GPS Off)" : ""), loading);
            } else {
                showResultsTitle(result.request.city.address, loading);
            }
        } else {
            // Locating with no request or result yet, such as while waiting for the first location
            // update.
            if (locating) {
                showHeaderText("Nearby Betting Shops" + (!isLocationEnabled() ? " (GPS Off)" : ""), loading);
            } else {
                showHeaderText("Find a Betting Shop", loading);
            }
        }
    }

    /**
     * Prefix in regular type, quoted query in bold. With prefix "Results for" (11 chars) and query
     * York, quoted is " 'York'" (7 chars), so the bold span covers 11 to 18 of an 18-char string.
     */
    private void showResultsTitle(String query, boolean loading) {
        String prefix = loading ? "Looking up" : "Results for";
        String quoted = " '" + query + "'";

        int prefixLength = prefix.length();
        int quotedLength = quoted.length();

        SpannableString primarySpan = new SpannableString(prefix + quoted);

        primarySpan.setSpan(new CustomTypefaceSpan(getActivity(), R.string.font_roboto_condensed), 0, prefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        primarySpan.setSpan(new CustomTypefaceSpan(getActivity(), R.string.font_roboto_condensed_bold), prefixLength, prefixLength + quotedLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        primarySpan.setSpan(new CustomTypefaceSpan(getActivity(), R.string.font_roboto_condensed), prefixLength + quotedLength, primarySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        showHeaderText(primarySpan, loading);
    }

    /**
     * Plain text is made bold over its whole length; text that already has spans, as from
     * showResultsTitle, is used as given. Either way the title and search icon show and the field
     * and clear button hide.
     */
    private void showHeaderText(CharSequence text, boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        searchResultTitle.setVisibility(View.VISIBLE);

        if (!(text instanceof Spanned)) {
            SpannableString span = new SpannableString(text);
            span.setSpan(new CustomTypefaceSpan(getActivity(), R.string.font_roboto_condensed_bold), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            searchResultTitle.setText(span);
        } else {
            searchResultTitle.setText(text);
        }

        searchButton.setVisibility(View.VISIBLE);
        searchEditText.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    /**
     * The reverse of showHeaderText: the title and search icon hide, the field and clear button
     * show.
     */
    private void showSearchInput(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        searchResultTitle.setVisibility(View.GONE);

        searchButton.setVisibility(View.GONE);
        searchEditText.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
    }

    private void clearMarkers() {
        if (!isMapMissing()) {
            // Markers and their markerShops entries are cleared together, so no marker id is left
            // pointing at an old shop.
            map.clear();
            markerShops.clear();
        }
    }

    private boolean isMapMissing() {
        return map == null;
    }

    private void setPagerVisible(boolean visible) {
        pagerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void addShopMarkers(ShopsResult result) {
        if (!isMapMissing()) {
            // Old markers go first, so a new result replaces the map's markers rather than adding
            // to them.
            clearMarkers();

            // Each shop adds one marker and one markerShops entry; an empty list leaves the map
            // bare.
            for (int i = 0; i < result.shops.size(); i++) {
                addMarker(result.shops.get(i));
            }
        }
    }

    /**
     * Titles the marker with the company name, uses the postcode as snippet, and records the shop
     * under the new marker's id for MarkerClickListener. Callers check the map first.
     */
    private void addMarker(ShopsResponseModel.Body body) {
        float lat = body.B_Lat, lng = body.B_Long;
        String title = body.B_CompanyName;
        String snippet = body.B_Postcode;

        LatLng latLng = new LatLng(lat, lng);

        Marker marker = map.addMarker(new MarkerOptions().position(latLng).title(title).snippet(snippet));

        markerShops.put(marker.getId(), new ShopViewModel(body));
    }

    private void moveCamera(LatLng latLng) {
        if (!isMapMissing()) {
            // Zoom 12 is much closer than the zoom 5 the map starts at in
            // FindShopMapReadyCallback.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        }
    }

    /**
     * Location results centre on the requested point, city results on the first shop; a city
     * result with no shops leaves the camera where it is.
     */
    private void focusOnShops(ShopsResult result) {
        if (result.request.hasLatLng()) {
            moveCamera(new LatLng(result.request.latLng.lat, result.request.latLng.lng));
        } else if (result.shops.size() >= 1) {
            moveCamera(new LatLng(result.shops.get(0).B_Lat, result.shops.get(0).B_Long));
        }
    }

    /**
     * Stores gameType in the arguments bundle, which the framework keeps when it re-creates the
     * fragment, for getGameType().
     */
    public static FindShopFragment newInstance(ProductType gameType) {
        Bundle args = new Bundle();
        args.putSerializable("gameType", gameType);

        FindShopFragment fragment = new FindShopFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Expanded slides the pager up to y 0; collapsed slides it down to getResultsHeight(). Both
     * animations take one second. Callers keep resultsExpanded in step.
     */
    void setResultsExpanded(boolean expanded) {
        if (expanded) {
            pagerContainer.animate().setDuration(1000).y(0);

            chevron.setImageResource(R.drawable.icon_chevron_down);
            viewResultsInLabel.setText(R.string.view_results_in_mapview);
        } else {
            // The collapsed y is computed afresh on each call by getResultsHeight().
            pagerContainer.animate().setDuration(1000).y(getResultsHeight());

            chevron.setImageResource(R.drawable.icon_chevron_up);
            viewResultsInLabel.setText(R.string.view_results_in_listview);
        }
    }

    private void registerGpsListener() {
        // Removing before adding leaves a single registration however often this runs.
        locationManager.removeGpsStatusListener(gpsStatusListener);
        locationManager.addGpsStatusListener(gpsStatusListener);
    }

    private void unregisterGpsListener() {
        locationManager.removeGpsStatusListener(gpsStatusListener);
    }

    /**
     * Does nothing before the map is ready, not even updating the flag. FindShopMapReadyCallback
     * reapplies the flag once the map arrives. When locating is off, the map gets a location
     * source that never delivers fixes.
     */
    void setLocating(boolean locating) {
        if (!isMapMissing()) {
            // Location updates reach LocationUpdateListener only while locating.
            map.setOnMyLocationChangeListener(locating ? locationUpdateListener : null);

            if (locating) {
                registerGpsListener();
                // Called on every setLocating(true), including the replay from the map callback.
                App.getApi().getFindShopApi().onLocatingStarted();
            } else {
                unregisterGpsListener();
            }

            // Null restores the map's default location provider; while not locating the silent
            // source is installed, so the my-location layer receives no updates.
            map.setLocationSource(!locating ? silentLocationSource : null);

            // Set before updateHeader so the header reflects the new mode.
            this.locating = locating;
            updateHeader();

            locationProgressBar.setVisibility(locating ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the y position of the collapsed results pager: the screen height less the status bar,
     * the results top bar and a small margin.
     *
     * @return The height the pull bar can go vertically from the bottom of the screen
     */
    final int getResultsHeight() {
        int topBarHeight = App.getInstance().getResources().getDimensionPixelSize(R.dimen.betting_shop_results_list_top_bar_height);
        // 6 dp in pixels: on a density-3 screen round(18) gives 18 px.
        int bottomMargin = Math.round(6 * App.getInstance().getResources().getDisplayMetrics().density);
        // Example: heightPixels 1920, status bar 75, top bar 120 and margin 18 give 1920 - 75 -
        // 120 - 18 = 1707.
        int collapsedY = App.getInstance().getResources().getDisplayMetrics().heightPixels
                - App.getInstance().getResources().getDimensionPixelSize(R.dimen.status_bar_height)
                - topBarHeight
                - bottomMargin;
        Log.d("find a betting shop", "current height above tab is " + collapsedY);
        return collapsedY;
    }

    /**
     * Child order matches the loop in setupTabs, so child i is tab i.
     */
    private LinearLayout getTabView(int i) {
        return (LinearLayout) tabsContainer.getChildAt(i);
    }

    /**
     * Only the tab at position is marked selected; a position outside 0 to 1 leaves both
     * unselected.
     */
    void selectTab(int position) {
        for (int i = 0; i < 2; i++) {
            getTabView(i).setSelected(position == i);
        }
    }

    /**
     * The header switches to the field, which then takes focus with the keyboard shown.
     */
    final void beginSearch() {
        searchMode = true;
        updateHeader();
        searchEditText.requestFocus();
        KeyboardUtils.showKeyboard(searchEditText);

    }

    final String getSearchText() {
        return searchEditText.getText().toString();
    }

    /**
     * Ends search mode. With perform true it stops locating and sends a city request for the typed
     * text; with false it resets the field to the last city result's address, or empties it after
     * a location result or none. The header is redrawn either way.
     */
    void search(boolean perform) {
        KeyboardUtils.hideKeyboard(searchEditText);

        if (perform) {
            // Stopping locating first removes the location listener, so later location updates
            // cannot replace the city request.
            setLocating(false);
            ShopRequestCity request = new ShopRequestCity(getSearchText());
            App.getApi().getFindShopApi().requestCity(request);
        } else {
            KeyboardUtils.hideKeyboard(searchEditText);

            ShopsResult result = App.getApi().getFindShopApi().getResult();
            searchEditText.setText(result != null && !result.request.hasLatLng() ? result.request.city.address : "");
        }

        searchMode = false;
        updateHeader();
    }

    final void focusOnResult() {
        focusOnShops(App.getApi().getFindShopApi().getResult());
    }

    /**
     * Starts at true. On KitKat and later it reads LOCATION_MODE and counts anything but off as
     * enabled, keeping true if the setting is missing; older versions require the
     * allowed-providers string to be non-null, non-empty and not "0".
     */
    final boolean isLocationEnabled() {
        boolean enabled = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int mode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
                enabled = (mode != Settings.Secure.LOCATION_MODE_OFF);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            String allows = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            enabled = (allows != null && !TextUtils.isEmpty(allows) && !allows.equals("0"));
        }

        return enabled;
    }

    final void showLocationOffError() {
        LocationErrorDialog.newInstance("Please enable the Location setting", true).show(getChildFragmentManager(), null);
    }

    /**
     * Web-service errors are acted on only outside search mode: an address lookup failure shows
     * the error and reopens the search field, a location lookup failure shows it and stops
     * locating, and any other error throws IllegalArgumentException. GPS_UNAVAILABLE shows the
     * location-off dialog in any mode. The header is redrawn after every case that returns
     * normally.
     */
    void handleError(FindShopError err, RetrofitError e) {
        switch (err) {
            case GPS_UNAVAILABLE:
                showLocationOffError();
                break;
            case WS_LOOKUP_ADDRESS:
                if (!searchMode) {
                    showError(e);
                    // Unlike beginSearch, this switches to the field without focusing it or
                    // opening the keyboard; updateHeader below makes the switch visible.
                    searchMode = true;
                }
                break;
            case WS_LAT_LONG_ERROR:
                if (!searchMode) {
                    showError(e);
                    setLocating(false);
                }
                break;
            default:
                if (!searchMode) {
                    throw new IllegalArgumentException();
                }
                break;
        }

        updateHeader();
    }

    /**
     * Shows ErrorView's description of the Retrofit error in the same dialog class used for the
     * location-off message.
     */
    private void showError(RetrofitError e) {
        LocationErrorDialog.newInstance(ErrorView.describeError(e), false).show(getChildFragmentManager(), null);
    }
}
