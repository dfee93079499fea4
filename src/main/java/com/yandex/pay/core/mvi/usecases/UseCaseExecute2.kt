package com.yandex.pay.core.mvi.usecases

import kotlinx.coroutines.coroutineScope
import spay.payment.UseCase

/**
 * Runs the use case with the given params inside a coroutine scope.
 */
suspend fun <Params> UseCase<Params>.execute(params: Params) = coroutineScope { this@execute.run(params) }
