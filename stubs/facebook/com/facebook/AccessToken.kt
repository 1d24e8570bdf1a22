// Stand-in for the Facebook SDK, which cannot be had here: only what base/FacebookLoginCallback uses.
package com.facebook

/** The access token a Facebook sign-in returns. */
class AccessToken(val token: String)
