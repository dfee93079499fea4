/*
 * Declares a factory whose create method returns the generated My Data subcomponent
 * implementation.
 */
package com.torletor.platform.profile.mydata

import com.torletor.platform.profile.di.`DaggerProfileComponent$MyDataSubComponentImpl`

interface MyDataComponent {

    interface Factory {
        fun create(): `DaggerProfileComponent$MyDataSubComponentImpl`
    }
}
