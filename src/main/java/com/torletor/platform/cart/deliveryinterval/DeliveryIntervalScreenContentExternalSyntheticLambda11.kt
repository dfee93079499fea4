/*
 * Composable holder that calls DrawLoading as an extension on the column scope it is given.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class DeliveryIntervalScreenContentExternalSyntheticLambda11 {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        scope.DrawLoading()
    }
}
