/*
 * Renders dashboard material cards in a RecyclerView, one MaterialChildBean per row, using one
 * inflated layout that switches between two modes. setData replaces the backing list.
 * onCreateViewHolder inflates the layout, and MyHolder sizes its views from the screen width and
 * gives the nested list a two-column grid. onBindViewHolder loads the tag and banner images. For
 * template "51" it shows only a nested list fed by DashBoardMaterialTwoAdapter; for other
 * templates it shows the banner, the share button and up to three product slots. Every click,
 * including clicks from the nested adapter, goes to the single IKotlinItemClickListener as a type
 * string plus the clicked object.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hp.torderio.model.dashboard.DashBoardMaterialResponse.MaterialChildBean
import com.hp.torderio.model.dashboard.DashBoardMaterialResponse.MaterialChildTwoBean
import com.hp.torderio.model.dashboard.DashBoardMaterialResponse.ProductBean
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ImageTransform
import com.hp.torderio.utils.GlideUtil
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardProductShowItemBinding

class DashBoardMaterialAdapter(mContext: Context) :
    RecyclerView.Adapter<DashBoardMaterialAdapter.MyHolder>() {

    /**
     * Declared nullable but always set from the constructor; the code below dereferences it with
     * !!.
     */
    private var context: Context? = mContext
    private var itemClickListener: IKotlinItemClickListener? = null
    var list = ArrayList<MaterialChildBean>()
    var index: Int? = 0

    override fun getItemCount() = list.size
    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach it. It does not notify the RecyclerView itself.
     */
    fun setData(list: ArrayList<MaterialChildBean>) {
        // An empty input returns early, leaving the previous items and index as they were.
        if (list.size == 0) return
        index=0
        this.list.clear()
        this.list.addAll(list)
    }

    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }


    /**
     * Called from MyHolder's init, so each row's nested list gets its own two-column grid once,
     * when the holder is created.
     */
    fun setRecyleView(view: RecyclerView?) {
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 2)
        view?.layoutManager = gridLayoutManager
    }


    /**
     * The width is 25.3% of the screen width, so a 1080 px screen gives 273 px. The height is -2,
     * the value of LayoutParams.WRAP_CONTENT.
     */
    fun setViewItemWH(view: View) {
        AppUtils2.setViewSize(view, (ScreenUtils.getScreenWidth() * 0.253).toInt(), -2)
    }


    /**
     * A square of 26.3% of the screen width: 1080 px gives 284 x 284 px.
     */
    fun setViewWH(view: View) {
        AppUtils2.setViewSize(
            view,
            (ScreenUtils.getScreenWidth() * 0.263).toInt(),
            (ScreenUtils.getScreenWidth() * 0.263).toInt()
        )
    }


    override fun onBindViewHolder(mHolder: MyHolder, i: Int) {
        val info1 = list[i]
        // Only the first tag image is used. A null or empty tag_images falls back to the fixed URL
        // below.
        var icon: String = if (info1.tag_images != null && info1.tag_images.size > 0) {
            info1.tag_images[0];
        } else {
            "https://cdn.example/RC/Tag/catagory-tag-iamge/PopularActivity.png"
        }

        val cornerRadiusTransform = ImageTransform(context, 5);
        cornerRadiusTransform.setCorners(false, false, true, true);
        context!!.let {
            // 标签
            GlideUtil.loadDefault(
                it,
                mHolder.mBinding!!.ivTag,
                icon
            );

            // 图
            Glide.with(it)
                .load(info1.list_image_url)
                .transform(cornerRadiusTransform)
                .into(mHolder.mBinding!!.ivLogo);

            mHolder.mBinding?.apply {

                tvProductTitle.text = info1.name
                tvProductDes.text = info1.sub_name

                // Compared as a string, so only the exact text "51" selects the nested-list mode.
                if (info1.template_id == "51") {
                    //隐藏三个产品的视图
                    llProductThree.visibility = View.GONE;
                    rlTopContent.visibility = View.GONE
                    rlBgDesc.visibility = View.GONE
                    rcyList.visibility = View.VISIBLE
                    // The adapter is cleared when there are no sub categories, so a recycled
                    // holder does not keep showing the previous card's nested list.
                    if (info1.sub_categories != null && info1.sub_categories.size != 0) {
                        getAdapter(info1, rcyList)
                    } else {
                        rcyList.adapter = null
                    }
                } else {
                    rlBgDesc.visibility = View.VISIBLE
                    rcyList.visibility = View.GONE
                    llProductThree.visibility = View.VISIBLE
                    rlTopContent.visibility = View.VISIBLE

                    // These listeners are set on every bind, which replaces any listener left by
                    // an earlier card bound to this holder.
                    ivLogo.setOnClickListener {
                        itemClickListener?.onItemClickListener("material_banner", info1)
                    }
                    //分享点击
                    tvSaleShare.setOnClickListener{
                        itemClickListener?.onItemClickListener("material_share",info1);
                    }

                    // With no products the whole three-slot row is hidden and setProductData is
                    // skipped.
                    if (info1.products == null || info1.products.size == 0) {
                        llProductThree.visibility = View.GONE
                    } else {
                        llProductThree.visibility = View.VISIBLE
                        setProductData(mHolder.mBinding, info1.products);
                    }

                }

            }

        }

    }

    private fun setProductData(
        binding: DashboardProductShowItemBinding?,
        list: List<ProductBean>
    ) {
        // Chooses a branch by product count; with more than three products only the first three
        // are shown.
        when {
            list.size == 1 -> {
                binding?.apply {
                    // The unused slots are cleared so a recycled holder does not show products
                    // from an earlier card.
                    clearProductSlot(ivProduct2, tvDes2, tvPrice2)
                    clearProductSlot(ivProduct3, tvDes3, tvPrice3)
                    // The !! throws if the first product's image_url is null.
                    loadImageView(ivProduct1, list[0]?.image_url!!)
                    tvDes1.text = list[0].name
                    // Prefixes a fullwidth yen sign. Converting through BigDecimal and toInt drops
                    // the fraction, so 12.9 shows as ¥12.
                    tvPrice1.text = "\uffe5" + list[0].retail_price.toBigDecimal().toInt()
                    setProductOnClickListener(binding.ivProduct1, list.get(0));
                }

            }
            list.size == 2 -> {

                binding?.apply {
                    clearProductSlot(ivProduct3, tvDes3, tvPrice3)
                    loadImageView(ivProduct1, list[0]?.image_url!!)
                    loadImageView(ivProduct2, list[1]?.image_url!!)
                    tvDes1.text = list[0].name
                    tvPrice1.text = "\uffe5" + list[0].retail_price.toBigDecimal().toInt()

                    tvDes2.text = list[1].name
                    tvPrice2.text = "\uffe5" + list[1].retail_price.toBigDecimal().toInt()
                    setProductOnClickListener(binding.ivProduct1, list.get(0));
                    setProductOnClickListener(binding.ivProduct2, list.get(1));
                }

            }
            list.size >= 3 -> {
                binding?.apply {
                    loadImageView(ivProduct1, list[0]?.image_url!!)
                    loadImageView(ivProduct2, list[1]?.image_url!!)
                    loadImageView(ivProduct3, list[2]?.image_url!!)
                    tvDes1.text = list[0].name
                    tvPrice1.text = "\uffe5" + list[0].retail_price.toBigDecimal().toInt()
                    tvDes2.text = list[1].name
                    tvPrice2.text = "\uffe5" + list[1].retail_price.toBigDecimal().toInt()
                    tvDes3.text = list[2].name
                    tvPrice3.text = "\uffe5" + list[2].retail_price.toBigDecimal().toInt()
                    setProductOnClickListener(binding.ivProduct1, list.get(0));
                    setProductOnClickListener(binding.ivProduct2, list.get(1));
                    setProductOnClickListener(binding.ivProduct3, list.get(2));
                }
            }
        }
    }

    /**
     * Creates a new nested adapter on every bind. The cast and !! throw if sub_categories is null
     * or is not an ArrayList; the caller checks it is non-empty first.
     */
    fun getAdapter(childBean: MaterialChildBean, rcyList: RecyclerView) {
        val dashBoardMaterialAdapter: DashBoardMaterialTwoAdapter =
            DashBoardMaterialTwoAdapter(context!!)
        dashBoardMaterialAdapter.setData((childBean.sub_categories as ArrayList<MaterialChildTwoBean>?)!!)
        rcyList.adapter = dashBoardMaterialAdapter
        // Passes nested clicks to this adapter's listener with the click type and item unchanged.
        dashBoardMaterialAdapter.setOnKotlinItemClickListener(object : DashBoardMaterialTwoAdapter.itemClickTwoListener {
            override fun onItemClickTwoListener(clickType: String, item: Any?) {
                itemClickListener?.onItemClickListener(clickType, item)
            }

        })

    }

    /**
     * Clearing through Glide cancels any pending load, so a late image cannot land in the emptied
     * slot.
     */
    private fun clearProductSlot(iv: ImageView, des: TextView, price: TextView) {
        Glide.with(iv.context).clear(iv)
        iv.setImageDrawable(null)
        iv.setOnClickListener(null)
        des.text = ""
        price.text = ""
    }

    /**
     * The object passed with "material_product" is the ProductBean for that slot.
     */
    private fun setProductOnClickListener(view: View, any: Any) {
        view.setOnClickListener {
            itemClickListener?.onItemClickListener("material_product", any)
        }
    }


    /**
     * attachToRoot is false because the RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.dashboard_product_show_item,
            viewGroup,
            false
        )
        return MyHolder(view)
    }

    /**
     * Click types sent from this file are "material_banner", "material_share" and
     * "material_product", plus whatever type the nested adapter passes.
     */
    interface IKotlinItemClickListener {

        fun onItemClickListener(clickType: String, data: Any?)
    }


    /**
     * Uses 10 px rounded corners, caches on disk with DiskCacheStrategy.ALL, and skips the fade-in
     * animation.
     */
    private fun loadImageView(view: ImageView, url: String) {
        val options = RequestOptions.bitmapTransform(
            RoundedCorners(10)
        )
        Glide.with(view.context)
            .load(url)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(options)
            .into(view)
    }


    /**
     * Declared inner so init can call the outer adapter's sizing helpers and read its context.
     */
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mBinding: DashboardProductShowItemBinding? = null

        init {

            // The !! below throws if the item view has no generated binding.
            mBinding = DataBindingUtil.bind(itemView)

            mBinding!!.apply {
                setViewWH(ivProduct1)
                setViewWH(ivProduct2)
                setViewWH(ivProduct3)
                setViewItemWH(llItem1)
                setViewItemWH(llItem2)
                setViewItemWH(llItem3)

                setRecyleView(rcyList)
                // The width -1 is the value of MATCH_PARENT. The height is 36% of the screen
                // width, so 1080 px gives 388 px.
                AppUtils2.setViewSize(ivLogo,-1,(ScreenUtils.getScreenWidth() * 0.36).toInt())
            }

        }
    }
}
