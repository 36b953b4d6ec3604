/*
 * Pager adapter that serves DiscussList's fragments by position; count and items are read live
 * from that list, so it must be filled before the pager asks for pages.
 */
package com.norlaro.dgzp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DiscussPagerAdapter extends FragmentPagerAdapter {
	final DiscussList list;
	
	public DiscussPagerAdapter(DiscussList list,FragmentManager fm){
		super(fm);
		this.list = list;
	}

	@Override
	public int getCount(){
		return list.fragments.size();
	}
	
	@Override
	public Fragment getItem(int position){
		return list.fragments.get(position);
	}
	
}
