/*
 * Response holding optional courier and picker contact details, each possibly null.
 */
package com.torletor.platform.cart

data class LayoutsIdResponse(
    val courier: Person? = null,
    val picker: Person? = null
) {

    data class Person(
        val phone: String?,
        val name: String?,
        val velrovioLayoutId: String?
    )
}
