/*
 * Base for the how-to-play screens that have a stake calculator. onCreateView lets the subclass
 * inflate its own layout through createContentView, then finds the stake field, win amount panel
 * and toolbar, which every subclass layout must therefore contain. A stake change goes from the
 * AmountEditor through CalculatorBridge to the subclass's updateAmount. A spinner change goes
 * through SpinnerSelectionListener, which submits the calculator and calls updateAmount with its
 * amount. The subclass supplies the title, arc colour and game type, which onStart and
 * onCreateView use.
 */
package com.belnoria.fortynines.howtoplay;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.jamesmcg.easylib.util.KeyboardUtils;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.currency.AmountEditor;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.helpers.ToolbarHost;

public abstract class HowToPlayFragment extends GameFragment implements ToolbarHost {

    private ViewGroup winAmountLayout;
    private EditText stakeAmount;
    private Toolbar toolbar;

    /**
     * Package-private so SpinnerSelectionListener can read it; null until onCreateView has run
     * createContentView.
     */
    AmountEditor calculator;

    /**
     * One listener instance is shared by every spinner passed to setupSpinner, so changing any of
     * them recomputes the winnings.
     */
    private final AdapterView.OnItemSelectedListener spinnerListener =
            new SpinnerSelectionListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Runs before the lookups below and before calculator is assigned, so createContentView
        // must not touch calculator.
        View content = createContentView(inflater, container, savedInstanceState);

        stakeAmount = (EditText) content.findViewById(R.id.stakeAmount);
        winAmountLayout = (ViewGroup) content.findViewById(R.id.winAmountLayout);
        toolbar = (Toolbar) content.findViewById(R.id.toolbar);

        calculator = new AmountEditor(content, stakeAmount, new CalculatorBridge(this));

        // Both edges of the win amount panel are drawn convex, in the colour the subclass picks.
        ArcDrawable.setArcBackground(winAmountLayout, getColorRes(), EdgeType.CONVEX, EdgeType.CONVEX);

        return content;
    }

    /**
     * Build content view.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    /**
     * Update winnings amount for the given stake.
     */
    public abstract void updateAmount(double amount);

    /**
     * Colour used for the win amount background.
     */
    public abstract int getColorRes();

    /**
     * Get resource for the toolbar title.
     */
    public abstract int getTitleRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below is not called and the main menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * initialPosition must be a valid index into items, since the adapter built from items is set
     * before the selection is made.
     */
    public void setupSpinner(Spinner spinner, int initialPosition, String[] items) {
        spinner.setAdapter(new ArrayAdapter<String>(getMainActivity(), R.layout.how_to_play_spinner_item,
                items));
        spinner.setSelection(initialPosition);
        spinner.setOnItemSelectedListener(spinnerListener);
        spinner.setBackgroundResource(R.drawable.bg_spinner_arrow_down);
    }

    @Override
    public void onStart() {
        super.onStart();

        ThemeHelper.setupTitleToolbar(this, getTitleRes(), getGameType());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Closes any soft keyboard the stake field opened, so it does not stay up after the screen
        // stops.
        KeyboardUtils.hideKeyboard(stakeAmount);
    }

}
