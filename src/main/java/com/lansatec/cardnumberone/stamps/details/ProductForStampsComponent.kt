/*
 * Declares how the component for the stamps product screen is built from its arguments;
 * ProductForStampsFactory calls create once for each ViewModel it makes.
 */
package com.lansatec.cardnumberone.stamps.details

import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments
import com.lansatec.cardnumberone.di.`DaggerCardNumberOneComponent$SubscriptionDetailsSubComponentImpl`

interface ProductForStampsComponent {

    interface Factory {
        fun create(arguments: ProductForStampsArguments): `DaggerCardNumberOneComponent$SubscriptionDetailsSubComponentImpl`
    }
}
