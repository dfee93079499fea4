/*
 * Wraps AuthorizedScreenKt.VisibleItemsAnalyticsLaunchedEffect as a two-argument function. It
 * holds the list state, view state and intent callback, and passes them on together with the
 * Composer supplied as the first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

class AuthorizedScreenExternalSyntheticLambda6(
    val listState: LazyListState,
    val viewState: AuthorizedViewState,
    val onIntent: Function1<AuthorizedIntent, Unit>,
    changed: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(param1: Any?, param2: Any?): Any {
        // A non-Composer first argument throws ClassCastException; the second argument is unused.
        val composer = param1 as Composer
        val changedFlags = updateChangedFlags(1)
        AuthorizedScreenKt.VisibleItemsAnalyticsLaunchedEffect(
            this.listState, this.viewState, this.onIntent, composer, changedFlags
        )
        return Unit
    }
}
