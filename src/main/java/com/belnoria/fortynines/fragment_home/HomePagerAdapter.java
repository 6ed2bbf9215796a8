/*
 * Pages through a list of draw results, one DrawPanel per draw, with every panel sharing one set
 * of highlighted balls. Panels are created lazily in instantiateItem and kept for reuse, while
 * destroyItem only detaches the view. setData rebinds the existing panels and then notifies the
 * pager, which learns each page's position from the panel's index in the cache.
 */
package com.belnoria.fortynines.fragment_home;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnoria.fortynines.fragment_home.views.DrawPanel;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;

import java.util.ArrayList;

public class HomePagerAdapter
    extends PagerAdapter
{
    private final ArrayList<DrawPanel> panels = new ArrayList<>();
  private DrawResultList results = null;
  private ArrayList<Integer> highlights = null;
  
  @Override
  public int getItemPosition(Object item)
  {
    // An object that is not in the cache gets -1, which equals POSITION_UNCHANGED, so the pager
    // keeps that page where it is.
    return panels.indexOf(item);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    // Grows the cache until it covers the requested position. For example, asking for position 2
    // with an empty cache builds panels 0, 1 and 2, and later pages reuse them.
    while (position >= panels.size())
    {
    	DrawPanel panel = new DrawPanel(LayoutInflater.from(container.getContext()), container);
      panels.add(panel);
    }
    DrawPanel panel = panels.get(position);
    // Relies on setData having run first; getCount returns 0 while results is still null.
    panel.bind(results.getDrawResult(position), highlights);
    container.addView(panel.getView());
    return panel;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object item)
  {
    container.removeView(((DrawPanel)item).getView());
  }

  @Override
  public boolean isViewFromObject(View view, Object item)
  {
    return ((DrawPanel)item).getView() == view;
  }

  public boolean setData(DrawResultList drawsResults, ArrayList<Integer> balls)
  {
    // Reports whether the results differ from the previous ones; panels past getDrawCount are
    // hidden, not removed.
    boolean changed = !drawsResults.equals(results);
    results = drawsResults;
    highlights = balls;
    int size = panels.size();
    // Only panels that already exist are touched here; any panel created later is bound in
    // instantiateItem with the stored results and highlights.
    for (int i = 0; i < size; i++)
    	if (i < results.getDrawCount()) {
    		panels.get(i).bind(drawsResults.getDrawResult(i), balls);
    		panels.get(i).setVisible(true);
        } else{
        	panels.get(i).setVisible(false);
        }
    notifyDataSetChanged();
    return changed;
  }
  
  @Override
  public int getCount()
  {
    return results == null ? 0 : results.getDrawCount();
  }
}
