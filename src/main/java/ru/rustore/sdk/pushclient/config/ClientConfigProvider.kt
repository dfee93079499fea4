/*
 * Returns clientConfig from ConfigModule on each call; error() throws IllegalStateException while
 * config is null.
 */
package ru.rustore.sdk.pushclient.config

object ClientConfigProvider : () -> Any? {

    override fun invoke(): Any? {
        val config = ConfigModule.config
            ?: error("ConfigModule.init() must be called before accessing its members")
        return config.clientConfig
    }
}
