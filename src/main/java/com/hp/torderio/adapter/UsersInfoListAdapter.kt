/*
 * Shows a list of user profiles in a RecyclerView, one row per profile with a name, an id and a
 * delete icon. Taps on a row or on its id both report the row position through
 * onItemClickListener, and taps on the delete icon report it through onItemDeleteClickListener.
 * When no listener has been set with setItemClickListener, taps do nothing. A null profile list
 * shows as an empty list.
 */
package com.hp.torderio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hp.torderio.model.user.ProfileBean
import com.torderio.china.ecollege.R

class UsersInfoListAdapter(mContext: Context, private var profiles: List<ProfileBean>?) :
    RecyclerView.Adapter<UsersInfoListAdapter.MyHolder>() {
    private var context: Context? = mContext
    private var defaultPosition: Int? = 0
    private var itemClickListener: ItemActionListener? = null


    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val nameView: TextView = item.findViewById(R.id.tv_name)
        private val userIdView: TextView = item.findViewById(R.id.tv_user_id)
        private val deleteView: ImageView = item.findViewById(com.mk.module.dashboard.R.id.img_delete)

        fun getNameView() = nameView

        fun getDeleteView() = deleteView

        fun getUserIdView() = userIdView

    }

    /**
     * setItemClickListener
     */
    fun setItemClickListener(itemClickListener: ItemActionListener) {
        this.itemClickListener = itemClickListener
    }


    private fun onItemViewClickListener(view: View, position: Int) {
        itemClickListener?.onItemClickListener(position)
    }

    private fun onUserIdClickListener(view: View, position: Int) {
        itemClickListener?.let {
            itemClickListener?.onItemClickListener(position)

        }
    }

    private fun onDeleteClickListener(view: View, position: Int) {
        itemClickListener?.let {
            itemClickListener?.onItemDeleteClickListener(position)

        }
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // The position is captured when the row is bound, and each rebind replaces all three click
        // handlers, so a tap reports the position from the row's latest bind.
        holder.itemView.setOnClickListener { view ->
            onItemViewClickListener(
                view, position
            )
        }
        // Last name comes first with no separator, so "Li" and "Wei" show as "LiWei". Kotlin's
        // nullable string plus writes the text "null" for any null part.
        holder.getNameView().text= profiles?.get(position)?.last_name + profiles?.get(position)?.first_name
        holder.getUserIdView().text= profiles?.get(position)?.direct_seller_id



        holder.getUserIdView().setOnClickListener { view ->
            onUserIdClickListener(
                view, position
            )
        }

        holder.getDeleteView().setOnClickListener { view ->
            onDeleteClickListener(
                view, position
            )
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called and never reaches its
        // profiles lookups.
        return profiles?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.activity_users_info_item, parent, false)

        return MyHolder(itemView)
    }

    /**
     * The positions passed here are indexes into the profile list given to the constructor.
     */
    interface ItemActionListener {

        fun onItemClickListener(position: Int)
        fun onItemDeleteClickListener(position: Int)
    }
}
