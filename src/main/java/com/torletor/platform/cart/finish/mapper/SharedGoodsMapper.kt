/*
 * Holds only a Context and defines no members or behaviour.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context

class SharedGoodsMapper(
    val context: Context
)
