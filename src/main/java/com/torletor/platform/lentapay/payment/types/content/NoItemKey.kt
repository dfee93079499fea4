/*
 * A content-type function that returns null for every item, whatever the item is.
 */
package com.torletor.platform.lentapay.payment.types.content

val NoItemKey: (Any?) -> Any? = { null }
