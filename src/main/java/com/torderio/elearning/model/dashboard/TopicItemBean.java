/*
 * Adapts a topic with an id, a title, a cover link and child subjects to PageGridView.ItemModel,
 * supplying the grid cell's label from title and its icon from cover_url. The nested subject type
 * is also declared Serializable.
 */
package com.torderio.elearning.model.dashboard;

import android.widget.ImageView;

import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.ui.widget.course.PageGridView;

import java.io.Serializable;
import java.util.List;

public class TopicItemBean extends PageGridView.ItemModel implements Serializable {

    private String cover_url;
    private String id;
    private String title;
    /**
     * Stored independently of subjects, so a topic may report has_children true while subjects is
     * null or empty.
     */
    private boolean has_children;
    private List<ItemBean> subjects;

    public String getCover_url() {
        return cover_url;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns title directly, so the item name is null until setTitle is called.
     */
    @Override
    protected String getItemName() {
        return title;
    }

    public List<ItemBean> getSubjects() {
        return subjects;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHas_children() {
        return has_children;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setHas_children(boolean has_children) {
        this.has_children = has_children;
    }

    /**
     * Loads cover_url into the given view through GlideUtil, using the view's own Context;
     * cover_url is read at call time, so changing it later does not affect an icon already
     * requested.
     */
    @Override
    protected void setIcon(ImageView view) {
        GlideUtil.loadDefault(view.getContext(), view, cover_url);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubjects(List<ItemBean> subjects) {
        this.subjects = subjects;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ItemBean implements Serializable{
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
