/*
 * Fills a LazyListScope with the authorized profile rows, and the order of the calls is their
 * order in the list. A sticky header comes first, then a block chosen from view state, optional
 * stories, the loyalty section added by the factory, an optional referral banner, fixed rows, and
 * optional preferences and vacancies rows. Each row is a ComposableLambdaImpl around its own
 * lambda object that holds what it needs, usually the view state and/or onIntent, so user actions
 * flow back through that callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.unit.Density
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

/**
 * loyaltyState and color reach only the loyalty factory; count reaches only the Lambda24 row;
 * preferencesState and density reach only the preferences row.
 */
class AuthorizedScreenExternalSyntheticLambda9(
    val viewState: AuthorizedViewState,
    val loyaltySectionFactory: LoyaltySectionFactory,
    val brandConfigProvider: BrandConfigProvider,
    val loyaltyState: MutableState<*>,
    val color: Long,
    val onIntent: Function1<AuthorizedIntent, Unit>,
    val count: Int?,
    val preferencesState: MutableState<*>,
    val density: Density?
) : Function1<Any?, Any> {

    override fun invoke(param1: Any?): Any {
        // invoke only works as LazyListScope content; any other argument throws
        // ClassCastException.
        val scope = param1 as LazyListScope
        val state = this.viewState
        val function = this.onIntent
        val lambda = AuthorizedScreenExternalSyntheticLambda10(state, function)
        // The sticky header stays pinned while the rest of the list scrolls past it.
        scope.stickyHeader(
            content = ComposableLambdaImpl(1528302222, true, lambda) as @Composable LazyItemScope.() -> Unit
        )
        // Exactly one of three rows is added here. Example: isAddEmailRequestVisible is false and
        // user is null, so only the Lambda18 row is added. It gets just the callback.
        if (state.isAddEmailRequestVisible) {
            val lambda1 = AuthorizedScreenExternalSyntheticLambda16(state, function)
            // The fixed key lets the lazy list track this row across recompositions.
            scope.item(
                key = "ADD_EMAIL_REQUEST_KEY",
                content = ComposableLambdaImpl(1159991798, true, lambda1) as @Composable LazyItemScope.() -> Unit
            )
        } else {
            val user = state.user
            if (user != null) {
                // Only the non-null user and the callback are passed, not the whole view state.
                val lambda1 = AuthorizedScreenExternalSyntheticLambda17(function, user)
                scope.item(
                    content = ComposableLambdaImpl(-2038970462, true, lambda1) as @Composable LazyItemScope.() -> Unit
                )
            } else {
                val lambda1 = AuthorizedScreenExternalSyntheticLambda18(function)
                scope.item(
                    content = ComposableLambdaImpl(-1035680683, true, lambda1) as @Composable LazyItemScope.() -> Unit
                )
            }
        }
        if (state.isStoriesEnabled) {
            // This shared singleton content holds no state or callback.
            scope.item(content = `ComposableSingletons$AuthorizedScreenKt`.`_lambda$_117030689`)
        }
        val factory = this.loyaltySectionFactory
        val provider = this.brandConfigProvider
        // The factory adds its own items straight into the scope at this point, between stories
        // and the referral banner.
        factory.render_pPpse2k(scope, state, provider, this.loyaltyState, this.color, function)
        // The profile config is read once and reused for the Lambda20 row and the vacancies check.
        val config = provider.profile()
        // The banner is added only when refferalPromo is non-null. It has its own fixed key.
        if (state.refferalPromo != null) {
            val lambda1 = AuthorizedScreenExternalSyntheticLambda19(state, function)
            scope.item(
                key = "PROMOCODE_REFERAL_BANNER_KEY",
                content = ComposableLambdaImpl(1209292519, true, lambda1) as @Composable LazyItemScope.() -> Unit
            )
        }
        // This row and the next five are added for every view state.
        val lambda1 = AuthorizedScreenExternalSyntheticLambda20(function, config)
        scope.item(
            content = ComposableLambdaImpl(-227803791, true, lambda1) as @Composable LazyItemScope.() -> Unit
        )
        val lambda2 = AuthorizedScreenExternalSyntheticLambda21(state, function)
        scope.item(
            content = ComposableLambdaImpl(1946237338, true, lambda2) as @Composable LazyItemScope.() -> Unit
        )
        val lambda3 = AuthorizedScreenExternalSyntheticLambda22(function)
        scope.item(
            content = ComposableLambdaImpl(-1114665671, true, lambda3) as @Composable LazyItemScope.() -> Unit
        )
        val lambda4 = AuthorizedScreenExternalSyntheticLambda23(function)
        scope.item(
            content = ComposableLambdaImpl(119398616, true, lambda4) as @Composable LazyItemScope.() -> Unit
        )
        val lambda5 = AuthorizedScreenExternalSyntheticLambda24(this.count, function)
        scope.item(
            content = ComposableLambdaImpl(1353462903, true, lambda5) as @Composable LazyItemScope.() -> Unit
        )
        val lambda6 = AuthorizedScreenExternalSyntheticLambda11(function)
        scope.item(
            content = ComposableLambdaImpl(-1707440106, true, lambda6) as @Composable LazyItemScope.() -> Unit
        )
        // This row is the only one that gets preferencesState and density.
        if (state.isUserPreferencesVisible) {
            val lambda7 = AuthorizedScreenExternalSyntheticLambda12(state, this.preferencesState, this.density, function)
            scope.item(
                content = ComposableLambdaImpl(1117033598, true, lambda7) as @Composable LazyItemScope.() -> Unit
            )
        }
        // Unlike the other optional rows, this one depends on the brand config, not on view state.
        if (config.supportsVacancies) {
            val lambda7 = AuthorizedScreenExternalSyntheticLambda13(function)
            scope.item(
                content = ComposableLambdaImpl(-1943869411, true, lambda7) as @Composable LazyItemScope.() -> Unit
            )
        }
        // The last two rows are always appended, with Lambda15 receiving the full view state.
        val lambda7 = AuthorizedScreenExternalSyntheticLambda14(function)
        scope.item(
            content = ComposableLambdaImpl(-473375819, true, lambda7) as @Composable LazyItemScope.() -> Unit
        )
        val lambda8 = AuthorizedScreenExternalSyntheticLambda15(state, function)
        scope.item(
            content = ComposableLambdaImpl(760688468, true, lambda8) as @Composable LazyItemScope.() -> Unit
        )
        return Unit
    }
}
