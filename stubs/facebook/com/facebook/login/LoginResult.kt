// Stand-in for the Facebook SDK, which cannot be had here: only what base/FacebookLoginCallback uses.
package com.facebook.login

import com.facebook.AccessToken

/** A finished Facebook sign-in. */
class LoginResult(val accessToken: AccessToken)
