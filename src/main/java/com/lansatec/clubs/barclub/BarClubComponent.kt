/*
 * Factory contract the view model factory calls to obtain a bar club subcomponent.
 */
package com.lansatec.clubs.barclub

import com.lansatec.clubs.di.`DaggerClubsComponent$BarClubSubComponentImpl`

interface BarClubComponent {

    interface Factory {

        fun create(): `DaggerClubsComponent$BarClubSubComponentImpl`
    }
}
