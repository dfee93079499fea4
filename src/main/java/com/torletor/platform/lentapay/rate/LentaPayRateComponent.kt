/*
 * Factory contract returning the generated rate subcomponent, from which view models are obtained.
 */
package com.torletor.platform.lentapay.rate

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$LentaPayRateSubComponentImpl`

interface LentaPayRateComponent {

    interface Factory {

        fun create(): `DaggerLentaPayComponent$LentaPayRateSubComponentImpl`
    }
}
