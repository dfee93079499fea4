/*
 * Defines the factory that turns card-screen arguments into the subcomponent implementation, whose
 * object graph supplies the card home screen's dependencies.
 */
package com.lansatec.cardnumberone.card

import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.di.`DaggerCardNumberOneComponent$CardNumberOneSubComponentImpl`

interface CardHomeComponent {

    fun interface Factory {

        fun create(
            arguments: CardOneArguments
        ): `DaggerCardNumberOneComponent$CardNumberOneSubComponentImpl`
    }
}
