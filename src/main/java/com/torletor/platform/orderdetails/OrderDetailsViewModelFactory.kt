/*
 * Supplies the order-details ViewModel by building a fresh component from the stored arguments on
 * every create call and returning what that component's provider gives.
 */
package com.torletor.platform.orderdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.api.OrderDetailsComponent

class OrderDetailsViewModelFactory(
    val factory: OrderDetailsComponent.Factory,
    val arguments: OrderDetailsArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so any requested type receives this ViewModel through an
        // unchecked cast.
        return factory.create(
            arguments = arguments
        )
            .providesViewModelProvider
            .get() as T
    }
}
