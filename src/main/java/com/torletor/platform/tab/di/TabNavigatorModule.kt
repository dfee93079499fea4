/*
 * Adds a TabNavigator to Dagger's multibound Set<Navigator> via @IntoSet, so it sits beside other
 * navigators; the graph must bind TabAndroidNavigation for this provider to resolve.
 */
package com.torletor.platform.tab.di

import com.torletor.platform.navigation.Navigator
import com.torletor.platform.tab.TabNavigator
import com.torletor.platform.tab.api.TabAndroidNavigation
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class TabNavigatorModule {

    @Provides
    @IntoSet
    fun provideTabNavigator(androidNavigation: TabAndroidNavigation): Navigator {
        return TabNavigator(
            androidNavigation = androidNavigation,
        )
    }
}
