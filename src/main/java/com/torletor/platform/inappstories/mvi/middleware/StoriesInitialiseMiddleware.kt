/*
 * Runs Stories SDK initialisation for each effect the adapter selects, then reports the result as
 * host effects. For each selected effect, transformLatest cancels work still running for the
 * previous one. It reads the state once and calls the initializer with the card number, at most
 * 100 segments and the authorization flag. It then emits the wrapped Init result and, only after
 * success, LoadStories for the same block id. Failures are logged and not propagated, but
 * cancellation is rethrown.
 */
package com.torletor.platform.inappstories.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.inappstories.initialization.InAppStoryInitializationParams
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer
import com.torletor.platform.inappstories.mvi.StoriesEffect
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Мидлвар для:
 * - инициализации Stories SDK
 * - загрузки данных для блока
 *
 * После успешной инициализации отправляет Init.Success и LoadStories,
 * при ошибке инициализации - Init.Failure.
 */
class StoriesInitialiseMiddleware<Effect, State, out InitEffect : Effect>(
    private val logger: LentaLogger,
    private val sdkInitializer: InAppStorySdkInitializer,
    private val adapter: Adapter<Effect, State, InitEffect>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effect: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(effect)
            .transformLatest {
                // This is a snapshot taken once per effect, so state changes while initialisation
                // runs are not seen.
                val currentState = state.first()
                val storyBlockId = adapter.getStoriesBlockId(it)

                val event = flow<Effect> {
                    try {
                        // в SDK передаётся не больше 100 сегментов
                        val segments = adapter.segments(it)?.take(100)
                        val init: StoriesEffect.InAppStory.Init = try {
                            // A null authorization flag is passed as false because of the equality
                            // check with true.
                            sdkInitializer.ensureInitialized(
                                InAppStoryInitializationParams(
                                    adapter.cardNumber(currentState),
                                    segments,
                                    adapter.isAuthorized(currentState) == true,
                                )
                            )
                            StoriesEffect.InAppStory.Init.Success
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            logger.logError(e)
                            StoriesEffect.InAppStory.Init.Failure
                        }
                        emit(adapter.storiesEffect(init, storyBlockId))
                        // On Failure only the failure effect goes out. Example: a failed init
                        // emits one effect, and a successful one emits two.
                        if (init is StoriesEffect.InAppStory.Init.Success) {
                            emit(adapter.storiesEffect(StoriesEffect.InAppStory.LoadStories, storyBlockId))
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // This catches errors from the adapter lambdas and from emit. They are
                        // logged and the inner flow ends without further effects, so the outer
                        // flow keeps running.
                        logger.logError(e)
                    }
                }

                emitAll(event)
            }
    }

    /**
     * storiesEffect receives either the Init result or LoadStories as Any, plus the block id from
     * getStoriesBlockId, and must wrap both into the host effect type.
     */
    abstract class Adapter<Effect, State, out InitEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<InitEffect>,
        val cardNumber: State.() -> String,
        val getStoriesBlockId: Effect.() -> Int?,
        val storiesEffect: (Any, Int?) -> Effect,
        val isAuthorized: State.() -> Boolean?,
        val segments: Effect.() -> List<String>?
    )

    class Builder(
        val logger: LentaLogger,
        val sdkInitializer: InAppStorySdkInitializer
    )
}
