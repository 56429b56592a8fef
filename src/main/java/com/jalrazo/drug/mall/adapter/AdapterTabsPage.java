/*
 * Holds parallel lists of titles and fragments for a view pager, filled by chained addTab calls;
 * position i maps to the i-th title and the i-th fragment.
 */
package com.jalrazo.drug.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterTabsPage extends FragmentPagerAdapter{
	List<String> pageTitles = new ArrayList<String>();
	List<Fragment> fragmentList = new ArrayList<Fragment>();

	public AdapterTabsPage(FragmentManager fm) {
		super(fm);
	}
	
	/*
	 * Just add title and fragment
	 * */
	public AdapterTabsPage addTab(String title, Fragment fragment) {
		pageTitles.add(title);
		fragmentList.add(fragment);
		// Notifying after each add lets the pager pick up tabs that are added after it was
		// attached.
		this.notifyDataSetChanged();
		return this;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	public Fragment getFragmentAtPosition(int position) {
		// Returns null only when no fragment has been added; an index past the end still throws.
		return NullUtil.isListEmpty(fragmentList) ? null : fragmentList.get(position);
	}

	@Override
	public int getCount() {
		// Counts the fragments, and falls back to the title count only when no fragment has been
		// added.
		return (NullUtil.isListEmpty(fragmentList) ? pageTitles : fragmentList).size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles.get(position);
	}

	@Override
	public long getItemId(int position){
        // Item ids follow the fragment instance's hash code rather than its position.
        return fragmentList.get(position).hashCode();
    }

	@Override
	public void finishUpdate(ViewGroup container) {
		try{
           super.finishUpdate(container);
		}catch(NullPointerException nullPointerException){
           System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
		}
	}

}
