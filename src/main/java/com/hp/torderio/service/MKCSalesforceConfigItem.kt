/*
 * Plain holder of Salesforce settings; each lateinit field must be assigned before it is read.
 */
package com.hp.torderio.service

class MKCSalesforceConfigItem {
    lateinit var callback: String
    lateinit var client_id: String
    lateinit var host: String
    lateinit var subsidiary: String
    lateinit var env: String
}
