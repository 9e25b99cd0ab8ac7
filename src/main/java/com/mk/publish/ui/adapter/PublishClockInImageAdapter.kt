/*
 * Binds a RecyclerView of picked images held in selectImgs, where an entry whose imagesPath is
 * "default" stands for the add-image tile. Taps are forwarded through SetOnClickListener with the
 * row position. The delete icon reports onClickView and the image reports onItemClickView.
 */
package com.mk.publish.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.utils.GlideUtil
import com.mk.componentpublish.R
import com.teltator.photoselector.entity.SelectNode
import com.teltator.photoselector.util.ImageUtil

class PublishClockInImageAdapter(
    mContext:Context
) : RecyclerView.Adapter<PublishClockInImageAdapter.MyHolder>(){
    var selectImgs: MutableList<SelectNode> = arrayListOf()
    var itemHeight = 0
    var itemClickListener: View.OnClickListener? = null
    var click: SetOnClickListener? = null
    var delClickListener: View.OnClickListener? = null
    var index: Int? = 0
    private var context:Context?=mContext



    fun setOnClickViewListener(click: SetOnClickListener) {
        this.click = click
    }

    override fun getItemCount(): Int {
        return selectImgs.size
    }

    override fun onBindViewHolder(holder: MyHolder, i: Int) {
        // The add tile hides the delete icon, shows the add drawable and only forwards image taps.
        if ("default" == selectImgs[i].imagesPath) {
            holder.imgDel?.visibility = View.GONE
            holder.imgs?.setImageResource(R.mipmap.publish_img_add_default)
            holder.imgs?.setOnClickListener {
                click?.onItemClickView(i)
            }
        } else {
            // The position sent to the listener is the one this row was bound with.
            holder.imgDel?.setOnClickListener {
                click?.onClickView(i)
            }
            holder.imgs?.setOnClickListener {
                click?.onItemClickView(i)
            }
            // 判空，name可能为null
            if (selectImgs[i].name != null && selectImgs[i].name.endsWith(".gif")) {
                GlideUtil.loadGif(context, holder.imgs, ImageUtil.getUri(context, selectImgs[i].imagesPath))
            } else {
                GlideUtil.loadDefault(context,holder.imgs,selectImgs[i].uri)
            }
            holder.imgDel?.visibility = View.VISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Requires a non-null context when rows are created; every row uses the same layout.
        val v: View = LayoutInflater.from(context!!).inflate(R.layout.item_publish_image, parent, false)
        return MyHolder(v)
    }



    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item) {
        val imgs:ImageView = item.findViewById(R.id.image)
        val imgDel:ImageView = item.findViewById(R.id.image_del)

    }

    interface SetOnClickListener{
        fun onClickView(position: Int)
        fun onItemClickView(position: Int)
    }

}
