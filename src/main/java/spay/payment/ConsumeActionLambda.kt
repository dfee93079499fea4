/*
 * Runs the router's action, if a router and an action are set.
 */
package spay.payment

class ConsumeActionLambda(private val action: FlowViewModel) {
    suspend fun run() {
        action.router?.action?.invoke()
    }
}
