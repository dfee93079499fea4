/*
 * Factory contract that builds the app discovery club subcomponent implementation of
 * DaggerClubsComponent from its membership arguments.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.di.`DaggerClubsComponent$AppDiscoveryClubSubComponentImpl` as AppDiscoveryClubSubComponentImpl

interface AppDiscoveryClubComponent {
    interface Factory {
        fun create(arguments: AppDiscoveryClubArguments): AppDiscoveryClubSubComponentImpl
    }
}
