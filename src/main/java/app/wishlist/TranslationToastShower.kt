package app.wishlist

class TranslationToastShower(val fragment: TranslationFragment) : (String) -> Unit {
    /**
     * requireContext throws when the fragment is detached, so no toast shows then.
     */
    override fun invoke(msg: String) {
        toast.ToastUtils.makeText(
            fragment.requireContext(),
            msg
        ).show()
    }
}
