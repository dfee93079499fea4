/*
 * Declares a factory interface whose create method returns the chooseBank Dagger subcomponent
 * implementation.
 */
package com.torletor.platform.lentapay.choosebank

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$ChooseBankSubComponentImpl`

interface ChooseBankComponent {
    interface Factory {
        fun create(): `DaggerLentaPayComponent$ChooseBankSubComponentImpl`
    }
}
