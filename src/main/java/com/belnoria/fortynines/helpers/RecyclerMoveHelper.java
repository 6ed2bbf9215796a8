package com.belnoria.fortynines.helpers;

import android.support.v7.widget.RecyclerView;

public class RecyclerMoveHelper {

    public static void moveItem(RecyclerView.Adapter<?> adapter, int fromPos, int toPos) {
        // Moving from 5 to 2 gives min 2 and change 3. Every branch, including equal positions,
        // ends with notifyItemRangeChanged(0, min).
        int min = Math.min(fromPos, toPos);
        int change = Math.abs(fromPos - toPos);

        if (fromPos < toPos) {
            adapter.notifyItemRangeInserted(min, change);
            adapter.notifyItemRangeChanged(0, min);
        } else if (fromPos > toPos) {
            adapter.notifyItemRangeRemoved(min, change);
            adapter.notifyItemRangeChanged(0, min);
        } else {
            adapter.notifyItemRangeChanged(0, min);
        }
    }
}
