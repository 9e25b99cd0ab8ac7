/*
 * Shows a RecyclerView list of clock items, each with a title, an optional icon, a check mark and
 * a tip, and keeps track of which items are selected. The selection state lives in adapter fields
 * that every holder reads and writes: parallel id and name lists, the primary item whose
 * support_multi_clock_ids lists its companions, and the last and first recorded ids. Binding draws
 * each row from that state. The first time binding meets an item with a non-empty support list, it
 * selects that item by default. A click updates the state, reports both lists to the listener and
 * redraws every row.
 */
package com.mk.publish.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.utils.GlideUtil
import com.mk.componentpublish.R

/**
 * A null list shows no rows. The context must be non-null by the time rows are created.
 */
class CategorizeListAdapter(
    private var context: Context?,
    private var list: List<ClockInfoResponse.ClockItem>?
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var click: SetOnClickListener? = null
    /**
     * Kept index-aligned with selectedId, because every add, clear and removeAt is done on both
     * lists together.
     */
    var selectedName: MutableList<String> = ArrayList()// 选择的列表数据
    var selectedId: MutableList<Int> = ArrayList()//选择的id
    /**
     * Once it is filled from an item's support_multi_clock_ids, it is only cleared in order to be
     * refilled with a non-empty list. Because of this, the default selection in fillData runs
     * once.
     */
    var supportIds: MutableList<Int> = ArrayList()//需要选的子标签id
    var primaryKey = 0//如果功课需要选择二级标签，被选中的功课id
    var isClickSupport = false//点击的功课是否需要选择二级标签
    var lastId = -1//记录上一次点击的功课id
    /**
     * Set in fillData only while clickCount is 0. Since clickCount goes from 0 to 1 once and is
     * never lowered, only the first selected row that gets bound is recorded.
     */
    var firstId = 0//记录第一次需要选择多个标签的功课id
    var firstName = ""
    var clickCount = 0


    override fun getItemCount(): Int {
        return list?.size?:0
    }

    /**
     * Only BaseHolder instances are filled, and a null list leaves the row as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is BaseHolder) {
            list?.get(i)?.let { holder.fillData(i, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout and LessonsHolder, so viewType is not consulted.
        val v: View = LayoutInflater.from(context!!).inflate(R.layout.item_categorize_info_view, parent, false)
       return LessonsHolder(v)
    }

    abstract class BaseHolder(var view: View) :
        RecyclerView.ViewHolder(
            view
        ) {
        abstract fun fillData(position: Int, item: ClockInfoResponse.ClockItem)
    }

    fun setOnClickViewListener(click: SetOnClickListener) {
        this.click = click
    }

    inner class LessonsHolder(item: View) :
        BaseHolder(item) {
        val tv_title: TextView
        val con: ConstraintLayout
        val img_checked: ImageView
        val text_title_tip: TextView
        val img_icon: ImageView
        override fun fillData(
            position: Int, data: ClockInfoResponse.ClockItem
        ) {
            tv_title.text = data.clock_type_name
            if (!TextUtils.isEmpty(data.clock_image_url)) {
                img_icon.visibility = View.VISIBLE
                GlideUtil.loadDefault(context, img_icon, data.clock_image_url)
            } else {
                img_icon.visibility = View.GONE
            }
            // Row state follows selectedId alone. The print shows firstId and firstName before
            // this row overwrites them.
            if (selectedId.contains(data.id)){
                if (clickCount == 0){
                    //第一次记录到子标签的id
                    println("firstId = [${firstId}], firstName = [${firstName}]")
                    firstId = data.id
                    firstName = data.clock_type_name
                    clickCount ++
                }
                img_checked.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(data.clock_tips)){
                    text_title_tip.visibility = View.VISIBLE
                    text_title_tip.text = data.clock_tips
                }else{
                    text_title_tip.visibility = View.GONE
                }
            }else{
                img_checked.visibility = View.GONE
                text_title_tip.visibility = View.GONE
            }
            //首次遇到需要选择二级标签的功课时，记录其子标签id并默认选中该功课
            if (supportIds.size == 0 && data.support_multi_clock_ids != null && data.support_multi_clock_ids.size > 0){
                // Replaces any prior selection with this item alone and reports it. The redraw is
                // posted so it runs after the current bind pass rather than during it.
                selectedId.clear()
                selectedName.clear()
                supportIds.clear()
                primaryKey = data.id
                supportIds.addAll(data.support_multi_clock_ids)
                isClickSupport = true
                selectedId.add(data.id)
                selectedName.add(data.clock_type_name)
                click?.onClickView(selectedId,selectedName)
                itemView.post { notifyDataSetChanged() }

            }
            // The handler captures this row's data, so it acts on the item as it was bound, not on
            // a position lookup.
            con?.setOnClickListener {
                //如果点击的是二级标签，选中当前功课且允许选两个功课及以上
                if (data.support_multi_clock_ids != null && data.support_multi_clock_ids.size > 0){
                    primaryKey = data.id
                    supportIds.clear()
                    supportIds.addAll(data.support_multi_clock_ids)
                    //如果上一次没点击二级标签，而当前点击的是二级标签，清空原来已选择的
                    if (!supportIds.contains(lastId) ){
                        selectedId.clear()
                        selectedName.clear()
                    }
                    isClickSupport = true
                    if (!selectedId.contains(data.id)){
                        println("supportIds = [${supportIds}], firstId = [${firstId}]clickCount==$clickCount")
                        // Puts the row recorded at first bind ahead of the clicked item, but only
                        // while clickCount is 1 and firstId is one of the companions. For example,
                        // firstId 7 with supportIds [7,8] and primary 5 clicked gives [7,5].
                        // firstId is then zeroed, so it is added only once.
                        if (supportIds.contains(firstId) && clickCount == 1){//把首次记录的功课加入已选
                            selectedId.add(firstId)
                            selectedName.add(firstName)
                            firstId = 0
                            firstName = ""
                        }
                        selectedId.add(data.id)
                        selectedName.add(data.clock_type_name)
                        lastId = data.id
                    }
                }else{//如果点击的是一级标签

                    firstId = 0
                    firstName = ""
                    //如果点击的是二级标签的一级标签，选中一级标签，清空原来已选择的
                    if (supportIds.contains(data.id)){
                        // The existing selection survives only if it already holds the primary
                        // item. Otherwise this companion starts a new selection.
                        if (!selectedId.contains(primaryKey)){
                            selectedId.clear()
                            selectedName.clear()
                        }
                        isClickSupport = true
                        // Caps the selection at two entries. For example, with [5,7], primaryKey 5
                        // and lastId 7, clicking companion 8 removes index 1, leaving [5], and
                        // then adds 8 to give [5,8]. If the last click was the primary, index 0 is
                        // removed instead.
                        if (selectedId.size == 2){
                            if (lastId == primaryKey){
                                selectedId.removeAt(0)
                                selectedName.removeAt(0)
                            }else{
                                selectedId.removeAt(1)
                                selectedName.removeAt(1)
                            }
                        }
                        if (!selectedId.contains(data.id)){
                            selectedId.add(data.id)
                            selectedName.add(data.clock_type_name)
                            lastId = data.id
                        }
                    } else{
                        // Any item that is neither a primary nor a companion becomes the only
                        // selection and clears companion mode.
                        isClickSupport = false
                        selectedId.clear()
                        selectedId.add(data.id)
                        selectedName.clear()
                        selectedName.add(data.clock_type_name)
                        lastId = data.id
                    }
                }
                // The listener gets the adapter's own lists, not copies. notifyDataSetChanged then
                // rebinds every row so that check marks and tips follow selectedId.
                img_checked.visibility = View.VISIBLE
                click?.onClickView(selectedId,selectedName)
                notifyDataSetChanged()
            }
        }

        init {
            tv_title = item.findViewById(R.id.text_title)
            con = item.findViewById(R.id.item_con)
            img_checked = item.findViewById(R.id.img_checked)
            text_title_tip = item.findViewById(R.id.text_title_tip)
            img_icon = item.findViewById(R.id.img)
            // Starts hidden; fillData sets it for each row on every bind.
            img_checked.visibility = View.GONE
        }
    }

    interface SetOnClickListener{
        /**
         * Called after each selection change with the adapter's live selectedId and selectedName
         * lists.
         */
        fun onClickView(selectedId:MutableList<Int>,selectedName:MutableList<String>)
    }

}
