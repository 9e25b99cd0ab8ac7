package com.hp.torderio.model.dashboard;

/** One bottom tab of the dashboard, as the college endpoint configuration lists it. */
public class TabBarListBean {
    public String type;
    public String title;
    public String target_url;
}
