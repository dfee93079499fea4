/*
 * Lets one class serve two composable slots. It stores an id and an untyped value, and casts the
 * value at call time to what the chosen composable needs.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.profile.mydata.ui.AdultAgeVerifiedLabel

/** Id 0 draws the support button, any other id the adult age label. */
class ButtonOrLabelLambda(changed: Int, classId: Int, value: Any) : Function2<Composer, Int, Unit> {
    /**
     * When classId is 0, value must be a Function0<Unit>; for any other id it must be a Modifier.
     * Otherwise the cast in invoke throws ClassCastException.
     */
    val classId: Int = classId
    val value: Any = value

    override fun invoke(composer: Composer, flags: Int) {
        val id = classId
        val captured = value
        when (id) {
            0 -> SupportButton(captured as Function0<Unit>, composer, updateChangedFlags(7))
            else -> AdultAgeVerifiedLabel(captured as Modifier, composer, updateChangedFlags(1))
        }
    }
}
