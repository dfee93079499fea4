/*
 * Exposes the Dagger-generated start page subcomponent factory, imported under an alias, as this
 * feature's component API.
 */
package com.torletor.platform.startpage

import com.lansatec.feature.api.Component
import com.torletor.platform.startpage.di.`DaggerStartPageComponent$StartPageSubComponentFactory` as StartPageSubComponentFactory

interface StartPageApi : Component {

    val startPageComponentFactory: StartPageSubComponentFactory

}
