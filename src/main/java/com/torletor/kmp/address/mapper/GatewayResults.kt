/*
 * Builds an AddressResult.Error that wraps an AddressError with the given category, and with a
 * code and message that default to null.
 */
package com.torletor.kmp.address.mapper

import com.torletor.kmp.address.api.kmp.AddressError
import com.torletor.kmp.address.api.kmp.AddressErrorCategory
import com.torletor.kmp.address.api.kmp.AddressResult

internal fun addressError(category: AddressErrorCategory, code: Int? = null, message: String? = null): AddressResult.Error = AddressResult.Error(AddressError(category, code, message))
