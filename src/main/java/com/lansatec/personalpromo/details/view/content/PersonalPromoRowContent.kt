/*
 * Adapts a plain composable into a RowScope lambda by calling it and ignoring the row scope it
 * receives.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class PersonalPromoRowContent(
    private val content: @Composable () -> Unit
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        content()
    }
}
