/*
 * Static helpers that forward to MKCBehaviorLogService.trackLegacyEvent. Each fixes the module,
 * which is "liveShow", "tencentChat", or null for exceptions, along with the behavior type and an
 * attribute map. The class holds no state. The varargs methods pass objs[1] as the third argument
 * and objs[0] as the fourth, put objs[2] under share_source and the optional objs[3] under
 * share_method, and ignore any call with another number of arguments.
 */
package com.mk.live.service;

import com.hp.torderio.trace.BehaviorTypes;
import com.hp.torderio.trace.MKCBehaviorLogService;

import java.util.HashMap;

/**
 * 直播相关行为采集，可直接调用 {@link MKCBehaviorLogService} 打点。
 */
public class LivePlayerTrackService {

    /**
     * Of these names, only EVENT_SWITCH_QUALITY is used inside this class; the others are for
     * callers.
     */
    public static final String EVENT_SWITCH_QUALITY = "SwitchQuality";
    public static final String EVENT_DOC_TAB_CLICK = "LiveShowDocTabClick";
    public static final String EVENT_CONTENT_TAB_CLICK = "LiveShowContentTabClick";
    public static final String EVENT_AI_GUIDE_TAB_CLICK = "AIGuideTabClick";
    public static final String EVENT_CHAT_ROOM_TAB_CLICK = "LiveShowChatRoomTabClick";
    public static final String EVENT_SURVEY_BUTTON_CLICK = "LiveShowSurveyButtonClick";

    /**
     * 打点 trackLegacyEvent LiveShow click
     *
     * @param objs objs[1]：事件名；objs[2]：share_source；objs[3]：share_method（可选）
     */
    public static void trackData(Object... objs) {
        // Example: trackData("pageA", "Click", "wx") logs event "Click" with "pageA" as the fourth
        // argument and {share_source: "wx"}. A call with 2 or 5 arguments logs nothing. A null
        // objs[0] or objs[1] throws on toString.
        if(objs.length == 3){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("share_source", objs[2]);
            MKCBehaviorLogService.trackLegacyEvent("liveShow",
                    BehaviorTypes.USER_BEHAVIORS_CLICK,
                    objs[1].toString(),
                    objs[0].toString(),
                    map);
        }else if(objs.length == 4){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("share_source", objs[2]);
            map.put("share_method", objs[3]);
            MKCBehaviorLogService.trackLegacyEvent("liveShow",
                    BehaviorTypes.USER_BEHAVIORS_CLICK,
                    objs[1].toString(),
                    objs[0].toString(),
                    map);
        }
    }

    /**
     * 打点 trackLegacyEvent SYSTEM_BEHAVIORS_CREATE
     */
    public static void trackDetailData(Object... objs) {
        // Same argument layout as trackData, but the behavior type is SYSTEM_BEHAVIORS_CREATE.
        if(objs.length == 3){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("share_source", objs[2]);
            MKCBehaviorLogService.trackLegacyEvent("liveShow",
                    BehaviorTypes.SYSTEM_BEHAVIORS_CREATE,
                    objs[1].toString(),
                    objs[0].toString(),
                    map);
        }else if(objs.length == 4){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("share_source", objs[2]);
            map.put("share_method", objs[3]);
            MKCBehaviorLogService.trackLegacyEvent("liveShow",
                    BehaviorTypes.SYSTEM_BEHAVIORS_CREATE,
                    objs[1].toString(),
                    objs[0].toString(),
                    map);
        }
    }

    /**
     * 仅上报 USER_BEHAVIORS_CLICK。
     */
    public static void trackDataOnly(Object... objs) {
        // The body is identical to trackData, including the same argument layout and the same
        // click type.
        if (objs.length == 3) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("share_source", objs[2]);
            MKCBehaviorLogService.trackLegacyEvent("liveShow",
                    BehaviorTypes.USER_BEHAVIORS_CLICK,
                    objs[1].toString(),
                    objs[0].toString(),
                    map);
        } else if (objs.length == 4) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("share_source", objs[2]);
            map.put("share_method", objs[3]);
            MKCBehaviorLogService.trackLegacyEvent("liveShow",
                    BehaviorTypes.USER_BEHAVIORS_CLICK,
                    objs[1].toString(),
                    objs[0].toString(),
                    map);
        }
    }

    /**
     * 点击埋点：USER_BEHAVIORS_CLICK + module
     */
    public static void trackDetailClick(String module, String pageUrl) {
        // A null or empty module drops the event. A null page becomes "" and no attribute map is
        // sent.
        if (module == null || module.isEmpty()) {
            return;
        }
        String page = pageUrl == null ? "" : pageUrl;
        MKCBehaviorLogService.trackLegacyEvent(
                "liveShow",
                BehaviorTypes.USER_BEHAVIORS_CLICK,
                module,
                page,
                null);
    }

    /**
     * 打点 USER_BEHAVIORS_EXCEPTION
     */
    public static void trackExceptions(String className, String message, String stackTrace) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("message", message);
        map.put("stack_trace", stackTrace);
        // The module is null and the fourth argument is empty. HashMap accepts null values, so a
        // null message or stack trace is still put into the map.
        MKCBehaviorLogService.trackLegacyEvent(null,
                BehaviorTypes.USER_BEHAVIORS_EXCEPTION,
                className,
                "",
                map);
    }

    /**
     * 直播心跳打点
     */
    public static void trackLiveHeartbeat(String moduleName, String liveId, HashMap<String, Object> ext) {
        // The behavior type is null, and ext is passed on exactly as given, null included.
        MKCBehaviorLogService.trackLegacyEvent("liveShow",
                null,
                moduleName,
                liveId,
                ext);
    }

    public static void trackSwitchQuality(String ownerId, String quality, boolean autoQuality) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("quality", quality == null ? "" : quality);
        // The flag is logged as 1 or 0, and a null quality or owner id becomes "".
        map.put("auto", autoQuality ? 1 : 0);
        MKCBehaviorLogService.trackLegacyEvent(
                "liveShow",
                BehaviorTypes.USER_BEHAVIORS_CLICK,
                EVENT_SWITCH_QUALITY,
                ownerId == null ? "" : ownerId,
                map);
    }

    public static void trackPlayCount(Object obj) {

    }

    /** Chat page events (tencentChat): the user's contact id, the event and its attributes. */
    public static void trackDataChat(String contactId, String event, HashMap<String, ? extends Object> attributes) {
        // Copying into a HashMap<String, Object> fits the wildcard map to the logger's parameter
        // type. A null attributes map throws in the HashMap constructor.
        MKCBehaviorLogService.trackLegacyEvent("tencentChat", BehaviorTypes.USER_BEHAVIORS_CLICK,
                event, contactId, new HashMap<String, Object>(attributes));
    }

    /**
     * Logs exactly as trackDataChat does, with the same "tencentChat" module and click type.
     */
    public static void trackDataClick(String contactId, String event, HashMap<String, ? extends Object> attributes) {
        trackDataChat(contactId, event, attributes);
    }

    /** A tap on the phone number of a chat's information card (union id: the chat's other side). */
    public static void trackDataClickPhone(String unionId, String event, HashMap<String, ? extends Object> attributes) {
        trackDataChat(unionId, event, attributes);
    }

    /**
     * Sends an empty attribute map, so only the event and union id are logged.
     */
    public static void trackDataNew(String unionId, String event) {
        trackDataChat(unionId, event, new HashMap<String, Object>());
    }
}
