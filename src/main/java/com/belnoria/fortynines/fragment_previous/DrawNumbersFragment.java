/*
 * Shows one game's previous draw for the selected date and passes the user's entered numbers along
 * with it. The game type from the arguments picks the layout, field count, results view and number
 * bounds. Results come from that game's previous-draw manager, which the fragment listens to
 * between onResume and onPause, and the number helper calls back through NumbersHelperCallback to
 * refresh the inputs and the results.
 */
package com.belnoria.fortynines.fragment_previous;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.BallsResultsView;
import com.belnoria.fortynines.customUI.RapidoResultsView;
import com.belnoria.fortynines.customUI.ResultMode;
import com.belnoria.fortynines.customUI.ResultsDisplay;
import com.belnoria.fortynines.customUI.RowType;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;
import com.belnoria.fortynines.fragment_previous.helpers.NumberFieldContainer;
import com.belnoria.fortynines.fragment_previous.helpers.NumberFieldGroup;
import com.belnoria.fortynines.fragment_previous.ws.PreviousDrawListener;
import com.belnoria.fortynines.fragment_previous.ws.PreviousDrawManager;


/*
	Must set resultsDisplay due to distinctly different XML layouts in 49s, ILB and RSt
	, which happen to have the same IDs.
 */
public class DrawNumbersFragment extends PreviousBaseFragment {
	/**
	 * Created in onCreateView per game type, and it must exist before initViews because the swiper
	 * setup already loads numbers into it.
	 */
	ResultsDisplay resultsDisplay;
	NumberFieldGroup numbersHelper;
	/**
	 * Entry fields in display order, ten for RAPIDO and five for the other games;
	 * NumbersHelperCallback hands them to the helper by index.
	 */
	EditText[] circles;
	private View checkButton;
	private View clearButton;

	private final PreviousDrawListener numbersCallback = new NumbersResultCallback(this);
	private final NumberFieldContainer numbersHelperCallback = new NumbersHelperCallback(this);

	private int getLayoutRes() {
		switch (getDrawType()) {
			case FORTY_9: return R.layout.fragment_previous_results_part_49s;
			case ILB: return R.layout.fragment_previous_results_part_ilb;
			case RAPIDO: return R.layout.fragment_previous_results_part_rapido;
		}
		throw new RuntimeException();
	}

	private PreviousDrawManager getPreviousDrawManager() {
		return App.getApi().getPreviousDrawApi(getDrawType());
	}

	/**
	 * A null result for the selected date resets the display; otherwise the results are bound
	 * together with the entered values. Runs on resume, on retry, when a draw loads and on helper
	 * refresh.
	 */
	final void loadNumbers() {
		DrawResultList results = getPreviousDrawManager().getResults(getSelectedDate());
		if (results == null) resultsDisplay.reset();
		else {
			resultsDisplay.bindBalls(results, numbersHelper.getValues());
		}
	}

	@Override protected void loadContent() { // Note override from base
		loadNumbers();
	}

	private GameType getDrawType() {
		return  (GameType)getArguments().getSerializable("drawType");
	}

	/**
	 * In checking mode the fields are locked, focus leaves them, the check button is hidden and
	 * the clear button shown; outside checking mode the reverse holds.
	 */
	final void updateInputState() {
		for (EditText circle : circles) circle.setEnabled(! numbersHelper.isEnabled());

		if (numbersHelper.isEnabled()) resetFocus();

		checkButton.setVisibility(numbersHelper.isEnabled() ? View.GONE : View.VISIBLE);
		clearButton.setVisibility(! numbersHelper.isEnabled() ? View.GONE : View.VISIBLE);
	}

	final void clearNumbers() {
		for (EditText circle : circles) {
			circle.setText("");
		}

		resetFocus();
	}

	/**
	 * Moves focus to the root view, made focusable in touch mode, so that none of the fields keeps
	 * it; throws if the fragment has no view yet.
	 */
	private void resetFocus() {
		if (getView() == null) throw new RuntimeException();

		getView().setFocusableInTouchMode(true);
		getView().requestFocus();

		for (EditText circle : circles) circle.clearFocus();
	}

	private void initNumbersView() {
		updateInputState();
		loadNumbers();

		resultsDisplay.setRetryListener(new NumbersRefreshListener(this));
		checkButton.setOnClickListener(new CheckNumbersClickListener(this));
		clearButton.setOnClickListener(new ClearNumbersClickListener(this));
	}

	public static DrawNumbersFragment newInstance(GameType gameType, GetHomepageDataResponseDraw.PreviousDrawRange range) {
		Bundle args = createArgs(range);
		args.putSerializable("drawType", gameType);

		DrawNumbersFragment frag = new DrawNumbersFragment();
		frag.setArguments(args);

		return frag;
	}

	private EditText find(View v, int id) {
		return (EditText) v.findViewById(id);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(getLayoutRes(), container, false);

		if (getDrawType() == GameType.RAPIDO) {
			circles = new EditText[]{
					find(v, R.id.circle1),
					find(v, R.id.circle2),
					find(v, R.id.circle3),
					find(v, R.id.circle4),
					find(v, R.id.circle5),
					find(v, R.id.circle6),
					find(v, R.id.circle7),
					find(v, R.id.circle8),
					find(v, R.id.circle9),
					find(v, R.id.circle10)
			};
		} else {
			circles = new EditText[]{
					find(v, R.id.circle1),
					find(v, R.id.circle2),
					find(v, R.id.circle3),
					find(v, R.id.circle4),
					find(v, R.id.circle5)
			};
		}

		checkButton = v.findViewById(R.id.checkMyNumbersClickable);
		clearButton = v.findViewById(R.id.clearNumbersClickable);

		v.setFocusableInTouchMode(true);

		// The helper gets 1 and a per-game upper value: 49 for FORTY_9, 47 for ILB and 80 for
		// RAPIDO. RAPIDO has its own results view; the other two share BallsResultsView with their
		// row type.
		switch (getDrawType()) {
			case FORTY_9:
				resultsDisplay = new BallsResultsView(v.findViewById(R.id.middle_view), RowType.FORTY_9, ResultMode.PREVIOUS);
				numbersHelper = new NumberFieldGroup(numbersHelperCallback, 1, 49);
				break;
			case ILB:
				resultsDisplay = new BallsResultsView(v.findViewById(R.id.middle_view), RowType.ILB, ResultMode.PREVIOUS);
				numbersHelper = new NumberFieldGroup(numbersHelperCallback, 1, 47);
				break;
			case RAPIDO:
				resultsDisplay = new RapidoResultsView(v.findViewById(R.id.middle_view), ResultMode.PREVIOUS);
				numbersHelper = new NumberFieldGroup(numbersHelperCallback, 1, 80);
				break;
			default: throw new RuntimeException();
		}

		// Order matters: initViews sets up the swiper and already triggers loadContent, which
		// needs resultsDisplay and numbersHelper from above, and initNumbersView then needs the
		// swiper for the selected date.
		initViews(v);
		initNumbersView();

		return v;
	}

	@Override public ProductType getGameType() {
		return getDrawType().toProductType();
	}

	@Override public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Saves whether checking mode is on, under the key that onViewStateRestored reads back.
		state.putBoolean("numbersHelper.isChecking", numbersHelper.isEnabled());
	}

	/**
	 * Runs after onCreateView, so numbersHelper exists; with a null bundle the helper keeps the
	 * mode it was created with.
	 */
	@Override public void onViewStateRestored(Bundle savedState) {
		super.onViewStateRestored(savedState);
		if (savedState != null) {
			numbersHelper.setEnabled(savedState.getBoolean("numbersHelper.isChecking"));
		}
	}

	@Override public void onResume() {
		super.onResume();

		// Added here and removed in onPause; the immediate load picks up data that arrived while
		// the fragment was not listening.
		getPreviousDrawManager().addListener(numbersCallback);
		loadNumbers();
	}

	@Override public void onPause() {
		super.onPause();
		getPreviousDrawManager().removeListener(numbersCallback);
	}
}
