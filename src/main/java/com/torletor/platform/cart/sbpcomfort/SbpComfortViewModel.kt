/*
 * Holds only the router the screen uses for back navigation.
 */
package com.torletor.platform.cart.sbpcomfort

import androidx.lifecycle.ViewModel
import com.torletor.platform.navigation.Router

internal class SbpComfortViewModel(
    val router: Router
) : ViewModel()
