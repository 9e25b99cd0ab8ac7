package com.torderio.elearning.model.article;

import java.io.Serializable;

/** One paragraph of an article: its type (TEXT, PICTURE, ANIMATION, AUDIO, VIDEO) and content. */
public class ArticleItemBean implements Serializable {
    private String type;
    private ResourceBean content;

    public String getType() {
        return type;
    }

    public ResourceBean getContent() {
        return content;
    }

    public void setContent(ResourceBean content) {
        this.content = content;
    }
}
