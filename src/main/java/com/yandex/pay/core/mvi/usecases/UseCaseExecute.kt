package com.yandex.pay.core.mvi.usecases

import kotlinx.coroutines.coroutineScope
import spay.payment.UseCase

/**
 * Runs the use case with the given params inside a coroutine scope.
 */
suspend fun <Params, R> UseCase<Params, R>.execute(params: Params): R = coroutineScope { this@execute.run(params) }
