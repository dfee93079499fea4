/*
 * Returns true when either the expOrderFeedbackShow toggle or the newOrderRate toggle is off, and
 * false only when both are on.
 */
package com.torletor.platform.main.di.home

import com.torletor.platform.main.di.MainDependencies

class OrderFeedbackOrRateHidden(
    private val dependencies: MainDependencies,
) : () -> Boolean {
    override operator fun invoke(): Boolean =
        !dependencies.togglesRepository.expOrderFeedbackShow() ||
            !dependencies.togglesRepository.newOrderRate()
}
