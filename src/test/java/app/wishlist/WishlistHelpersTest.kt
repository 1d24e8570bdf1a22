package app.wishlist

import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import app.pages.TitleStateSetter
import app.syteno.android.network.models.checkoutFields.CustomCheckoutField
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WishlistHelpersTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun settersWriteTheValue() {
        val edit = EditText(activity)
        var seen = ""
        EditTextBinder(edit) { seen = edit.text.toString() }("hi")
        assertEquals("hi", seen)

        val field = CustomCheckoutField()
        CheckoutFieldInputSetter(field)("x")
        assertEquals("x", field.user_input)

        val a = TextView(activity)
        val b = TextView(activity)
        TextViewSetter(a)("one")
        app.bottomsheet.TextViewSetter(b)("two")
        assertEquals("one" to "two", a.text.toString() to b.text.toString())

        val title = mutableStateOf("")
        TitleStateSetter(title)("Title")
        assertEquals("Title", title.value)
    }

    @Test
    fun callbacksReachTheirTargets() {
        var applied = ""
        TranslationConsumer(object : TranslationHost {
            override fun applyTranslation(value: String) { applied = value }
        })("h")
        assertEquals("h", applied)

        val fragment = TranslationFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        TranslationToastShower(fragment)("Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())

        val holder = CallbackHolder()
        var runs = 0
        ListenerNotifier(holder)()
        holder.callback = Runnable { runs++ }
        ListenerNotifier(holder)()
        assertEquals(1, runs)
    }
}
