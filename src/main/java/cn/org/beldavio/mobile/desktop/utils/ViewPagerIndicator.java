/*
 * Draws one dot per ViewPager page in a LinearLayout and highlights the dot for the selected page.
 * Building the indicator only creates the dots. The caller must register it as a page-change
 * listener for onPageSelected to run. When it runs, it records the page in
 * DesktopMainActivity.page, posts a "show" event on EventBus, and repaints the dots.
 */
package cn.org.beldavio.mobile.desktop.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.DesktopMainActivity;
import cn.org.beldavio.utils.bean.notifShowView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private LinearLayout dotLayout;
	private int size;
	private Fragment [] localFragments;
	private Context context;
	private Context activity;
	private int img1 = R.mipmap.white;
	private int img2 = R.mipmap.white_;
	private int imgSize = 15;
	private List<ImageView> dotViewLists = new ArrayList<>();

	@SuppressLint("NewApi")
	public ViewPagerIndicator(Context cxt, ViewPager viewPager,
							  LinearLayout ll_dot_layout, int size, Fragment[] lf, Context activity) {

		this.context = cxt;
		this.viewPager = viewPager;
		this.dotLayout = ll_dot_layout;
		this.size = size;
		this.localFragments = lf;
		this.activity = activity;

		// Adds size dots of 60x60 px with 1 px side margins. The dot at index 2 starts with the
		// focused image, whatever page the pager shows first, and a size below 3 starts with no
		// dot focused.
		for (int i = 0; i < size; i++) {

			ImageView dotView = new ImageView(cxt);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 1;
			params.rightMargin = 1;
			params.height = 60;
			params.width = 60;
			if(i==2){
				dotView.setBackgroundResource(img1);
			}else{
				dotView.setBackgroundResource(img2);
			}
			ll_dot_layout.addView(dotView, params);
			dotViewLists.add(dotView);
		}
	}

	public void refreshDotView(int position) {
		// Gives the focused image to the dot at position and the unfocused image to the rest. A
		// position outside 0 to size-1 leaves every dot unfocused.
		for (int i = 0; i < size; i++) {
			if (position == i) {
				dotViewLists.get(i).setBackgroundResource(img1);// 焦点
			} else {
				dotViewLists.get(i).setBackgroundResource(img2);// 非焦点
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onPageSelected(int arg0) {
		// The page is stored in a static field before the event is posted, so handlers of the
		// "show" event can read the new page.
		DesktopMainActivity.page=arg0;
		EventBus.getDefault().post(new notifShowView("show"));

		refreshDotView(arg0);
	}
}
