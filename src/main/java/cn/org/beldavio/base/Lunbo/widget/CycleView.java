/*
 * A ViewPager whose adapter makes one ImageView per resource id, so the page count equals the
 * array length and paging stops at both ends. The pager creates pages through instantiateItem and
 * drops them through destroyItem as it moves. Of the listener's methods, this class calls only
 * onItemClick.
 */
package cn.org.beldavio.base.Lunbo.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A banner of pictures paged by swiping; a tap reports the picture's position.
 */
public class CycleView extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onLoadImage(ImageView view, String url);
    }

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture resources in order; the pages are plain views, so the fragment manager is not needed. */
    public void setItems(final int[] images, FragmentManager fragmentManager, final OnItemClickListener listener) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(images[position]);
                // Captures the position when the page is built, so each picture reports its own
                // index.
                image.setOnClickListener(v -> listener.onItemClick(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that move past the pager's off-screen limit are removed and built again
                // when the user returns to them.
                container.removeView((View) object);
            }
        });
    }
}
