/*
 * Shows a Compose list of banks that SBP.getBankList returns for the URL in the arguments, passed
 * through the view model's filterBanks. Tapping a bank sets the view model's bankWasOpened flag
 * and opens the bank's link through a system chooser. When the fragment starts again with the flag
 * still set, it treats that as a return from the bank app. It then posts a refresh result under
 * the optional requestCode and navigates back. The back callback and any failure while loading the
 * list also post a result and go back, so the caller always hears about the screen closing as long
 * as it supplied a requestCode.
 */
package com.torletor.platform.lentapay.choosebank

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.choosebank.compose.ChooseBankListContent
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import sbp.payments.sdk.SBP
import sbp.payments.sdk.exception.InvalidUrlStringException

class ChooseBankFragment : Fragment() {

    /**
     * Built on first use from the LentaPayApi component held by the Application, so it needs an
     * attached fragment, since requireContext throws otherwise.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy(LazyThreadSafetyMode.NONE) {
        ChooseBankViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(LentaPayApi::class.java)
                .chooseBankComponentFactory
        )
    }

    val viewModel: ChooseBankViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onViewCreated; the Compose onBack lambda only reads it on a user action, after
     * that has run.
     */
    private lateinit var backCallback: OnBackPressedCallback
    /**
     * Throws if the bundle or its "ARGUMENTS" entry is missing; a null requestCode is allowed and
     * just means no result is posted anywhere.
     */
    private val fragmentArguments: ChooseBankArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<ChooseBankArgumentsParcelable>("ARGUMENTS")
            ?.let { ChooseBankArguments(it.url, it.requestCode) }
            ?: error("Arguments are null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ChooseBankListContent(viewModel, onBack = { backCallback.handleOnBackPressed() }) { bankDictionary ->
                    viewModel.bankWasOpened = true
                    viewModel.analytics.chooseBankAnalytics.chooseBank(bankDictionary.bankName)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(bankDictionary.dboLink)
                    // Lets the bank app start in its own task rather than stacking on this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivityForResult(
                        Intent.createChooser(intent, getString(R.string.lp_lentapay_negative)),
                        CHOOSE_BANK_REQUEST_CODE
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onStart runs before onResume, so a return from the bank app is handled in onStart before
        // the flag is cleared here; a tap followed by no leave is undone here too.
        viewModel.bankWasOpened = false
    }

    /** Возврат на экран после открытия банка: отдаём результат и закрываем экран */
    override fun onStart() {
        super.onStart()
        if (viewModel.bankWasOpened) {
            // Without a requestCode nothing is posted, but the screen still closes.
            fragmentArguments.requestCode?.let {
                parentFragmentManager.setFragmentResult(it, bundleOf("NEED_REFRESH" to true))
            }
            viewModel.analytics.chooseBankAnalytics.chooseBank()
            viewModel.router.navigate(LentaPayCommand.Back)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to this fragment's lifecycle. Back always asks for a refresh, even without a chosen
        // bank. The screen's own back handler and close button run it too.
        backCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            fragmentArguments.requestCode?.let {
                parentFragmentManager.setFragmentResult(it, bundleOf("NEED_REFRESH" to true))
            }
            viewModel.analytics.chooseBankAnalytics.onClosePress()
            viewModel.router.navigate(LentaPayCommand.Back)
        }

        // Cancelled with the fragment's lifecycle; only the first emission is used, and a flow
        // that ends empty yields an empty list.
        lifecycleScope.launch {
            try {
                viewModel.filterBanks(SBP.getBankList(fragmentArguments.url).firstOrNull() ?: emptyList())
            } catch (ex: InvalidUrlStringException) {
                viewModel.logger.logError(ex)
                // parentFragmentManager throws when detached, so the result is skipped if the
                // fragment is gone; the true flag marks a bad payment URL.
                fragmentArguments.requestCode?.takeIf { isAdded && activity != null }?.let {
                    parentFragmentManager.setFragmentResult(
                        it,
                        bundleOf(
                            "NEED_REFRESH" to true,
                            "IS_INVALID_BANK_PAYLOAD_ERROR_RESULT" to true
                        )
                    )
                }
                viewModel.router.navigate(LentaPayCommand.Back)
            } catch (ex: Exception) {
                // Cancellation must propagate, otherwise leaving the screen would be logged and
                // trigger a second back navigation.
                if (ex is CancellationException) throw ex
                viewModel.logger.logError(ex)
                // Same result as above, but with the flag false for any other load failure.
                fragmentArguments.requestCode?.takeIf { isAdded && activity != null }?.let {
                    parentFragmentManager.setFragmentResult(
                        it,
                        bundleOf(
                            "NEED_REFRESH" to true,
                            "IS_INVALID_BANK_PAYLOAD_ERROR_RESULT" to false
                        )
                    )
                }
                viewModel.router.navigate(LentaPayCommand.Back)
            }
        }
    }

    companion object {
        const val CHOOSE_BANK_REQUEST_CODE = 51232
    }
}
