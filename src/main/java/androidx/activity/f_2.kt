package androidx.activity

/** Outlined step of AppDatabase_Impl's schema check. */
object f_2 {
    /** Puts the table's last column into its column map and returns the table's (empty) foreign-key set. */
    @JvmStatic
    fun <V> d(map: HashMap<String, V>, name: String, column: V, foreignKeyCount: Int): HashSet<Any> {
        map[name] = column
        return HashSet(foreignKeyCount)
    }
}
