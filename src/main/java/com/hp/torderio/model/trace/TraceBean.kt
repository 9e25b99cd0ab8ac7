/*
 * Room entity holding one trace event as a key-value map in log, together with the user id and an
 * error count. Each secondary constructor builds the map, fills shared default fields, adds its
 * own item fields, then assigns the map to log. The map constructor flattens a nested "attributes"
 * map into "attributes.<key>" entries. The five-argument constructor prefixes each attribute key.
 * The four-argument constructor uses a smaller default set and stores attributes as one string.
 * Identity, hash and string form depend only on tid, so two unsaved beans whose tid is still null
 * compare equal.
 */
package com.hp.torderio.model.trace

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.db.converts.MapStringConverter
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.utils.NetworkUtils

@Entity
data class TraceBean(
    @PrimaryKey(autoGenerate = true)
    var tid: Int? = null
) {

    @ColumnInfo
    var user_id: String? = null

    @ColumnInfo(name = "log")
    @TypeConverters(MapStringConverter::class)
    var log: MutableMap<String, Any>? = null

    @ColumnInfo
    var errorCount: Int? = null

    /**
     * Works on the caller's map itself, because the cast below does not copy it. Defaults
     * overwrite matching keys and "attributes" is removed. For example, {"attributes": {"a": 1}}
     * ends up as {"attributes.a": 1} plus the default fields.
     */
    constructor(data: MutableMap<String, Any?>) : this(null) {
        makeDefault(data)

        // Nested attributes are flattened into "attributes.<key>" entries
        val attributes = data["attributes"]
        if (attributes is Map<*, *>) {
            data.remove("attributes")
            for ((key, value) in attributes) {
                data["attributes.$key"] = value
            }
        }

        // If instance or profile2 is null, the safe call yields null and toString() turns it into
        // the four-letter string "null", not a Kotlin null.
        this.user_id = BaseApplication.instance?.profile2?.contact_id.toString()

        log = data as MutableMap<String, Any>
    }

    constructor(
        itemtype: String?,
        itemid: String?,
        module: String?,
        behaviortypes: BehaviorTypes?,
        attrs: MutableMap<String, Any?>?
    ) : this(null) {
        // Only non-null arguments add keys, so a missing item id leaves "item_id" absent rather
        // than null.
        val logMap = HashMap<String, Any?>()
        makeDefault(logMap)
        itemtype?.let {
            logMap["item_type"] = it
        }
        module?.let {
            logMap["module"] = it
        }
        itemid?.let {
            logMap["item_id"] = it
        }
        behaviortypes?.let {
            logMap["behavior"] = it.behaviorsName()
        }

        if (attrs != null) {
            for ((key, value) in attrs) {
                logMap["attributes.$key"] = value
            }
        }

        this.user_id = BaseApplication.instance?.profile2?.contact_id.toString()

        log = logMap as MutableMap<String, Any>
    }

    constructor(
        itemtype: String?,
        itemid: String?,
        behaviortypes: BehaviorTypes?,
        attrs: String?
    ) : this(null) {
        val logMap = HashMap<String, Any?>()
        makeDefaultNew(logMap)
        itemtype?.let {
            logMap["item_type"] = it
        }

        itemid?.let {
            logMap["item_id"] = it
        }
        behaviortypes?.let {
            logMap["behavior"] = it.behaviorsName()
        }

        // Unlike the other constructors, attributes stay as a single string under "attributes" and
        // are not split into prefixed keys.
        if (attrs != null) {
            logMap["attributes"] = attrs
        }

        this.user_id = BaseApplication.instance?.profile2?.contact_id.toString()

        log = logMap as MutableMap<String, Any>
    }

    private fun makeDefault(parameter: MutableMap<String, Any?>) {
        // UserId falls back to "" when contact_id is null, while ContactId below gets the string
        // "null" in the same case.
        parameter["UserId"] = (BaseApplication.getInstance().profile2?.contact_id) ?: ""
        parameter["ContactId"] = BaseApplication.instance?.profile2?.contact_id.toString()
        parameter["source"] = AppConfig.appName
        parameter["device_id"] = MKCSettings.deviceId
        parameter["network"] = NetworkUtils.getNetworkType(BaseApplication.getInstance())
        parameter["time"] = System.currentTimeMillis()
        parameter["app_version"] = MKCSettings.appVersionName
    }

    /**
     * Leaves out UserId, ContactId and source; only device, network, time and version are set.
     */
    private fun makeDefaultNew(parameter: MutableMap<String, Any?>) {
        parameter["device_id"] = MKCSettings.deviceId
        parameter["network"] = NetworkUtils.getNetworkType(BaseApplication.getInstance())
        parameter["time"] = System.currentTimeMillis()
        parameter["app_version"] = MKCSettings.appVersionName
    }

    /**
     * Shows only tid, so log contents never appear in string output.
     */
    override fun toString(): String {
        return "TraceBean(tid=$tid)"
    }


    /**
     * Replaces the data-class equality, which would use only the constructor's tid anyway, and
     * makes that explicit.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraceBean) return false
        other as TraceBean
        if (tid != other.tid) return false
        return true
    }

    override fun hashCode(): Int {
        return tid?.hashCode() ?: 0
    }

}
