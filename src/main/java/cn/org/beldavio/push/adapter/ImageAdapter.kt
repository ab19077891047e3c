/*
 * Feeds a ViewPager one page per ImageInfo in data: instantiateItem inflates item_image, attaches
 * it, loads the entry's imgUrl into its ImageView through ImageLoader with center-inside scaling,
 * and wires taps to onItemClickListener. The returned page view doubles as the page key, which
 * isViewFromObject checks by identity and destroyItem removes.
 */
package cn.org.beldavio.push.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.org.beldavio.push.R
import cn.org.beldavio.push.bean.ImageInfo
import cn.org.beldavio.push.imageloader.ImageLoader

class ImageAdapter(var data: List<ImageInfo>, var onItemClickListener: OnItemClickListener):PagerAdapter() {

    private lateinit var context :Context
    private lateinit var layoutInflater: LayoutInflater

    override fun isViewFromObject(v: View, obj:Any):Boolean {
        return v==obj
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int):Any {
        // The context and inflater are taken from the first container seen and reused for every
        // later page.
        if (!::layoutInflater.isInitialized) {
            context = container.context
            layoutInflater = LayoutInflater.from(container.context)
        }
        var v = layoutInflater.inflate(R.layout.item_image, container, false)
        container.addView(v)
        var img = v.findViewById<ImageView>(R.id.img)!!
        img.setOnClickListener {
            // position is captured per page, so a tap reports the index that page was built for.
            onItemClickListener.onItemClick(container, img, position)
        }
        Log.i("IA", "-------->url:${data[position].imgUrl}")
        ImageLoader.getInstance().loadWithCenterInside(context.applicationContext, data[position].imgUrl, img)
        return v
    }

    override fun destroyItem(container: ViewGroup, position:Int, obj:Any) {
        container.removeView(obj as View?)
    }

    interface OnItemClickListener {
        fun onItemClick(container:ViewGroup, v:View, position:Int)
    }
}
