/*
 * Declares a factory whose create returns the generated Dagger subcomponent implementation,
 * imported under an alias.
 */
package com.torletor.platform.orderhistory

import com.torletor.platform.orderhistory.di.`DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentImpl` as OrderHistorySubComponentImpl

interface OrderHistoryComponent {
    interface Factory {
        fun create(): OrderHistorySubComponentImpl
    }
}
