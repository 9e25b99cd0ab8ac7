/*
 * Lets the user edit the card profile held in an ECardResponse: background, head image, nickname,
 * signature, tags, level switch, wx QR code, phone, work address and a province/city/county
 * region. onCreate injects the ARouter extras, binds the layout and gives the binding and this
 * activity to PersonalEditActivityViewModel, which holds cardInfo, the address parts and the tags
 * and does the loading and saving. The activity writes picked or uploaded values back into that
 * view model state. Images and addresses return through onActivityResult keyed by request code.
 * initData must fill the region lists before showPickerView runs. A guide mode swaps the edit form
 * for a QR-code guide, and back navigation leaves that mode first, then offers to save when
 * compare returns false.
 */
package com.mk.module.dashboard.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.gson.Gson
import com.hp.torderio.BaseActivity
import com.hp.torderio.model.dashboard.ECardResponse
import com.hp.torderio.ui.dialog.TipsDialog
import com.hp.torderio.utils.StatusBarUtils
import com.hp.torderio.utils.ImageLoader
import com.hp.torderio.utils.FileUploader
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.ActivityPersonalEditBinding
import com.mk.module.dashboard.dialog.TagEditDialog
import com.mk.module.dashboard.model.JsonBean
import com.mk.module.dashboard.util.GetJsonDataUtil
import com.mk.module.dashboard.viewmodel.PersonalEditActivityViewModel
import com.teltator.photoselector.core.PSManager
import com.teltator.photoselector.ui.ImageSelectorActivity
import com.teltator.photoselector.util.ImageUtil
import org.json.JSONArray
import java.io.File

@Route(path = "/dash/PersonalEditActivity")
class PersonalEditActivity : BaseActivity() {
    /**
     * True while the guide view replaces the edit view. img_back, the back key, onResume and the
     * 1005 result all read or reset it.
     */
    private var isGuide = false
    var mViewModel: PersonalEditActivityViewModel? = null
    /**
     * Filled by ARouter.inject in onCreate, so it is still null before that call.
     */
    @Autowired(name = "address")
    @JvmField
    var address: String? = null

    /**
     * Card passed in by the caller. When it is null, onCreate fetches the card through the view
     * model instead.
     */
    @Autowired(name = "ECardResponse")
    @JvmField
    var eCardResponse: ECardResponse? = null


    var mBinding: ActivityPersonalEditBinding? = null
    /**
     * One listener shared by every clickable view that initListener registers, dispatched on the
     * view id. Request codes start here: 1001 for the background, 1002 for the head image, 101 for
     * the work address and 1005 for the QR code. onActivityResult matches on these codes.
     */
    var click: View.OnClickListener = View.OnClickListener {
        when (it.id) {
            R.id.bg_content -> {
                // Sends the current template id so the picker can mark it; the chosen id and a
                // drawable resource come back under request code 1001.
                ARouter.getInstance().build("/dash/HeadBgSelectActivity")
                    .withString("id", eCardResponse?.ecardBaseInfo?.backGroundTemplateId)
                    .navigation(this@PersonalEditActivity, 1001)
            }
            R.id.head_content -> {
                // Opens the photo selector for a single image. The result is read from PSManager
                // under request code 1002.
                ImageSelectorActivity.composePostNavToMedia(this@PersonalEditActivity, 1, 1002, true, 1)
            }
            R.id.tv_address -> {
                startActivityForResult(Intent(this@PersonalEditActivity, StudioAddressActivity::class.java), 101)
            }
            R.id.btn_new_tag -> {
                // Mode 1 is the new-tag dialog. The entered text arrives as the String tag of the
                // view passed to the close callback.
                val builder = TagEditDialog.Builder(this@PersonalEditActivity, 1)
                builder.create()
                //点击了添加按钮
                builder.setCloseClick {
                    if (it.tag is String) {
                        // The current tag count is passed as the second argument. It is null when
                        // the view model or its list is null.
                        mViewModel?.addTag(it.tag as String,mViewModel?.tagList?.size)
                    }
                    // Closes the keyboard with the dialog view's window token, whether or not any
                    // text was entered.
                    mViewModel?.hideInput(it.windowToken)
                }
            }
            R.id.sign_content -> {
                val builder = TagEditDialog.Builder(this@PersonalEditActivity, 2)
                builder.create()
                // Prefills the dialog with the current signature so the user edits the existing
                // text.
                builder.mBinding?.txtContent?.text = mBinding?.tvSign?.text
                builder.setCloseClick {
                    if (it.tag is String) {
                        mBinding?.tvSign?.text = it.tag as String
                    }
                    mViewModel?.hideInput(it.windowToken)

                }
            }
            R.id.cb_level -> {
                // Does nothing until cardInfo has loaded with a non-null flag. Otherwise it flips
                // the flag and shows the icon for the new state: an old value of false gives
                // switch_h.
                val oldBean = mViewModel?.cardInfo?.ecardBaseInfo?.isLevelSwitcher
                if (oldBean != null) {
                    var newBean = mViewModel?.cardInfo?.ecardBaseInfo
                    if (newBean != null) {
                        newBean.isLevelSwitcher = !oldBean
                    }
                    mBinding?.cbLevel?.setImageResource(
                        if (!oldBean) {
                            R.mipmap.switch_h
                        } else {
                            R.mipmap.switch_n
                        }
                    )
                }
            }
            R.id.nick_content -> {
                val builder = TagEditDialog.Builder(this@PersonalEditActivity, 3)
                builder.create()
                builder.mBinding?.txtContent?.text = mBinding?.tvNick?.text
                builder.setCloseClick {
                    if (it.tag is String) {
                        mBinding?.tvNick?.text = it.tag as String
                    }
                    mViewModel?.hideInput(it.windowToken)
                }
            }
            R.id.img_back -> {
                if (isGuide) {
                    mBinding?.editView?.visibility = View.VISIBLE
                    mBinding?.guideView?.visibility = View.GONE
                    mBinding?.tvTitle?.text = resources.getString(R.string.edit_business_card)
                    mBinding?.btnSave?.visibility = View.VISIBLE
                    isGuide = false
                } else {
                    // When compare returns false, a dialog offers to leave without saving or to
                    // save. In every other case, a null view model included, the screen just
                    // finishes.
                    if (mViewModel?.compare(mViewModel?.eCardBean, wxQRCodeUrl, headImg) == false) {
                        // Declared before the builder so that the button lambdas can capture it.
                        // It is set only after builder.create().
                        var dialog: Dialog? = null
                        val builder = TipsDialog.Builder(this@PersonalEditActivity)
                        builder.setMessage(R.string.cancel_message)
                            .setTitle(R.string.dialog_tip)
                            .setCancelButton(
                                R.string.back
                            ) { p0, p1 ->
                                dialog?.dismiss()
                                finish()
                            }
                            .setConfirmButton(
                                R.string.save_msg
                            ) { p0, p1 ->
                                mViewModel?.saveInfo(
                                    mViewModel?.addressInfoP,
                                    mViewModel?.addressInfoCity,
                                    mViewModel?.addressInfoCounty,
                                    this@PersonalEditActivity
                                )
                                // The save path only dismisses the dialog and does not finish the
                                // screen here.
                                dialog?.dismiss()
                            }
                        dialog = builder.create()
                        dialog?.show()

                    } else {
                        finish()
                    }
                }
            }
            R.id.ln_wx_code -> {
                // Enters guide mode. The guide's button opens the selector under request code 1005
                // and is bound each time this row is tapped.
                isGuide = true
                mBinding?.btnSave?.visibility = View.GONE
                mBinding?.editView?.visibility = View.GONE
                mBinding?.guideView?.visibility = View.VISIBLE
                mBinding?.btn?.setOnClickListener {
                    ImageSelectorActivity.composePostNavToMedia(this@PersonalEditActivity, 1, 1005, false, 1, false)
                }
                mBinding?.tvTitle?.text = resources.getString(R.string.person_guide)
            }
            R.id.tv_address_detail -> {
                showPickerView()
            }
            R.id.btn_save -> {

                // Sends the three region parts held in the view model, which showPickerView or the
                // address clear action last set.
                mViewModel?.saveInfo(
                    mViewModel?.addressInfoP,
                    mViewModel?.addressInfoCity,
                    mViewModel?.addressInfoCounty,
                    this@PersonalEditActivity
                )
            }
            R.id.img_address_delete -> {
                var dialog: Dialog? = null
                val builder = TipsDialog.Builder(this@PersonalEditActivity)
                builder.setMessage(R.string.input_address_tips)
                    .setCancelButton(
                        R.string.input_cancel
                    ) { p0, p1 ->
                        dialog?.dismiss()
                    }
                    .setConfirmButton(
                        R.string.input_clear
                    ) { p0, p1 ->
                        mBinding?.tvAddressDetail?.text = ""
                        // Clears each region part to an empty string, not null, so the next save
                        // sends empty values.
                        mViewModel?.addressInfoP = ""
                        mViewModel?.addressInfoCounty =""
                        mViewModel?.addressInfoCity =""
                        mBinding?.imgAddressDelete?.visibility = View.GONE
                        dialog?.dismiss()
                    }
                dialog = builder.create()
                dialog?.show()
            }
            R.id.img_work_delete -> {
                var dialog: Dialog? = null
                val builder = TipsDialog.Builder(this)
                builder.setMessage(R.string.input_work_tips)
                    .setCancelButton(
                        R.string.input_cancel
                    ) { p0, p1 ->
                        dialog?.dismiss()
                    }
                    .setConfirmButton(
                        R.string.input_clear
                    ) { p0, p1 ->
                        mBinding?.tvAddress?.text = ""
                        // Clears only the displayed work address; no view model field is touched
                        // here.
                        mBinding?.imgWorkDelete?.visibility = View.GONE
                        dialog?.dismiss()
                    }
                dialog = builder.create()
                dialog?.show()
            }

        }
    }

    /**
     * Re-entry guard for TextWatcherImpl. It lets the listener skip the change that its own
     * setText causes.
     */
    private var isRun = false

    override fun initActionBar() {}

    override fun initWidget() {}

    /**
     * Uses mBinding, so it has effect only after onCreate has set the binding. The phone field
     * gets the formatting watcher instead of a click listener.
     */
    override fun initListener() {
        mBinding?.let {
            it.bgContent.setOnClickListener(click)
            it.headContent.setOnClickListener(click)
            it.btnNewTag.setOnClickListener(click)
            it.signContent.setOnClickListener(click)
            it.nickContent.setOnClickListener(click)
            it.cbLevel.setOnClickListener(click)
            it.imgBack.setOnClickListener(click)
            it.tvPhone.addTextChangedListener(TextWatcherImpl())
            it.tvAddress.setOnClickListener(click)
            it.tvAddressDetail.setOnClickListener(click)
            it.btnSave.setOnClickListener(click)
            it.imgWorkDelete.setOnClickListener(click)
            it.imgAddressDelete.setOnClickListener(click)
            it.lnWxCode.setOnClickListener(click)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1005 -> {
                    // The selector places its pick in PSManager's shared photo list, and only the
                    // first entry is used.
                    if (PSManager.getInstance().photos.size > 0) {
                        // Leaves guide mode before onResume runs. Without this, onResume would
                        // show the guide again. On a cancel isGuide stays true, so onResume
                        // restores the guide layout.
                        mBinding?.guideView?.visibility = View.GONE
                        mBinding?.tvTitle?.text = resources.getString(R.string.edit_business_card)
                        mBinding?.editView?.visibility = View.VISIBLE
                        mBinding?.btnSave?.visibility = View.VISIBLE
                        isGuide = false
                        val psPhotoEntity = PSManager.getInstance().photos.get(0)
                        val bitmap = BitmapFactory.decodeFile(psPhotoEntity.path)
                        // Scales the decoded photo and writes it as a JPEG at quality 90. The
                        // timestamp name, such as 1700000000000_code.jpg, keeps each file unique.
                        val scaleSize = ImageUtil.scaleSize(bitmap, 0, 0)
                        val newName = "${System.currentTimeMillis()}_code.jpg"
                        val file = ImageUtil.bitmap2File(
                            this@PersonalEditActivity,
                            scaleSize, newName, 90
                        )

                        FileUploader(this, null, File(file), object : FileUploader.UploadCallback {
                            override fun onProgress(progress: Long) {

                            }

                            override fun onError(throwable: Throwable?) {
                                // The upload callbacks are posted through a view so that the toast
                                // and view changes run on the main thread.
                                mBinding?.ivHead?.post(Runnable {
                                    Toast.makeText(this@PersonalEditActivity, "上传失败", Toast.LENGTH_SHORT).show()
                                })
                            }

                            override fun onSuccess(url: String?, param: String?) {
                                mBinding?.ivHead?.post(Runnable {
                                    // Stores the uploaded URL, but shows the local file so the
                                    // preview needs no download.
                                    mViewModel?.cardInfo?.ecardBaseInfo?.wxQRCodeUrl = url
                                    mBinding?.tvWxCode?.visibility = View.INVISIBLE
                                    mBinding?.imgCode?.visibility = View.VISIBLE
                                    ImageLoader.loadImage(this@PersonalEditActivity, mBinding?.imgCode, psPhotoEntity.path)
                                })
                            }
                        })
                    }
                }
                1001 -> {
                    // Sets the template id even when data is null, in which case it becomes null.
                    // The image is a drawable resource id, with 0 when the extra is missing.
                    mViewModel?.cardInfo?.ecardBaseInfo?.backGroundTemplateId = data?.getStringExtra("id")
                    data?.let {
                        mBinding?.ivHeadBg?.setImageResource(
                            data.getIntExtra(
                                "url",
                                0
                            )
                        )
                    }

                }
                101 -> {
                    val tvWork = mBinding?.tvAddress

                    // Skips the placeholder value 请选择 and empty or missing addresses, so the
                    // delete icon appears only for a real address.
                    if (data?.getStringExtra("address") != "请选择" && !TextUtils.isEmpty(data?.getStringExtra("address"))) {
                        tvWork?.text = data?.getStringExtra("address")
                        mBinding?.imgWorkDelete?.visibility = View.VISIBLE
                    }
                }
                1002 -> {
                    if (PSManager.getInstance().photos.size > 0) {
                        val psPhotoEntity = PSManager.getInstance().photos.get(0)
                        // Uploads the head photo from its own path, without the scaling used for
                        // the QR code.
                        FileUploader(this, null, File(psPhotoEntity.path),
                            object : FileUploader.UploadCallback {
                                override fun onProgress(progress: Long) {

                                }

                                override fun onError(throwable: Throwable?) {
                                    mBinding?.ivHead?.post(Runnable {
                                        Toast.makeText(this@PersonalEditActivity, "上传失败", Toast.LENGTH_SHORT).show()
                                    })
                                }

                                override fun onSuccess(url: String?, param: String?) {
                                    mBinding?.ivHead?.post(Runnable {
                                        mViewModel?.cardInfo?.ecardBaseInfo?.headImageUrl = url
                                        val headimg = mBinding?.ivHead

                                        ImageLoader.loadImage(this@PersonalEditActivity, headimg, psPhotoEntity.path)
                                    })

                                }

                            }
                        )


                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first so that eCardResponse, isJsEdit and address are filled before they are
        // read below.
        ARouter.getInstance().inject(this@PersonalEditActivity)
        mBinding = DataBindingUtil.setContentView(
            this@PersonalEditActivity,
            R.layout.activity_personal_edit
        )
        // Pads the content down by the status bar height so that it starts below the bar.
        mBinding?.acContent?.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        mViewModel = PersonalEditActivityViewModel()
        // The view model gets the binding and the context before any loading call, because it
        // updates the views itself.
        mViewModel?.setMBinding(mBinding)
        mViewModel?.setMContext(this@PersonalEditActivity)
        initView(true)
        mViewModel?.setJsEdit(isJsEdit)
        if (eCardResponse == null) {
            mViewModel?.getDashboardECard(
                true,
                this@PersonalEditActivity
            )
        } else {
            // The non-null assertion holds because this branch runs only when eCardResponse is not
            // null.
            mViewModel?.setCardInfo(eCardResponse!!)
            mViewModel?.getTags(this@PersonalEditActivity)
            mViewModel?.setData()
        }
        // Records the QR URL and head URL as they were on entry, for compare on exit. Both are
        // null when the card is fetched.
        wxQRCodeUrl = eCardResponse?.ecardBaseInfo?.wxQRCodeUrl
        headImg = eCardResponse?.ecardBaseInfo?.headImageUrl
        // Builds the region lists that showPickerView indexes.
        initData()
    }

    @Autowired(name = "isJsEdit")
    @JvmField
    var isJsEdit: String? = null

    /**
     * Level one of the picker, the provinces parsed from province.json.
     */
    private var options1Items = ArrayList<JsonBean>()
    /**
     * Level two: options2Items[i] holds the city names of province i.
     */
    private var options2Items = ArrayList<ArrayList<String>>()
    /**
     * Level three: options3Items[i][c] holds the county list of city c in province i.
     */
    private var options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * Separator inserted between phone digit groups.
     */
    private var addString = "-"

    /**
     * Reads province.json from the app and fills the three parallel picker lists. Lists that a
     * picker index reaches together are added in the same loop pass.
     */
    private fun initData() {
        val JsonData = GetJsonDataUtil().getJson(this@PersonalEditActivity, "province.json");

        options1Items = parseData(JsonData);
        for (i in 0 until options1Items.size) {
            val options2Items01 = ArrayList<String>();
            val options3Items01 = ArrayList<ArrayList<String>>();

            // A province with a null cityList counts as zero cities, so it adds empty lists at
            // levels two and three.
            for (c in 0 until (options1Items?.get(i)?.cityList?.size ?: 0)) {
                var name = options1Items?.get(i)?.cityList?.get(c)?.name
                if (name != null) {
                    options2Items01.add(name);
                }

                var cityAreaList = ArrayList<String>();
                var mCityAreaList = options1Items.get(i).cityList?.get(c)?.area;
                if (mCityAreaList != null) {
                    if (options1Items.get(i).cityList?.get(c)?.area?.size != 0) {
                        var area = options1Items[i]?.cityList?.get(c)?.area
                        if (area != null) {
                            // Only the first city of each province gets the -请选择- entry ahead of
                            // its counties. The picker callback maps that entry to an empty
                            // county.
                            if (c == 0) {
                                cityAreaList.add("-请选择-");
                            }
                            cityAreaList.addAll(area);
                        }
                    } else {
                        // 没有可选的区县
                        cityAreaList.add("");
                    }
                } else {
                    // A null area list is treated like an empty one, with a single empty entry.
                    cityAreaList.add("");
                }
                options3Items01.add(cityAreaList)
            }
            options2Items.add(options2Items01);
            options3Items.add(options3Items01);
        }
    }

    private fun showPickerView() {


        val pvOptions =
            //返回的分别是三个级别的选中位置
            OptionsPickerBuilder(
                this@PersonalEditActivity,
                { options1, option2, options3, v ->
                    mViewModel?.addressInfoP = options1Items.get(options1).getPickerViewText().toString();
                    mViewModel?.addressInfoCity = options2Items[options1][option2]
                    val tv = mBinding?.imgAddressDelete
                    // The region clear icon shows only when a province name was picked.
                    if (!TextUtils.isEmpty(mViewModel?.addressInfoP)) {
                        tv?.visibility = View.VISIBLE
                    } else {
                        tv?.visibility = View.GONE
                    }

                    if ("-请选择-" == options3Items[options1][option2][options3]) {
                        mViewModel?.addressInfoCounty = ""
                    } else {
                        mViewModel?.addressInfoCounty = options3Items[options1][option2][options3]
                    }

                    var tx: String = options1Items.get(options1).getPickerViewText().toString()
                    var txCity: String = options2Items[options1][option2]
                    // When the province and city names are equal, only one of them is shown. For
                    // example, province A, city A and county B display as A B, while province A,
                    // city C and county B display as A C B.
                    if (tx == txCity) {
                        if (!TextUtils.isEmpty(mViewModel?.addressInfoCounty)) {
                            findViewById<TextView>(R.id.tv_address_detail)?.let {
                                it.text = "$tx ${mViewModel?.addressInfoCounty}"
                            }
                        } else {
                            findViewById<TextView>(R.id.tv_address_detail)?.let {
                                it.text = "$tx"
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(mViewModel?.addressInfoCounty)) {
                            findViewById<TextView>(R.id.tv_address_detail)?.let {
                                it.text = "$tx $txCity ${mViewModel?.addressInfoCounty}"

                            }
                        } else {
                            findViewById<TextView>(R.id.tv_address_detail)?.let {
                                it.text = "$tx $txCity"
                            }
                        }

                    }
                    // Switches the field from hint styling to normal text color once a region is
                    // chosen.
                    findViewById<TextView>(R.id.tv_address_detail).setTextColor(
                        resources.getColor(
                            R.color.color_333333
                        )
                    )
                    var imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

                    // Raises the keyboard on ed_address_info after the picker closes, so the user
                    // can type the street detail next.
                    imm.showSoftInput(
                        findViewById<EditText>(R.id.ed_address_info) as EditText,
                        InputMethodManager.SHOW_FORCED
                    )
                })
                .setDividerColor(resources.getColor(R.color.cl_dddddd))
                .setTextColorCenter(Color.BLACK)
                .setCancelText(resources.getString(R.string.address_cancel))
                .setCancelColor(resources.getColor(R.color.color_999999))
                .setSubmitText(resources.getString(R.string.address_ok))
                .setSubmitColor(resources.getColor(R.color.color_999999))
                .setContentTextSize(18)
                .build<Any>();

        // The casts give the picker's generic Any type. The three lists must stay index-aligned or
        // the picker reads the wrong cities and counties.
        pvOptions.setPicker(options1Items as MutableList<Any>?, options2Items as MutableList<MutableList<Any>>, options3Items as MutableList<MutableList<MutableList<Any>>>);//三级选择器
        pvOptions.show();
    }

    /**
     * Turns each object of a JSON array into a JsonBean with Gson. On any exception it prints the
     * trace and returns the items parsed so far, so a bad file gives an empty or partial list.
     */
    fun parseData(result: String): ArrayList<JsonBean> {//Gson 解析
        var detail = ArrayList<JsonBean>();
        try {
            val data = JSONArray(result)
            var gson = Gson();
            for (i in 0 until data.length()) {
                val entity: JsonBean = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)

            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return detail;
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key mirrors img_back. It leaves guide mode first, then offers to save when
        // compare returns false, and otherwise finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            when {
                isGuide -> {
                    mBinding?.editView?.visibility = View.VISIBLE
                    mBinding?.guideView?.visibility = View.GONE
                    mBinding?.tvTitle?.text = resources.getString(R.string.edit_business_card)
                    mBinding?.btnSave?.visibility = View.VISIBLE
                    isGuide = false
                }
                mViewModel?.compare(mViewModel?.eCardBean, wxQRCodeUrl, headImg) == false -> {
                    var dialog: Dialog? = null
                    val builder = TipsDialog.Builder(this@PersonalEditActivity)
                    builder.setMessage(R.string.cancel_message)
                        .setTitle(R.string.dialog_tip)
                        .setCancelButton(
                            R.string.back
                        ) { p0, p1 ->
                            dialog?.dismiss()
                            finish()
                        }
                        .setConfirmButton(
                            R.string.save_msg
                        ) { p0, p1 ->
                            mViewModel?.saveInfo(
                                mViewModel?.addressInfoP,
                                mViewModel?.addressInfoCity,
                                mViewModel?.addressInfoCounty,
                                this@PersonalEditActivity
                            )
                            dialog?.dismiss()
                        }
                    dialog = builder.create()
                    dialog?.show()
                }
                else -> {
                    finish()
                }
            }
            // Consumes the back key in every branch, so the framework never finishes the screen
            // itself.
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        println("onResume=11")
        // Reapplies the guide layout on return from the photo selector when no photo was taken,
        // because isGuide is still true.
        if (isGuide) {
            mBinding?.guideView?.visibility = View.VISIBLE
            mBinding?.tvTitle?.text = resources.getString(R.string.person_guide)
            mBinding?.editView?.visibility = View.GONE
            mBinding?.btnSave?.visibility = View.GONE
        }
    }

    /**
     * Formats the phone field as digit groups of three and four joined by addString.
     */
    inner class TextWatcherImpl : TextWatcher {
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The setText below calls onTextChanged again. This branch catches that nested call,
            // clears the flag and stops, so formatting does not loop.
            if (isRun) {
                isRun = false
                return
            }
            isRun = true

            if (isTel) {
                try {
                    val strContent: String = s.toString();
                    //去掉多余字符
                    val temp = strContent.replace("-", "");

                    val builder = StringBuilder();
                    //拼接字符串

                    builder.append("");
                    var index: Int = 0;

                    // For 13812345678 the first group is 138 and index becomes 3. Since 3+4 < 11,
                    // the second group is 1234 and index becomes 7. The rest gives 138-1234-5678.
                    // A length of 3 or less adds no separator, so 138 stays as it is.
                    if (3 < temp.length) {
                        val firstGroup = temp.substring(index, 3);
                        index = 3;
                        //分割字符串
                        builder.append(firstGroup).append(addString);
                    }

                    // The second separator is added only when at least one digit follows the
                    // four-digit group. 1381234 becomes 138-1234 with no trailing dash.
                    if (index + 4 < temp.length) {
                        val secondGroup = temp.substring(index, index + 4);
                        index = index + 4;
                        //分割字符串
                        builder.append(secondGroup).append(addString);
                    }

                    val lastGroup = temp.substring(index, temp.length);
                    builder.append(lastGroup);
                    val strText = builder.toString();
                    mBinding?.tvPhone?.setText(strText);
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    mBinding?.tvPhone?.setSelection(strText.length);
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while formatting clears the whole field.
                    mBinding?.tvPhone?.setText("");
                }
            }
        }

    }

    /**
     * Head image URL as it was on entry, passed to compare when the user leaves.
     */
    var headImg: String? = null
    /**
     * QR code URL as it was on entry, also passed to compare. Uploads change cardInfo, not this
     * value.
     */
    var wxQRCodeUrl: String? = null
    /**
     * Enables phone formatting in TextWatcherImpl. It is true by default.
     */
    var isTel = true;
}
