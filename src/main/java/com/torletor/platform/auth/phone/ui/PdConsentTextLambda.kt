/*
 * Wraps a PdConsentText call in a composable function object, holding its modifier, state and
 * intent handler so Compose can invoke it later with a Composer.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState

import kotlin.jvm.functions.Function2

class PdConsentTextLambda(
    private val modifier: Modifier,
    private val state: EnterPhoneViewState,
    private val onIntent: (EnterPhoneIntent) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        intValue: Int
    ) {
        // Rebuilds the call from the held values, passing the stored changed flags with their
        // lowest bit set.
        PdConsentText(
            modifier = modifier,
            state = state,
            onIntent = onIntent,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
