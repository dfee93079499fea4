/*
 * Returns the localized pay-loading text and throws ConfigNullException when no config is held.
 */
package spay.payment

class PayLoadingTextLambda(private val session: ConfigHolder) {
    suspend fun invoke(action: ActionRunner): String {
        val config = session.config ?: throw ConfigNullException
        return config.localization!!.payLoading
    }
}
