/*
 * Shows a bottom-anchored, full-screen dialog in which the user picks a day on a calendar and one
 * or more clock-in categories from a list. Builder.create() builds and shows an AlertDialog, binds
 * the inflated layout and then calls initView, which sets today as the default day and fills the
 * default category selection. The list adapter reports choices into selectedId/selectedNames.
 * Tapping confirm copies them into indexId/indexName, which clockTypeListId, getInfo and
 * selectedNamesValue read. Callers react through submitClick, cleanClick and closeClick, and
 * showDialog reopens the same dialog with a given selection.
 */
package com.mk.publish.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.ClockInfoResponse
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.PublishClockInDialogBinding
import com.mk.publish.ui.adapter.CategorizeListAdapter
import com.mk.publish.ui.agendacalendarview.CalendarManager
import com.mk.publish.ui.agendacalendarview.CalendarPickerController
import com.mk.publish.ui.agendacalendarview.models.DayItem
import com.mk.publish.ui.agendacalendarview.models.IDayItem
import com.mk.publish.ui.agendacalendarview.models.IWeekItem
import com.mk.publish.ui.agendacalendarview.models.WeekItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dialog subclass with only a themed constructor; the dialog that is actually shown is the
 * AlertDialog created by Builder.
 */
class ClockInDialog : Dialog {
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}

    /**
     * Helper class for creating a custom dialog
     */
    class Builder(
        owner: LifecycleOwner,
        context: Context?,
        itemList: List<ClockInfoResponse.ClockItem?>?,
        topicId: String?,
        defaultIdValue: Int?,
        defaultNameValue: String?
    ) :
        View.OnClickListener {
        var adapter: CategorizeListAdapter? = null
        private var dialog: AlertDialog? = null
        var rootView: View? = null
        /**
         * Day last tapped in the calendar; stays null until onDaySelected runs, even though
         * clockTime already holds today.
         */
        var itemDay: IDayItem? = null
        /**
         * Day selected before the current one, saved in onDaySelected just before itemDay is
         * overwritten.
         */
        var lastItemDay: IDayItem? = null
        var mBinding: PublishClockInDialogBinding? = null
        /**
         * Optional callbacks run by onClick for the confirm, clean and cancel buttons, each before
         * the dialog is dismissed.
         */
        var submitClick: View.OnClickListener? = null
        var cleanClick: View.OnClickListener? = null
        var closeClick: View.OnClickListener? = null
        private val context: Context?
        var topicId: String?
        var defaultIdValue: Int?
        var defaultNameValue: String?


        var selectedId: MutableList<Int> = ArrayList()
        /**
         * Working selection. The adapter's listener may replace it with new lists at any time, and
         * it is not confirmed until the OK button is tapped.
         */
        var selectedNames: MutableList<String> = ArrayList()

        /**
         * Confirmed selection. Assigning selectedId here shares the same list object, so in-place
         * changes to selectedId (such as clear() in the clean branch) also show up here until
         * either one is reassigned.
         */
        var indexId: MutableList<Int> = ArrayList()
        var indexName: MutableList<String> = ArrayList()
        
        /**
         * Chosen day as "yyyy/MM/dd"; initView sets it to today and onDaySelected replaces it.
         */
        var clickTime: String? = ""
        /**
         * Chosen day in epoch milliseconds, kept in step with clickTime.
         */
        var clockTime: Long? = 0L


        var itemList: List<ClockInfoResponse.ClockItem?>? = null

        var tagList = ""

        /**
         * True only after the cancel button; the confirm and clean branches reset it to false.
         */
        var isClickCancel = false

        var owner: LifecycleOwner?

        var isLoadFirst = true



        init {
            this.context = context
            this.topicId = topicId
            this.defaultIdValue = defaultIdValue
            this.defaultNameValue = defaultNameValue
            this.itemList = itemList
            this.owner = owner

        }

        var currentClockTime: Long? = 0L

        /**
         * Create the custom dialog
         */
        fun create(): AlertDialog? {
            // The context must be an Activity or null, because the cast throws for any other
            // Context; when the activity is finishing, no dialog is built and null is returned.
            if ((context as Activity?)?.isFinishing == true) {
                return null
            }
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            rootView = LayoutInflater.from(context)
                .inflate(R.layout.publish_clock_in_dialog, null)
            dialog = builder.create()
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            // Background, size and gravity are set after show(), so they apply on top of the
            // window layout the dialog sets up when it is first shown.
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)//让弹层背景透明
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog?.window?.setGravity(Gravity.BOTTOM)

            if (rootView != null) {
                // The inflated view is bound for data binding and then replaces the AlertDialog's
                // default content, so the binding fields refer to the views on screen.
                mBinding = DataBindingUtil.bind(rootView!!)
                dialog?.setContentView(rootView!!)
            }
            // Clearing these flags lets the dialog's window take focus and the soft keyboard.
            // ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_HIDDEN keeps the
            // keyboard closed at first.
            dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog!!.window!!
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            initView(context)

            return dialog
        }


        //根据显示的类型 获取选中的类型
        val clockTypeListId: List<Int>
            get() {
                // With no working selection, this returns a list holding only the default id when
                // a default name exists, or an empty list if that id is null, without changing any
                // state. Otherwise it seeds selectedId with the first item's id. In every other
                // case it returns the confirmed indexId. For example, an empty selection with
                // default name "A" and default id 5 returns [5].
                val typeListId: MutableList<Int> = ArrayList()
                if (selectedId.isEmpty()) {
                    if (!TextUtils.isEmpty(defaultNameValue)) {
                        if (defaultIdValue != null) {
                            typeListId.add(
                                defaultIdValue!!
                            )
                        }
                        return typeListId
                    }
                    // A non-null itemList must not be empty here, because get(0) throws on an
                    // empty list.
                    itemList?.get(0)?.id?.let {
                        selectedId.add(
                            it
                        )
                    }
                    indexId = selectedId
                }
                return indexId

            }

        //根据显示的类型 获取选中的类型
        fun getInfo(): String? {
            // Joins at most the first two confirmed names, with a leading space: ["A","B","C"]
            // gives " A&B" and ["A"] gives " A". An empty indexName throws.
            return if (indexName.size > 1) " " + indexName[0] + "&" + indexName[1] else " " + indexName[0]
        }


        fun getClockTime(): Long {
            return clockTime!!
        }

        /**
         * Must run after mBinding is set in create(). It wires the buttons, builds the calendar,
         * sets today as the default day and chooses the initial categories.
         */
        fun initView(context: Context?) {
            // The clean button is shown only when topicId is a number.
            if (topicId?.toIntOrNull() == null) {
                mBinding?.tvClean?.visibility = View.GONE
            } else {
                mBinding?.tvClean?.visibility = View.VISIBLE
            }
            mBinding?.tvCancel?.setOnClickListener(this)
            mBinding?.tvOk?.setOnClickListener(this)
            mBinding?.tvClean?.setOnClickListener(this)
            //初始化日历
            val minDate = Calendar.getInstance()
            val maxDate = Calendar.getInstance()
            // The calendar runs from the first day of last month to the same day of next month. A
            // day on the 15th therefore spans the 1st of the previous month to the 15th of the
            // following month.
            minDate.add(Calendar.MONTH, -1)
            minDate[Calendar.DAY_OF_MONTH] = 1
            maxDate.add(Calendar.MONTH, 1)

            val calendarManager: CalendarManager = CalendarManager.getInstance(BaseApplication.getInstance().getCurrentActivity().getApplicationContext())
            calendarManager.buildCal(minDate, maxDate, Locale.getDefault(), DayItem(), WeekItem())
            val days: List<IDayItem> = calendarManager.days
            val weeks: List<IWeekItem> = calendarManager.weeks

            // Today's time is formatted into clickTime and clockTime, so a caller reading them
            // before any tap gets today.
            val date = CalendarManager.getInstance(BaseApplication.getInstance().getCurrentActivity())
                .today.timeInMillis
            val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd")
            val clickTimeTemp = simpleDateFormat.format(Date(date))
            val clockTime = CalendarManager.getInstance(BaseApplication.getInstance().getCurrentActivity())
                .today.timeInMillis
            this.clockTime = clockTime
            this.clickTime = clickTimeTemp
            //设置当前日期
            val date1 = CalendarManager.getInstance(BaseApplication.getInstance().getCurrentActivity())
                .today.timeInMillis
            // The header shows year and month in a Chinese-style pattern, and onDaySelected and
            // onScrollToDate later update it the same way.
            val simpleDateFormat1: DateFormat = SimpleDateFormat("yyyy年MM月")
            val dateStr = simpleDateFormat1.format(Date(date1))
            mBinding?.tvDate?.text = dateStr
            mBinding?.agendaCalendarView?.init(
                Locale.getDefault(), weeks, days,
                object : CalendarPickerController {
                    override fun onDaySelected(dayItem: IDayItem) {
                        // One tap updates lastItemDay, itemDay, clockTime, clickTime and the
                        // header together, so they always describe the same day.
                        lastItemDay = this@Builder.itemDay
                        this@Builder.clockTime = dayItem.date.time
                        itemDay = dayItem
                        val date = dayItem.date.time
                        var simpleDateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd")
                        val time: String = simpleDateFormat.format(Date(date))
                        clickTime = time
                        //年月
                        simpleDateFormat = SimpleDateFormat("yyyy年MM月")
                        val timeSecond: String = simpleDateFormat.format(Date(dayItem.date.time))
                        mBinding?.tvDate?.text = timeSecond
                    }

                    override fun onScrollToDate(calendar: Calendar) {
                    }

                    override fun onScrollToDate(dayItem: IDayItem) {
                        // The first onScrollToDate call is ignored and leaves the header set from
                        // today. Every later scroll retitles it with the month scrolled to.
                        if (isLoadFirst) {
                            isLoadFirst = false
                        } else {
                            val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy年MM月")
                            val date: String = simpleDateFormat.format(Date(dayItem.date.time))
                            mBinding?.tvDate?.text = date
                        }
                    }
                })
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            mBinding?.list?.layoutManager = linearLayoutManager
                //首次进入弹窗 默认选择第一个分类
                if (TextUtils.isEmpty(defaultNameValue)) {
                    itemList?.get(0)?.id?.let {
                        selectedId.add(
                            it
                        )
                    }
                    itemList?.get(0)?.clock_type_name?.let {
                        selectedNames.add(
                            it
                        )
                    }
                } else {
                    if (defaultIdValue != null) {
                        selectedId.add(defaultIdValue!!)
                    }
                    if (defaultNameValue != null) {
                        selectedNames.add(defaultNameValue!!)
                    }
                }
                // After this, indexId/indexName share the same list objects as
                // selectedId/selectedNames.
                indexId = selectedId
                indexName = selectedNames
            // Null entries are dropped for the adapter, but itemList.get(0) elsewhere still
            // indexes the unfiltered list.
            adapter = CategorizeListAdapter(context, itemList?.filterNotNull())
            adapter!!.setOnClickViewListener(object :
                CategorizeListAdapter.SetOnClickListener {
                override fun onClickView(
                    id: MutableList<Int>,
                    str: MutableList<String>
                ) {
                    // The adapter hands over whole lists, which ends any sharing between
                    // selectedId/selectedNames and indexId/indexName.
                    this@Builder.selectedId = id
                    this@Builder.selectedNames = str
                }
            })
            // Gives the adapter the ids to show as selected when the list first binds.
            adapter?.selectedId = selectedId
            mBinding?.list?.adapter = adapter
        }

        override fun onClick(v: View) {

            // Cancel does not copy the working selection, so indexId/indexName keep the last
            // confirmed values unless they still share a list with it.
            if (v.id == R.id.tv_cancel) {
                isClickCancel = true
                closeClick?.onClick(v)
                dialog?.dismiss()
            } else if (v.id == R.id.tv_ok) {
                indexId = selectedId
                indexName = selectedNames
                isClickCancel = false
                submitClick?.onClick(v)
                dialog?.dismiss()
            } else if (v.id == R.id.tv_clean) {
                // Clean resets the working selection in place to the first item. Because
                // indexId/indexName may be the same lists, they can change with it.
                selectedId.clear()
                itemList?.get(0)?.id?.let {
                    selectedId.add(
                        it
                    )
                }
                selectedNames.clear()
                itemList?.get(0)?.clock_type_name?.let {
                    selectedNames.add(
                        it
                    )
                }
                isClickCancel = false
                cleanClick?.onClick(v)
                dialog?.dismiss()
            }
        }



        val itemDays: IDayItem?
            get() = itemDay


        /**
         * Works the same way as clockTypeListId, but for names: a default name wins when nothing
         * is selected, otherwise the first item's name is seeded into the selection.
         */
        val selectedNamesValue: MutableList<String>
            get() {
                if (selectedNames.isEmpty()) {
                    if (!TextUtils.isEmpty(defaultNameValue)) {
                        val listStr: MutableList<String> = ArrayList()
                        defaultNameValue?.let { listStr.add(it) }
                        return listStr
                    }
                    itemList?.get(0)?.clock_type_name?.let {
                        selectedNames.add(
                            it
                        )
                    }
                    indexName = selectedNames
                }
                return indexName
            }


        /**
         * Replaces the working selection, makes the adapter redraw with the new ids and shows the
         * dialog again. Nothing is shown if create() never produced a dialog.
         */
        fun showDialog(id: MutableList<Int>, names: MutableList<String>) {
            this.selectedNames = names
            this.selectedId = id
            adapter?.selectedId = id
            adapter?.notifyDataSetChanged()
            dialog?.show()
        }

    }

    /**
     * Callback interface that receives a single boolean flag.
     */
    interface SubmitListener {
        fun onClickView(clock: Boolean)
    }
}
