/*
 * Declares a factory whose create method returns the generated Dagger subcomponent implementation
 * type.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.clubs.di.`DaggerClubsComponent$ZooClubSubComponentImpl`

interface ZooClubComponent {
    interface Factory {
        fun create(): `DaggerClubsComponent$ZooClubSubComponentImpl`
    }
}
