package app.syteno.android.network.models.customMenu

/** A menu of the site: its entries in order. */
class CustomMenu : ArrayList<CustomMenuItem>()
