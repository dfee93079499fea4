/*
 * Stores the arguments of a LongButtonPickup call, including texts, an item list and two flags,
 * and repeats that call given a Composer.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlinx.collections.immutable.ImmutableList

class MissionsSectionKtExternalSyntheticLambda18(
    @JvmField val firstText: String?,
    @JvmField val secondText: String?,
    @JvmField val thirdText: String?,
    @JvmField val items: ImmutableList<*>,
    @JvmField val firstFlag: Boolean,
    @JvmField val fourthText: String?,
    @JvmField val fifthText: String?,
    @JvmField val sixthText: String?,
    @JvmField val secondFlag: Boolean,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val updatedChanged = updateChangedFlags(changed or 1)
        // Arguments go in field declaration order, with items fourth between thirdText and
        // firstFlag; the mask gets bit 0 set and is normalised.
        MissionsSectionKt.LongButtonPickup(
            firstText, secondText, thirdText, items, firstFlag, fourthText, fifthText, sixthText, secondFlag,
            composer, updatedChanged
        )
        return Unit
    }
}
