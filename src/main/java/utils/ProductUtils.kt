/*
 * Formats product data for display. Server dates become a display pattern, prices become plain
 * numbers and then the store's currency format, and stock status becomes a label with a buyable
 * flag, where "onbackorder" counts as buyable. showHeart is a mutable flag that other code sets
 * and reads.
 */
package utils

import android.content.Context
import app.syteno.android.R
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.defaultData.DefaultData
import app.syteno.android.network.models.settings.SettingsData
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

object ProductUtils {
    /** A server date ("2024-03-05T10:20:30") in the given pattern; a date that does not parse is given back as it came. */
    fun formatDate(date: String?, pattern: String): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            // DateFormat.parse(String) may stop before the end, so trailing text such as a zone
            // suffix is ignored. A date without the time part throws, and the catch returns it
            // unchanged.
            val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date)
            // "2024-03-05T10:20:30" with "dd MMM yyyy" gives "05 Mar 2024" in an English locale;
            // month names follow the device locale.
            SimpleDateFormat(pattern, Locale.getDefault()).format(parsed!!)
        } catch (e: Exception) {
            date
        }
    }

    /** Whether product rows and cards show the wish-list heart; set from the default data's product settings. */
    var showHeart: Boolean = true

    /**
     * The product's (old, new) price as numbers in text: the regular price and the price it sells
     * at; a price that is not given is "".
     */
    fun formatPrices(item: Value, defaultData: DefaultData): Pair<String, String> {
        // Going through Double changes the text: "20" becomes "20.0" and "19.990" becomes "19.99".
        // Non-numeric or missing prices give "".
        val old = item.regular_price?.toDoubleOrNull()?.toString() ?: ""
        // price wins whenever it is non-null; sale_price is read only when price is null, even if
        // price then fails to parse.
        val new = (item.price ?: item.sale_price)?.toDoubleOrNull()?.toString() ?: ""
        return Pair(old, new)
    }

    /**
     * A price written as the store's settings ask: decimals, separators and the symbol's place
     * ("left", "right", "left_space", "right_space"); "" stays "".
     */
    fun formatPrice(price: String, settings: SettingsData?, currencySymbol: String): String {
        val value = price.toDoubleOrNull() ?: return price
        val decimals = settings?.number_of_decimals ?: 2
        val symbols = DecimalFormatSymbols(Locale.US)
        // Only the first character of each separator setting is used; an empty or missing setting
        // falls back to '.' and ','.
        symbols.decimalSeparator = settings?.decimal_separator?.firstOrNull() ?: '.'
        symbols.groupingSeparator = settings?.thousand_separator?.firstOrNull() ?: ','
        // With 2 decimals the pattern is "#,##0.00", so 1234.5 becomes "1,234.50". With 0 decimals
        // it is "#,##0", and HALF_UP rounds 1234.5 to "1,235".
        val format = DecimalFormat("#,##0" + (if (decimals > 0) "." + "0".repeat(decimals) else ""), symbols)
        format.roundingMode = RoundingMode.HALF_UP
        val number = format.format(value)
        // An unknown or missing position puts the symbol on the left with no space, as in
        // "$1,234.50".
        return when (settings?.currency_position) {
            "right" -> number + currencySymbol
            "right_space" -> "$number $currencySymbol"
            "left_space" -> "$currencySymbol $number"
            else -> currencySymbol + number
        }
    }

    /** The stock line and whether the product can be bought: (text, in stock); (null, false) when the status is unknown. */
    fun stockStatus(context: Context, item: Value, outOfStockText: String): Pair<String?, Boolean> =
        when (item.stock_status) {
            "instock" -> Pair(context.getString(R.string.in_stock), true)
            "onbackorder" -> Pair(context.getString(R.string.on_backorder), true)
            "outofstock" -> Pair(outOfStockText, false)
            else -> Pair(null, false)
        }
}
