/*
 * Sets accessibility semantics for a mini category item, so that it is announced by its name.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class MiniSemanticsLambda(val miniState: GoodsCategoriesViewState.MiniViewState) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = miniState.name
        // Role.Button lets accessibility services describe the item as a clickable control.
        p1.role = Role.Button
    }
}
