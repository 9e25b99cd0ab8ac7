/*
 * Holds the data for one dashboard section. The section kind is an Int type, compared against the
 * companion's codes. Two groups of fields, primary and secondary, each say whether a header is
 * wanted and what it shows. Untyped slots carry the section's content. Each header check reads
 * only its own group.
 */
package com.mk.module.dashboard.model

class DashboardItemData {

    /*区域类型*/
    var type = 0

    /**
     * These are plain Int codes, not an enum, so nothing stops type from holding a value outside
     * this set.
     */
    companion object {
        const val DASHBOARD_BANNER_TYPE = 0
        const val DASHBOARD_APPS_TYPE = 1
        const val DASHBOARD_SHOP_TYPE = 2
        const val DASHBOARD_SOURCE_TYPE = 3
        const val DASHBOARD_LIVE_TYPE = 4
        const val DASHBOARD_COMMUNITY_TYPE = 5
        const val DASHBOARD_STATION_TYPE = 6
        const val DASHBOARD_OFFLINE_TYPE = 7
        const val DASHBOARD_SPECIAL_AREA_TYPE = 8
        const val DASHBOARD_RECOMMENDATIONS_TOPIC_AREA_TYPE = 9
        const val DASHBOARD_COMMUNITY_TOPIC_AREA_TYPE = 10
        const val DASHBOARD_CLOCK_IN_TYPE = 11
        const val DASHBOARD_AREA6_TYPE = 13
        const val DASHBOARD_UNDER_AREA_TYPE = 13
        /*素材长图*/
        const val MATERIAL_TOP = 12
        const val MATERIAL_BOTTOM = 32
        const val DASHBOARD_VISIT_STORE_TYPE =31239
        const val DASHBOARD_INCOME_TARGET_TYPE =42110;
        /*待审批客户*/
        const val DASHBOARD_PENDING_APPROVE_CUSTOMER_TYPE = 128;

        const val DASHBOARD_TARGET_APP = 123;
        const val DASHBOARD_AREA3_TYPE = 16
        const val DASHBOARD_AREA4_TYPE = 18
        const val DASHBOARD_AREA5A_TYPE = 19
        const val DASHBOARD_AREA5B_TYPE = 20
        const val DASHBOARD_AREA5_PAIR_TYPE = 21
        /*首页快捷应用*/
        const val DASHBOARD_QUICK_ACCESS_TYPE = 17
    }


    /**
     * 整个区域标题
     */
    var areaName: String? = null
    var areaTargetName: String? = null
    var areaSchemaUri: String? = null
    var areaId: Int = 0
    var isShowAreaInfo: Boolean = false

    /**
     * Returns true only when isShowAreaInfo is set and at least one of areaName or areaTargetName
     * has non-whitespace text. For example, flag true, areaName "  " and areaTargetName "More"
     * gives true, while flag false gives false whatever the names are.
     */
    fun shouldShowAreaHeader(): Boolean {
        if (!isShowAreaInfo) {
            return false
        }
        if (!areaName.isNullOrBlank()) {
            return true
        }
        return !areaTargetName.isNullOrBlank()
    }

    /**二级区域*/
    var secondaryAreaName :String? = null
    var secondaryAreaTargetName :String? = null
    var secondaryAreaSchemaUri :String? = null
    var secondaryAreaId : Int = 0
    var secondaryIsShowAreaInfo : Boolean = false

    /**
     * Same rule as shouldShowAreaHeader, but it reads only the secondary fields, so the primary
     * flag has no effect here.
     */
    fun shouldShowSecondaryAreaHeader(): Boolean {
        if (!secondaryIsShowAreaInfo) {
            return false
        }
        if (!secondaryAreaName.isNullOrBlank()) {
            return true
        }
        return !secondaryAreaTargetName.isNullOrBlank()
    }

    /**
     * These slots are untyped and may be null, so callers must cast them to whatever the section's
     * type expects.
     */
    var obj: Any? = null
    var list: List<Any>? = null
    var spareList: List<Any>? = null
}
