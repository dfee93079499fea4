/*
 * Gives a five-field analytics record hand-written value semantics. equals and hashCode use the
 * same fields, so equal instances always share a hash code, and toString prints every field.
 */
package com.torletor.platform.orderstatus

class AllowPushClosedAnalyticsParams(
    val hubName: String,
    val receivingMethod: String,
    val cartId: String,
    val mission: String,
    val buyerId: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class is final, so this check accepts only this exact type, and null fails here too.
        if (other !is AllowPushClosedAnalyticsParams) {
            return false
        }

        if (hubName != other.hubName) {
            return false
        }
        if (receivingMethod != other.receivingMethod) {
            return false
        }
        if (cartId != other.cartId) {
            return false
        }
        if (mission != other.mission) {
            return false
        }

        return buyerId == other.buyerId
    }

    override fun hashCode(): Int {
        var result = hubName.hashCode()
        // Each step multiplies by 31 before adding, so field order matters: swapping two field
        // values changes the hash.
        result = 31 * result + receivingMethod.hashCode()
        result = 31 * result + cartId.hashCode()
        result = 31 * result + mission.hashCode()
        result = 31 * result + buyerId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AllowPushClosedAnalyticsParams(hubName=$hubName, receivingMethod=$receivingMethod, cartId=$cartId, mission=$mission, buyerId=$buyerId)"
    }
}
