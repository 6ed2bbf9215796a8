/*
 * Shows how to play one of the two lottery draws. The DrawType in the fragment's arguments picks
 * the layout, colours and product type. The spinner offers 1 to 5 balls. updateAmount formats the
 * stake twice through CurrencyFormatter.formatScaled with the selected spinner position: once with
 * the flag true for the six-number text, once with it false for the seven-number text. The
 * promotion image loads on resume and is cancelled on pause.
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
import com.belnoria.fortynines.currency.CurrencyFormatter;
import com.belnoria.fortynines.customUI.KeepAspectImageView;

public class LotteryHowToPlayFragment extends HowToPlayFragment {

    private Spinner matchCount;
    private TextView sixNumberAmount;
    private TextView sevenNumberAmount;
    private KeepAspectImageView topPromotion;

    /**
     * Returns a resolved colour value for setTextColor, unlike getLightColor, which returns a
     * resource ID for setBackgroundResource.
     */
    private int getTextColor() {
        return getResources()
                .getColor(isForty9() ? R.color.forty9s_orange : R.color.ilb_text_green);
    }

    private int getLightColor() {
        return isForty9() ? R.color.forty9s_orange_light : R.color.ilb_green_light;
    }

    /**
     * The key must match the one newInstance writes; a fragment built without newInstance has no
     * arguments to read here.
     */
    private DrawType getDrawType() {
        return (DrawType) getArguments().getSerializable("draw49IlbType");
    }

    private boolean isForty9() {
        return DrawType.FORTY_9 == getDrawType();
    }

    /**
     * Yields "1 Ball", "2 Balls" up to "5 Balls"; only index 0 drops the plural "s".
     */
    private String[] buildMatchLabels() {
        String[] result = new String[5];
        for (int i = 0; i < result.length; i++) {
            result[i] = (i + 1) + " Ball" + (0 == i ? "" : "s");
        }
        return result;
    }

    public static LotteryHowToPlayFragment newInstance(DrawType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("draw49IlbType", type);

        LotteryHowToPlayFragment fragment = new LotteryHowToPlayFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_how_to_play;
    }

    @Override
    public int getColorRes() {
        return isForty9() ? R.color.forty9s_middle_blue : R.color.ilb_middle_blue;
    }

    @Override
    public ProductType getGameType() {
        return getDrawType().toProductType();
    }

    @Override
    public void updateAmount(double amount) {
        // The zero-based position is passed as it is, so picking "3 Balls" passes 2.
        sixNumberAmount.setText(CurrencyFormatter.formatScaled(amount, matchCount.getSelectedItemPosition(), true));
        sevenNumberAmount.setText(CurrencyFormatter.formatScaled(amount, matchCount.getSelectedItemPosition(), false));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                isForty9() ? R.layout.fragment_how_to_play_49 : R.layout.fragment_how_to_play_ilb,
                container, false);

        matchCount = ((Spinner) view.findViewById(R.id.matchCount));
        sixNumberAmount = ((TextView) view.findViewById(R.id.sixNumberAmount));
        sevenNumberAmount = ((TextView) view.findViewById(R.id.sevenNumberAmount));
        topPromotion = ((KeepAspectImageView) view.findViewById(R.id.top_promotion));

        ((TextView) view.findViewById(R.id.sixNumberTitle)).setTextColor(getTextColor());
        ((TextView) view.findViewById(R.id.sevenNumberTitle)).setTextColor(getTextColor());
        // The light colour is a resource ID, so it goes through setBackgroundResource rather than
        // a colour setter.
        view.findViewById(R.id.calculatorContentBg).setBackgroundResource(getLightColor());

        // Starts on position 0, the "1 Ball" label.
        setupSpinner(matchCount, 0, buildMatchLabels());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with cancelImage in onPause() on the same view.
        App.getApi().getImageLoader().loadHowToPlayImage(topPromotion, getGameType());
    }

    @Override
    public void onPause() {
        super.onPause();

        App.getApi().getImageLoader().cancelImage(topPromotion);
    }
}
