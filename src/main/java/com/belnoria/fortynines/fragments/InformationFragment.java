/*
 * Shows a responsible-gambling contact screen whose rows open a dialer, an email chooser, a
 * Twitter profile or a web page. onCreateView() inflates the layout, gives each of the five
 * clickable views this fragment as its click listener, and installs the fragment's toolbar on the
 * host MainActivity before turning on up navigation and setting the title. The game type passed to
 * newInstance() travels in the arguments bundle and is read back by getGameType(). onStart()
 * reapplies the title through ThemeHelper each time the screen starts.
 */
package com.belnoria.fortynines.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.helpers.ToolbarHost;

public class InformationFragment extends GameFragment implements View.OnClickListener, ToolbarHost{

    private Toolbar toolbar;

    private LinearLayout bottomContainer;
    private TextView callResultsLine;
    private TextView emailLine;
    private TextView twitter49sLine;
    private TextView twitterIlbLine;
    private ImageView gambleAwareImage;

    /**
     * The "gameType" key must match the one read in getGameType(); arguments are kept when the
     * framework re-creates the fragment, unlike constructor parameters.
     */
    public static InformationFragment newInstance(final ProductType gameType) {
        final Bundle args = new Bundle();
        args.putSerializable("gameType", gameType);
        final InformationFragment fragment = new InformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getPackageInfo() throws NameNotFoundException when the Twitter app package is not installed,
     * and the catch then opens the profile in a browser instead.
     */
    private void openTwitter(String userId){
        try {
            getMainActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
            Intent twitterById = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id="+userId));
            // Starts the Twitter app in its own task rather than on top of this app's back stack.
            twitterById.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(twitterById);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/"+userId));
            startActivity(browserIntent);
        }
    }

    /**
     * Wrapping the intent in a chooser asks the user to pick a browser each time instead of a
     * default being used silently.
     */
    private void openBrowser(String url){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(Intent.createChooser(browserIntent, "Choose Browser"));
    }

    /**
     * Null until onCreateView() has run.
     */
    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_information, container, false);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        bottomContainer = (LinearLayout) view.findViewById(R.id.bottomContainer);
        callResultsLine = (TextView) view.findViewById(R.id.callResultsLine);
        emailLine = (TextView) view.findViewById(R.id.email49s);
        twitter49sLine = (TextView) view.findViewById(R.id.twitter49s);
        twitterIlbLine = (TextView) view.findViewById(R.id.twitterILB);
        gambleAwareImage = (ImageView) view.findViewById(R.id.gambleAware);

        ArcDrawable.setArcBackground(bottomContainer, R.color.white, EdgeType.CONVEX, EdgeType.FLAT, false, true);

        callResultsLine.setOnClickListener(this);
        emailLine.setOnClickListener(this);
        twitter49sLine.setOnClickListener(this);
        twitterIlbLine.setOnClickListener(this);
        gambleAwareImage.setOnClickListener(this);

        // setToolbar runs before getSupportActionBar() is read, so the action bar settings below apply to this
        // fragment's toolbar.
        getMainActivity().setToolbar(toolbar);
        final android.support.v7.app.ActionBar actionBar = getMainActivity().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_responsible_gambling);

        return view;
    }

    @Override
    public ProductType getGameType() {
        // Throws NullPointerException if the fragment was created without newInstance(), since
        // getArguments() is then null.
        return (ProductType) getArguments().getSerializable("gameType");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart(), so the title is reapplied whenever the screen returns. A null game
        // type means no game-specific theme is requested.
        ThemeHelper.setupTitleToolbar(this, R.string.title_responsible_gambling, null);
    }

    @Override
    public void onClick(View view) {
        // An id without a case here is ignored, so a new clickable view needs both a listener in
        // onCreateView() and a case here.
        switch (view.getId()){

            case R.id.callResultsLine:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call itself.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:01632960000"));
                startActivity(Intent.createChooser(callIntent, "Call Results Line"));
                break;

            case R.id.email49s:
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@shop.example", null));
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
                break;

            case R.id.twitter49s:
                openTwitter("SampleAccount");
                break;

            case R.id.twitterILB:
                openTwitter("OtherAccount");
                break;

            case R.id.gambleAware:
                openBrowser("http://www.gambleaware.co.uk/");
                break;
        }

    }
}
