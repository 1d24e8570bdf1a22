package pages

class Page {
    var title: String? = null
    var id: String = ""
    var parent: String = ""
}
