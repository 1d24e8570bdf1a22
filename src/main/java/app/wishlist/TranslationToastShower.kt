package app.wishlist

class TranslationToastShower(val fragment: TranslationFragment) : (String) -> Unit {
    /**
     * No toast shows when the fragment is detached.
     */
    override fun invoke(msg: String) {
        toast.ToastUtils.makeText(
            fragment.context ?: return,
            msg
        ).show()
    }
}
