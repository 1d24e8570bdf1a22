// Stand-in for the Facebook SDK, which cannot be had here: only what base/FacebookLoginCallback uses.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
