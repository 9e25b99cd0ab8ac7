/*
 * Shows a bottom-anchored picker of six speed options and passes the user's choice to a
 * SpeedChangeListener. The nested Builder receives the context, current speed, a response object
 * and the listener. Its create() builds and shows an AlertDialog, styles the window, binds the
 * inflated layout and then calls initView. initView makes the Builder the click handler for seven
 * views and highlights the option that matches the current speed. onClick turns the clicked view
 * id into one listener callback, or into the close handler, and then dismisses the dialog; the
 * dialog and binding it uses exist only once create() has run.
 */
package com.torderio.elearning.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.hp.torderio.model.dashboard.ShopQRCodeResponse
import com.torderio.elearning.ColorRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.DialogSpeedViewBinding
import listener.SpeedChangeListener

/**
 * The outer Dialog subclass only hosts Builder; the dialog that Builder creates and shows is a
 * plain AlertDialog, not an instance of this class.
 */
class CourseSpeedDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Builder is the click handler for every view it wires up, so all clicks go to its single
     * onClick. The speed, context and listener constructor parameters are copied into fields by
     * the init block at the end of the class.
     */
    class Builder(context: Context?, speed: Float?, var shopResponse: ShopQRCodeResponse?, lListener: SpeedChangeListener) : View.OnClickListener {
        private val context: Context?
        private var dialog: AlertDialog? = null
        /**
         * Only the exact float values 0.75f, 1.0f, 1.25f, 1.5f and 1.75f select their own row in
         * initView; null or any other value highlights the 2.0 row.
         */
        var speed: Float? = null
        /**
         * Stays null until create() binds rootView; until then initView finds no views to set up.
         */
        var mBinding: DialogSpeedViewBinding? = null
        /**
         * Set from the non-null constructor argument, but it is a public var; the `!!` calls in
         * onClick throw if it is later set to null.
         */
        var mListener: SpeedChangeListener? = null
        private var weChatClick: View.OnClickListener? = null
        private var weChatFriendsClick: View.OnClickListener? = null
        private var downloadClick: View.OnClickListener? = null
        private var closeClick: View.OnClickListener? = null
        /**
         * Holds the same context as the private context field and is used only for color lookups;
         * if it is null, initView registers click listeners but changes no text colors.
         */
        var mContext: Context? = null
        var rootView: View? = null
        fun create(): AlertDialog? {
            // Each call to create() makes a new dialog and overwrites the dialog, rootView and
            // mBinding fields, so dismiss() only reaches the most recent one.
            val builder = AlertDialog.Builder(context)
            // With a null parent, the root element's layout_ attributes have no parent to apply
            // to, so the window size is set by setLayout below.
            rootView = LayoutInflater.from(context).inflate(LayoutResourceIds.dialogSpeedView, null)
            dialog = builder.create()
            if (dialog != null) {
                // The window styling and setContentView below run only after the dialog is already
                // showing, so they act on the live window.
                dialog!!.show() // 先show出来
            }
            if (dialog != null && dialog!!.window != null) {
                // A transparent window background means only the layout's own drawables are
                // visible around the content.
                dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            if (dialog != null && dialog!!.window != null) {
                // The window fills the screen and gravity pins it to the bottom.
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            if (dialog != null && dialog!!.window != null) {
                dialog!!.window!!.setGravity(Gravity.BOTTOM)
            }
            if (rootView != null) {
                // bind() attaches a binding to the view that was already inflated; it must run
                // before initView, which reads mBinding.
                mBinding = DataBindingUtil.bind(rootView!!)
                if (dialog != null) {
                    // Replaces the content of the dialog that is already showing with the inflated
                    // layout.
                    dialog!!.setContentView(rootView!!)
                }
            }
            // Passes the stored speed and shopResponse; the response is only printed in initView
            // and has no effect on the UI.
            initView(speed, shopResponse)
            return dialog
        }

        /**
         * Registers this Builder on the close view and the six speed views, then colors exactly
         * one speed view with the selected color and the other five with the normal color.
         */
        private fun initView(speed: Float?, shopQRCodeResponse: ShopQRCodeResponse?) {
            if (mBinding != null && mBinding!!.closeView != null) {
                mBinding!!.closeView!!.setOnClickListener(this)
            }
            if (mBinding != null && mBinding!!.tvSpeed075 != null) {
                mBinding!!.tvSpeed075!!.setOnClickListener(this)
            }
            if (mBinding != null && mBinding!!.tvSpeed100 != null) {
                mBinding!!.tvSpeed100!!.setOnClickListener(this)
            }
            if (mBinding != null && mBinding!!.tvSpeed125 != null) {
                mBinding!!.tvSpeed125!!.setOnClickListener(this)
            }
            if (mBinding != null && mBinding!!.tvSpeed150 != null) {
                mBinding!!.tvSpeed150!!.setOnClickListener(this)
            }
            if (mBinding != null && mBinding!!.tvSpeed175 != null) {
                mBinding!!.tvSpeed175!!.setOnClickListener(this)
            }
            if (mBinding != null && mBinding!!.tvSpeed200 != null) {
                mBinding!!.tvSpeed200!!.setOnClickListener(this)
            }
            println("speed = [" + speed + "], shopQRCodeResponse = [" + shopQRCodeResponse + "]")
            // 当前倍速高亮，其余倍速恢复普通颜色
            if (speed == 0.75f) {
                // 0.75倍速
                if (mContext != null && mContext!!.resources != null) {
                    // Example: speed = 1.25f skips this branch and the 1.0f branch, so tvSpeed125
                    // gets selectedSpeedText and the other five get normalSpeedText. Each branch
                    // looks up both colors separately.
                    val color = mContext!!.resources.getColor(ColorRes.selectedSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed075 != null) {
                        mBinding!!.tvSpeed075!!.setTextColor(color)
                    }
                }
                if (mContext != null && mContext!!.resources != null) {
                    // The other five views are set to the normal color explicitly, so the result
                    // does not depend on the text color given in the layout.
                    val color = mContext!!.resources.getColor(ColorRes.normalSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed100 != null) {
                        mBinding!!.tvSpeed100!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed125 != null) {
                        mBinding!!.tvSpeed125!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed150 != null) {
                        mBinding!!.tvSpeed150!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed175 != null) {
                        mBinding!!.tvSpeed175!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed200 != null) {
                        mBinding!!.tvSpeed200!!.setTextColor(color)
                    }
                }
            } else if (speed == 1.0f) {
                // 1倍速
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.selectedSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed100 != null) {
                        mBinding!!.tvSpeed100!!.setTextColor(color)
                    }
                }
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.normalSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed075 != null) {
                        mBinding!!.tvSpeed075!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed125 != null) {
                        mBinding!!.tvSpeed125!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed150 != null) {
                        mBinding!!.tvSpeed150!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed175 != null) {
                        mBinding!!.tvSpeed175!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed200 != null) {
                        mBinding!!.tvSpeed200!!.setTextColor(color)
                    }
                }
            } else if (speed == 1.25f) {
                // 1.25倍速
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.selectedSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed125 != null) {
                        mBinding!!.tvSpeed125!!.setTextColor(color)
                    }
                }
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.normalSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed100 != null) {
                        mBinding!!.tvSpeed100!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed075 != null) {
                        mBinding!!.tvSpeed075!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed150 != null) {
                        mBinding!!.tvSpeed150!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed175 != null) {
                        mBinding!!.tvSpeed175!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed200 != null) {
                        mBinding!!.tvSpeed200!!.setTextColor(color)
                    }
                }
            } else if (speed == 1.5f) {
                // 1.5倍速
                println("speed = [$speed]1.5, shopQRCodeResponse = [$shopQRCodeResponse]")
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.selectedSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed150 != null) {
                        mBinding!!.tvSpeed150!!.setTextColor(color)
                    }
                }
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.normalSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed100 != null) {
                        mBinding!!.tvSpeed100!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed125 != null) {
                        mBinding!!.tvSpeed125!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed075 != null) {
                        mBinding!!.tvSpeed075!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed175 != null) {
                        mBinding!!.tvSpeed175!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed200 != null) {
                        mBinding!!.tvSpeed200!!.setTextColor(color)
                    }
                }
            } else if (speed == 1.75f) {
                // 1.75倍速
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.selectedSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed175 != null) {
                        mBinding!!.tvSpeed175!!.setTextColor(color)
                    }
                }
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.normalSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed100 != null) {
                        mBinding!!.tvSpeed100!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed125 != null) {
                        mBinding!!.tvSpeed125!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed150 != null) {
                        mBinding!!.tvSpeed150!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed075 != null) {
                        mBinding!!.tvSpeed075!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed200 != null) {
                        mBinding!!.tvSpeed200!!.setTextColor(color)
                    }
                }
            } else {
                // 2.0倍速
                println("speed = [$speed]2.0, shopQRCodeResponse = [$shopQRCodeResponse]")
                // Reached for 2.0f and also for null or any unmatched value, e.g. 0.5f or 1.1f; in
                // every such case tvSpeed200 is highlighted.
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.selectedSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed200 != null) {
                        mBinding!!.tvSpeed200!!.setTextColor(color)
                    }
                }
                if (mContext != null && mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(ColorRes.normalSpeedText)
                    if (mBinding != null && mBinding!!.tvSpeed100 != null) {
                        mBinding!!.tvSpeed100!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed125 != null) {
                        mBinding!!.tvSpeed125!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed150 != null) {
                        mBinding!!.tvSpeed150!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed175 != null) {
                        mBinding!!.tvSpeed175!!.setTextColor(color)
                    }
                    if (mBinding != null && mBinding!!.tvSpeed075 != null) {
                        mBinding!!.tvSpeed075!!.setTextColor(color)
                    }
                }
            }
        }

        /**
         * Does nothing before create() or after the dialog has closed, so it can be called more
         * than once without harm.
         */
        fun dismiss() {
            if (dialog != null && dialog!!.isShowing) {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        }

        /**
         * Only compares ids against ViewIds constants; a click from a view whose id matches none
         * of them does nothing and leaves the dialog open.
         */
        override fun onClick(v: View) {
            val id = v.id
            // For close, the optional external handler runs first and the dialog is dismissed
            // whether or not a handler was set.
            if (id == ViewIds.closeButton) {
                if (closeClick != null) {
                    closeClick!!.onClick(v)
                }
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            } else if (id == ViewIds.deceleration) {
                // Each speed branch calls its listener callback before dismissing, so the callback
                // runs while the dialog is still showing.
                mListener!!.onDeceleration()
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            } else if (id == ViewIds.restoreSpeed) {
                mListener!!.onRestoreSpeed()
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            } else if (id == ViewIds.speedUpFirst) {
                mListener!!.onSpeedUpFirst()
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            } else if (id == ViewIds.speedUp) {
                mListener!!.onSpeedUp()
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            } else if (id == ViewIds.speedUpSecond) {
                mListener!!.onSpeedUpSecond()
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            } else if (id == ViewIds.speedUpThird) {
                mListener!!.onSpeedUpThird()
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        }

        /**
         * The stored listener is read only in onClick, on a close-button click; passing null means
         * the click just dismisses the dialog.
         */
        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setDownLoadClick(downloadClick: View.OnClickListener?) {
            this.downloadClick = downloadClick
        }

        fun setWeChatClick(weChatClick: View.OnClickListener?) {
            this.weChatClick = weChatClick
        }

        fun setWeChatFriendsClick(weChatFriendsClick: View.OnClickListener?) {
            this.weChatFriendsClick = weChatFriendsClick
        }

        /**
         * This block runs after the property initializers declared above it. If it is moved above
         * them, their `= null` initializers would reset speed, mContext and mListener after the
         * assignments here.
         */
        init {
            this.context = context
            this.speed = speed
            mContext = context
            this.mListener = lListener
        }
    }
}
