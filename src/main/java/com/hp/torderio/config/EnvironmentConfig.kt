package com.hp.torderio.config

import com.hp.torderio.utils.SharedPrefsUtils

class EnvironmentConfig {
    /**
     * Applies the environment chosen and stored under "select_environment" (the environment
     * chooser's key) over the default that MKCSettings starts with.
     */
    object Config {
        private const val KEY_SELECT_ENVIRONMENT = "select_environment"

        @JvmStatic
        fun configEnv() {
            val selected = SharedPrefsUtils.getString2(KEY_SELECT_ENVIRONMENT)
            if (selected.isNotEmpty() && selected != MKCSettings.rawEnvironmentCode) {
                MKCSettings.rawEnvironmentCode = selected
            }
        }

        @JvmStatic
        fun getCurrentEnvCode(): String = MKCSettings.environmentCode
    }
}
