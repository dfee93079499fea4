package app.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.banks.BankAdapter
import app.di.SbpState
import app.intent.ContextWrapperInterface
import app.resolve.ResolveResult
import bank.repository.BankRepository
import com.icemobile.lenta.prod.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import sbp.payments.sdk.SBP
import sbp.payments.sdk.entity.BankDictionary
import sbp.payments.sdk.exception.SbpLibraryNotInitializedException

class ArgViewModel(private val url: String) : ViewModel() {

    private val koin = SbpState.koinApplication?.koin ?: throw SbpLibraryNotInitializedException
    private val bankRepository: BankRepository = koin.get()

    val searchQuery = MutableStateFlow<String?>(null)
    private val banks = MutableStateFlow<List<BankDictionary>>(emptyList())
    private val opened = MutableStateFlow(false)

    suspend fun selectBank(bank: BankDictionary) {
        bankRepository.saveBank(url, bank)
        if (koin.get<ContextWrapperInterface>().resolve(bank.dboLink) != ResolveResult.NOT_RESOLVED) {
            koin.get<Context>().startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(bank.dboLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            opened.value = true
        }
    }

    suspend fun collectBanks(fragment: Fragment) {
        bankRepository.observeBanks(url).collect { banks.value = it }
    }

    suspend fun collectSearchQuery(fragment: Fragment) {
        combine(banks, searchQuery, opened) { list, query, isOpened ->
            if (isOpened) fragment.setFragmentResult(SBP.REQUEST_KEY, bundleOf(SBP.PARAM_OPENED to true))
            if (query.isNullOrBlank()) list else list.filter { it.bankName.contains(query.trim(), ignoreCase = true) }
        }.collect { list ->
            (fragment.view?.findViewById<RecyclerView>(R.id.banks)?.adapter as? BankAdapter)?.submitList(list)
        }
    }
}
