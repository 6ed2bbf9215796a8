/*
 * Places the results pager once the view is attached: collapsed it jumps straight to
 * getResultsHeight(), expanded it animates to y 0 through setResultsExpanded.
 */
package com.belnoria.fortynines.fragment_findshop;

class PullBarPositioner implements Runnable {
    final FindShopFragment fragment;

    PullBarPositioner(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.resultsExpanded) {
            fragment.pagerContainer.setY(fragment.getResultsHeight());
        } else {
            fragment.setResultsExpanded(fragment.resultsExpanded);
        }
    }
}
