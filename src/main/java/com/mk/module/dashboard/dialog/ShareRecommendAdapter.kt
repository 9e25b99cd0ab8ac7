/*
 * Binds each string in list to a row that shows the text and a copy button. Tapping the button
 * puts that string on the system clipboard as plain text and shows a short toast. The row layout
 * comes from the constructor's layout id, and the caller fills list before attaching the adapter.
 */
package com.mk.module.dashboard.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.hp.torderio.BaseApplication
import com.hp.torderio.adapter.CommonViewHolder
import com.mk.module.dashboard.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ShareRecommendAdapter(val layout: Int) : RecyclerView.Adapter<CommonViewHolder>() {
    var list = mutableListOf<String>()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CommonViewHolder, i: Int) {
        val txt_desc = holder.view.findViewById<TextView>(R.id.txt_desc)
        val btn_copy = holder.view.findViewById<TextView>(R.id.btn_copy)
        txt_desc.text = list[i]
        btn_copy.setOnClickListener {
            val clm = BaseApplication.getAppInstance().getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
            // list[i] is read when the button is tapped, not when the row is bound, so it copies
            // whatever the list holds at that position at that moment.
            clm.primaryClip = ClipData.newPlainText("text", list[i])
            ToastUtils.showShort("复制成功")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CommonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layout, null)
        return CommonViewHolder(view)
    }
}
