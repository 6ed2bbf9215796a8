package com.belnoria.fortynines.fragment_home;

import android.view.View;
import android.view.View.OnClickListener;

class HowToPlayClickListener
    implements OnClickListener
{
  final HomeTabFragment owner;

  HowToPlayClickListener(HomeTabFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Opens how-to-play for the owner's game; unlisted games throw in createHowToPlayFragment.
    owner.getMainActivity().showFragment(owner.createHowToPlayFragment());
  }
}
