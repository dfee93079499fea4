/*
 * Holds a bank's display name, logo URL, schema and package name.
 */
package com.torletor.platform.cart.entity.payment

class Bank(
    val bankName: String,
    val logoUrl: String,
    val schema: String,
    val packageName: String
)
