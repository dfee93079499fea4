/*
 * Factory contract whose create returns a Dagger approvement subcomponent, which the view model
 * factory builds views from.
 */
package com.torletor.platform.lentapay.approvement

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$LentaPayApprovementSubComponentImpl`

interface LentaPayApprovementComponent {
    interface Factory {
        fun create(): `DaggerLentaPayComponent$LentaPayApprovementSubComponentImpl`
    }
}
