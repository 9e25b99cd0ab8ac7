/*
 * Holds shared values in memory, grouped by category and then key, and also keeps profile fields
 * in sync. A shared value is set and read with a call map that carries "category" and "key"
 * entries. Each set stores the whole call map and notifies a single listener under
 * "onSharedValueChange". The cell phone and display-name setters also write into the application's
 * ProfileBean and save it. The static shareObject map outlives any one instance and is filled
 * again from saved activity state by BootstrapActivity.
 */
package com.hp.torderio.service;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.user.ProfileBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShareValueService {

    static ShareValueService instance;

    /**
     * Maps category to key to the full call map stored by setSharedValue. The outer map is
     * synchronized, while the per-category maps are plain HashMaps.
     */
    public static final Map<String, Map<String, Map>> shareObject = Collections.synchronizedMap(new HashMap<>());

    HashMap<Object, Object> displayName = new HashMap();
    String loginUserName;
    String cellPhone;

    public static synchronized ShareValueService getInstance() {
        if (instance == null) {
            instance = new ShareValueService();
        }
        return instance;
    }

    private IValueChange valueChange;

    public IValueChange getValueChange() {
        return valueChange;
    }

    private void onSharedValueChange(Object value) {
        if (valueChange != null) {
            valueChange.onValueChange("onSharedValueChange", value);
        }
    }

    /**
     * The first non-null listener wins, and later calls are ignored.
     */
    public void setValueChange(IValueChange valueChange) {
        if (this.valueChange == null) {
            this.valueChange = valueChange;
        }
    }

    /**
     * Returns null if "category" is not a String, the category is absent or the key is missing.
     * For example, after a set with {category:"user", key:"token", v:1}, a get with
     * {category:"user", key:"token"} returns that original map.
     */
    public Map getSharedValue(Map<String, Object> callMap) {
        try {
            Object category = callMap.get("category");
            if (category instanceof String) {
                Map categoryObject = shareObject.get(category);
                if (categoryObject != null) {
                    Object value = categoryObject.get(callMap.get("key"));
                    return (Map) value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean setSharedValue(Map<String, Object> callMap) {
        try {
            Object category = callMap.get("category");
            if (category instanceof String) {
                Map categoryObject = shareObject.get(category);
                // A category not seen before gets a fresh map, which is why the map is put back
                // into shareObject below.
                if (categoryObject == null) {
                    categoryObject = new HashMap();
                }
                // The whole call map, including its category and key entries, becomes the stored
                // value. A non-String key throws ClassCastException, which is caught, and the
                // method returns false.
                categoryObject.put((String) callMap.get("key"), callMap);
                shareObject.put((String) category, categoryObject);
                onSharedValueChange(callMap);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The field is updated even for null. The method returns true only when the number was also
     * written to a non-null profile and saved.
     */
    public boolean setCellPhone(String str) {
        this.cellPhone = str;
        if (str != null) {
            ProfileBean profileBean = BaseApplication.getInstance().getProfile2();
            if (profileBean != null) {
                profileBean.setCell_phone(str);
                ProfileBean.save(profileBean);
                return true;
            }
        }
        return false;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    /**
     * The field is replaced even when the map is null. Only the displayName, lastName and
     * firstName entries that are non-null are copied into the profile, as strings, before it is
     * saved.
     */
    public void setDisplayName(HashMap<Object, Object> hashMap) {
        this.displayName = hashMap;
        if (hashMap != null) {
            ProfileBean profileBean = BaseApplication.getInstance().getProfile2();
            if (profileBean != null) {
                if (hashMap.get("displayName") != null) {
                    profileBean.setDisplay_name(hashMap.get("displayName").toString());
                }
                if (hashMap.get("lastName") != null) {
                    profileBean.setLast_name(hashMap.get("lastName").toString());
                }
                if (hashMap.get("firstName") != null) {
                    profileBean.setFirst_name(hashMap.get("firstName").toString());
                }
                ProfileBean.save(profileBean);
            }
        }

    }

    public HashMap<Object, Object> getDisplayName() {
        return displayName;
    }


    /**
     * Stores the name in memory only and always reports success.
     */
    public boolean setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
        return true;
    }

    public String getLoginUserName() {
        return loginUserName;
    }


    /**
     * Callback that receives a map through returnData.
     */
    public interface ValueCallBackk {
        void returnData(Map map);
    }


}
