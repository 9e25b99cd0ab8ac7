/*
 * Lists the user profiles saved on this device and lets the user delete one or pick one to switch
 * to. initWidget reads the profiles once, from a Gson-encoded ArrayList<ProfileBean> in private
 * preferences. That same list object backs the adapter, so a delete must update both the stored
 * JSON and the in-memory list. Picking a profile writes its direct_seller_id into the login_user
 * preferences. The screen then finishes with RESULT_OK and passes that id to the caller under the
 * "change" extra.
 */
package com.hp.torderio.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hp.torderio.BaseActivity
import com.hp.torderio.adapter.UsersInfoListAdapter
import com.hp.torderio.basebusiness.ui.login.LoginViewModel
import com.hp.torderio.basebusiness.ui.login.LoginViewModelFactory
import com.hp.torderio.databinding.ActivityUsersInfoBinding
import com.hp.torderio.model.user.ProfileBean
import com.torderio.china.ecollege.R
import java.lang.reflect.Type

@Route(path = "/dashboard/UsersInfoActivity")
class UsersInfoActivity : BaseActivity() {



    /**
     * Set in onCreate before initView runs. Every use goes through safe calls, so view setup
     * silently does nothing while it is still null.
     */
    var mBinding: ActivityUsersInfoBinding?=null
    private var loginViewModel: LoginViewModel? = null


    override fun initActionBar() {

    }

    override fun initListener() {

        mBinding?.backImage?.setOnClickListener {
            finish()
        }
    }

    override fun initWidget() {

        var layoutManager= LinearLayoutManager(this)
        layoutManager.orientation=LinearLayoutManager.VERTICAL


        mBinding?.recyclerView?.layoutManager=layoutManager



        // Saved profiles are kept as a JSON list
        var sp= this.getSharedPreferences("profileBeanList",Context.MODE_PRIVATE)
        var  jsonString1= sp.getString("profileBeanJson",null)
        // Stays empty when no JSON was ever saved, so the list shows no rows instead of failing.
        var profileBeans:ArrayList<ProfileBean> = arrayListOf()
        if(jsonString1!=null){
            // The anonymous TypeToken subclass keeps the generic element type, so Gson can build
            // ProfileBean items instead of plain maps.
            var  type: Type = object : TypeToken<ArrayList<ProfileBean>>() {}.type
            profileBeans= Gson().fromJson<ArrayList<ProfileBean>>(jsonString1,type)
        }

        var adapter= UsersInfoListAdapter(this, profileBeans)
        mBinding?.recyclerView?.adapter=adapter



        adapter.setItemClickListener(object : UsersInfoListAdapter.ItemActionListener {
            override fun onItemDeleteClickListener(position: Int) {
                try {
                    // Builds the surviving list by skipping the tapped index. For example,
                    // deleting position 1 of [A, B, C] stores [A, C]. An out-of-range position
                    // copies every item unchanged.
                    var newList:MutableList<ProfileBean> = arrayListOf()

                    for (i in 0 until profileBeans.size){
                        if (position!=i){
                            newList.add(profileBeans[i])
                        }
                    }

                    var sp= getSharedPreferences("profileBeanList",Context.MODE_PRIVATE)
                    sp.edit().apply {
                        putString("profileBeanJson",Gson().toJson(newList))
                        // commit writes synchronously, so the new JSON is stored before the
                        // in-memory list changes.
                        commit()
                    }

                    try {
                        // The adapter was built over this same list, so removing the item and
                        // notifying makes the row disappear. A bad index throws here and is only
                        // logged.
                        profileBeans.removeAt(position)
                        adapter.notifyDataSetChanged()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            override fun onItemClickListener(position: Int) {


                var  bean= profileBeans[position]

                getSharedPreferences("login_user",Context.MODE_PRIVATE).edit().apply {
                    // Saves the chosen seller id as the current login user before the id is
                    // returned to the caller.
                    putString("login_user_id",bean.direct_seller_id).commit()

                }
                val data= Intent()
                data.putExtra("change",bean.direct_seller_id)
                this@UsersInfoActivity.setResult(Activity.RESULT_OK,data)
                finish()

            }
        })

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_users_info)

        loginViewModel = ViewModelProviders.of(this, LoginViewModelFactory())
            .get(LoginViewModel::class.java)

        loginViewModel?.initProgressDialog(this)
        initView(true)
    }
}
