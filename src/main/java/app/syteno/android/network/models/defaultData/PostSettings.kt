/*
 * Post settings: the web-view toggle is typed String here, and three fields use camelCase names.
 */
package app.syteno.android.network.models.defaultData

data class PostSettings(
    val enable_web_view_interface_bool: String? = null,
    val showCenterCropImagesOnPostListingPage: Int? = null,
    val imageShapeOnPostListingPage: String? = null,
    val imageRatioOnPostListingPage: String? = null
)
