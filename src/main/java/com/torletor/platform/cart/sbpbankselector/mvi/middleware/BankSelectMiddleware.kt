/*
 * Turns each bank-selection effect into a launch of that bank's app. It moves the payment form URL
 * onto the bank's scheme, sets the wait flag on the shared AddCardResultDataSource, and starts an
 * ACTION_VIEW activity. A successful launch emits nothing. Any thrown error is logged and becomes
 * a single analytics error effect.
 */
package com.torletor.platform.cart.sbpbankselector.mvi.middleware

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorArguments
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorEffect
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class BankSelectMiddleware(
    private val arguments: SbpBankSelectorArguments,
    private val logger: LentaLogger,
    private val context: Context,
    private val addCardResultDataSource: AddCardResultDataSource
) : Function2<Flow<SbpBankSelectorEffect>, Flow<Any?>, Flow<Any>> {

    override fun invoke(
        effects: Flow<SbpBankSelectorEffect>,
        actions: Flow<Any?>
    ): Flow<Any> {
        // transformLatest cancels work on an earlier selection when a new one arrives, so only the
        // newest pick is carried through.
        return effects.filterIsInstance<SbpBankSelectorEffect.BankSelectEffect>()
            .transformLatest { bankSelectEffect ->
                emitAll(runCatching {
                    // Для обработки возврата обратно в приложение из intent-запуска мутирует DataSource.
                    val uri = arguments.formUrl.let { url ->
                        Uri.parse("${bankSelectEffect.bank.schema}://${url.substringAfter("://", url)}")
                    }
                    Intent(Intent.ACTION_VIEW, uri).apply {
                        // NEW_TASK lets startActivity run from a Context that is not an Activity;
                        // without it, that call throws.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.let { intent ->
                        addCardResultDataSource.skipUntilReturnHandled = true
                        context.startActivity(intent)
                    }
                    flowOf<SbpBankSelectorEffect.Analytics.AddNewPaymentMethodError>()
                }.getOrElse { throwable ->
                    logger.logError(throwable, owningTeam = ErrorOwningTeam.CH)
                    flowOf(
                        SbpBankSelectorEffect.Analytics.AddNewPaymentMethodError(
                            errorType = PaymentBindingErrorType.SERVICE
                        )
                    )
                })
            }
    }
}
