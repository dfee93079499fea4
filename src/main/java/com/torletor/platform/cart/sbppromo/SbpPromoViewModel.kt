/*
 * Holds only the router the promo screen uses to go back.
 */
package com.torletor.platform.cart.sbppromo

import androidx.lifecycle.ViewModel
import com.torletor.platform.navigation.Router

class SbpPromoViewModel(
    val router: Router,
) : ViewModel()
