/*
 * Turns navigation effects into router calls, using the widget state current when each effect
 * arrives. Each Navigation effect starts an inner flow that reads one state value, builds list or
 * details arguments from its bucket and loaded content, and calls the router. The inner flow emits
 * only Unit, and emptyFlatMap adapts the result to the effect flow type that the middleware
 * signature requires.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.personalpromo.PersonalPromoCommand.OpenPersonalPromoDetails
import com.lansatec.personalpromo.PersonalPromoCommand.OpenPersonalPromoList
import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.PersonalPromoListArguments
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetEffect
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetEffect.Navigation
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetState
import com.torletor.platform.navigation.Router
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

internal class NavigationMiddleware(
    private val router: Router
) : (Flow<CmsPersonalPromoWidgetEffect>, Flow<CmsPersonalPromoWidgetState>) -> Flow<CmsPersonalPromoWidgetEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<CmsPersonalPromoWidgetEffect>,
        state: Flow<CmsPersonalPromoWidgetState>
    ): Flow<CmsPersonalPromoWidgetEffect> {
        // flatMapLatest cancels an unfinished navigation when a newer Navigation effect arrives,
        // so only the latest request reaches the router.
        return effects.filterIsInstance<Navigation>().flatMapLatest { navigateTo ->
            // Navigation uses only the current state snapshot
            state.take(1).flatMapLatest { state ->
                flow<Unit> {
                    val bucket = state.bucket
                    val content = state.base.phase.getContentOrNull()
                    when (navigateTo) {
                        is Navigation.ToPersonalPromoList -> {
                            // When no content is loaded, the list opens with
                            // PersonalPromoRequestType.ALL.
                            val promoType = content?.promoType ?: PersonalPromoRequestType.ALL
                            val args = PersonalPromoListArguments(promoType, navigateTo.title, navigateTo.source, bucket)
                            router.navigate(OpenPersonalPromoList(args))
                        }
                        is Navigation.ToPersonalPromoDetails -> {
                            // Looks up the promo by id in the loaded content; if content is
                            // missing or no id matches, no navigation happens.
                            val promoToNavigate = content?.promo?.firstOrNull { it.promo.id == navigateTo.id }?.promo

                            if (promoToNavigate != null) {
                                // content cannot be null here, because promoToNavigate was found
                                // through it.
                                val promoType = content!!.promoType
                                val args = PersonalPromoDetailsArguments(promoType, navigateTo.title, navigateTo.source, promoToNavigate, bucket)
                                router.navigate(OpenPersonalPromoDetails(args))
                            }
                        }
                    }
                }
            }
        }.emptyFlatMap()
    }
}
