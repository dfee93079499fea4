/*
 * Builds the account-edit Dagger subcomponent from AccountEditArguments. The ViewModel factory
 * later gets the ViewModel from it.
 */
package com.torletor.platform.lentapay.accountedit

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$AccountEditSubComponentImpl`

interface AccountEditComponent {

    interface Factory {
        fun create(arguments: AccountEditArguments): `DaggerLentaPayComponent$AccountEditSubComponentImpl`
    }
}
