/*
 * Holds one lateinit setting, which must be assigned before anything reads it.
 */
package com.hp.torderio.config

class MKCLoginEndpoint : MKCConfigurationEndpoint() {

    lateinit var showOtherLoginMethod: String
}
