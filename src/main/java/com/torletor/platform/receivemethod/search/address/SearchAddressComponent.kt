/*
 * Factory contract that builds the search-address subcomponent from its arguments, returning the
 * concrete Dagger implementation imported under a shorter alias.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.receivemethod.di.`DaggerReceiveMethodComponent$SearchAddressSubComponentImpl` as SearchAddressSubComponentImpl

interface SearchAddressComponent {

    interface Factory {
        fun create(arguments: SearchAddressArguments): SearchAddressSubComponentImpl
    }
}
