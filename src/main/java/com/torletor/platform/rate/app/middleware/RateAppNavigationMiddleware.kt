/*
 * Turns the screen's Output effects into router navigation. Dismiss becomes a single
 * dialog-dismiss command. OpenChat and OpenStore become a CommandTransaction that pairs that
 * dismissal with the target command. The state flow is ignored. Navigation runs inside onEach, so
 * it happens only while the returned flow is collected.
 */
package com.torletor.platform.rate.app.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.kmp.rateapp.mvi.RateAppScreenState
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.rate.app.RateAppCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Обрабатываем все Router эффекты экрана RateApp
 */
internal fun rateAppNavigationMiddleware(
    router: Router,
    logger: LentaLogger
): (Flow<RateAppScreenEffect>, Flow<RateAppScreenState>) -> Flow<Unit> = { effects, _ ->
    effects.filterIsInstance<RateAppScreenEffect.Output>()
        .onEach { output ->
            val dismissDialog = RateAppCommand.DismissDialog()
            // Exceptions from choosing or running a command are logged here and not rethrown,
            // including the error() for the review outputs. Later effects are still handled.
            try {
                val command: Command = when (output) {
                    // The one dismissDialog instance is used in every navigable branch, alone or
                    // as the first command in a transaction.
                    RateAppScreenEffect.Output.Dismiss -> dismissDialog
                    RateAppScreenEffect.Output.OpenChat -> CommandTransaction(listOf(dismissDialog, RateAppCommand.OpenSupportChat))
                    RateAppScreenEffect.Output.OpenStore -> CommandTransaction(listOf(dismissDialog, RateAppCommand.OpenStore))

                    // Эти эффекты не для Android-экрана оценки.
                    RateAppScreenEffect.Output.ReadReviewAvailability,
                    RateAppScreenEffect.Output.RequestSystemReview -> error("Запрос системной оценки недоступен Android-экрану")
                }

                // Only the three navigable outputs reach this point.
                router.navigate(command)
            } catch (e: Exception) {
                logger.logError(throwable = e)
            }
        }
        .emptyFlatMap()
}
