/*
 * Ball-row kinds, each mapped one-to-one to the GameType of the same name.
 */
package com.belnoria.fortynines.customUI;

import com.belnoria.fortynines.GameType;

public enum RowType {
    FORTY_9,
    ILB;

    public GameType toGameType() {
        switch (this) {
            case FORTY_9: return GameType.FORTY_9;
            case ILB: return GameType.ILB;
        }
        
        // Reached only by a constant without a case above.
        throw new RuntimeException();
    }
}
