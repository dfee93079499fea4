/*
 * Composable lambda that renders LoadingContent with the composer it receives, always passing
 * flags built from 7 and ignoring the int argument.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class LoadingContentLambda : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        LoadingContent(composer, updateChangedFlags(7))
    }
}
