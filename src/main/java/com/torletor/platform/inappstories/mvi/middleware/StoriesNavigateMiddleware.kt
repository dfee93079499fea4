/*
 * Turns navigation effects picked out by the adapter into router calls. For each HandleDeepLink,
 * the adapter builds a Command from the deep link, story id, title and source. The router
 * navigates to it, and the branch returns an empty flow, so this middleware never emits effects
 * back.
 */
package com.torletor.platform.inappstories.mvi.middleware

import com.torletor.platform.inappstories.StoriesDeeplinkSource
import com.torletor.platform.inappstories.mvi.StoriesEffect
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Мидлвар для обработки переходов по deep link
 */
class StoriesNavigateMiddleware<Effect, State>(
    private val router: Router,
    private val adapter: Adapter<Effect, State>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effect: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return adapter.filter(effect)
            .flatMapLatest<StoriesEffect.Navigation, Effect> {
                // The when is the lambda's result, so it must be exhaustive; adding a Navigation
                // subtype needs a branch here.
                when (it) {
                    is StoriesEffect.Navigation.HandleDeepLink -> {
                        router.navigate(
                            adapter.handleDeepLink(it.deepLink, it.storyId, it.storyTitle, it.source)
                        )
                        emptyFlow()
                    }
                }
            }
    }

    /**
     * The filter decides which host effects reach navigation at all.
     */
    open class Adapter<Effect, State>(
        val filter: (Flow<Effect>) -> Flow<StoriesEffect.Navigation>,
        val handleDeepLink: (String?, String?, String?, StoriesDeeplinkSource) -> Command
    )
}
