/*
 * Resolves integer IDs per environment for the TUI kit: one public app ID, plus four vendor-named
 * offline IDs, each kept in an RC set and an intouch set. Each backing value is chosen once,
 * lazily, from MKCSettings.rawEnvironment. The public offline getters choose between the RC and
 * intouch value on every read through FeatureFlags. Callers use only the companion members, and
 * the class holds no instance state.
 */
package com.mk.tuikit

import com.hp.torderio.FeatureFlags
import com.hp.torderio.config.EnvironmentEnum
import com.hp.torderio.config.MKCSettings

class MKTUiConfig {

    companion object {

        /**
         * Computed on first access and cached for the process, so a later change to
         * MKCSettings.rawEnvironment is not picked up. Because this when is an expression, it must
         * cover every EnvironmentEnum constant, so a new constant needs a branch here and in each
         * value below or the build fails.
         */
        val TUI_APPID by lazy {
            when (MKCSettings.rawEnvironment) {
                EnvironmentEnum.PROD -> 0
                EnvironmentEnum.STG -> 0
                EnvironmentEnum.UAT -> 0
                EnvironmentEnum.DEV -> 0
                EnvironmentEnum.QA -> 0
                EnvironmentEnum.UPDATE_QA -> 0
            }
        }

        /**
         * Intouch set: read only through the getters below, when isRCEnv() returns false.
         */
        private val TUI_OFFLINE_HUAWEI_ID_INTOUCH by lazy {
            when (MKCSettings.rawEnvironment) {
                EnvironmentEnum.PROD -> 0
                EnvironmentEnum.STG -> 0
                EnvironmentEnum.UAT -> 0
                EnvironmentEnum.DEV -> 0
                EnvironmentEnum.QA -> 0
                EnvironmentEnum.UPDATE_QA -> 0
            }
        }

        private val TUI_OFFLINE_OPPO_ID_INTOUCH by lazy {
            when (MKCSettings.rawEnvironment) {
                EnvironmentEnum.PROD -> 0
                EnvironmentEnum.STG -> 0
                EnvironmentEnum.UAT -> 0
                EnvironmentEnum.DEV -> 0
                EnvironmentEnum.QA -> 0
                EnvironmentEnum.UPDATE_QA -> 0
            }
        }

        private val TUI_OFFLINE_VIVO_ID_INTOUCH by lazy {
            when (MKCSettings.rawEnvironment) {
                EnvironmentEnum.PROD -> 0
                EnvironmentEnum.STG -> 0
                EnvironmentEnum.UAT -> 0
                EnvironmentEnum.DEV -> 0
                EnvironmentEnum.QA -> 0
                EnvironmentEnum.UPDATE_QA -> 0
            }
        }

        private val TUI_OFFLINE_XIAOMI_ID_INTOUCH by lazy {
            when (MKCSettings.rawEnvironment) {
                EnvironmentEnum.PROD -> 0
                EnvironmentEnum.STG -> 0
                EnvironmentEnum.UAT -> 0
                EnvironmentEnum.DEV -> 0
                EnvironmentEnum.QA -> 0
                EnvironmentEnum.UPDATE_QA -> 0
            }
        }

        //RC使用
        private val TUI_OFFLINE_HUAWEI_ID_RC by lazy {
            // RC set: every branch also yields 0, so toggling isRCEnv() changes which lazy value
            // is read but not the number returned.
            when (MKCSettings.rawEnvironment) {
                EnvironmentEnum.PROD -> 0
                EnvironmentEnum.STG -> 0
                EnvironmentEnum.UAT -> 0
                EnvironmentEnum.DEV -> 0
                EnvironmentEnum.QA -> 0
                EnvironmentEnum.UPDATE_QA ->  0
            }
        }

        private val TUI_OFFLINE_OPPO_ID_RC  by lazy {
            when (MKCSettings.rawEnvironment) {
                EnvironmentEnum.PROD -> 0
                EnvironmentEnum.STG -> 0
                EnvironmentEnum.UAT -> 0
                EnvironmentEnum.DEV -> 0
                EnvironmentEnum.QA -> 0
                EnvironmentEnum.UPDATE_QA ->  0
            }
        }

        private val TUI_OFFLINE_VIVO_ID_RC by lazy {
            when (MKCSettings.rawEnvironment) {
                EnvironmentEnum.PROD -> 0
                EnvironmentEnum.STG -> 0
                EnvironmentEnum.UAT -> 0
                EnvironmentEnum.DEV -> 0
                EnvironmentEnum.QA -> 0
                EnvironmentEnum.UPDATE_QA ->  0
            }
        }

        private val TUI_OFFLINE_XIAOMI_ID_RC by lazy {
            when (MKCSettings.rawEnvironment) {
                EnvironmentEnum.PROD -> 0
                EnvironmentEnum.STG -> 0
                EnvironmentEnum.UAT -> 0
                EnvironmentEnum.DEV -> 0
                EnvironmentEnum.QA -> 0
                EnvironmentEnum.UPDATE_QA ->  0
            }
        }


        /**
         * A custom getter rather than a stored value, so isRCEnv() is checked again on every read,
         * while the chosen lazy value is computed at most once. Example: with rawEnvironment QA
         * and isRCEnv() true, this reads TUI_OFFLINE_HUAWEI_ID_RC, whose QA branch gives 0.
         */
        val offLineHuwWeiID
            get() = if (FeatureFlags.instance.isRCEnv()) {
                TUI_OFFLINE_HUAWEI_ID_RC
            } else {
                TUI_OFFLINE_HUAWEI_ID_INTOUCH
            }

        /**
         * Same selection as offLineHuwWeiID, applied to the Oppo-named pair.
         */
        val offLineOppoID
            get() = if (FeatureFlags.instance.isRCEnv()) {
                TUI_OFFLINE_OPPO_ID_RC
            } else {
                TUI_OFFLINE_OPPO_ID_INTOUCH
            }

        /**
         * Same selection, applied to the ViVo-named pair.
         */
        val offLineViVoID
            get() = if (FeatureFlags.instance.isRCEnv()) {
                TUI_OFFLINE_VIVO_ID_RC
            } else {
                TUI_OFFLINE_VIVO_ID_INTOUCH
            }

        /**
         * Only the values a getter actually reads get initialised, so a set that is never selected
         * never evaluates its when.
         */
        val offLineXiaoMiID
            get() = if (FeatureFlags.instance.isRCEnv()) {
                TUI_OFFLINE_XIAOMI_ID_RC
            } else {
                TUI_OFFLINE_XIAOMI_ID_INTOUCH
            }


    }


}
