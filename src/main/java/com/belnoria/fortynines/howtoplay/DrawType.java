/*
 * The two lottery draws passed to LotteryHowToPlayFragment as arguments, each mapped to its
 * product type.
 */
package com.belnoria.fortynines.howtoplay;

import com.belnoria.fortynines.ProductType;

public enum DrawType {
    FORTY_9, ILB;

    public ProductType toProductType() {
        switch (this) {
            case FORTY_9:
                return ProductType.FORTY_9;
            case ILB:
                return ProductType.ILB;
            default:
                // Every current constant has a case, so this throws only if a constant is added
                // without one.
                throw new RuntimeException();
        }
    }
}
