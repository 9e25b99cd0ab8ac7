/*
 * Keeps a two-way mapping between custom IDs and system event IDs in memory, and persists both
 * directions as JSON strings in a private SharedPreferences file. The single instance loads both
 * maps when it is first created. storeMapping, the two remove methods and clearAll change the maps
 * and write them back, while the getters and has checks read only memory. storeMapping first
 * removes any existing pairing of either ID, so each ID stays paired with at most one partner. No
 * method other than getInstance is synchronized.
 */
package com.hp.torderio.cus.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.hp.torderio.BaseApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEventCacheManager {
    private static final String TAG = "CustomEventCache";
    private static final String PREFS_NAME = "custom_event_cache";
    private static final String KEY_CUSTOM_TO_SYSTEM = "custom_to_system_mapping";
    private static final String KEY_SYSTEM_TO_CUSTOM = "system_to_custom_mapping";

    /**
     * Created lazily by getInstance. Preferences are read only in the constructor, so the maps
     * reflect stored data as of that first call.
     */
    private static CustomEventCacheManager instance;
    private SharedPreferences preferences;
    private Map<String, String> customToSystemCache;
    private Map<String, String> systemToCustomCache;

    private CustomEventCacheManager() {
        this.preferences = BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        loadCacheFromPreferences();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CustomEventCacheManager getInstance() {
        if (instance == null) {
            instance = new CustomEventCacheManager();
        }
        return instance;
    }

    /**
     * 从SharedPreferences加载缓存
     */
    private void loadCacheFromPreferences() {
        customToSystemCache = new HashMap<>();
        systemToCustomCache = new HashMap<>();

        // Malformed JSON under either key resets both maps to empty, even if the first one parsed.
        // A missing key defaults to "{}" and yields an empty map.
        try {
            // 加载 Custom ID -> System ID 映射
            String customToSystemJson = preferences.getString(KEY_CUSTOM_TO_SYSTEM, "{}");
            JSONObject customToSystemObj = new JSONObject(customToSystemJson);
            for (String customId : toIterable(customToSystemObj.keys())) {
                String systemId = customToSystemObj.getString(customId);
                customToSystemCache.put(customId, systemId);
            }

            // 加载 System ID -> Custom ID 映射
            String systemToCustomJson = preferences.getString(KEY_SYSTEM_TO_CUSTOM, "{}");
            JSONObject systemToCustomObj = new JSONObject(systemToCustomJson);
            for (String systemId : toIterable(systemToCustomObj.keys())) {
                String customId = systemToCustomObj.getString(systemId);
                systemToCustomCache.put(systemId, customId);
            }

        } catch (JSONException e) {
            // 如果解析失败，初始化空缓存
            customToSystemCache = new HashMap<>();
            systemToCustomCache = new HashMap<>();
        }
    }

    /**
     * 将缓存保存到SharedPreferences
     */
    private void saveCacheToPreferences() {
        // Both maps are rebuilt into fresh JSON objects and written in one editor, and apply
        // commits them asynchronously. If a JSONException is thrown, the editor is never applied
        // and the stored data stays unchanged.
        try {
            SharedPreferences.Editor editor = preferences.edit();

            // 保存 Custom ID -> System ID 映射
            JSONObject customToSystemObj = new JSONObject();
            for (Map.Entry<String, String> entry : customToSystemCache.entrySet()) {
                customToSystemObj.put(entry.getKey(), entry.getValue());
            }
            editor.putString(KEY_CUSTOM_TO_SYSTEM, customToSystemObj.toString());

            // 保存 System ID -> Custom ID 映射
            JSONObject systemToCustomObj = new JSONObject();
            for (Map.Entry<String, String> entry : systemToCustomCache.entrySet()) {
                systemToCustomObj.put(entry.getKey(), entry.getValue());
            }
            editor.putString(KEY_SYSTEM_TO_CUSTOM, systemToCustomObj.toString());

            editor.apply();

        } catch (JSONException e) {
        }
    }

    // 辅助方法：将Iterator转换为Iterable
    private Iterable<String> toIterable(final java.util.Iterator<String> iterator) {
        // The Iterable hands out the same iterator every time, so it can be looped over only once.
        return () -> iterator;
    }

    public Map<String, String> getAllMappings() {
        // Returns a copy, so callers cannot change the cache through it. Only the custom-to-system
        // direction is included.
        return new HashMap<>(customToSystemCache);
    }

    public void debugLogAllMappings() {
        for (Map.Entry<String, String> entry : customToSystemCache.entrySet()) {
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearAll() {
        customToSystemCache.clear();
        systemToCustomCache.clear();

        // Removing both keys means a later load falls back to "{}" and yields empty maps.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_CUSTOM_TO_SYSTEM);
        editor.remove(KEY_SYSTEM_TO_CUSTOM);
        editor.apply();
    }

    /**
     * 存储映射关系到缓存
     */
    public void storeMapping(String customId, String systemId) {
        // A null for either ID makes the call a no-op, so neither map ever holds nulls.
        if (customId == null || systemId == null) {
            return;
        }

        // 先移除两个ID已有的旧映射
        removeByCustomId(customId);
        // Removing both sides first keeps the maps one-to-one. For example, with A->1 and B->2
        // stored, storeMapping(A, 2) drops both pairs and leaves only A->2 and 2->A.
        removeBySystemId(systemId);

        // 在内存中建立双向映射
        customToSystemCache.put(customId, systemId);
        // Each removal that found an entry has already saved, so one call can write preferences up
        // to three times.
        systemToCustomCache.put(systemId, customId);

        // 保存到持久化存储
        saveCacheToPreferences();
    }

    /**
     * 根据系统ID获取自定义ID
     */
    public String getCustomId(String systemId) {
        if (systemId == null) {
            return null;
        }

        // Returns null both for an unknown ID and for a null argument.
        String customId = systemToCustomCache.get(systemId);
        return customId;
    }

    /**
     * 根据自定义ID获取系统事件ID
     */
    public String getSystemEventId(String customId) {
        if (customId == null) {
            return null;
        }

        String systemId = customToSystemCache.get(customId);
        return systemId;
    }

    /**
     * 检查自定义ID是否已存在
     */
    public boolean hasCustomId(String customId) {
        return customId != null && customToSystemCache.containsKey(customId);
    }

    /**
     * 检查系统ID是否已存在
     */
    public boolean hasSystemId(String systemId) {
        return systemId != null && systemToCustomCache.containsKey(systemId);
    }

    /**
     * 根据自定义ID移除映射（双向移除）
     */
    public void removeByCustomId(String customId) {
        if (customId == null) {
            return;
        }

        // The reverse entry is found through the removed value. Nothing is saved when the custom
        // ID was unknown.
        String systemId = customToSystemCache.remove(customId);
        if (systemId != null) {
            systemToCustomCache.remove(systemId);
            saveCacheToPreferences();
        }
    }

    /**
     * 根据系统ID移除映射（双向移除）
     */
    public void removeBySystemId(String systemId) {
        if (systemId == null) {
            return;
        }

        // Mirrors removeByCustomId from the system side, saving only when an entry was found.
        String customId = systemToCustomCache.remove(systemId);
        if (customId != null) {
            customToSystemCache.remove(customId);
            saveCacheToPreferences();
        }
    }
}
