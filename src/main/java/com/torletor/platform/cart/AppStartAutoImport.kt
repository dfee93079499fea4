/*
 * Supplies an optional auto-import request and accepts a successful cart lookup.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.CartLookup

interface AppStartAutoImport {

    fun request(): AutoImportRequest?

    fun onLookupSuccess(imported: AutoImportRequest?, lookup: CartLookup)

}
