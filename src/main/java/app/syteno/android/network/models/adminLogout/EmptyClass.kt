package app.syteno.android.network.models.adminLogout

/** The empty answer of a logout. */
class EmptyClass
