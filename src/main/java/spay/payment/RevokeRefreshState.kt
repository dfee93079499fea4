/*
 * A PaymentEvent that carries a Screen, with a shorter "RevokeRefresh" toString label.
 */
package spay.payment

data class RevokeRefreshState(val result: Screen) : PaymentEvent() {
    override fun toString(): String = "RevokeRefresh(result=$result)"
}
