/*
 * Adapts a two-argument function call into a call of
 * AuthorizedScreenKt.AuthorizedContentList_zaX8cc0. The constructor holds the list state, view
 * state, count, brand provider, loyalty and preference states, colour, section factory and intent
 * callback. invoke forwards all of them, in that order, together with the Composer taken from its
 * first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

class AuthorizedScreenExternalSyntheticLambda5(
    val listState: LazyListState,
    val viewState: AuthorizedViewState,
    val count: Int?,
    val brandConfigProvider: BrandConfigProvider?,
    val loyaltyState: MutableState<*>,
    val color: Long,
    val loyaltySectionFactory: LoyaltySectionFactory,
    val preferencesState: MutableState<*>,
    val onIntent: Function1<AuthorizedIntent, Unit>,
    changed: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(param1: Any?, param2: Any?): Any {
        // The first argument must be a Composer, or the cast throws ClassCastException; the second
        // argument is ignored.
        val composer = param1 as Composer
        // Change flags are derived from a fixed constant passed through updateChangedFlags and go
        // in as the final argument.
        val changedFlags = updateChangedFlags(12804097)
        AuthorizedScreenKt.AuthorizedContentList_zaX8cc0(
            this.listState, this.viewState, this.count,
            this.brandConfigProvider, this.loyaltyState, this.color,
            this.loyaltySectionFactory, this.preferencesState, this.onIntent, composer, changedFlags
        )
        // Returns Unit typed as Any to satisfy the Function2 signature.
        return Unit
    }
}
