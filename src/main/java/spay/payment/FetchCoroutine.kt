/*
 * Suspending wrapper that runs the config holder's load and returns once load finishes.
 */
package spay.payment

class FetchCoroutine(private val configHolder: ConfigHolder) {
    suspend fun fetch() {
        configHolder.load()
    }
}
