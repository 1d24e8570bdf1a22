package app.syteno.android.network.models.customApi.pages

/** One page of custom pages. */
class CustomPageList : ArrayList<CustomPageListItem>()
