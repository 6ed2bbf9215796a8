/*
 * Posted by its slot after the prefetch starts, it removes that slot from the host's tasks when
 * run.
 */
package com.belnoria.fortynines.ws;

class ScreenButtonUpdater implements Runnable {
    final ScreenButtonSlot owner;

    ScreenButtonUpdater(ScreenButtonSlot owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.removeTask(owner);
    }
}
