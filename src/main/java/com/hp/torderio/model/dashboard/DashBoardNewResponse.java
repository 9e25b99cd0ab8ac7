/*
 * Dashboard reply grouping an income target with named value pairs, store visit entries, a message
 * list and pending customer orders. Every field is a public reference with no initializer, so each
 * stays null until assigned.
 */
package com.hp.torderio.model.dashboard;

import java.util.List;

public class DashBoardNewResponse {

    public IncomeTarget income_target;
    public List<VisitStoreBean> visit_store_list;
    /**
     * Reuses ActivityBeanX from DashBoardResponse, so edits to that class change the element shape
     * of this list too.
     */
    public List<DashBoardResponse.ActivityBeanX> message_list;
    public List<CustomerOrders> pending_approve_customer_orders_list;

    public static class IncomeTarget {

        public String title;
        public String target_uri;
        public String show_type;
        public List<IncomData> income_data;

    }

    public static class IncomData {

        public String name;
        public String value;
    }

    public static class VisitStoreBean {

        public String business_time;
        public String nick_name;
        public String head_img;
        public String message;
        public String target_uri;

    }

    public static class CustomerOrders {

        public String product_img;
        public String order_price;
        public String message;
        public String business_time;
        public String target_uri;

    }
}
