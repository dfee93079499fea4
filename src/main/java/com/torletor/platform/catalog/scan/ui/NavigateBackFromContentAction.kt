/*
 * Back action for the content layout; sends the same Back navigation command to the router as
 * NavigateBackAction.
 */
package com.torletor.platform.catalog.scan.ui

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.scan.ScanViewModel

internal class NavigateBackFromContentAction(private val model: ScanViewModel) : () -> Unit {
    override fun invoke() {
        model.dependencies.router.navigate(CatalogNavigationCommand.Back)
    }
}
