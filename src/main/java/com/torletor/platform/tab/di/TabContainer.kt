/*
 * Holds the tab feature's API, building it with DaggerTabComponent.create() and ignoring the
 * TabDependencies it is given.
 */
package com.torletor.platform.tab.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.tab.TabApi

object TabContainer : DoubleCheckContainer<TabApi, TabDependencies>(
    { _: TabDependencies -> DaggerTabComponent.create() },
)
