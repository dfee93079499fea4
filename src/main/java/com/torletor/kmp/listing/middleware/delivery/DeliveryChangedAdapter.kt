package com.torletor.kmp.listing.middleware.delivery

import com.torletor.kmp.listing.data.ListingLifecycle
import com.torletor.kmp.receivemethod.data.DeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeliveryChangedAdapter<A, S, E>(
    val lifecycleEvents: (Flow<A>) -> Flow<A>,
    val lifecycleOf: (A) -> ListingLifecycle,
    val onDeliveryTypeChanged: suspend FlowCollector<E>.(DeliveryType, Boolean, S) -> Unit,
    val skipFirstChange: (S) -> Boolean = { true },
)
