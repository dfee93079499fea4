/*
 * A review host is either Store, which wraps the show-date repository, or the stateless
 * SystemReview.
 */
package com.torletor.kmp.rateapp.middleware

import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository

public sealed interface ReviewHost {
    public class Store(
        public val dates: RateAppSaveShowDateRepository,
    ) : ReviewHost

    public data object SystemReview : ReviewHost
}
