/*
 * Contract for a page with an id, a front or back state and a stack flag.
 */
package com.hp.torderio.ui;

public interface BasePage {
    String DASHBOARD_PAGE_ID = "dashboard";

    String getPageId();

    void setPageId(String pageId);

    boolean canResume();

    void onFront();

    void setBackend();

    String getFragmentUUID();

    String getStackFlag();

}
