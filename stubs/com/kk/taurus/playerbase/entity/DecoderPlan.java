// Stand-in for PlayerBase's DecoderPlan: a decoder the player may use, by id and class name.
package com.kk.taurus.playerbase.entity;

public class DecoderPlan {
    private final int id;
    private final String classPath;
    private final String desc;

    public DecoderPlan(int id, String classPath, String desc) {
        this.id = id;
        this.classPath = classPath;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getClassPath() {
        return classPath;
    }

    public String getDesc() {
        return desc;
    }
}
