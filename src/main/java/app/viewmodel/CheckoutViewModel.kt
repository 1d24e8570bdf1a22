/*
 * Keeps checkout-screen state in LiveData fields that the UI observes. Inside this class, only the
 * loader flag, the error pair and the cart quantity are written; callers set the other fields.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.cart.CartProductItem
import app.syteno.android.network.models.cart.CouponModelElement
import app.syteno.android.network.models.shipping.Coupons

class CheckoutViewModel : ViewModel() {
    val totalPrice = MutableLiveData<Float>()
    val cartItems = MutableLiveData<ArrayList<CartProductItem>>()
    val redeemedDiscount = MutableLiveData<Float?>()
    val discount: MutableLiveData<Float?> = MutableLiveData()
    val couponList: MutableLiveData<ArrayList<CouponModelElement>> = MutableLiveData()
    val countryCoupons: MutableLiveData<List<Coupons>> = MutableLiveData()
    val isApplied: MutableLiveData<Boolean> = MutableLiveData()
    val isEmpty = MutableLiveData<Boolean?>()
    val shouldShowLoader: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage = MutableLiveData<String?>()
    val errorState = MutableLiveData<Pair<Boolean, String?>>()
    val loadingState = MutableLiveData<Boolean>()
    val cartQuantity = MutableLiveData<Int>()
    /**
     * This is a plain list, so changing it notifies no observer.
     */
    val cartItemsCache = ArrayList<CouponModelElement>()

    fun showLoader(
    ) {
        shouldShowLoader.value = true
    }

    fun showError(message: String?) {
        errorState.value = Pair(true, message)
    }

    /**
     * Adds up the quantity of every cart product, each converted to Int. For example, quantities 2
     * and 3 give 5, and an empty cart gives 0. It assigns value directly, so it must run on the
     * main thread.
     */
    fun loadCartQuantity(context: Context) {
        var count = 0
        // The ApiData instance is created here if it is absent, before the cart is read through
        // it.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        ApiData.getCartProducts(context).map { product ->
            count += product.quantity.toInt()
        }
        cartQuantity.value = count
    }
}
