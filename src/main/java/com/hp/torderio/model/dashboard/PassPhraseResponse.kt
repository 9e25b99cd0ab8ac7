/*
 * Gson-mapped response: data nests a redirect URL, display text and the code parameters, alongside
 * message and error_code.
 */
package com.hp.torderio.model.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PassPhraseResponse {
    var data: ResponseData? = null
    var message: String = ""
    var error_code: String = ""

    class ResponseData {
        var redirect_url: String = ""
        var display_info: DisplayInfo? = null
        var code_info: CodeInfo? = null

        class CodeInfo {
            var optional_parameters: List<String>? = null
            var platform: String = ""
            var source: String = ""
            var contact_id: String? = ""
            var target: String = ""
        }

        class DisplayInfo {
            var tag: List<String>? = null
            var title: String = ""
            var desc: String = ""

            @SerializedName("image_url")
            @Expose
            var image: String = ""
        }
    }
}
