/*
 * Wraps a RateRepository in a public property and adds no behavior.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget

import com.torletor.platform.rate.api.repository.RateRepository

class OrderRatingDraftRepositoryAdapter(
    val rateRepository: RateRepository
)
