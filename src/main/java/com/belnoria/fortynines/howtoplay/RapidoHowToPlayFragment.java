/*
 * Shows how to play Rapido with two spinners, one for how many numbers were chosen and one for how
 * many matched. toChosenNumber (position plus one) and toMatchedNumber (position as it is) turn
 * the spinner positions into counts. updateAmount passes the stake and both counts to
 * RapidoAmountFormatter. The spinner lengths come from TierRates.levels() and
 * RateSchedule.indices(), so each added level or index adds a label.
 */
package com.belnoria.fortynines.howtoplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.currency.RapidoAmountFormatter;
import com.belnoria.fortynines.currency.RateSchedule;
import com.belnoria.fortynines.currency.TierRates;
import com.belnoria.fortynines.customUI.KeepAspectImageView;

public class RapidoHowToPlayFragment extends HowToPlayFragment {

    private Spinner numChosen;
    private Spinner numMatched;
    private TextView playMatchAmount;
    private KeepAspectImageView topPromotion;

    public static RapidoHowToPlayFragment newInstance() {
        return new RapidoHowToPlayFragment();
    }

    /**
     * Gives one label per TierRates level, starting at "1 Chosen" because positions are offset by
     * one.
     */
    private String[] buildChosenLabels() {
        String[] result = new String[TierRates.levels().length];
        for (int i = 0; i < result.length; i++) {
            result[i] = toChosenNumber(i) + " Chosen";
        }
        return result;
    }

    /**
     * Gives one label per RateSchedule index, starting at "0 Matched" because positions are used
     * unchanged.
     */
    private String[] buildMatchedLabels() {
        String[] result = new String[RateSchedule.indices().length];
        for (int i = 0; i < result.length; i++) {
            result[i] = toMatchedNumber(i) + " Matched";
        }
        return result;
    }

    private int toChosenNumber(int position) {
        return position + 1;
    }

    private int toMatchedNumber(int position) {
        return position;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_how_to_play;
    }

    @Override
    public int getColorRes() {
        return R.color.rapido_blue;
    }

    @Override
    public ProductType getGameType() {
        return ProductType.RAPIDO;
    }

    @Override
    public void updateAmount(double amount) {
        // For example, chosen position 2 and matched position 3 pass 3 chosen and 3 matched.
        playMatchAmount.setText(RapidoAmountFormatter.format(amount,
                toChosenNumber(numChosen.getSelectedItemPosition()),
                toMatchedNumber(numMatched.getSelectedItemPosition())));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_how_to_play_rapido, container, false);

        super.onViewCreated(view, savedInstanceState);

        numChosen = ((Spinner) view.findViewById(R.id.numChosen));
        numMatched = ((Spinner) view.findViewById(R.id.numMatched));
        playMatchAmount = ((TextView) view.findViewById(R.id.playMatchAmount));
        topPromotion = ((KeepAspectImageView) view.findViewById(R.id.top_promotion));

        super.setupSpinner(numChosen, 0, buildChosenLabels());
        // The starting selections are 1 chosen and 1 matched. Matched position 1 needs
        // RateSchedule.indices() to have at least two entries.
        super.setupSpinner(numMatched, 1, buildMatchedLabels());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with cancelImage in onPause() on the same view.
        App.getApi().getImageLoader().loadHowToPlayImage(topPromotion, ProductType.RAPIDO);
    }

    @Override
    public void onPause() {
        super.onPause();

        App.getApi().getImageLoader().cancelImage(topPromotion);
    }
}
