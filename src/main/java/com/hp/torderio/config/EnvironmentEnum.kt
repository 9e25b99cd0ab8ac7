package com.hp.torderio.config

/**
 * The run environments. The code picks the env_pattern entries of the endpoint configuration
 * (src/main/assets); the index is the row of the environment chooser.
 */
enum class EnvironmentEnum(private val code: String, private val displayName: String) {
    DEV("dev", "DEV"),
    QA("qa", "QA"),
    UAT("uat", "UAT"),
    STG("stg", "STG"),
    UPDATE_QA("update_qa", "UPDATE QA"),
    PROD("prod", "PROD");

    fun environmentCode(): String = code

    fun environmentName(): String = displayName

    fun environmentIndex(): Int = ordinal
}
