/*
 * Horizontal bar of five product icons on the home screen. It inflates its icon layout into
 * itself, routes every child's click to onClick, which calls the matching show method on the
 * parent fragment, and marks the current product's icon as selected when setIconSelectedAt is
 * called.
 */
package com.belnoria.fortynines.fragment_home.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_home.HomeParentFragment;

public class HomeNavBar extends LinearLayout implements View.OnClickListener {
    
    private final HomeParentFragment listener;

    private ImageView fortyNineIcon;
    private ImageView ilbIcon;
    private ImageView greyhoundIcon;
    private ImageView horseIcon;
    private ImageView rapidoIcon;

    public HomeNavBar(Context context, HomeParentFragment listener) {
        // Passes no attribute set, so sizing, padding and orientation come from initViews.
        super(context, null);

        this.listener = listener;
        
        initViews(context);
    }
    
    /**
     * Must run after inflation: it attaches this bar as listener to each direct child present at
     * that moment.
     */
    private void setClickListeners() {
        for(int i=0; i<getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    private void initViews(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        float dimen = getResources().getDimension(R.dimen.action_bar_padding);

        // attachToRoot is true, so the layout's views become children of this bar, which
        // findViewById and setClickListeners rely on.
        inflater.inflate(R.layout.actionbar_view_home, this, true);

        fortyNineIcon = (ImageView) findViewById(R.id.ic_49s);
        ilbIcon = (ImageView) findViewById(R.id.ic_ilb);
        greyhoundIcon = (ImageView) findViewById(R.id.ic_grayhound);
        horseIcon = (ImageView) findViewById(R.id.ic_horse_race);
        rapidoIcon = (ImageView) findViewById(R.id.ic_rapido);

        setClickListeners();

        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // The dimension is cast to int, dropping any fraction, and applied to top and bottom only.
        setPadding(0, (int) dimen, 0, (int) dimen);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void onClick(View v) {
        // A child whose id matches none of the cases does nothing when tapped.
        switch (v.getId()) {
            case R.id.ic_49s: listener.showFortyNineTab(); break;
            case R.id.ic_ilb: listener.showIlbTab(); break;
            case R.id.ic_horse_race: listener.showHorseTab(); break;
            case R.id.ic_grayhound: listener.showGreyhoundTab(); break;
            case R.id.ic_rapido: listener.showRapidoTab(); break;
        }
    }

    /**
     * Exactly one icon is selected for each of the five products; any other value, including null,
     * leaves all five unselected.
     */
    public void setIconSelectedAt(ProductType productType) {
        fortyNineIcon.setSelected(productType == ProductType.FORTY_9);
        ilbIcon.setSelected(productType == ProductType.ILB);
        greyhoundIcon.setSelected(productType == ProductType.GREYHOUND);
        horseIcon.setSelected(productType == ProductType.HORSE);
        rapidoIcon.setSelected(productType == ProductType.RAPIDO);
    }
}
