/*
 * Holds the data for one live broadcast: status codes, playback and share URLs, tab visibility
 * flags, registration options, counters, and the lists of announcements, documents, product tags
 * and AI guide items shown with it. There is no logic beyond plain accessors: each getter returns
 * one field and each setter overwrites one field with no checks. So null strings, null lists and
 * any int status pass straight through. Three nested static types describe the list entries, and
 * the status constants give the known values for publish_status and live_status.
 */
package com.hp.torderio.model.live;

import com.hp.torderio.model.aiguide.AiGuideItem;

import java.util.List;
import java.util.Map;

/**
 * The status constants form two groups that reuse the same numbers: READY/NOTBEGIN are 0,
 * STREAMING/INLIVE are 1, SUSPENDED/LIVE_PAUSE are 3. An int alone cannot say which group it
 * belongs to. Its meaning comes from the field it was read from: publish_status uses 0, 1 and 3,
 * while live_status also uses 2, 4 and 99.
 */
public class LiveBean {

    /**
     * 发布就绪，可以开始推流
     */
    public static final int LIVE_SHOW_STATUS_READY = 0;

    /**
     * 已经开始推流发布
     */
    public static final int LIVE_SHOW_STATUS_STREAMING = 1;

    /**
     * 推流已暂停
     */
    public static final int LIVE_SHOW_STATUS_SUSPENDED = 3;

    /**
     * 直播未开始
     */
    public static final int LIVE_SHOW_STATUS_NOTBEGIN = 0;

    /**
     * 直播中
     */
    public static final int LIVE_SHOW_STATUS_INLIVE = 1;

    /**
     * 直播已暂停
     */
    public static final int LIVE_SHOW_STATUS_LIVE_PAUSE = 3;

    /**
     * 直播已断开
     */
    public static final int LIVE_SHOW_STATUS_OFFLINE = 4;

    /**
     * 直播已经结束
     */
    public static final int LIVE_SHOW_STATUS_PREVIOUS = 2;

    /**
     * 直播已经被关闭
     */
    public static final int LIVE_SHOW_STATUS_CLOSED = 99;

    /**
     * Plain counters; the setters accept any int, including negatives, and nothing here increments
     * them.
     */
    private int message_count;
    /**
     * Feature switches such as sharing, the chat tab and registration are independent booleans
     * that default to false until set.
     */
    private boolean enable_shared;
    private String remark;
    private String replay_url;
    private int id;
    private String image;
    private String title;
    private boolean show_chat_tab;
    private String share_image_url;
    /**
     * The min and max levels are stored separately, and no accessor keeps min at or below max.
     */
    private int security_level_min;
    private int view_count;
    private String security_type;
    /**
     * Holds a live-group code. For example, 3 equals both LIVE_SHOW_STATUS_LIVE_PAUSE and
     * LIVE_SHOW_STATUS_SUSPENDED, so a == check against either constant passes.
     */
    private int live_status;
    private boolean is_deleted;
    /**
     * Each protocol has its own URL field, set separately, so any one of them may be null while
     * the others are present.
     */
    private String play_url_rtmp;
    private String play_url_hls;
    private String play_url_flv;
    private String description;
    private boolean show_description_tab;
    private boolean enable_registration;
    /**
     * Timestamps are longs with no unit conversion here; the value set is the value returned.
     */
    private long created_time;
    private String live_number;
    private int security_level_max;
    /**
     * Raw Map, so keys and values come back as Object and callers must cast them; the stored
     * reference is returned as-is.
     */
    private Map extra;
    /**
     * These three registration options are separate from enable_registration; nothing here makes
     * them depend on it or on each other.
     */
    private boolean enable_registration_phone_number;
    private boolean enable_registration_phone_number_verification;
    private boolean enable_registration_user_name;
    /**
     * Size is a long but duration is an int, so the two take different numeric ranges.
     */
    private long video_size;
    private int video_duration;

    public boolean isEnable_registration_phone_number() {
        return enable_registration_phone_number;
    }

    public boolean isEnable_registration_phone_number_verification() {
        return enable_registration_phone_number_verification;
    }

    public boolean isEnable_registration_user_name() {
        return enable_registration_user_name;
    }

    public long getVideo_size() {
        return video_size;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    //直播时间
    private long begin_time;

    public long getCreated_time() {
        return created_time;
    }

    /**
     * The list fields hold whatever reference was set; getters return that same list, so a
     * caller's edits show up in this bean.
     */
    private String share_url;
    private List<AnnouncementBean> announcements;
    private List<DocsBean> docs;
    private List<ProductTag> product_tags;
    /**
     * Accessed through isHasDoc/setHasDoc. It is stored on its own and is not derived from docs,
     * so it can be true while docs is null or empty.
     */
    private boolean has_doc;
    private List<AiGuideItem> ai_guide_list;
    private String billboard_image_url;
    private boolean show_vote_tab;
    private boolean show_training_doc_tab;
    private boolean show_ask_question_tab;
    /**
     * Accessed through isShowResTab/setShowResTab, like the other tab flags.
     */
    private boolean showResTab;
    private String vote_url;
    /**
     * A single String, unlike docs, which is a list of title/url pairs.
     */
    private String training_docs;

    public String getPlay_url_rtmp() {
        return play_url_rtmp;
    }

    public String getPlay_url_hls() {
        return play_url_hls;
    }

    public String getPlay_url_flv() {
        return play_url_flv;
    }

    public String getBillboard_image_url() {
        return billboard_image_url;
    }

    public int getMessage_count() {
        return message_count;
    }

    public String getTraining_docs() {
        return training_docs;
    }

    public String getVote_url() {
        return vote_url;
    }


    public boolean isShow_vote_tab() {
        return show_vote_tab;
    }

    public boolean isShowResTab() {
        return showResTab;
    }

    public boolean isShow_ask_question_tab() {
        return show_ask_question_tab;
    }

    public boolean isShow_training_doc_tab() {
        return show_training_doc_tab;
    }


    /**
     * Returns the stored list itself, not a copy; it may be null if never set.
     */
    public List<ProductTag> getProduct_tags() {
        return product_tags;
    }

    public List<AiGuideItem> getAi_guide_list() {
        return ai_guide_list;
    }

    public List<DocsBean> getDocs() {
        return docs;
    }


    /**
     * Reports only the stored flag; it does not look at getDocs().
     */
    public boolean isHasDoc() {
        return has_doc;
    }

    public boolean isEnable_shared() {
        return enable_shared;
    }

    public String getRemark() {
        return remark;
    }

    public String getReplay_url() {
        return replay_url;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShow_chat_tab() {
        return show_chat_tab;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public int getSecurity_level_min() {
        return security_level_min;
    }

    public int getView_count() {
        return view_count;
    }

    public String getSecurity_type() {
        return security_type;
    }

    public int getLive_status() {
        return live_status;
    }

    /**
     * Returns the flag as stored; nothing in this bean filters or hides deleted entries.
     */
    public boolean isIs_deleted() {
        return is_deleted;
    }

    public String getDescription() {
        return description;
    }

    public boolean isShow_description_tab() {
        return show_description_tab;
    }

    public boolean isEnable_registration() {
        return enable_registration;
    }


    public String getLive_number() {
        return live_number;
    }

    public int getSecurity_level_max() {
        return security_level_max;
    }

    public Map getExtra() {
        return extra;
    }



    public long getBegin_time() {
        return begin_time;
    }


    public String getShare_url() {
        return share_url;
    }

    public List<AnnouncementBean> getAnnouncements() {
        return announcements;
    }

    /**
     * Reads the enable_announcement field declared just below. That flag is independent of whether
     * announcements holds any entries.
     */
    public boolean isEnable_announcement() {
        return enable_announcement;
    }

    private boolean enable_announcement;

    public void setEnable_registration_phone_number(boolean enable_registration_phone_number) {
        this.enable_registration_phone_number = enable_registration_phone_number;
    }

    public void setEnable_registration_phone_number_verification(boolean enable_registration_phone_number_verification) {
        this.enable_registration_phone_number_verification = enable_registration_phone_number_verification;
    }

    public void setEnable_registration_user_name(boolean enable_registration_user_name) {
        this.enable_registration_user_name = enable_registration_user_name;
    }

    public void setVideo_size(long video_size) {
        this.video_size = video_size;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public void setDocs(List<DocsBean> docs) {
        this.docs = docs;
    }

    public void setProduct_tags(List<ProductTag> product_tags) {
        this.product_tags = product_tags;
    }

    public void setAi_guide_list(List<AiGuideItem> ai_guide_list) {
        this.ai_guide_list = ai_guide_list;
    }

    /**
     * Writes has_doc; the parameter name drops the underscore but targets the same field that
     * isHasDoc reads.
     */
    public void setHasDoc(boolean hasDoc) {
        has_doc = hasDoc;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public void setPlay_url_flv(String play_url_flv) {
        this.play_url_flv = play_url_flv;
    }

    public void setPlay_url_hls(String play_url_hls) {
        this.play_url_hls = play_url_hls;
    }

    public void setPlay_url_rtmp(String play_url_rtmp) {
        this.play_url_rtmp = play_url_rtmp;
    }

    public void setShowResTab(boolean showResTab) {
        this.showResTab = showResTab;
    }

    public void setShow_ask_question_tab(boolean show_ask_question_tab) {
        this.show_ask_question_tab = show_ask_question_tab;
    }

    public void setShow_training_doc_tab(boolean show_training_doc_tab) {
        this.show_training_doc_tab = show_training_doc_tab;
    }

    public void setBillboard_image_url(String billboard_image_url) {
        this.billboard_image_url = billboard_image_url;
    }


    /**
     * Accepts any int; the publish values listed on the field are 0, 1 and 3, which match READY,
     * STREAMING and SUSPENDED.
     */
    public void setPublish_status(int publish_status) {
        this.publish_status = publish_status;
    }

    public void setShow_vote_tab(boolean show_vote_tab) {
        this.show_vote_tab = show_vote_tab;
    }

    public void setVote_url(String vote_url) {
        this.vote_url = vote_url;
    }

    public void setTraining_docs(String training_docs) {
        this.training_docs = training_docs;
    }

    /**
     * Returns 0 until a value is set, which equals both LIVE_SHOW_STATUS_READY and
     * LIVE_SHOW_STATUS_NOTBEGIN.
     */
    public int getPublish_status() {
        return publish_status;
    }

    //发布状态 0:发布未开始 1:发布已开始， 3 发布暂停
    private int publish_status;

    public void setEnable_shared(boolean enable_shared) {
        this.enable_shared = enable_shared;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReplay_url(String replay_url) {
        this.replay_url = replay_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShow_chat_tab(boolean show_chat_tab) {
        this.show_chat_tab = show_chat_tab;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }

    public void setSecurity_level_min(int security_level_min) {
        this.security_level_min = security_level_min;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setSecurity_type(String security_type) {
        this.security_type = security_type;
    }

    /**
     * Overwrites the live status without checking the value against the constants.
     */
    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setShow_description_tab(boolean show_description_tab) {
        this.show_description_tab = show_description_tab;
    }

    public void setEnable_registration(boolean enable_registration) {
        this.enable_registration = enable_registration;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setLive_number(String live_number) {
        this.live_number = live_number;
    }

    public void setSecurity_level_max(int security_level_max) {
        this.security_level_max = security_level_max;
    }

    public void setExtra(Map extra) {
        this.extra = extra;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }



    public void setAnnouncements(List<AnnouncementBean> announcements) {
        this.announcements = announcements;
    }

    public void setEnable_announcement(boolean enable_announcement) {
        this.enable_announcement = enable_announcement;
    }

    /**
     * One announcement entry; its id is a String, unlike the int id of the broadcast.
     */
    public static class AnnouncementBean {

        private String id;
        private String message;
        private long announce_time;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public long getAnnounce_time() {
            return announce_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setAnnounce_time(long announce_time) {
            this.announce_time = announce_time;
        }
    }


    /**
     * One document entry, pairing a display title with its url.
     */
    public static class DocsBean {
        private String title;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One product tag; id, name and type are all free-form Strings.
     */
    public static class ProductTag {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
