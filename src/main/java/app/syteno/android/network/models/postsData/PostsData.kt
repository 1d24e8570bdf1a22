/*
 * A list of PostsDataItem, which is the shape of the posts listing answer.
 */
package app.syteno.android.network.models.postsData

class PostsData : ArrayList<PostsDataItem>()
