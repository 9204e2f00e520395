/*
 * Hosts the given view as the child of a RelativeLayout built from the activity's context and
 * offers show and hide calls for a banner.
 */
package com.ellavo.pan.mischief.manager;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellavo.pan.mischief.properties.AppProperties;

public class GringottsBanner extends RelativeLayout {
	
	private final Activity activity;

	public GringottsBanner(View view, Activity activity, AppProperties properties) {
		super(activity);
		this.activity = activity;
		// The passed view becomes this layout's child; a view can have only one parent.
		addView(view);
	}

	public void showAdBanner() {
	}

	public void hideAdBanner() {
	}

	@SuppressWarnings("unused")
	private void requestNewBanner() {
	}
	
}
