/*
 * Row content for the next-page control. It shows either a progress spinner or a bold footnote
 * with the repeat string, both in the theme's mainPrimary color. The colors and the loader stroke
 * width come from the LocalAppColors and LocalAppDimens composition locals, so the content follows
 * whatever theme is provided higher in the tree. When the composer reports that nothing forces
 * execution, the whole body is skipped.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

import kotlin.jvm.functions.Function3

private class NextPageLoadingLambda(
    private val isLoading: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Execution is skippable only when changed masked with 0x11 equals 0x10. Any set lowest
        // bit, as in 0x11, forces the body to run.
        if (composer.shouldExecute(
            changed and 0x00000011 != 0x00000010,
            changed and 0x00000001,
        )) {
            if (isLoading) {
                // Each branch sits in its own replace group with a distinct fixed key, so toggling
                // isLoading swaps one subtree for the other and does not reuse slots across
                // branches.
                composer.startReplaceGroup(-1534189095)
                // size comes before padding, so the spinner draws in 36 - 2 * 6 = 24 dp inside a
                // 36 dp box.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(
                            size = 36.dp
                        )
                        .padding(
                            all = 6.dp
                        ),
                    color = composer.consume(LocalAppColors).mainPrimary,
                    strokeWidth = composer.consume(LocalAppDimens).loaderStrokeWidth,
                    `$composer` = composer,
                    `$changed` = 6
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1533790931)
                // The label is resolved through stringResource at composition time, with the
                // current composer passed in.
                Texts.Footnote1Bold(
                    stringResource(R.string.lp_core_cms_constructor_android_repeat, `$composer` = composer),
                    color = composer.consume(LocalAppColors).mainPrimary,
                    `$composer` = composer,
                    `$changed` = 0
                )
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
