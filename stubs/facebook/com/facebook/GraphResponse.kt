// Stand-in for the Facebook SDK, which cannot be had here: only what base/FacebookLoginCallback uses.
package com.facebook

import org.json.JSONObject

/** The answer to a graph request: the JSON object, or null and the error. */
class GraphResponse(val jsonObject: JSONObject?, val error: String?) {
    /**
     * Code is only 200, or 400 on error.
     */
    override fun toString() = "{Response: responseCode: ${if (error == null) 200 else 400}, graphObject: $jsonObject, error: $error}"
}
