/*
 * Maps a product type to the two drawables the day swiper uses: one for the highlighted day and
 * one for the other days. Five product types have both drawables. Any other value makes either
 * getter throw a RuntimeException, so a new product type needs a case in both switches before the
 * swiper can be styled with it.
 */
package com.belnoria.fortynines.fragment_previous.customUI;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;

public class GameTypeStyle {
    private final ProductType gameType;

    public GameTypeStyle(ProductType gameType) {
        this.gameType = gameType;
    }

    /**
     * The swiper shows this drawable in its center image behind the current day.
     */
    public int getSelectedDrawable() {
        switch (gameType) {
            case FORTY_9:
                return R.drawable.previous_date_selected_49s;
            case ILB:
                return R.drawable.previous_date_selected_ilb;
            case HORSE:
                return R.drawable.previous_date_selected_vhr;
            case GREYHOUND:
                return R.drawable.previous_date_selected_vgr;
            case RAPIDO:
                return R.drawable.previous_date_selected_rapido;
            default:
                throw new RuntimeException();
        }
    }

    public int getNormalDrawable() {
        switch (gameType) {
            case FORTY_9:
                return R.drawable.previous_date_normal_49s;
            case ILB:
                return R.drawable.previous_date_normal_ilb;
            case HORSE:
                return R.drawable.previous_date_normal_vhr;
            case GREYHOUND:
                return R.drawable.previous_date_normal_vgr;
            case RAPIDO:
                return R.drawable.previous_date_normal_rapido;
            default:
                throw new RuntimeException();

        }
    }
}
