/*
 * Lets one function-object class replay either of two composable calls, chosen by classId: 0
 * renders EnterPhoneScreenContent and any other value renders LevelCardProducts. The two untyped
 * held values are cast to the chosen call's parameter types, so a mismatched pair fails with
 * ClassCastException when invoked.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.lansatec.cardnumberone.card.content.legacydesign.achievements.LevelCardProducts
import com.lansatec.cardnumberone.card.viewstate.AchievementsViewState
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState

class ScreenContentLambda(
    private val first: Any,
    i: Int,
    private val classId: Int,
    private val second: Any
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // For example, classId 2 or -1 also takes the else branch and expects an
        // AchievementsViewState and a list of nullable strings.
        when (classId) {
            0 -> EnterPhoneScreenContent(
                state = first as EnterPhoneViewState,
                onIntent = second as ((EnterPhoneIntent) -> Unit),
                composer,
                updateChangedFlags(49)
            )

            else -> LevelCardProducts(
                state = first as AchievementsViewState,
                images = second as List<String?>,
                composer,
                updateChangedFlags(1)
            )
        }
    }
}
