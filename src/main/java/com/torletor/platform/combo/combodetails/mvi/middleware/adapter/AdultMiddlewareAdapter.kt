/*
 * Supplies the adult-middleware adapter for combo details, which by default wraps each
 * adult-confirmation change as ComboDetailsEffect.AdultConfirmedChanged.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect

class AdultMiddlewareAdapter(
    wrapAdultConfirmedChanged: (Boolean) -> ComboDetailsEffect = { ComboDetailsEffect.AdultConfirmedChanged(it) }
) :
    AdultMiddleware.Adapter<ComboDetailsEffect>(
        wrapAdultConfirmedChanged
    )
