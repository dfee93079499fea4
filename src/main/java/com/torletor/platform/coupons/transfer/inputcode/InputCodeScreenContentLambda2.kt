/*
 * Composable body whose public constructors choose one of two screens. The Char constructor draws
 * a single SmsCodeCell for that character, which may be null. The fragment constructor draws
 * AvailableDiscountsScreenContent for the fragment's view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsFragment
import com.torletor.platform.available.discounts.promocode.ui.AvailableDiscountsScreenContent

/**
 * Keeping the primary constructor private means classId and target are always set as a matching
 * pair by one of the two public constructors.
 */
class InputCodeScreenContentLambda2 private constructor(val  classId : Int ,
                                                         val  target : Any? ,
                                                         ) : Function2<Composer, Int, Unit> {

    constructor(fragment: AvailableDiscountsFragment) : this(classId = 1, target = fragment)

    constructor(character: Char?, changed: Int) : this(classId = 0, target = character)

    override fun invoke(composer: Composer, flags: Int) {
        when (classId) {
            0 ->
                return SmsCodeCell(target as Char?, composer, updateChangedFlags(1))

            else -> {
                val fragment = target as AvailableDiscountsFragment
                // If the composer allows skipping, the group is skipped and the earlier content is
                // kept. fragment.viewModel is read anew on each composition that does run.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    AvailableDiscountsScreenContent(fragment.viewModel, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
