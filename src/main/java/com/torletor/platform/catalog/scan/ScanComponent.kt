/*
 * Supplies the scan subcomponent that ScanViewModelFactory creates each time it builds a view
 * model.
 */
package com.torletor.platform.catalog.scan

import com.torletor.platform.catalog.di.DaggerCatalogComponent

interface ScanComponent {

    fun interface Factory {

        fun create(): DaggerCatalogComponent.ScanSubComponentImpl
    }
}
