/*
 * Exposes, as a Component, the factory that creates the HDE Dagger subcomponent.
 */
package com.torletor.platform.hde

import com.lansatec.feature.api.Component
import com.torletor.platform.hde.di.`DaggerHdeComponent$HdeSubComponentFactory` as HdeSubComponentFactory

interface HdeApi : Component {

    val hdeComponentFactory: HdeSubComponentFactory
}
