/*
 * Hosts the previous results for both draw and race games. On resume it subscribes to the homepage
 * loader for the game's kind and starts a load while showing progress. A result hands the previous
 * draw range to showResults, which adds DrawNumbersFragment or PreviousResultsFragment to the
 * results container once; a failure hides progress and shows the error view with a retry listener.
 * Every call picks the draw or race branch from getGameType().isGame(), so subscribe, load and
 * unsubscribe reach the same loader.
 */
package com.belnoria.fortynines.fragment_previous;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jamesmcg.easylib.views.ViewCleaner;
import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.customUI.ErrorView;
import com.belnoria.fortynines.customUI.KeepAspectImageView;
import com.belnoria.fortynines.fragment_home.ws.DrawHomepageListener;
import com.belnoria.fortynines.fragment_home.ws.DrawHomepageLoader;
import com.belnoria.fortynines.fragment_home.ws.RaceHomepageListener;
import com.belnoria.fortynines.fragment_home.ws.RaceHomepageLoader;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.helpers.ToolbarHost;

import retrofit.RetrofitError;

/*
	The frame for previous results of both Draw and Race games.
	Loads the homepage data for the available draw range, then adds the results fragment.
 */
public class PreviousGameFragment extends GameFragment implements ToolbarHost {
	public PreviousGameFragment() {
	}

	/**
	 * Held as fields so that the same instances are added in onResume and removed in onPause.
	 */
	private final DrawHomepageListener drawCallback = new DrawResultCallback(this);
	private final RaceHomepageListener raceCallback = new RaceResultCallback(this);

	private DrawHomepageLoader getDrawService() {
		return App.getApi().getHomeDrawApi(getGameType().toGameType());
	}
	private RaceHomepageLoader getRaceService() {
		return App.getApi().getHomeRaceApi(getGameType().toRaceType());
	}

	private KeepAspectImageView topPromotion;
	private Toolbar toolbar;
	private ViewGroup resultsContainer;
	private ProgressBar progressBar;
	private ErrorView errorView;

	/**
	 * The product type stored here is what getGameType reads back, so every type-based choice in
	 * this screen depends on it.
	 */
	public static PreviousGameFragment newInstance(ProductType gameType) {
		Bundle args = new Bundle();
		args.putSerializable("gameType", gameType);

		PreviousGameFragment f = new PreviousGameFragment();
		f.setArguments(args);
		return f;
	}

	/**
	 * Colour for the results container's arc background; an unhandled type throws.
	 */
	private int getBackgroundColor() {
		switch (getGameType()) {
			case FORTY_9:	return R.color.forty9s_orange_light;
			case ILB:		return R.color.ilb_green_light;
			case RAPIDO: 	return R.color.rapido_blue_light;
			case HORSE: 	return R.color.white;
			case GREYHOUND:	return R.color.white;
		}
		throw new RuntimeException();
	}

	/*virtual*/ void showError(RetrofitError error) {
		// Ends the loading state before showing the failure; the retry listener was attached in
		// setupViews.
		progressBar.setVisibility(View.GONE);
		errorView.showError(error);
	}

	/**
	 * Draw games get the numbers fragment with a GameType, race games get PreviousResultsFragment
	 * with a race type, and both receive the same range.
	 */
	private Fragment createResultsFragment(GetHomepageDataResponseDraw.PreviousDrawRange range) {
		if (getGameType().isGame())
			return DrawNumbersFragment.newInstance(getGameType().toGameType(), range);
		else
			return PreviousResultsFragment.newInstance(getGameType().toRaceType(), range);
	}

	/*virtual*/ void showResults(GetHomepageDataResponseDraw.PreviousDrawRange range) {
		progressBar.setVisibility(View.GONE);
		errorView.showError(null);

		final int id = resultsContainer.getId();

		// The child is added only while the container slot is empty, so later loads from resume or
		// retry keep the existing results fragment and its state, and a child restored after
		// recreation is not replaced.
		if (getChildFragmentManager().findFragmentById(id) == null) {
			Fragment frag = createResultsFragment(range);
			getChildFragmentManager().beginTransaction().replace(id, frag).commit();
		}
	}

	private void setupViews() {
		final int background = getBackgroundColor();
		// Cleared here so no old image shows. The image loader called after subscribing fills it
		// in.
		topPromotion.setImageDrawable(null);
		ArcDrawable.setArcBackground(resultsContainer, background, EdgeType.CONCAVE, EdgeType.FLAT);

		errorView.setRetryListener(new RefreshClickListener(this));
	}

	/**
	 * Shows the progress bar and resets the error view with null before starting the load; the
	 * callbacks hide the progress again.
	 */
	void loadResults(boolean isGame) {
		progressBar.setVisibility(View.VISIBLE);
		errorView.showError(null);

		if (isGame)	getDrawService().load(drawCallback);
		else		getRaceService().load(raceCallback);
	}

	/**
	 * subscribe and unsubscribe must get the same flag so that the listener is removed from the
	 * loader it was added to.
	 */
	private void subscribe(boolean isGame) {
		if (isGame)	getDrawService().addListener(drawCallback);
		else		getRaceService().addListener(raceCallback);
	}

	private void unsubscribe(boolean isGame) {
		if (isGame)	getDrawService().removeListener(drawCallback);
		else		getRaceService().removeListener(raceCallback);
	}

	/**
	 * Returns the toolbar found in onCreateView, which is null before the view is created.
	 */
	@Override public Toolbar getToolbar() {
		return toolbar;
	}

	/**
	 * Each product type gets its own drawable for the error view, all with black; any other type
	 * throws.
	 */
	private ErrorView createStatusView(View v, ProductType gameType) {
		switch (gameType) {
			case FORTY_9:	return new ErrorView(v, R.drawable.rectangle_rounded_orange_selector, R.color.black);
			case ILB: 		return new ErrorView(v, R.drawable.rectangle_rounded_green_ilb_selector, R.color.black);
			case RAPIDO: 	return new ErrorView(v, R.drawable.rectangle_rounded_rapido_red_selector, R.color.black);
			case HORSE: 	return new ErrorView(v, R.drawable.rectangle_rounded_red_selector, R.color.black);
			case GREYHOUND: return new ErrorView(v, R.drawable.rectangle_rounded_red_selector, R.color.black);
			default: throw new RuntimeException();
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_previous_frame, container, false);
		toolbar = (Toolbar)v.findViewById(R.id.toolbar);
		topPromotion = (KeepAspectImageView) v.findViewById(R.id.top_promotion);
		resultsContainer = (ViewGroup)v.findViewById(R.id.resultsPartViewGroup);
		progressBar = (ProgressBar)v.findViewById(R.id.progressBar);
		errorView = createStatusView(v, getGameType());

		Log.e("FragmentPreviousFrame", "onCreateView");

		setupViews();
		return v;
	}

	@Override public ProductType getGameType() {
		return (ProductType) getArguments().getSerializable("gameType");
	}

	@Override public void onStart() {
		super.onStart();
		// The toolbar is set up with the previous results title for this game on every start.
		ThemeHelper.setupTitleToolbar(this, R.string.title_previous_results, getGameType());
	}

	@Override public void onStop() {
		super.onStop();
		// ViewCleaner runs on the results container each time the fragment stops.
		ViewCleaner.clean(resultsContainer);
	}

	@Override public void onResume() {
		super.onResume();
		// Subscribing before loading means the callback is already registered when the load
		// reports back.
		subscribe(getGameType().isGame());
		loadResults(getGameType().isGame());
		App.getApi().getImageLoader().loadPreviousImage(topPromotion, getGameType());
	}

	@Override public void onPause() {
		super.onPause();
		// This pairs with subscribe and the image load on the way in. Keep the two lists in
		// step.
		unsubscribe(getGameType().isGame());
		App.getApi().getImageLoader().cancelImage(topPromotion);
	}
}
