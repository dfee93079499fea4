/*
 * Declares the overlay component; its factory returns the concrete Dagger subcomponent
 * implementation rather than this interface.
 */
package com.torletor.platform.storeautodetection

import com.torletor.platform.storeautodetection.di.`DaggerStoreAutodetectionComponent$OverlaySubComponentImpl`

interface StoreAutodetectionOverlayComponent {

    interface Factory {
        fun create(): `DaggerStoreAutodetectionComponent$OverlaySubComponentImpl`
    }
}
