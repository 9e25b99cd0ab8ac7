/*
 * Holds a dashboard response as a tree of mutable beans: a status code and one DataBean that
 * groups area modules, banners, live shows, tools and a guide. Area modules own Area1Bean entries,
 * and both may point at a BeautyClass, whose ItemsBean entries carry lessons and hot comments in
 * turn. No bean has a constructor, validation or copying. Each setter stores the given reference,
 * and each getter returns that same object, so callers share the lists and can change them. The
 * only computed value is Area1Bean.getDisplayPublishCount, which chooses between two stored
 * counts.
 */
package com.hp.torderio.model.dashboard;

import java.util.List;

public class ECollegeDashBoardNewListResponse {

    /**
     * Stays 0 until setCode runs, because int fields default to 0, so a real code of 0 cannot be
     * told apart from one that was never set.
     */
    private int code;
    /**
     * Null until setData is called; nothing here fills in defaults, so callers that read nested
     * lists must check each level for null themselves.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the dashboard sections, and all five references start as null; an empty list and a
     * missing list are kept as distinct states, exactly as they were set.
     */
    public static class DataBean {
        private List<AreaModuleBean> areas;
        private List<BannersBean> banner;
        private GuideInfoBean guide_info;

        public List<AreaModuleBean> getAreas() {
            return areas;
        }

        public List<BannersBean> getBanner() {
            return banner;
        }

        public GuideInfoBean getGuide_info() {
            return guide_info;
        }

        /**
         * Reads a field declared below the accessors; Java allows fields after the methods that
         * use them, so live_show and my_tools behave like the fields declared above.
         */
        public List<LiveShowBean> getLive_show() {
            return live_show;
        }

        public List<MyToolsBean> getMy_tools() {
            return my_tools;
        }

        public void setAreas(List<AreaModuleBean> areas) {
            this.areas = areas;
        }

        public void setBanner(List<BannersBean> banner) {
            this.banner = banner;
        }

        public void setGuide_info(GuideInfoBean guide_info) {
            this.guide_info = guide_info;
        }

        public void setLive_show(List<LiveShowBean> live_show) {
            this.live_show = live_show;
        }

        public void setMy_tools(List<MyToolsBean> my_tools) {
            this.my_tools = my_tools;
        }

        /**
         * Starts null like the other DataBean fields, even though it is declared after the methods
         * that use it.
         */
        private List<LiveShowBean> live_show;
        private List<MyToolsBean> my_tools;
        /**
         * One dashboard area with its own display fields, an ordered list of Area1Bean entries,
         * and an optional BeautyClass that may be null whether or not items is set.
         */
        public static class AreaModuleBean {

            private BeautyClass beauty_class;
            private int id;
            /**
             * Defaults to false, so an area whose flag was never set reads as not showing its area
             * info.
             */
            private boolean is_show_area_info;
            private String layout_style;
            private String name;
            private String schema_uri;
            private String target_name;
            private List<Area1Bean> items;

            public BeautyClass getBeauty_class() {
                return beauty_class;
            }

            public int getId() {
                return id;
            }

            public List<Area1Bean> getItems() {
                return items;
            }

            public String getLayout_style() {
                return layout_style;
            }

            public String getName() {
                return name;
            }

            public String getSchema_uri() {
                return schema_uri;
            }

            public String getTarget_name() {
                return target_name;
            }

            /**
             * The accessor name is the field name with "is" put in front, which produces
             * isIs_show_area_info; renaming either the field or the method changes this public
             * method name.
             */
            public boolean isIs_show_area_info() {
                return is_show_area_info;
            }

            public void setBeauty_class(BeautyClass beauty_class) {
                this.beauty_class = beauty_class;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_show_area_info(boolean is_show_area_info) {
                this.is_show_area_info = is_show_area_info;
            }

            public void setItems(List<Area1Bean> items) {
                this.items = items;
            }

            public void setLayout_style(String layout_style) {
                this.layout_style = layout_style;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSchema_uri(String schema_uri) {
                this.schema_uri = schema_uri;
            }

            public void setTarget_name(String target_name) {
                this.target_name = target_name;
            }


        }

        /**
         * Used by both AreaModuleBean and Area1Bean; it holds a page id and name, an effective
         * flag that is false until set, and the ItemsBean entries listed under that page.
         */
        public static class BeautyClass{

            private int id;
            private String page_name;
            private boolean effective;
            private List<ItemsBean> items;

            public int getId() {
                return id;
            }

            public String getPage_name() {
                return page_name;
            }

            public boolean isEffective() {
                return effective;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPage_name(String page_name) {
                this.page_name = page_name;
            }

            public void setEffective(boolean effective) {
                this.effective = effective;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }



        }

        /**
         * One entry inside a BeautyClass, holding counters and labels for a single referenced item
         * plus nested lessons and hot comments; each list stays null until it is set.
         */
        public static class ItemsBean{

            private int hot_tag_type;
            private String image_url;
            /**
             * Held as a whole number, so a fractional rate cannot be stored; when unset it reads
             * as 0.
             */
            private int learning_rate;
            private int lesson_count;
            private int lesson_learning_user_count;
            private String lesson_type;
            private String lock_tips;
            /**
             * A long rather than an int, so values beyond the int range fit; nothing here converts
             * it to a date.
             */
            private long online_time;
            private String reference_id;
            private String reference_title;
            private String target_url;
            private String tooltip;
            /**
             * An int here, while Area1Bean and LiveShowBean keep their type as a String, so the
             * two kinds of value cannot be compared without converting one of them.
             */
            private int type;
            /**
             * Each HotCommentBean holds only a text and an author display name; the list keeps
             * whatever order it was given.
             */
            private List<HotCommentBean> hot_comment;
            private List<LessonsBean> lessons;

            public List<HotCommentBean> getHot_comment() {
                return hot_comment;
            }

            public int getHot_tag_type() {
                return hot_tag_type;
            }

            public String getImage_url() {
                return image_url;
            }

            public int getLearning_rate() {
                return learning_rate;
            }

            public int getLesson_count() {
                return lesson_count;
            }

            public int getLesson_learning_user_count() {
                return lesson_learning_user_count;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public List<LessonsBean> getLessons() {
                return lessons;
            }

            public String getLock_tips() {
                return lock_tips;
            }

            public long getOnline_time() {
                return online_time;
            }

            public String getReference_id() {
                return reference_id;
            }

            public String getReference_title() {
                return reference_title;
            }

            public String getTarget_url() {
                return target_url;
            }

            public String getTooltip() {
                return tooltip;
            }

            public int getType() {
                return type;
            }

            public void setHot_comment(List<HotCommentBean> hot_comment) {
                this.hot_comment = hot_comment;
            }

            public void setHot_tag_type(int hot_tag_type) {
                this.hot_tag_type = hot_tag_type;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setLearning_rate(int learning_rate) {
                this.learning_rate = learning_rate;
            }

            public void setLesson_count(int lesson_count) {
                this.lesson_count = lesson_count;
            }

            public void setLesson_learning_user_count(int lesson_learning_user_count) {
                this.lesson_learning_user_count = lesson_learning_user_count;
            }

            public void setLesson_type(String lesson_type) {
                this.lesson_type = lesson_type;
            }

            public void setLessons(List<LessonsBean> lessons) {
                this.lessons = lessons;
            }

            public void setLock_tips(String lock_tips) {
                this.lock_tips = lock_tips;
            }

            public void setOnline_time(long online_time) {
                this.online_time = online_time;
            }

            public void setReference_id(String reference_id) {
                this.reference_id = reference_id;
            }

            public void setReference_title(String reference_title) {
                this.reference_title = reference_title;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }

            public void setTooltip(String tooltip) {
                this.tooltip = tooltip;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
        /**
         * A comment text and its author's display name, both null until set.
         */
        public static class HotCommentBean{

            private String content;
            private String author_display_name;

            public String getContent() {
                return content;
            }

            public String getAuthor_display_name() {
                return author_display_name;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setAuthor_display_name(String author_display_name) {
                this.author_display_name = author_display_name;
            }
        }

        /**
         * A lesson nested inside an ItemsBean; it repeats the link and label fields of ItemsBean
         * but has no counters, online time or nested lists.
         */
        public static class LessonsBean{

            private String image_url;
            private String lesson_type;
            private String lock_tips;
            private String reference_id;
            private String reference_title;
            private String target_url;
            private String tooltip;
            private int type;

            public String getImage_url() {
                return image_url;
            }

            public String getLesson_type() {
                return lesson_type;
            }

            public String getLock_tips() {
                return lock_tips;
            }

            public String getReference_id() {
                return reference_id;
            }

            public String getReference_title() {
                return reference_title;
            }

            public String getTarget_url() {
                return target_url;
            }

            public String getTooltip() {
                return tooltip;
            }

            public int getType() {
                return type;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setLesson_type(String lesson_type) {
                this.lesson_type = lesson_type;
            }

            public void setLock_tips(String lock_tips) {
                this.lock_tips = lock_tips;
            }

            public void setReference_id(String reference_id) {
                this.reference_id = reference_id;
            }

            public void setReference_title(String reference_title) {
                this.reference_title = reference_title;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }

            public void setTooltip(String tooltip) {
                this.tooltip = tooltip;
            }

            public void setType(int type) {
                this.type = type;
            }
        }


        /**
         * An entry in an area's items list; besides its display fields it carries two publish
         * counts, an optional ConfigBean for a button, and its own optional BeautyClass.
         */
        public static class Area1Bean{

            private BeautyClass beauty_class;
            /**
             * Only stored; no bean here sorts by it, so the order callers see is the order of the
             * list.
             */
            private int home_page_sort;
            private int id;
            private int image_height;
            private String image_url;
            private int image_width;
            /**
             * Read together with publish_count in getDisplayPublishCount, where only a value above
             * zero counts as present.
             */
            private int library_category_publish_count;
            private String lock_tips;
            private int publish_count;
            private String schema_uri;
            private String title;
            private String type;
            private ConfigBean config;

            public BeautyClass getBeauty_class() {
                return beauty_class;
            }

            public ConfigBean getConfig() {
                return config;
            }

            /**
             * Returns library_category_publish_count when it is above zero, otherwise
             * publish_count. With 5 and 12 the result is 5; with 0 and 12 it is 12; a negative
             * library count such as -1 also gives 12. When neither count is set, both default to 0
             * and the result is 0.
             */
            public int getDisplayPublishCount() {
                // Zero is treated the same as absent, so a library count of exactly zero never
                // replaces publish_count.
                if (library_category_publish_count > 0) {
                    return library_category_publish_count;
                }
                return publish_count;
            }

            public int getHome_page_sort() {
                return home_page_sort;
            }

            public int getId() {
                return id;
            }

            public int getImage_height() {
                return image_height;
            }

            public String getImage_url() {
                return image_url;
            }

            public int getImage_width() {
                return image_width;
            }

            public int getLibrary_category_publish_count() {
                return library_category_publish_count;
            }

            public String getLock_tips() {
                return lock_tips;
            }

            public int getPublish_count() {
                return publish_count;
            }

            public String getSchema_uri() {
                return schema_uri;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setBeauty_class(BeautyClass beauty_class) {
                this.beauty_class = beauty_class;
            }

            public void setConfig(ConfigBean config) {
                this.config = config;
            }

            public void setHome_page_sort(int home_page_sort) {
                this.home_page_sort = home_page_sort;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage_height(int image_height) {
                this.image_height = image_height;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setImage_width(int image_width) {
                this.image_width = image_width;
            }

            public void setLibrary_category_publish_count(int library_category_publish_count) {
                this.library_category_publish_count = library_category_publish_count;
            }

            public void setLock_tips(String lock_tips) {
                this.lock_tips = lock_tips;
            }

            public void setPublish_count(int publish_count) {
                this.publish_count = publish_count;
            }

            public void setSchema_uri(String schema_uri) {
                this.schema_uri = schema_uri;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Button settings for an Area1Bean; show_button is false until it is set, so a config
         * carrying only an image and a url still reads as not showing the button.
         */
        public static class ConfigBean {

            private String button_image;
            private String button_url;
            private boolean show_button;

            public String getButton_image() {
                return button_image;
            }

            public String getButton_url() {
                return button_url;
            }

            public boolean isShow_button() {
                return show_button;
            }

            public void setButton_image(String button_image) {
                this.button_image = button_image;
            }

            public void setButton_url(String button_url) {
                this.button_url = button_url;
            }

            public void setShow_button(boolean show_button) {
                this.show_button = show_button;
            }
        }

        /**
         * A single banner with an id, an image, lock text and a schema URI, all stored as given
         * with no derived values.
         */
        public static class BannersBean{

            private int id;
            private String image_url;
            private String lock_tips;
            private String schema_uri;

            public int getId() {
                return id;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getLock_tips() {
                return lock_tips;
            }

            public String getSchema_uri() {
                return schema_uri;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setLock_tips(String lock_tips) {
                this.lock_tips = lock_tips;
            }

            public void setSchema_uri(String schema_uri) {
                this.schema_uri = schema_uri;
            }
        }

        /**
         * A single live show entry; status is a bare int and start_date a long, and nothing here
         * maps status numbers to meanings or converts the date.
         */
        public static class LiveShowBean{

            private int id;
            private int image_height;
            private String image_url;
            private int image_width;
            private String lock_tips;
            private String schema_uri;
            private long start_date;
            private int status;
            private String title;
            private String type;
            /**
             * An int, so it reads 0 both when there are no views and when the value was never set.
             */
            private int view_count;

            public int getId() {
                return id;
            }

            public int getImage_height() {
                return image_height;
            }

            public String getImage_url() {
                return image_url;
            }

            public int getImage_width() {
                return image_width;
            }

            public String getLock_tips() {
                return lock_tips;
            }

            public String getSchema_uri() {
                return schema_uri;
            }

            public long getStart_date() {
                return start_date;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public int getView_count() {
                return view_count;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage_height(int image_height) {
                this.image_height = image_height;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setImage_width(int image_width) {
                this.image_width = image_width;
            }

            public void setLock_tips(String lock_tips) {
                this.lock_tips = lock_tips;
            }

            public void setSchema_uri(String schema_uri) {
                this.schema_uri = schema_uri;
            }

            public void setStart_date(long start_date) {
                this.start_date = start_date;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setView_count(int view_count) {
                this.view_count = view_count;
            }
        }

        /**
         * Holds the same display fields as LiveShowBean except the date, status, type and view
         * count.
         */
        public static class MyToolsBean{

            private int id;
            private int image_height;
            private String image_url;
            private int image_width;
            private String lock_tips;
            private String schema_uri;
            private String title;

            public int getId() {
                return id;
            }

            public int getImage_height() {
                return image_height;
            }

            public String getImage_url() {
                return image_url;
            }

            public int getImage_width() {
                return image_width;
            }

            public String getLock_tips() {
                return lock_tips;
            }

            public String getSchema_uri() {
                return schema_uri;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage_height(int image_height) {
                this.image_height = image_height;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setImage_width(int image_width) {
                this.image_width = image_width;
            }

            public void setLock_tips(String lock_tips) {
                this.lock_tips = lock_tips;
            }

            public void setSchema_uri(String schema_uri) {
                this.schema_uri = schema_uri;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Guide settings: a version number, a pop flag that is false until set, and the guide
         * steps in the order they were given.
         */
        public static class GuideInfoBean{

            /**
             * An int that reads 0 when unset, so an unset version looks the same as a version of
             * 0.
             */
            private int guide_version;
            private boolean is_pop;
            private List<GuideStepBean> guide_step;

            public List<GuideStepBean> getGuide_step() {
                return guide_step;
            }

            public int getGuide_version() {
                return guide_version;
            }

            public boolean isIs_pop() {
                return is_pop;
            }

            public void setGuide_step(List<GuideStepBean> guide_step) {
                this.guide_step = guide_step;
            }

            public void setGuide_version(int guide_version) {
                this.guide_version = guide_version;
            }

            public void setIs_pop(boolean is_pop) {
                this.is_pop = is_pop;
            }
        }

        /**
         * One guide step, which ties a step id to an area and optionally to an item within that
         * area.
         */
        public static class GuideStepBean{

            private int area_id;
            /**
             * A boxed Integer, so a step can leave out its item and read as null, whereas area_id
             * reads 0 when unset; unboxing getItem_id into an int throws NullPointerException when
             * it is null.
             */
            private Integer item_id;
            private String step_id;

            public int getArea_id() {
                return area_id;
            }

            public Integer getItem_id() {
                return item_id;
            }

            public String getStep_id() {
                return step_id;
            }

            public void setArea_id(int area_id) {
                this.area_id = area_id;
            }

            public void setItem_id(Integer item_id) {
                this.item_id = item_id;
            }

            public void setStep_id(String step_id) {
                this.step_id = step_id;
            }
        }
    }
}
