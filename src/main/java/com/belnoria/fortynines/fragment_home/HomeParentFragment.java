/*
 * Hosts the home screen: a toolbar holding a HomeNavBar tab switcher, above a container that shows
 * one per-game home fragment at a time. The starting game comes from the initialTab argument. Each
 * show*Tab call replaces the child fragment with a slide animation whose direction comes from
 * comparing fixed tab indexes. The current tab is not stored anywhere; it is read back from the
 * class of the child fragment in the container, so the toolbar title, icon and selection follow
 * whatever fragment is there.
 */
package com.belnoria.fortynines.fragment_home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.fragment_home.views.HomeNavBar;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.helpers.ToolbarHost;

public class HomeParentFragment
    extends GameFragment
    implements ToolbarHost
{
  private HomeNavBar tabSwitcher;
  private ViewGroup container;
  private Toolbar toolbar;

  /**
   * Builds the home fragment for the initial game taken from the arguments; a ProductType without
   * a home screen throws.
   */
  private Fragment createFragmentForTab()
  {
    switch (getGameType())
    {
    case FORTY_9:
      return FortyNineHomeFragment.newInstance();
    case ILB:
      return IlbHomeFragment.newInstance();
    case GREYHOUND:
      return GreyhoundHomeFragment.newInstance();
    case HORSE:
      return HorseRaceHomeFragment.newInstance();
    case RAPIDO:
      return RapidoHomeFragment.newInstance();
    default:
      throw new RuntimeException();
    }
  }

  /**
   * Maps the class of the child fragment back to its ProductType, and returns null when the
   * container holds no recognized fragment.
   */
  private ProductType getCurrentTab()
  {
    Fragment currentFragment = getChildFragmentManager().findFragmentById(container.getId());
    if ((currentFragment instanceof FortyNineHomeFragment))
    	return ProductType.FORTY_9;
    if ((currentFragment instanceof IlbHomeFragment))
    	return ProductType.ILB;
    if ((currentFragment instanceof GreyhoundHomeFragment))
    	return ProductType.GREYHOUND;
    if ((currentFragment instanceof HorseRaceHomeFragment))
    	return ProductType.HORSE;
    if ((currentFragment instanceof RapidoHomeFragment))
    	return ProductType.RAPIDO;
    return null;
  }

  /**
   * Keeps the tab in the arguments bundle so it survives recreation; getGameType reads it back.
   */
  public static HomeParentFragment newInstance(ProductType initialTab)
  {
    Bundle args = new Bundle();
    args.putSerializable("initialTab", initialTab);
    HomeParentFragment fragment = new HomeParentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Compares getTabIndex values. Moving from FORTY_9 (1) to RAPIDO (5) gives TOWARDS_RIGHT, and
   * moving from RAPIDO to FORTY_9 gives TOWARDS_LEFT. Equal indexes would also give TOWARDS_LEFT,
   * but switchTab returns before that case can arise.
   */
  private SlideDirection getSlideDirection(ProductType sourceTab, ProductType targetTab)
  {
    int targetIndex = getTabIndex(targetTab);
    int sourceIndex = getTabIndex(sourceTab);
    return targetIndex > sourceIndex ? SlideDirection.TOWARDS_RIGHT : SlideDirection.TOWARDS_LEFT;
  }

  /**
   * Does nothing when the target tab is already showing. The toolbar is updated before the swap,
   * and getCurrentTab is read again for the direction; it still names the old fragment because the
   * replace has not run yet.
   */
  private void switchTab(ProductType targetTab, Fragment fragment)
  {
    if (getCurrentTab() == targetTab)
      return;
    updateToolbar(targetTab);
    swapFragment(getSlideDirection(getCurrentTab(), targetTab), fragment);
   
  }

  private void swapFragment(SlideDirection direction, Fragment fragment)
  {
    // The enter animation is always 0 and only the exit animation varies. TOWARDS_RIGHT slides the
    // old fragment off to the left, TOWARDS_LEFT slides it off to the right, and NONE uses no
    // animation.
    int animationResId = 0;
    if (direction == SlideDirection.NONE)
      animationResId = 0;
    else if (direction == SlideDirection.TOWARDS_RIGHT)
      animationResId = R.anim.slide_center_to_off_left;
    else
      animationResId = R.anim.slide_center_to_off_right;
    // commit() schedules the replace rather than running it at once, so findFragmentById returns
    // the old fragment until the transaction executes.
    getChildFragmentManager().beginTransaction().setCustomAnimations(0, animationResId).replace(container.getId(), fragment).commit();
  }

  /**
   * Returns 0 for a ProductType outside the five listed; a null type throws NullPointerException
   * in the switch.
   */
  private int getIconResId(ProductType gameType)
  {
    int iconResId = 0;
    switch (gameType)
    {
    case FORTY_9:
      iconResId = R.drawable.ic_49s;
      break;
    case ILB:
      iconResId = R.drawable.ic_irish_lotto_bet;
      break;
    case GREYHOUND:
      iconResId = R.drawable.ic_grayhound_race;
      break;
    case HORSE:
      iconResId = R.drawable.ic_horse_race;
      break;
    case RAPIDO:
      iconResId = R.drawable.ic_rapido;
      break;
    }

    return iconResId;
  }

    /**
     * Uses the same fallback of 0, and the same throw on null, as getIconResId.
     */
    private int getTitleResId(ProductType gameType) {
        int titleResId = 0;
        switch (gameType) {
            case FORTY_9:
                titleResId = R.string.home_49s_recent_title;
                break;
            case ILB:
                titleResId = R.string.home_ilb_recent_title;
                break;
            case GREYHOUND:
                titleResId = R.string.home_grayhound_recent_title;
                break;
            case HORSE:
                titleResId = R.string.home_horse_recent_title;
                break;
            case RAPIDO:
                titleResId = R.string.home_rapido_recent_title;
                break;
        }

        return titleResId;
    }

  /**
   * Keeps the nav-bar selection and the toolbar title and icon in step for one tab; it runs on
   * every tab switch and on each onStart.
   */
  private void updateToolbar(ProductType tab)
  {
    tabSwitcher.setIconSelectedAt(tab);
    ThemeHelper.setupPlainToolbar(this, getTitleResId(tab), getIconResId(tab));
  }

  @Override
  public Toolbar getToolbar()
  {
    return toolbar;
  }

  /**
   * Each show method builds a new fragment before switchTab checks the current tab, so that
   * fragment is thrown away when its tab is already showing.
   */
  public void showFortyNineTab()
  {
    switchTab(ProductType.FORTY_9, FortyNineHomeFragment.newInstance());
  }

  public void showIlbTab()
  {
    switchTab(ProductType.ILB, IlbHomeFragment.newInstance());
  }

  public void showGreyhoundTab()
  {
    switchTab(ProductType.GREYHOUND, GreyhoundHomeFragment.newInstance());
  }

  public void showHorseTab()
  {
    switchTab(ProductType.HORSE, HorseRaceHomeFragment.newInstance());
  }

  public void showRapidoTab()
  {
    switchTab(ProductType.RAPIDO, RapidoHomeFragment.newInstance());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_home_parent, parent, false);
    toolbar = ((Toolbar) view.findViewById(R.id.toolbar));
    container = ((ViewGroup) view.findViewById(R.id.content));
    tabSwitcher = new HomeNavBar(inflater.getContext(), this);
    toolbar.addView(tabSwitcher);
    // Adds the first child only on a fresh start with an empty container. After recreation, the
    // child fragment manager restores the previous child, and replacing it would reset the screen
    // to initialTab.
    if ((savedInstanceState == null) && (getChildFragmentManager().findFragmentById(container.getId()) == null))
      swapFragment(SlideDirection.NONE, createFragmentForTab());
    return view;
  }

  /**
   * Always returns the initial tab from the arguments, not the tab currently shown; getCurrentTab
   * gives the tab currently shown.
   */
  @Override
  public ProductType getGameType()
  {
    return (ProductType) getArguments().getSerializable("initialTab");
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without this call, onCreateOptionsMenu below is never invoked for this fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
  {
    super.onCreateOptionsMenu(menu, menuInflater);
    menuInflater.inflate(R.menu.menu_main, menu);
  }

  /**
   * Indexes run from 1 to 5 in the order FORTY_9, ILB, HORSE, GREYHOUND, RAPIDO. Only their order
   * matters, because getSlideDirection compares them; any other type throws.
   */
  public int getTabIndex(ProductType tab)
  {
    int index = 0;
    switch (tab) {
        case FORTY_9:
            index = 1;
            break;
        case ILB:
            index = 2;
            break;
        case RAPIDO:
            index = 5;
            break;
        case HORSE:
            index = 3;
            break;
        case GREYHOUND:
            index = 4;
            break;
        default:
            throw new RuntimeException();
    }
    return index;
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Registers this fragment's toolbar with the activity, then refreshes the title, icon and
    // selection for whichever child is in the container.
    getMainActivity().setToolbar(toolbar);
    updateToolbar(getCurrentTab());
  }
}
