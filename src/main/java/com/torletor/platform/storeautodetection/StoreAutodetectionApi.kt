/*
 * Public entry point of the feature, exposing the overlay component factory.
 */
package com.torletor.platform.storeautodetection

import com.lansatec.feature.api.Component

interface StoreAutodetectionApi : Component {

    val overlayComponent: StoreAutodetectionOverlayComponent.Factory
}
