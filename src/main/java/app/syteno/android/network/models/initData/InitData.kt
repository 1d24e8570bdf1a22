package app.syteno.android.network.models.initData

/** The app's init data: when the store's data last changed. */
data class InitData(val updated_at: String? = null)
