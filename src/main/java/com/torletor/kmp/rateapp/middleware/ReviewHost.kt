package com.torletor.kmp.rateapp.middleware

import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository

/**
 * Store holds the show-date repository; SystemReview carries no data.
 */
public class ReviewHost {
    public class Store(
        public val dates: RateAppSaveShowDateRepository,
    )

    public data object SystemReview
}
