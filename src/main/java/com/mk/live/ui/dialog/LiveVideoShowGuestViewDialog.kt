/*
 * Builds a bottom-sheet dialog that lists guests with their follow state through
 * LiveVideoShowGuestListAdapter, which also receives the view model. Builder keeps the current
 * guest and follow lists, and create makes the adapter from them. A row's click callback closes
 * the dialog and forwards its string to the submit listener. setFollowInfo replaces both lists and
 * pushes them into the existing adapter, so an open list refreshes without being rebuilt.
 */
package com.mk.live.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hp.torderio.model.CourseLiveGuestResponse
import com.hp.torderio.model.CoursesGuestFollowResponse
import com.mk.live.R
import com.mk.live.adapter.LiveVideoShowGuestListAdapter
import com.mk.live.databinding.LiveVideoShowGuestDialogBinding
import com.mk.live.viewmodel.LiveGuestFragmentViewModel

/** The live show's whole guest list, from the bottom: follow buttons, and a guest's page opens through the submit listener. */
class LiveVideoShowGuestViewDialog {

    interface SubmitListener {
        fun onClickView(s: String)
    }

    class Builder(
        private val context: Context,
        private var guests: List<CourseLiveGuestResponse.DataBean>?,
        private var follows: List<CoursesGuestFollowResponse.DataBean>?,
        private val viewModel: LiveGuestFragmentViewModel?
    ) {
        /**
         * Stays null until create runs; showDialog reuses it afterwards.
         */
        private var dialog: Dialog? = null
        private var submit: SubmitListener? = null
        /**
         * Kept so setFollowInfo can update the list in place. Before create it is null, and only
         * the stored lists change.
         */
        private var adapter: LiveVideoShowGuestListAdapter? = null

        fun setSubmitClick(listener: SubmitListener): Builder {
            submit = listener
            return this
        }

        fun create(): Dialog {
            val binding = LiveVideoShowGuestDialogBinding.inflate(LayoutInflater.from(context))
            adapter = LiveVideoShowGuestListAdapter(context, guests, follows, viewModel)
            adapter?.setOnClickViewListener(object : LiveVideoShowGuestListAdapter.SetOnClickListener {
                override fun onClickView(url: String) {
                    // The dialog is dismissed before the string is forwarded, so the sheet closes
                    // whatever the listener does with it.
                    dialog?.dismiss()
                    submit?.onClickView(url)
                }
            })
            binding.guestList.layoutManager = LinearLayoutManager(context)
            binding.guestList.adapter = adapter
            binding.imgClose.setOnClickListener { dialog?.dismiss() }
            dialog = Dialog(context, R.style.LiveBottomDialog)
            dialog?.setContentView(binding.root)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog?.show()
            return dialog!!
        }

        fun showDialog() {
            // Reopens the same dialog and adapter. create, which would build a fresh adapter from
            // the stored lists, runs only when no dialog exists yet.
            dialog?.show() ?: create()
        }

        /** New follow states (after a follow or unfollow) show in the list. */
        fun setFollowInfo(
            guests: List<CourseLiveGuestResponse.DataBean>?,
            follows: List<CoursesGuestFollowResponse.DataBean>?
        ) {
            // The lists are stored as well, so a later create builds its adapter from them.
            this.guests = guests
            this.follows = follows
            adapter?.setData(guests, follows)
        }
    }
}
