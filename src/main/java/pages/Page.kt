/*
 * Plain mutable holder: title may be null, while id and parent default to empty strings.
 */
package pages

/** A page of the content site: its title, id and parent page id. */
class Page {
    var title: String? = null
    var id: String = ""
    var parent: String = ""
}
