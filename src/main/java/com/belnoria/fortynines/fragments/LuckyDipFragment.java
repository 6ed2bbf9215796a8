/*
 * Shows a Lucky Dip screen for the 49s or ILB legacy game: a coloured title bar, a promotional
 * banner and a WebView that runs a bundled HTML page from the app's assets. The legacy type stored
 * in the arguments by newInstance() drives everything: getBackgroundColor() and getAssetFolder()
 * pick the colour and asset folder from it, and getGameType() converts it to a ProductType for the
 * themed toolbar set in onStart(). The banner is loaded in onResume() and cancelled in onPause().
 */
package com.belnoria.fortynines.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.LegacyGameType;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.KeepAspectImageView;
import com.belnoria.fortynines.customUI.KeepAspectWebView;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.helpers.ToolbarHost;

public class LuckyDipFragment extends GameFragment implements ToolbarHost {

    private Toolbar toolbar;
    private KeepAspectImageView topPromoImage;
    private KeepAspectWebView webView;

    private LegacyGameType getType() {
        return (LegacyGameType) getArguments().getSerializable("type");
    }

    /**
     * Only FORTY_9 and ILB are handled; any other LegacyGameType throws here, during
     * onCreateView(), before the page loads.
     */
    private int getBackgroundColor() {
        switch (getType()) {
            case FORTY_9:
                return R.color.find_curve_blue;

            case ILB:
                return R.color.ilb_green_light;

            default:
                throw new RuntimeException();
        }
    }

    private String getAssetFolder() {
        switch (getType()) {
            case FORTY_9:
                return "rng_49s";

            case ILB:
                return "rng_ilb";

            default:
                throw new RuntimeException();
        }
    }

    /**
     * The public no-argument constructor lets the framework re-create the fragment, which then
     * reads its state from the arguments set in newInstance().
     */
    public LuckyDipFragment() {
    }

    public static LuckyDipFragment newInstance(final LegacyGameType type) {
        final Bundle args = new Bundle();
        args.putSerializable("type", type);
        final LuckyDipFragment fragment = new LuckyDipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_lucky_dip, container, false);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        topPromoImage = (KeepAspectImageView) view.findViewById(R.id.top_promotion);
        webView = (KeepAspectWebView) view.findViewById(R.id.webView);

        final View titleLayout = view.findViewById(R.id.luckyDipTitleLayout);
        titleLayout.setBackgroundResource(getBackgroundColor());

        // Sizes the web view from a 900 by 516 frame via computeAspect() before any content is
        // loaded.
        final float aspect = webView.computeAspect(900, 516);
        webView.setAspect(aspect);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        // A set WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to another app, and the WebChromeClient lets JavaScript dialogs and progress events be
        // handled.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        final String assetFilePath = "file:///android_asset/" + getAssetFolder() + "/index.html";
        webView.loadUrl(assetFilePath);

        return view;
    }

    @Override
    public ProductType getGameType() {
        return getType().toProductType();
    }

    @Override
    public void onStart() {
        super.onStart();
        ThemeHelper.setupTitleToolbar(this, R.string.title_lucky_dip, getGameType());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is keyed by the legacy type, but onPause() cancels by view alone. Keep the
        // two calls on the same view.
        App.getApi().getImageLoader().loadLuckyDipScreenBanner(topPromoImage, getType());
    }

    @Override
    public void onPause() {
        super.onPause();
        App.getApi().getImageLoader().cancelImage(topPromoImage);
    }

}
