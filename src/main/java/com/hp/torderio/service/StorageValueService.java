/*
 * Stores string values in the persistent preference store and reports every write to a single
 * registered listener. The class is a lazily created singleton. Each write saves through
 * PrefsUtils, then passes a one-entry map to the listener under "onStorageValueChange".
 */
package com.hp.torderio.service;

import com.blankj.utilcode.util.StringUtils;
import com.hp.torderio.utils.PrefsUtils;

import java.util.HashMap;

public class StorageValueService {
    static StorageValueService instance;
    public static synchronized StorageValueService getInstance() {
        if (instance == null) {
            instance = new StorageValueService();
        }
        return instance;
    }

    private IValueChange valueChange;

    private void onStorageValueChange(Object value) {
        if (valueChange != null) {
            valueChange.onValueChange("onStorageValueChange", value);
        }
    }

    public IValueChange getValueChange() {
        return valueChange;
    }

    /**
     * Only the first non-null listener is kept.
     */
    public void setValueChange(IValueChange valueChange) {
        if (this.valueChange == null) {
            this.valueChange = valueChange;
        }
    }

    /**
     * Unlike the session store, this performs no empty-value check. Every value is stored, the
     * listener is notified and the method returns true.
     */
    public boolean setStorageValue(String key, String value) {
        PrefsUtils.getStorage().put(key, value);
        HashMap data = new HashMap();
        data.put(key, value);
        onStorageValueChange(data);
        return true;
    }

    public String getStorageValue(String key) {
        try {
            // Returns null for a blank key or if reading throws.
            if (!StringUtils.isTrimEmpty(key)) {
                String result = PrefsUtils.getStorage().getString(key);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
