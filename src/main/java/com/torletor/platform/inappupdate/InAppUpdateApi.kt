/*
 * Exposes the factories for the soft-update, hard-update and update-application components, so
 * other parts of the app can build these screens through one Component.
 */
package com.torletor.platform.inappupdate

import com.lansatec.feature.api.Component
import com.torletor.platform.inappupdate.hardupdate.HardUpdateComponent
import com.torletor.platform.inappupdate.soft.SoftUpdateComponent
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationComponent

interface InAppUpdateApi : Component {
    val softUpdateComponentFactory: SoftUpdateComponent.Factory
    val hardUpdateComponentFactory: HardUpdateComponent.Factory
    val updateApplicationComponentFactory: UpdateApplicationComponent.Factory
}
