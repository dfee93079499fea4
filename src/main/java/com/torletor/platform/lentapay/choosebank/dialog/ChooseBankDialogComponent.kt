/*
 * Declares a factory that builds a dialog subcomponent from its arguments, which later supplies
 * the view model.
 */
package com.torletor.platform.lentapay.choosebank.dialog

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$ChooseBankDialogSubComponentImpl`

interface ChooseBankDialogComponent {

    interface Factory {
        fun create(arguments: ChooseBankDialogArguments): `DaggerLentaPayComponent$ChooseBankDialogSubComponentImpl`
    }
}
