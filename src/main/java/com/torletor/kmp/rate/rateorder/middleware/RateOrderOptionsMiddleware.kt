/*
 * Builds a middleware that turns each `Feedback.Load` effect into exactly one `ImprovementList`
 * effect and ignores every other effect. The state stream is read only to get the order id,
 * delivery type and `isNewRate` for the gateway call.
 */
package com.torletor.kmp.rate.rateorder.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption
import com.torletor.platform.rate.rateorder.data.AndroidRateOrderGateway
import java.util.concurrent.CancellationException
import kotlin.collections.shuffled
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Middleware, загружающий перечень возможных улучшений заказа и публикующий его.
 *
 * Если [preloaded] не пуст, публикуется он в случайном порядке, иначе перечень загружается
 * из [gateway] на [dispatcher] и также перемешивается.
 *
 * Каждое новое `Feedback.Load` отменяет текущую загрузку и стартует заново.
 * При ошибке она логируется и публикуется пустой перечень.
 */
fun rateOrderOptionsMiddleware(
    preloaded: List<StartRateFeedbackOption>,
    random: Random,
    dispatcher: CoroutineDispatcher,
    logger: LentaLogger,
    gateway: AndroidRateOrderGateway,
): (Flow<RateOrderEffect>, Flow<RateOrderState>) -> Flow<RateOrderEffect> =
    { effects, states ->
        effects
            .filterIsInstance<RateOrderEffect.Feedback.Load>()
            .flatMapLatest {
                // The inner flow is cold and rebuilt for each Load, so `states.first()` reads the
                // state current at that request.
                flow {
                    // This read sits outside the try block, so an exception here is not turned
                    // into an empty list.
                    val state = states.first()
                    try {
                        val options = if (preloaded.isNotEmpty()) {
                            // Sharing one `Random` across loads gives a new order each time, while
                            // a seeded one makes the order repeatable.
                            preloaded.shuffled(random)
                        } else {
                            // Only the gateway call moves to `dispatcher`, because `emit` must run
                            // in the collector's context.
                            withContext(dispatcher) {
                                gateway.loadOptions(
                                    state.orderId,
                                    state.deliveryType,
                                    state.isNewRate,
                                )
                            }.shuffled(random)
                        }
                        emit(RateOrderEffect.Feedback.ImprovementList(options))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        logger.logError(e)
                        emit(RateOrderEffect.Feedback.ImprovementList(emptyList()))
                    }
                }
            }
    }
