// Stand-in for the Facebook SDK, which cannot be had here: only what base/FacebookLoginCallback uses.
package com.facebook

/**
 * Only a message constructor, unlike the SDK's class.
 */
open class FacebookException(message: String?) : RuntimeException(message)
