/*
 * Back-press handler that asks the view model's router for a Back navigation command on each call.
 */
package com.torletor.platform.catalog.scan.ui

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.scan.ScanViewModel

internal class NavigateBackAction(private val model: ScanViewModel) : () -> Unit {
    override fun invoke() {
        model.dependencies.router.navigate(CatalogNavigationCommand.Back)
    }
}
