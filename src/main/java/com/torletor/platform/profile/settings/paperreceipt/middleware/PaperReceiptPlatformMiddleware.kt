/*
 * Builds a middleware that turns paper-receipt effects into navigation, snackbars and result
 * callbacks, and sends analytics error effects back into the stream. The returned function ignores
 * its second flow and transforms only the effect flow. A Change effect stores the requested state
 * in a local variable, and a later Finished effect reads it to choose the analytics event. Change
 * must therefore arrive before Finished for that event to match the request.
 */
package com.torletor.platform.profile.settings.paperreceipt.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptEffect
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import com.torletor.platform.profile.settings.paperreceipt.PaperReceiptScreenResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

fun handlePaperReceipt(
    router: Router,
    logger: LentaLogger,
    snackbar: GlobalSnackbarNotificator,
    errorTextFormatter: ProfileErrorTextFormatter,
    onFinished: (PaperReceiptScreenResult) -> Unit,
    onClose: () -> Unit,
): (Flow<PaperReceiptEffect>, Flow<*>) -> Flow<PaperReceiptEffect> = { effects, _ ->
    // Last requested e-mail receipt state, picks the analytics error event on failure.
    var enabling = false
    effects.transform { effect ->
        when (effect) {
            is PaperReceiptEffect.Change -> enabling = effect.emailReceiptEnabled
            is PaperReceiptEffect.Navigation.Web -> try {
                // Navigation failures are logged and not rethrown, so the effect stream keeps
                // running.
                router.navigate(
                    ProfileCommand.OpenAgreementsWeb(
                        effect.title,
                        "https://shop.example/api/doc/get?url=/refusalprintreceipts",
                    ),
                )
            } catch (e: Exception) {
                logger.logError(e)
            }
            PaperReceiptEffect.Navigation.Close -> onClose()
            is PaperReceiptEffect.Finished -> {
                val outcome = effect.outcome
                // On success, the snackbar follows the resulting paper-receipt state, not the
                // request itself.
                if (outcome.isSuccess) {
                    snackbar.showSnackbar(
                        if (outcome.paperReceiptState) {
                            ProfileGlobalSnackbar.PaperReceiptSuccess
                        } else {
                            ProfileGlobalSnackbar.PaperReceiptError
                        },
                    )
                } else {
                    // If the failure is null, the message is an empty string.
                    val message = outcome.failure?.toSnackbarText(errorTextFormatter).orEmpty()
                    snackbar.showSnackbar(ProfileGlobalSnackbar.ProfileError(message))
                    // Only the failure path emits downstream. For example, Change(true) followed
                    // by a failed Finished emits EnableError with the formatted message.
                    emit(
                        if (enabling) {
                            PaperReceiptEffect.Analytics.EnableError(message)
                        } else {
                            PaperReceiptEffect.Analytics.DisableError(message)
                        },
                    )
                }
                // The callback runs for both outcomes. The error text is formatted again here and
                // stays null when there is no failure.
                onFinished(
                    PaperReceiptScreenResult(
                        isSuccess = outcome.isSuccess,
                        paperReceiptState = outcome.paperReceiptState,
                        errorMessage = outcome.failure?.toSnackbarText(errorTextFormatter),
                    ),
                )
            }
            else -> Unit
        }
    }
}
