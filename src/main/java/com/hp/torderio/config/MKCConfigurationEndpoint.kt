/*
 * Replaces placeholders in URL templates with values for the current environment. Subclasses hold
 * the templates, and env_pattern maps each placeholder to a table from environment code to
 * replacement text.
 */
package com.hp.torderio.config

open class MKCConfigurationEndpoint {

     var env_pattern: HashMap<String, HashMap<String,String>>? = null

    fun buildURLString(urlTemplate: String): String {

        var url = urlTemplate
        env_pattern?.let {
            // Each key found in the URL has every occurrence replaced, with keys applied in map
            // iteration order. For example, with rawEnvironmentCode "qa" and a table holding only
            // "prod", the key becomes "qa".
            for ((key, v) in it) {
                if (url.contains(key)) {
                    val rawEnvironmentCode = MKCSettings.rawEnvironmentCode
                    var envCode = v.get(rawEnvironmentCode)
                    if (envCode == null) {
                        // fall back to the "default" entry, then to the raw environment code itself
                        envCode = v["default"] ?: rawEnvironmentCode
                    }
                    url = url.replace(key, envCode!!)
                }
            }
        }

        return url

    }
}
