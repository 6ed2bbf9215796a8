package com.belnoria.fortynines.helpers;

import android.support.v7.widget.bv;

public class RecyclerMoveHelper {

    public static void moveItem(bv<?> adapter, int fromPos, int toPos) {
        // Moving from 5 to 2 gives min 2 and change 3. Every branch, including equal positions,
        // ends with a(0, min).
        int min = Math.min(fromPos, toPos);
        int change = Math.abs(fromPos - toPos);

        if (fromPos < toPos) {
            adapter.c(min, change);
            adapter.a(0, min);
        } else if (fromPos > toPos) {
            adapter.d(min, change);
            adapter.a(0, min);
        } else {
            adapter.a(0, min);
        }
    }
}
