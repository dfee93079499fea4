/*
 * Keeps a Koin application and a weak application context in the shared SbpState, then resolves
 * BankRepository from the root Koin scope to serve bank lists and bank-selector screens. init must
 * run first: every other method throws SbpLibraryNotInitializedException when no Koin application
 * is stored or the repository cannot be resolved. Each of those methods calls removeBank with the
 * url before observing banks or building a screen, and each screen receives the url in its
 * arguments bundle.
 */
package sbp.payments.sdk

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.di.KoinHolder
import app.di.SbpState
import bank.repository.BankRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.KoinInternalApi
import sbp.payments.sdk.entity.BankDictionary
import sbp.payments.sdk.exception.SbpLibraryNotInitializedException
import sbp.payments.sdk.presentation.BankListDialogFragment
import sbp.payments.sdk.presentation.BankListFragment

@OptIn(KoinInternalApi::class)
object SBP {

    internal const val PARAM_OPENED = "sbp.payments.sdk.opened"
    internal const val REQUEST_KEY = "sbp.payments.sdk.request.key"

    fun init(context: Context) {
        // Assigns only when unset, so repeated init calls keep the first Koin application.
        if (SbpState.koinApplication == null) {
            SbpState.koinApplication = KoinHolder.koinApplication
        }
        // Reassigns when no reference was ever set or its context has been collected; storing
        // applicationContext avoids holding on to an activity.
        if (SbpState.appContextRef?.get() == null) {
            SbpState.appContextRef = WeakReference(context.applicationContext)
        }
    }

    fun getBankList(url: String): Flow<List<BankDictionary>> {
        val bankRepository = SbpState.koinApplication?.koin?.scopeRegistry?.rootScope?.get<BankRepository>(BankRepository::class)
            ?: throw SbpLibraryNotInitializedException
        bankRepository.removeBank(url)
        return bankRepository.observeBanks(url)
    }

    fun showBankSelectorBottomSheetDialog(fragmentManager: FragmentManager, url: String) {
        val bankRepository = SbpState.koinApplication?.koin?.scopeRegistry?.rootScope?.get<BankRepository>(BankRepository::class)
            ?: throw SbpLibraryNotInitializedException
        bankRepository.removeBank(url)

        with(fragmentManager) {
            // The tag lookup stops a second dialog from being shown while one with the same tag is
            // already in this manager.
            if (findFragmentByTag("sbp.payments.sdk.presentation.BankListDialogFragment") == null) {
                BankListDialogFragment().apply {
                    arguments = bundleOf("sbp.payments.sdk.presentation.url" to url)
                }.show(this, "sbp.payments.sdk.presentation.BankListDialogFragment")
            }
        }
    }

    /**
     * Returns the fragment without attaching it; the caller must add it to a container.
     */
    fun showBankSelectorFragment(url: String): BankListFragment {
        val bankRepository = SbpState.koinApplication?.koin?.scopeRegistry?.rootScope?.get<BankRepository>(BankRepository::class)
            ?: throw SbpLibraryNotInitializedException
        bankRepository.removeBank(url)

        return BankListFragment().apply {
            arguments = bundleOf("sbp.payments.sdk.presentation.url" to url)
        }
    }
}
