/*
 * Sits between the edit activity and the card services. The activity hands over its binding and
 * context; getDashboardECard then fetches the card, keeps it plus a detached Gson copy, fills the
 * views, loads tags and, if a web page asked, opens one editor. Edits live in the views, tagList
 * and the three address fields. collect reads them back into a save request, which compare checks
 * against the loaded copy and saveInfo sends. A progress dialog covers the fetch and the save.
 */
package com.mk.module.dashboard.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.cus.jsbridge.JsApiViewModel;
import com.hp.torderio.model.dashboard.ECardResponse;
import com.hp.torderio.model.dashboard.ECardSaveRequest;
import com.hp.torderio.model.dashboard.ECardSaveResponse;
import com.hp.torderio.model.dashboard.PersonalTagsResponse;
import com.hp.torderio.net.AvatarApi;
import com.hp.torderio.net.EcardApi;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.utils.ImageLoader;
import com.hp.torderio.widget.LoadingDialog;
import com.mk.module.dashboard.R;
import com.mk.module.dashboard.databinding.ActivityPersonalEditBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The edit page's data: the card being edited (cardInfo), the card as loaded (eCardBean, to tell
 * unsaved edits), its tags and the picked province, city and county; loads, shows and saves them.
 */
public class PersonalEditActivityViewModel {
    /** The built-in backgrounds by template id (1-based), as the background picker lists them. */
    public static final List<Integer> BACKGROUNDS = Arrays.asList(R.mipmap.head_bg_first, R.mipmap.head_bg_second,
            R.mipmap.head_bg_third, R.mipmap.head_bg_fourth, R.mipmap.head_bg_fifth, R.mipmap.head_bg_sixth,
            R.mipmap.head_bg_seventh);

    private ActivityPersonalEditBinding mBinding;
    private Activity mContext;
    /**
     * The editor name a web page passed in, or null when the web didn't open this page.
     * openJsEditor reads it once the card has loaded, and saveInfo uses it to report success.
     */
    private String jsEdit;
    private ECardResponse cardInfo;
    private ECardResponse.EcardBaseInfoBean eCardBean;
    private List<String> tagList = new ArrayList<>();
    /**
     * These start empty; setData refills them from the card, turning null into empty.
     */
    private String addressInfoP = "";
    private String addressInfoCity = "";
    private String addressInfoCounty = "";
    private Dialog loading;

    public void setMBinding(ActivityPersonalEditBinding binding) {
        mBinding = binding;
    }

    public void setMContext(Activity context) {
        mContext = context;
    }

    /** Set when a web page opened this page (JsApiViewModel.showEdit*): it hears "not saved" unless the card is saved. */
    public void setJsEdit(String jsEdit) {
        this.jsEdit = jsEdit;
        // Stored at once, so it stands until a successful saveInfo overwrites it.
        if (jsEdit != null) BaseApplication.jsCallBackData = JsApiViewModel.defaultFailBack;
    }

    public void setCardInfo(ECardResponse card) {
        cardInfo = card;
        // A Gson round trip gives eCardBean objects of its own, so later changes on cardInfo's
        // info don't reach the copy that compare uses.
        eCardBean = copy(card.getEcardBaseInfo());
    }

    public ECardResponse getCardInfo() {
        return cardInfo;
    }

    public ECardResponse.EcardBaseInfoBean getECardBean() {
        return eCardBean;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getAddressInfoP() {
        return addressInfoP;
    }

    public void setAddressInfoP(String value) {
        addressInfoP = value;
    }

    public String getAddressInfoCity() {
        return addressInfoCity;
    }

    public void setAddressInfoCity(String value) {
        addressInfoCity = value;
    }

    public String getAddressInfoCounty() {
        return addressInfoCounty;
    }

    public void setAddressInfoCounty(String value) {
        addressInfoCounty = value;
    }

    /** Fetches the card, then shows it and loads its tags. */
    public void getDashboardECard(boolean force, LifecycleOwner owner) {
        showLoading();
        RequestManagerKt.request(EcardApi.INSTANCE.getECard(force), new CObserver<ECardResponse>() {
            @Override
            public void onNext(ECardResponse response) {
                dismissLoading();
                if (response.getEcardBaseInfo() == null) return;
                setCardInfo(response);
                // setData runs after setCardInfo because it reads cardInfo, and before getTags so
                // the card's own tags fill tagList first; getTags replaces them when the server
                // answers.
                setData();
                getTags(owner);
                // Runs last, after the views hold the card, so the editor starts from the loaded
                // values.
                openJsEditor();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        }, owner);
    }

    /** Loads the seller's tags into the tag list. */
    public void getTags(LifecycleOwner owner) {
        RequestManagerKt.request(AvatarApi.INSTANCE.fetchPersonalTags(), new CObserver<PersonalTagsResponse>() {
            @Override
            public void onNext(PersonalTagsResponse response) {
                // A null tag list keeps the current tags; an empty one clears them.
                if (response.getData() == null) return;
                tagList.clear();
                tagList.addAll(response.getData());
                // The loaded copy takes the server's tags as its baseline, so compare treats them
                // as unchanged rather than as edits.
                if (eCardBean != null) eCardBean.tags = new ArrayList<>(tagList);
                showTags();
            }
        }, owner);
    }

    /** Shows the card being edited. */
    public void setData() {
        ECardResponse.EcardBaseInfoBean info = cardInfo == null ? null : cardInfo.getEcardBaseInfo();
        if (info == null || mBinding == null) return;
        if (!TextUtils.isEmpty(info.headImageUrl)) ImageLoader.loadImage(mContext, mBinding.ivHead, info.headImageUrl);
        // A template id that isn't a number parses as 0 and, like any id outside 1 to the list
        // size, leaves the current image; id 3 shows BACKGROUNDS.get(2).
        int background = parseInt(info.backGroundTemplateId);
        if (background >= 1 && background <= BACKGROUNDS.size()) mBinding.ivHeadBg.setImageResource(BACKGROUNDS.get(background - 1));
        mBinding.cbLevel.setImageResource(info.isLevelSwitcher ? R.mipmap.switch_h : R.mipmap.switch_n);
        mBinding.tvNick.setText(info.nickName);
        mBinding.tvSign.setText(info.signature);
        mBinding.tvPhone.setText(info.phoneNumber);
        mBinding.tvWx.setText(info.wechat);
        mBinding.tvQq.setText(info.qq);
        mBinding.tvAddress.setText(info.workShopAddress);
        mBinding.imgWorkDelete.setVisibility(TextUtils.isEmpty(info.workShopAddress) ? View.GONE : View.VISIBLE);
        addressInfoP = orEmpty(info.residentProvince);
        addressInfoCity = orEmpty(info.residentCity);
        addressInfoCounty = orEmpty(info.residentCounty);
        // A province equal to its city is shown once: province A, city A, county B gives "A B",
        // while A, C, B gives "A C B"; the trim removes the space when the county is empty.
        String address = addressInfoP.equals(addressInfoCity) ? addressInfoP : addressInfoP + " " + addressInfoCity;
        mBinding.tvAddressDetail.setText((address + " " + addressInfoCounty).trim());
        mBinding.imgAddressDelete.setVisibility(addressInfoP.isEmpty() ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(info.wxQRCodeUrl)) {
            mBinding.tvWxCode.setVisibility(View.INVISIBLE);
            mBinding.imgCode.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, mBinding.imgCode, info.wxQRCodeUrl);
        }
        // Fills the list only while it is empty, so tags already loaded by getTags or added by the
        // user survive a repeated setData.
        if (info.tags != null && tagList.isEmpty()) tagList.addAll(info.tags);
        showTags();
    }

    /** Opens the editor the web page asked for ("true" is showEditNickName's, "false" none). */
    private void openJsEditor() {
        // performClick runs the view's own click handler, so the editor opens just as on a tap; a
        // null or unknown jsEdit opens nothing.
        View editor = "address".equals(jsEdit) ? mBinding.tvAddress : "true".equals(jsEdit) ? mBinding.nickContent
                : "signature".equals(jsEdit) ? mBinding.signContent : "guide".equals(jsEdit) ? mBinding.lnWxCode : null;
        if (editor != null) editor.performClick();
    }

    /** Adds a tag at the given place (the end when none is given). */
    public void addTag(String tag, Integer index) {
        if (tagList.contains(tag)) return;
        // The index is capped at the list size: with three tags, index 7 appends at position 3.
        tagList.add(index == null ? tagList.size() : Math.min(index, tagList.size()), tag);
        showTags();
    }

    /** The tags, each removed by a tap on it. */
    private void showTags() {
        if (mBinding == null) return;
        // Views are rebuilt from scratch each time; a tap removes its tag from tagList and
        // redraws, which keeps the list and the shown chips in step.
        mBinding.tagContent.removeAllViews();
        for (String tag : new ArrayList<>(tagList)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.personal_tag_item, mBinding.tagContent, false);
            ((TextView) view.findViewById(R.id.tv_grade)).setText(tag + "  ×");
            view.setOnClickListener(v -> {
                tagList.remove(tag);
                showTags();
            });
            mBinding.tagContent.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Whether the page still shows the card as loaded (with the given QR code and head image). */
    public boolean compare(ECardResponse.EcardBaseInfoBean loaded, String wxQRCodeUrl, String headImage) {
        // Without a loaded copy or a card there is nothing to compare, so the page counts as
        // unchanged.
        if (loaded == null || cardInfo == null) return true;
        // Reads the current views through collect, so the current phone number has its dashes
        // removed and null address parts become empty strings.
        ECardSaveRequest now = collect(addressInfoP, addressInfoCity, addressInfoCounty);
        // Text fields treat null and empty alike on both sides, and a null tag list on the loaded
        // card equals an empty current list. A null QR code or head image argument skips that
        // check; a given one must equal the value on cardInfo's info.
        return Objects.equals(orEmpty(now.nickName), orEmpty(loaded.nickName))
                && Objects.equals(orEmpty(now.signature), orEmpty(loaded.signature))
                && Objects.equals(orEmpty(now.phoneNumber), orEmpty(loaded.phoneNumber))
                && Objects.equals(orEmpty(now.wechat), orEmpty(loaded.wechat))
                && Objects.equals(orEmpty(now.qq), orEmpty(loaded.qq))
                && Objects.equals(orEmpty(now.workShopAddress), orEmpty(loaded.workShopAddress))
                && Objects.equals(now.residentProvince, orEmpty(loaded.residentProvince))
                && Objects.equals(now.residentCity, orEmpty(loaded.residentCity))
                && Objects.equals(now.residentCounty, orEmpty(loaded.residentCounty))
                && Objects.equals(orEmpty(now.backGroundTemplateId), orEmpty(loaded.backGroundTemplateId))
                && now.isLevelSwitcher == loaded.isLevelSwitcher
                && Objects.equals(now.tags, loaded.tags == null ? new ArrayList<String>() : loaded.tags)
                && (wxQRCodeUrl == null || Objects.equals(now.wxQRCodeUrl, wxQRCodeUrl))
                && (headImage == null || Objects.equals(now.headImageUrl, headImage));
    }

    /** Saves the edited card; on success the page closes and the card page shows the new values. */
    public void saveInfo(String province, String city, String county, Activity activity) {
        // Without a card there is nothing to send, so the call does nothing, not even showing the
        // dialog.
        if (cardInfo == null) return;
        showLoading();
        // The address parts come from the arguments rather than the fields, so the caller chooses
        // which picked values are saved.
        RequestManagerKt.request(AvatarApi.INSTANCE.saveEcard(collect(province, city, county)), new CObserver<ECardSaveResponse>() {
            @Override
            public void onNext(ECardSaveResponse response) {
                dismissLoading();
                // Any code other than 200 keeps the page open and shows the server's message as a
                // toast.
                if (response.getCode() != 200) {
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Switches the stored answer to success only for a page the web opened.
                if (jsEdit != null) BaseApplication.jsCallBackData = JsApiViewModel.defaultBack;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    private ECardSaveRequest collect(String province, String city, String county) {
        // Needs cardInfo to be set, which both callers check first. Head image, background, QR
        // code and level switch come from cardInfo's info; the text fields come from the views.
        ECardResponse.EcardBaseInfoBean info = cardInfo.getEcardBaseInfo();
        ECardSaveRequest request = new ECardSaveRequest();
        request.headImageUrl = info.headImageUrl;
        request.backGroundTemplateId = info.backGroundTemplateId;
        request.wxQRCodeUrl = info.wxQRCodeUrl;
        request.isLevelSwitcher = info.isLevelSwitcher;
        request.nickName = mBinding.tvNick.getText().toString();
        request.signature = mBinding.tvSign.getText().toString();
        request.phoneNumber = mBinding.tvPhone.getText().toString().replace("-", "");
        request.wechat = mBinding.tvWx.getText().toString();
        request.qq = mBinding.tvQq.getText().toString();
        request.workShopAddress = mBinding.tvAddress.getText().toString();
        request.residentProvince = orEmpty(province);
        request.residentCity = orEmpty(city);
        request.residentCounty = orEmpty(county);
        // A copy, so later tag edits don't change a request already built.
        request.tags = new ArrayList<>(tagList);
        return request;
    }

    public void hideInput(IBinder token) {
        if (mContext == null) return;
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    private void showLoading() {
        if (mContext == null) return;
        // One dialog per view model, made on first use and reused after.
        if (loading == null) loading = new LoadingDialog(mContext);
        loading.show();
    }

    private void dismissLoading() {
        if (loading != null) loading.dismiss();
    }

    private static ECardResponse.EcardBaseInfoBean copy(ECardResponse.EcardBaseInfoBean info) {
        Gson gson = new Gson();
        // Serializing and parsing back yields a new object with lists of its own; a null info
        // stays null.
        return info == null ? null : gson.fromJson(gson.toJson(info), ECardResponse.EcardBaseInfoBean.class);
    }

    private static int parseInt(String value) {
        try {
            // Null or non-numeric text gives 0, which setData reads as no background to set.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
