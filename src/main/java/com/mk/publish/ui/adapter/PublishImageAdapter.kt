/*
 * Supplies views for a BaseAdapter list of picked images, where the entry whose imagesPath is
 * "default" is the add-image tile. Views are recycled through convertView. Size is applied only
 * when a view is inflated, and the delete icon is tagged with its position so that one shared
 * clickListener can tell which entry was tapped.
 */
package com.mk.publish.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import com.hp.torderio.utils.GlideUtil
import com.mk.componentpublish.R
import com.mk.publish.viewmodel.PublishFragmentViewModel
import com.teltator.photoselector.util.ImageUtil

class PublishImageAdapter(
    var context: Context
) :BaseAdapter(){
    var selectImgs: MutableList<PublishFragmentViewModel.SelectNode> = arrayListOf()
    var itemHeight = 0
    var clickListener: View.OnClickListener? = null
    override fun getCount(): Int {
        return selectImgs.size
    }
    override fun getItem(i: Int): Any {
        return selectImgs[i]
    }

    /**
     * Item ids are plain positions, so they shift when entries are removed.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, convertView: View?, group: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            // itemHeight becomes a square size only at inflation, so it has to be set before the
            // first getView. Recycled views keep the size they were created with.
            view = LayoutInflater.from(context).inflate(R.layout.item_publish_image, null)
            val image: ImageView? = if (view != null) view.findViewById(R.id.image) else null
            var params = FrameLayout.LayoutParams(itemHeight, itemHeight)
            if (image != null) {
                image.layoutParams = params
            }
        }
        val imgs: ImageView? = if (view != null) view.findViewById(R.id.image) else null
        val imgDel: ImageView? = if (view != null) view.findViewById(R.id.image_del) else null
        // Rewritten on every call because a recycled view may now stand for a different position.
        imgDel?.tag = i
        if ("default" == selectImgs[i].imagesPath) {
            imgDel?.visibility = View.GONE
            imgs?.setImageResource(R.mipmap.publish_img_add_default)
        } else {
            imgDel?.setOnClickListener(clickListener)
            if (selectImgs[i].name != null && selectImgs[i].name.endsWith(".gif")) {
                GlideUtil.loadGif(context, imgs, ImageUtil.getUri(context, selectImgs[i].imagesPath))
            } else {
                // Both GIFs and stills are loaded from a URI built from imagesPath; the name
                // suffix only chooses the loader.
                GlideUtil.loadDefault(context,imgs,ImageUtil.getUri(context,selectImgs[i].imagesPath))
            }
            imgDel?.visibility = View.VISIBLE
        }
        return view!!
    }

}
