/*
 * Holds a Boolean loading flag in MutableLiveData so observers can watch it and callers can set
 * it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AccountRepository

class AccountViewModel(accountRepository: AccountRepository) : ViewModel() {
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
}
