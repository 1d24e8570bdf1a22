package app.syteno.android.network.models.pagesData

/** One page of the site's pages as the server lists them. */
class PagesData : ArrayList<PagesDataItem>()
