/*
 * Both properties start null and are filled in after construction.
 */
package items

/** A term (tag or category) of a listed post. */
class PostTerm {
    var id: String? = null
    var name: String? = null
}
