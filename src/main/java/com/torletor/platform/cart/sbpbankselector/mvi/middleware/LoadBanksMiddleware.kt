/*
 * Turns each bank-load request into one loaded-banks effect: it keeps only LoadBanksEffect
 * actions, fetches banks from the repository, drops banks whose package the device's package
 * manager cannot resolve, removes repeats by bank name and emits the list. With transformLatest, a
 * newer request cancels a load still running.
 */
package com.torletor.platform.cart.sbpbankselector.mvi.middleware

import android.content.Context
import com.torletor.platform.cart.android.LoadBanksSbpRepository
import com.torletor.platform.cart.entity.payment.Bank
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorEffect
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class LoadBanksMiddleware(
    private val context: Context,
    private val loadBanksSbpRepository: LoadBanksSbpRepository
) : (Flow<SbpBankSelectorEffect>, Flow<SbpBankSelectorState>) -> Flow<SbpBankSelectorEffect> {

    override fun invoke(
        actions: Flow<SbpBankSelectorEffect>,
        state: Flow<SbpBankSelectorState>
    ): Flow<SbpBankSelectorEffect> {
        return actions
            .filterIsInstance<SbpBankSelectorEffect.LoadBanksEffect>()
            .transformLatest {
                // A network error and a null success payload both give an empty list, so
                // BanksLoadedEffect is emitted even when loading fails.
                val banks = when (val result = loadBanksSbpRepository.loadBanks()) {
                    is NetworkResult.Success<*, *> -> (result.data as List<Bank>?).orEmpty()
                    is NetworkResult.Error<*, *> -> emptyList<Bank>()
                }
                    // keep only banks whose app is installed on the device
                    .filter {
                        // getPackageInfo throws when the package is absent; runCatching turns that
                        // into null, so the bank is dropped rather than failing the flow.
                        runCatching { context.packageManager.getPackageInfo(it.packageName, 0) }.getOrNull() != null
                    }
                    .distinctBy { it.bankName }
                emitAll(flowOf(SbpBankSelectorEffect.BanksLoadedEffect(banks = banks)))
            }
    }
}
