/*
 * Draws the sorting icon into an app bar row only when visible is true, tinted with the theme
 * mainPrimary colour and padded by largeSpacing. A click runs a CommentsAllScreenContentLambda24
 * built from onEvent and flag, which sends the sort bottom sheet intent only while flag is true.
 * The click lambda is cached in the composer and rebuilt when either captured value changes.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

internal class CommentsAllScreenContentLambda12(
    private val onEvent: (CommentsAllIntent) -> Unit,
    private val visible: Boolean,
    private val flag: Boolean
) : Function3<RowScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Each branch opens its own replace group with a distinct key. When visible flips
            // between compositions, the icon subtree is replaced rather than matched against the
            // empty branch.
            if (visible) {
                composer.startReplaceGroup(1858666638)
                val painter = painterResource(R.drawable.lp_core_uikit_ic_sorting_24, composer, 0)
                val tint = composer.consume(LocalAppColors).mainPrimary
                val modifier = Modifier
                    .padding(composer.consume(LocalAppDimens).largeSpacing)
                // Both flag and onEvent are checked because the cached lambda captures both.
                // Keying on onEvent alone would keep an old flag value after it changes.
                val changedAny = composer.changed(flag) or composer.changed(onEvent)
                var onClick = composer.rememberedValue()
                if (changedAny || onClick === Composer.Empty) {
                    onClick = CommentsAllScreenContentLambda24(onEvent, flag)
                    composer.updateRememberedValue(onClick)
                }
                Icon(
                    painter,
                    null,
                    modifier
                        .clickableWithoutIndication(onClick as () -> Unit)
                        .testTag("SortingButton"),
                    tint,
                    composer,
                    48,
                    0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1859258087)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
