/*
 * Fetches the user's e-card from a remote endpoint and writes its fields into the bound personal
 * view, also handing the card's base info to the application object. A second request loads
 * direct-seller data and, if a card is already cached in eCardResponse, renders that card again. A
 * third request fetches a shop QR code and opens a sharing dialog built from the card last passed
 * to setData, so sharing shows card data only after a successful card fetch. mBinding and fragment
 * must be set before a card arrives for the view and fragment to be updated, since every view
 * write is null-safe and otherwise does nothing.
 */
package com.mk.module.dashboard.viewmodel

import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.hp.torderio.BaseApplication
import com.hp.torderio.EndpointHolder
import com.hp.torderio.db.AppDatabase
import com.hp.torderio.model.dashboard.ECardResponse
import com.hp.torderio.model.dashboard.ShopQRCodeRequest
import com.hp.torderio.model.dashboard.ShopQRCodeResponse
import com.hp.torderio.model.user.DirectSellerResponse
import com.hp.torderio.model.user.ProfileBean
import com.hp.torderio.net.DirectSellerApi
import com.hp.torderio.net.EcardApi
import com.hp.torderio.net.HttpShopQRCodeApi
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.utils.ImageLoader
import com.hp.torderio.utils.StringUtils
import com.hp.torderio.viewmodel.BaseViewModel
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.FragmentPersonalViewBinding
import com.mk.module.dashboard.dialog.PersonalCardSharingDialog
import com.mk.module.dashboard.ui.fragment.PersonalFragment

class PersonalActivityViewModel : BaseViewModel() {
    /**
     * Card last rendered by setData; passed to the sharing dialog builder and null until setData
     * has run.
     */
    var response: ECardResponse? = null
    /**
     * Loading dialog, created lazily from mContext; cleared after each card response so the next
     * call builds a fresh one.
     */
    var dialog: Dialog? = null
    var fragment: PersonalFragment? = null
    var mBinding: FragmentPersonalViewBinding? = null
    var dsr: DirectSellerResponse? = null

    /**
     * Cached card that getDscardFlag renders again; null until the first successful card fetch.
     */
    var eCardResponse: ECardResponse? = null

    /**
     * Shows the loading dialog, requests the card with recordMiniScreen passed straight to
     * EcardApi, then caches, publishes and renders the result, all tied to lifecycleOwner.
     */
    fun getDashboardECard(recordMiniScreen: Boolean, lifecycleOwner: LifecycleOwner) {
        if (dialog == null) {
            dialog = BaseApplication.getInstance().createLoadingDialog(mContext)
        }
        dialog?.show()
        val request = EcardApi.getECard(recordMiniScreen)
        request(request, object : CObserver<ECardResponse>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                dialog?.dismiss()
                dialog = null
            }

            override fun onNext(basicResponse: ECardResponse) {
                dialog?.dismiss()
                dialog = null
                var mResponse: ECardResponse? = null
                try {
                    // Cached before rendering, so the value stays available to getDscardFlag even
                    // if setData throws part way.
                    eCardResponse = basicResponse
                    mResponse = basicResponse
                    val eCardBaseInfo = basicResponse.ecardBaseInfo
                    BaseApplication.getInstance().setEcardInfo(eCardBaseInfo)
                    setData(mResponse)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }, lifecycleOwner)
    }

    fun getDscardFlag() {
        // Without a stored seller id, no request is made and nothing changes.
        val sellerId = EndpointHolder.getDirectSellerId() ?: return
        val request = DirectSellerApi.getDirectSeller(sellerId)
        request(request, object : CObserver<DirectSellerResponse>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                dialog?.dismiss()
            }

            override fun onNext(response: DirectSellerResponse) {
                dialog?.dismiss()
                try {
                    dsr = response

                    // If the seller data arrives before any card, nothing is redrawn; the card
                    // fetch renders on its own later.
                    if (eCardResponse != null) {
                        setData(eCardResponse!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * 获取EcardQR
     */
    fun getECardShopQR(lifecycleOwner: LifecycleOwner) {
        // Profile is read synchronously from the local database on the calling thread.
        val profile: ProfileBean? = AppDatabase.getInstance().profileDao().getProfile()
        val shopQRCodeRequest = ShopQRCodeRequest()
        shopQRCodeRequest.platform = "Intouch"
        shopQRCodeRequest.source = "bcEcard-home"
        // With no stored profile, the contact id is left unset.
        profile?.contact_id?.let { shopQRCodeRequest.contact_id = it.toString() }
        val observable = HttpShopQRCodeApi.getShopQRCode(shopQRCodeRequest)
        // Only success is handled here; errors take CObserver's default path and no loading dialog
        // is involved.
        request(observable, object : CObserver<ShopQRCodeResponse>() {
            override fun onNext(response: ShopQRCodeResponse) {
                personalCardSharing(response)
            }
        }, lifecycleOwner)
    }

    /**
     * Builds the sharing dialog from the last rendered card, which may be null, and the QR
     * response.
     */
    fun personalCardSharing(qrCodeResponse: ShopQRCodeResponse?) {
        val builder = PersonalCardSharingDialog.Builder(mContext, response, qrCodeResponse)
        builder.setWeChatClick { personalCardSharingWeChatClick(it) }
        builder.setWeChatFriendsClick { }
        builder.create()
    }

    private fun personalCardSharingWeChatClick(view:View) {

    }

    /**
     * Maps card and stored profile fields onto views; most optional rows are shown with text when
     * non-empty and hidden otherwise.
     */
    fun setData(mResponse: ECardResponse) {
        response = mResponse
        val eCardData = mResponse?.ecardBaseInfo
        StringUtils.isEmpty(eCardData?.backGroundTemplateUrl)
        // Missing name parts render as empty text.
        mBinding?.tvName?.setText(eCardData?.lastName?.toString().orEmpty() + eCardData?.firstName?.toString().orEmpty())
        val profile: ProfileBean? = AppDatabase.getInstance().profileDao().getProfile()

        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // Clearing first keeps repeated calls, such as the re-render from getDscardFlag, from
        // stacking duplicate tags.
        mBinding?.tagContent?.removeAllViews()
        eCardData?.tags?.forEachIndexed { index, tag ->
            val view = LayoutInflater.from(mContext).inflate(R.layout.personal_tag_item, null)
            val tvGrade = view.findViewById<TextView>(R.id.tv_grade)
            // Each tag view stores its list position under the tv_grade id key.
            view.setTag(R.id.tv_grade, index)
            tvGrade.text = tag
            view.layoutParams = param
            mBinding?.tagContent?.addView(view, param)
        }
        if (!TextUtils.isEmpty(eCardData?.signature)) {
            mBinding?.tvPersonalSignature?.text = eCardData?.signature
            mBinding?.tvPersonalSignature?.visibility = View.VISIBLE
        } else {
            mBinding?.tvPersonalSignature?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(eCardData?.residentProvince)) {
            mBinding?.tvPersonalAddress?.visibility = View.VISIBLE
            // When province and city are equal, the city is left out: province "A", city "A",
            // county "B" gives the label plus "AB"; with different city "C" it gives "ACB".
            if (eCardData?.residentProvince == eCardData?.residentCity) {
                if (!TextUtils.isEmpty(eCardData?.residentCounty)) {
                    mBinding?.tvPersonalAddress?.text = "所在地：" + eCardData?.residentProvince + eCardData?.residentCounty
                } else {
                    mBinding?.tvPersonalAddress?.text = "所在地：" + eCardData?.residentProvince
                }
            } else if (!TextUtils.isEmpty(eCardData?.residentCounty)) {
                mBinding?.tvPersonalAddress?.text = "所在地：" + eCardData?.residentProvince + eCardData?.residentCity + eCardData?.residentCounty
            } else {
                mBinding?.tvPersonalAddress?.text = "所在地：" + eCardData?.residentProvince + eCardData?.residentCity
            }
        } else {
            mBinding?.tvPersonalAddress?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(eCardData?.phoneNumber)) {
            mBinding?.tvPhone?.visibility = View.VISIBLE
            // Numbers of 11 or more characters are split 3-4-rest, so "13812345678" becomes
            // "138-1234-5678"; shorter ones leave the text unchanged, and this block never hides
            // the phone view.
            if (eCardData?.phoneNumber != null && eCardData?.phoneNumber!!.length >= 11) {
                mBinding?.tvPhone?.text =
                        eCardData?.phoneNumber?.substring(0, 3) + '-' + eCardData?.phoneNumber?.substring(3, 7) + '-' + eCardData?.phoneNumber?.substring(7)
            }
        }

        if (!TextUtils.isEmpty(eCardData?.wechat)) {
            mBinding?.tvWechat?.visibility = View.VISIBLE
            mBinding?.tvWechat?.text = eCardData?.wechat
        } else {
            mBinding?.tvWechat?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(eCardData?.qq)) {
            mBinding?.tvQq?.visibility = View.VISIBLE
            mBinding?.tvQq?.text = eCardData?.qq
        } else {
            mBinding?.tvQq?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(eCardData?.workShopAddress)) {
            mBinding?.tvAddress?.visibility = View.VISIBLE
            mBinding?.tvAddress?.text = eCardData?.workShopAddress
        } else {
            mBinding?.tvAddress?.visibility = View.GONE
        }
        mBinding?.tvNumberInfo?.text = profile?.direct_seller_id
        // Shown as the level number, a fixed suffix, then the level description; skipped when the
        // level is null.
        if (eCardData != null && eCardData?.consultantLevel != null) {
            mBinding?.tvProfessionalInfo?.text = eCardData?.consultantLevel.toString() + "级 " + eCardData?.consultantLevelDesc
        }
        mBinding?.tvJobStatusInfo?.text = profile?.activity_status

        // The photo container is only made visible here, never hidden, and the image loads only if
        // the binding has the view.
        if (!StringUtils.isEmpty(eCardData?.headImageUrl)) {
            val cvHeadPhotoUrl = mBinding?.headPortrait
            if (cvHeadPhotoUrl != null) {
                mBinding?.cardView?.visibility = View.VISIBLE
                ImageLoader.loadImage(mContext, cvHeadPhotoUrl, eCardData?.headImageUrl)
            }
        }

        // Recruiter and director rows are only switched on, so a row shown by an earlier call
        // stays visible.
        if (!TextUtils.isEmpty(profile?.recruiter_name)) {
            mBinding?.tvRecruiter?.visibility = View.VISIBLE
            mBinding?.tvRecruiterInfo?.visibility = View.VISIBLE
            mBinding?.tvRecruiterInfo?.text = profile?.recruiter_name
        }

        if (!TextUtils.isEmpty(profile?.director_name)) {
            mBinding?.tvDirector?.visibility = View.VISIBLE
            mBinding?.tvDirectorInfo?.visibility = View.VISIBLE
            mBinding?.tvDirectorInfo?.text = profile?.director_name
        }
        // The fragment is told to refresh after all views are filled.
        fragment?.setInfo()
    }

    fun setFragment(fragment: Fragment?) {
        // Passing a non-null fragment of any other type throws ClassCastException; null clears the
        // reference.
        this.fragment = fragment as PersonalFragment?
    }
}
