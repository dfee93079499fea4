/*
 * Keeps the modifier, the icon data, the content lambda and both colours, so that
 * AchievementsProductIconRow can be called again with them.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts AchievementsProductIconRow on recomposition.
class LoyaltySectionLambda25(
    private val modifier: Modifier,
    private val icon: AchievementsProductIcon,
    private val content: ComposableLambdaImpl,
    private val firstColor: Long,
    private val secondColor: Long,
    changedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed argument of invoke is not read. The flags passed on come from
     * updateChangedFlags(385).
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) = AchievementsProductIconRow(
        modifier,
        icon,
        content,
        firstColor,
        secondColor,
        composer,
        updateChangedFlags(385)
    )
}
