/*
 * A post-details answer is a list of items, each holding only an id.
 */
package app.syteno.android.network.models.postDetailResponse

class PostDetailResponse : ArrayList<PostDetailResponseItem>()
