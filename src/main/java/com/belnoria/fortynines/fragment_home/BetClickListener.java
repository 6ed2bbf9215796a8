/*
 * Opens the lucky-dip screen for the owning home tab's game when that tab's bet control is
 * clicked.
 */
package com.belnoria.fortynines.fragment_home;

import android.view.View;
import android.view.View.OnClickListener;

import com.belnoria.fortynines.LegacyGameType;
import com.belnoria.fortynines.fragments.LuckyDipFragment;

class BetClickListener
    implements OnClickListener
{
  final HomeTabFragment owner;

  BetClickListener(HomeTabFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Only ILB and FORTY_9 have a lucky-dip screen here; a click from any other game's tab throws
    // an unchecked RuntimeException. FORTY_9 is the last case, so it needs no break.
    switch (owner.game)
    {
    default:
      throw new RuntimeException();
    case ILB:
      owner.getMainActivity().showFragment(LuckyDipFragment.newInstance(LegacyGameType.ILB));
      break;
    case FORTY_9:
      owner.getMainActivity().showFragment(LuckyDipFragment.newInstance(LegacyGameType.FORTY_9));
    }
  }
}
