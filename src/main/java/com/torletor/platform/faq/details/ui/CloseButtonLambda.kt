/*
 * Builds an IconButton whose icon comes from a shared composable singleton and whose click wrapper
 * is kept in the composer's remembered slots.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer

/** Icon button whose click handler is remembered per callback. */
class CloseButtonLambda(onClick: Function0<Unit>) : Function2<Composer, Int, Unit> {
    val onClick: Function0<Unit> = onClick

    override fun invoke(composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val function = onClick
            val changed = composer.changed(function)
            var remembered = composer.rememberedValue()
            // A new OnClickLambda is stored only when onClick differs from the last composition,
            // or when the slot is still empty on the first run. Recompositions with the same
            // callback therefore hand IconButton the same instance.
            if (changed || remembered === Composer.Empty) {
                remembered = OnClickLambda(function)
                composer.updateRememberedValue(remembered)
            }
            // The icon content is a shared singleton, so between calls only the click wrapper can
            // change.
            IconButton(
                remembered as Function0<Unit>, null, false,
                `ComposableSingletons$FaqDetailsScreenKt`.`_lambda$_1524746668`, composer, 24576, 14
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
