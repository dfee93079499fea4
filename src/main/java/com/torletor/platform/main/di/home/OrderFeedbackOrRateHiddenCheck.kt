/*
 * Yields true if expOrderFeedbackShow or newOrderRate is off; both toggles are read again on every
 * call, so the result follows toggle changes.
 */
package com.torletor.platform.main.di.home

import com.torletor.platform.main.di.MainDependencies

class OrderFeedbackOrRateHiddenCheck(
    private val dependencies: MainDependencies,
) : () -> Boolean {

    override fun invoke(): Boolean =
        !dependencies.togglesRepository.expOrderFeedbackShow() ||
            !dependencies.togglesRepository.newOrderRate()
}
