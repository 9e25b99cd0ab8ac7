/*
 * Lets the user pick a province, city and area from a three-level picker, type a detailed address,
 * and return both. On success the two parts are joined into the "address" extra and returned with
 * RESULT_OK. initData runs on every onResume. It parses the bundled province.json into
 * options1Items and fills options2Items with city names per province and options3Items with area
 * names per city. showPickerView hands these lists to the picker, and the three indexes the picker
 * returns are used to look up the chosen text in them.
 */
package com.mk.module.dashboard.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.hp.torderio.BaseActivity
import com.hp.torderio.utils.StatusBarUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.model.JsonBean
import com.mk.module.dashboard.util.GetJsonDataUtil
import org.json.JSONArray

@Route(path = "/dash/StudioAddressActivity")
class StudioAddressActivity: BaseActivity() {
    /**
     * Top-level picker entries, one per province parsed from the asset.
     */
    private var options1Items = ArrayList<JsonBean>()
    /**
     * For each province index, the names of its cities.
     */
    private var options2Items = ArrayList<ArrayList<String>>()
    /**
     * For each province and city index, the names of that city's areas.
     */
    private var options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_studio_address)
        findViewById<View>(R.id.title_bar).setPadding(0, StatusBarUtils.getStatusBarHeight(), 0,0)
        initView(true)

    }

    /**
     * Back finishes the activity directly and consumes the key, so finish also hides the keyboard
     * on this path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initActionBar() {

    }

    override fun initWidget() {

    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_select)?.setOnClickListener {
            // Hides the keyboard before the picker opens, so the picker is not covered by it.
            val imm =  getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
            imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.ed_address_info)?.windowToken, 0)

            showPickerView()
        }
        // The title bar's share button acts as the confirm action for the whole form.
        findViewById<View>(R.id.title_bar)?.findViewById<TextView>(R.id.tv_share)?.setOnClickListener {
            val province = findViewById<TextView>(R.id.tv_select)?.text.toString()
            val info = findViewById<EditText>(R.id.ed_address_info)?.text.toString()
            // While tv_select still shows its placeholder text or is empty, no region has been
            // picked, so the user is asked to choose one instead.
            if(!TextUtils.isEmpty(province) && "请选择" != province) {
                if(TextUtils.isEmpty(info)) {
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                val intent = Intent()
                // The region and the detailed address are joined with no separator.
                intent.putExtra("address", province + info)
                setResult(RESULT_OK,intent)
                finish()
            }else {
                Toast.makeText(this, "请选择地区", Toast.LENGTH_LONG).show()
            }

        }

    }

    override fun finish() {
        super.finish()
        // Hides the keyboard after finishing, using the detail field's window token. This runs on
        // every exit path, including back and the title-bar back button.
        val imm =  getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.ed_address_info)?.windowToken, 0)
    }

    //解析数据 并设置给对象
    fun parseData(result: String): ArrayList<JsonBean> {//Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                if(data.optJSONObject(i) != null) {
                    val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                    detail.add(entity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    private fun initData() {
        val jsonBean = GetJsonDataUtil().getJson(this, "province.json")
        val jsonBean1:ArrayList<JsonBean> = parseData(jsonBean) as ArrayList<JsonBean>
        options1Items = jsonBean1
        val iLength = options1Items.size
        for(i in 0 until iLength) {
            val optionsTmp = ArrayList<String>()
            val optionsTmp3 = ArrayList<ArrayList<String>>()
            // A province with a null city list counts as having no cities and gets empty lists at
            // both lower levels.
            val tmpLength = options1Items[i].cityList?.size ?: 0
            for(ii in 0 until tmpLength) {
                options1Items[i].cityList?.get(ii)?.name?.let { optionsTmp.add(it) }
                val optionsTmp1 = ArrayList<String>()
                // A city with a null or empty area list gets a single "" entry. This keeps the
                // third picker column non-empty and lets the callback's area lookup succeed. The
                // picked text then simply ends after the city.
                if(options1Items[i].cityList?.get(ii)?.area != null && options1Items[i].cityList?.get(ii)?.area?.size != 0) {
                    options1Items[i].cityList?.get(ii)?.area?.let { optionsTmp1.addAll(it) }
                }else {
                   optionsTmp1.add("")
                }
                optionsTmp3.add(optionsTmp1)
            }
            options2Items.add(optionsTmp)
            options3Items.add(optionsTmp3)
        }
    }

    private fun showPickerView() {

        // The text is built as province + city + area. The city is left out when its name equals
        // the province's picker text: province "A" with city "A" and area "B" gives "AB", while
        // province "A" with city "C" and area "B" gives "ACB".
        val pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                val tx = options1Items[options1].pickerViewText.toString() +
                        (if(options1Items[options1].pickerViewText.toString() == options2Items[options1][option2]) "" else options2Items[options1][option2]) +
                                options3Items[options1][option2][options3]


                findViewById<TextView>(R.id.tv_select)?.text = tx
                findViewById<TextView>(R.id.tv_select)!!.setTextColor(resources.getColor(R.color.color_333333))

                // After a pick, focus moves to the detail field and the keyboard is opened, so the
                // user can type the rest of the address.
                findViewById<EditText>(R.id.ed_address_info).requestFocus()
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(findViewById<EditText>(R.id.ed_address_info), 2)


            })
            .setDividerColor(resources.getColor(R.color.cl_dddddd))
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setCancelText(resources.getString(R.string.address_cancel))
            .setCancelColor(resources.getColor(R.color.color_999999))

           .setSubmitText(resources.getString(R.string.address_ok))
           .setSubmitColor(resources.getColor(R.color.color_999999))
            .setContentTextSize(18) .build<Any>()

        // The three lists must be index-aligned: the selection indexes from the first and second
        // levels are used directly to look up entries in options2Items and options3Items.
        pvOptions.setPicker(options1Items, options2Items,options3Items)//三级选择器
        pvOptions.show()
    }
}
