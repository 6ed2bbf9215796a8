/*
 * Immutable pair of an item's old and new adapter position, which switchTab passes to
 * notifyItemMoved.
 */
package com.belnoria.fortynines.fragment_hotandcold;

public class IndexMove {
    public final int fromIndex;
    public final int toIndex;

    public IndexMove(int from, int to) {
        this.fromIndex = from;
        this.toIndex = to;
    }
}
