/*
 * Declares a one-method factory that builds a MyAddressesSubComponentImpl from a
 * MyAddressesArguments value; as a fun interface it accepts a lambda.
 */
package com.torletor.platform.receivemethod.myadresses

import com.torletor.platform.receivemethod.di.`DaggerReceiveMethodComponent$MyAddressesSubComponentImpl` as MyAddressesSubComponentImpl

interface MyAddressesComponent {
    fun interface Factory {
        fun create(
            arguments: MyAddressesArguments,
        ): MyAddressesSubComponentImpl
    }
}
