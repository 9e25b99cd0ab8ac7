/*
 * Shows topic titles in a list with a check mark on the selected topic. The constructor resolves
 * the starting selection with getMatchedTopicId. Tapping a row stores its id in currentId and its
 * position in index, calls the registered SetOnClickListener, and redraws every row so that only
 * the row whose id equals currentId shows the mark. updateCurrentId resolves a new selection
 * against the same list.
 */
package com.mk.publish.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.upload.ClockTopicResponse
import com.mk.componentpublish.R

class TopicListAdapter(context: Context?, list: List<ClockTopicResponse.TopicItemBean>?, integer: Int?):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context?=context
    private var list: List<ClockTopicResponse.TopicItemBean>?=list
    var currentId: Int?=0
    var click: SetOnClickListener?=null
    var seriesList:List<String> = ArrayList()
    var index:Int?= 0
    init {
       currentId = getMatchedTopicId(list,integer)
    }

    // Falls back to the first topic when the requested id is not in the list
    private fun getMatchedTopicId(list: List<ClockTopicResponse.TopicItemBean>?, integer:Int?):Int?{
        var id:Int?=integer
        if(!list.isNullOrEmpty()){
            if(integer!=null){
                val matchId = list.firstOrNull {
                    it.id == integer
                }
                // With ids [5, 7], a requested 9 has no match, so 5 is chosen; a requested 7 stays
                // 7.
                id = matchId?.id ?:list[0].id
            }else{
                id=list[0].id
            }
        }
        // For a null or empty list the requested id is returned unchanged, which may be null.
        return id
    }
    abstract class BaseHolder(view: View): RecyclerView.ViewHolder(view) {
        var view = view
        abstract fun fillData(
            position: Int, data: ClockTopicResponse.TopicItemBean
        )
    }
    override fun getItemCount(): Int {
       return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseHolder)?.let {
            // The position is always below getItemCount, so get stays within the list.
            list?.get(position)?.let {data->
                it.fillData(position,data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_categorize_info_view,parent,false)
        // Every row uses this one holder type, whatever the viewType.
        return LessonsHolder(view)
    }
     fun setOnClickViewListener(click: SetOnClickListener){
         this.click = click
     }
    inner class LessonsHolder(item: View):BaseHolder(item) {
        val tv_title: TextView =  item.findViewById(R.id.text_title)
        val img_checked: ImageView=item.findViewById(R.id.img_checked)
        val con: ConstraintLayout=item.findViewById(R.id.item_con)
        init {
            img_checked.visibility=View.GONE
        }
        override fun fillData(position: Int, data: ClockTopicResponse.TopicItemBean) {
            tv_title.text = data.title
            // The mark is set both ways because holders are recycled and may still hold the
            // previous row's state.
            if (currentId!=null && currentId == data.id){
                img_checked.visibility=View.VISIBLE
            }else{
                img_checked.visibility= View.GONE
            }
            con.setOnClickListener {
              // The position is captured when the row is bound, not when it is tapped.
              index = position
              currentId = data.id
                img_checked.visibility=View.VISIBLE
                click?.onClickView(data.id,data.title,position)
                // A full refresh is needed so the previously checked row hides its mark; the line
                // above only updates the tapped row at once.
                notifyDataSetChanged()
            }
        }
    }
    interface SetOnClickListener{
        fun onClickView(id:Int,title:String,position: Int)
    }
    /**
     * Only currentId changes here; rows show the new selection when they are next bound.
     */
    fun updateCurrentId(integer: Int?){
        currentId = getMatchedTopicId(list,integer)
    }
}
