/*
 * Sets only the "source" parameter, always to the POFFER_CAROUSEL analytics naming, replacing any
 * earlier value.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class CarouselSourceMap : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params += mapOf(
            "source" to PPDetailsSource.POFFER_CAROUSEL.toAnalyticsNaming()
        )
    }
}
