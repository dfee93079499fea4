/*
 * Adapts the composable LoadingContent to a composer function with no captured state, so it can be
 * passed wherever a content lambda is expected.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class LoadingContentLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        LoadingContent(composer, updateChangedFlags(1))
    }
}
