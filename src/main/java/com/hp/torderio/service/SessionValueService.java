/*
 * Stores string values in the session preference store and reports each successful write to a
 * single registered listener. The class is a lazily created singleton. A write first saves the
 * pair through PrefsUtils. It then wraps the pair in a one-entry map and passes it to the listener
 * under the event name "onSessionValueChange".
 */
package com.hp.torderio.service;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.hp.torderio.utils.PrefsUtils;

import java.util.HashMap;

public class SessionValueService {

    static SessionValueService instance;
    public static synchronized SessionValueService getInstance() {
        if (instance == null) {
            instance = new SessionValueService();
        }
        return instance;
    }

    private IValueChange valueChange;

    private void onSessionValueChange(Object value) {
        if (valueChange != null) {
            valueChange.onValueChange("onSessionValueChange", value);
        }
    }
    public IValueChange getValueChange() {
        return valueChange;
    }

    /**
     * Only the first non-null listener is kept, and later calls leave it unchanged.
     */
    public void setValueChange(IValueChange valueChange) {
        if (this.valueChange == null) {
            this.valueChange = valueChange;
        }
    }

    public boolean setSessionValue(String key, String value) {
        // An empty or null value is rejected before anything is stored, so no listener event fires
        // and the caller gets false.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        PrefsUtils.getSessionStorage().put(key, value);
        HashMap data = new HashMap();
        data.put(key, value);
        onSessionValueChange(data);
        return true;
    }

    public String getSessionValue(String key) {
        try {
            // A blank or whitespace-only key, or any exception while reading, yields null.
            if (!StringUtils.isTrimEmpty(key)) {
                String value = PrefsUtils.getSessionStorage().getString(key);
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
