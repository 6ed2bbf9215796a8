/*
 * Click listener that the RAPIDO home tab uses to open the hot and cold screen through the owner's
 * main activity.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;
import android.view.View.OnClickListener;

import com.belnoria.fortynines.fragment_hotandcold.HotAndColdRapidoFragment;

class HotAndColdClickListener
    implements OnClickListener
{
  final RapidoHomeFragment owner;

  HotAndColdClickListener(RapidoHomeFragment fragment)
  {
    owner = fragment;
  }

  /**
   * Any click opens what HotAndColdRapidoFragment.newInstance() returns; the view is
   * ignored.
   */
  @Override
  public void onClick(View view)
  {
    owner.getMainActivity().showFragment(HotAndColdRapidoFragment.newInstance());
  }
}
