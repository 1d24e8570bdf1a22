/*
 * Static helpers for the schema check. putLastColumn stores the column and returns a new set whose
 * initial capacity is foreignKeyCount. mismatchMessage concatenates its parts, so a null part
 * appears as "null".
 */
package app.syteno.android.base

/** Steps of AppDatabase_Impl's schema check, shared by its tables. */
object SchemaCheck {
    /** Puts the table's last column into its column map and returns the table's (empty) foreign-key set. */
    @JvmStatic
    fun <V> putLastColumn(map: HashMap<String, V>, name: String, column: V, foreignKeyCount: Int): HashSet<Any> {
        map[name] = column
        return HashSet(foreignKeyCount)
    }

    /** The schema-mismatch message: the table, then what was expected and what was found. */
    @JvmStatic
    fun mismatchMessage(first: String, second: Any?, third: String, fourth: Any?): String = first + second + third + fourth
}
