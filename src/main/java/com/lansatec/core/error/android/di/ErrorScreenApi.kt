/*
 * Publishes the error screen's subcomponent factory as a feature Component.
 */
package com.lansatec.core.error.android.di

import com.lansatec.feature.api.Component

interface ErrorScreenApi : Component {

    val errorScreenComponentFactory: `DaggerErrorScreenComponent$ErrorScreenSubComponentFactory`
}
