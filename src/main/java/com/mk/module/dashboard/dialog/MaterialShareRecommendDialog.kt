/*
 * Shows a list of recommended text snippets in a full-width dialog anchored to the bottom of the
 * screen, built on the application's current activity. onCreate sets the content view and window
 * layout, then calls initView. initView needs the views to already exist, because the view
 * properties look them up on every access. It hands the texts to ShareRecommendAdapter and shows
 * their count in the title, and the back button dismisses the dialog.
 */
package com.mk.module.dashboard.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.BaseApplication
import com.hp.torderio.utils.DensityUtils
import com.hp.torderio.widget.CustomLinearLayoutManager
import com.hp.torderio.widget.RecycleViewDivider
import com.mk.module.dashboard.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@Suppress("UNREACHABLE_CODE")
@NBSInstrumented
class MaterialShareRecommendDialog(val texts: List<String>) : Dialog(BaseApplication.instance.currentActivity, R.style.PopupDialogBlack) {
    /**
     * These are getters, not cached fields: findViewById runs on each access, so they find nothing
     * until setContentView in onCreate.
     */
    private val rcy_recommends get() = findViewById<RecyclerView>(R.id.rcy_recommends)
    private val btn_rec_title get() = findViewById<android.widget.TextView>(R.id.btn_rec_title)
    private val btn_back get() = findViewById<android.view.View>(R.id.btn_back)

    @SuppressLint("SetTextI18n")
    fun initView() {
        rcy_recommends.layoutManager = CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rcy_recommends.addItemDecoration(RecycleViewDivider(context,LinearLayoutManager.HORIZONTAL,DensityUtils.dp2px(context,15f),Color.parseColor("#ffffff")))
        val adapter = ShareRecommendAdapter(R.layout.item_share_recommend_ver)
        adapter.list.addAll(texts)
        rcy_recommends.adapter = adapter
        btn_rec_title.text = "推荐话术" + texts.size
        btn_back.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_material_recommend)
        window?.setGravity(Gravity.BOTTOM)
        // The edited attributes are assigned back to the window so the full width takes effect.
        window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = it
        }
        initView()
    }
}
