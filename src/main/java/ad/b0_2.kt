package ad

/** Outlined string join of AppDatabase_Impl's schema-mismatch message. */
object b0_2 {
    @JvmStatic
    fun b(first: String, second: Any?, third: String, fourth: Any?): String = first + second + third + fourth
}
