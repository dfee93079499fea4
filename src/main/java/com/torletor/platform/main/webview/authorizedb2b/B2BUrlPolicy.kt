package com.torletor.platform.main.webview.authorizedb2b

import com.torletor.platform.netclient.ApiGatewayServers
import com.torletor.platform.netclient.MonolitServers
import java.net.URI
import java.util.Locale

internal class B2BUrlPolicy(
    apiGatewayServers: ApiGatewayServers,
    monolitServers: MonolitServers,
    val allowLocalhost: Boolean,
) {
    // Hosts of the configured servers, plus the front-end host of every dev environment they belong to
    val trustedHosts = (apiGatewayServers.servers + monolitServers.servers)
        .mapNotNull { runCatching { URI(it).host?.lowercase(Locale.ENGLISH) }.getOrNull() }
        .toSet()
        .let { hosts ->
            val environments = hosts.mapNotNull { host ->
                when {
                    // Only dev hosts yield an environment name; e.g.
                    // api-gateway-server-svc-abc.dev.staging.example gives abc, which adds
                    // store-angular-abc.dev.staging.example.
                    !host.endsWith("dev.staging.example") -> null
                    host.startsWith("api-gateway-server-svc-") ->
                        host.removePrefix("api-gateway-server-svc-").removeSuffix(".dev.staging.example")

                    host.startsWith("store-site-") ->
                        host.removePrefix("store-site-").removeSuffix(".dev.staging.example")

                    else -> null
                }?.takeIf(String::isNotBlank)
            }
            // store.example is trusted even when no configured server points at it.
            hosts + environments.map { "store-angular-$it.dev.staging.example" } + "store.example"
        }
        .map { it.lowercase(Locale.ENGLISH) }
        .toSet()

    fun isExitUrl(rawUrl: String?): Boolean {
        val parsed = parseTrustedUrl(rawUrl) ?: return false
        // The exit path matches with or without a trailing slash, while the start path must match
        // exactly.
        return parsed.path == EXIT_PATH || parsed.path == "$EXIT_PATH/"
    }

    fun validateStartUrl(value: String?): String? {
        val parsed = parseTrustedUrl(value) ?: return null
        if (parsed.path != START_PATH) return null
        val port = if (parsed.port == -1) "" else ":${parsed.port}"
        return "${parsed.scheme}://${parsed.host}$port${parsed.path}"
    }

    internal fun parseTrustedUrl(value: String?): ParsedUrl? {
        // Surrounding whitespace rejects the URL instead of being trimmed.
        if (value.isNullOrBlank() || value != value.trim()) return null
        val uri = runCatching { URI(value) }.getOrNull() ?: return null
        val scheme = uri.scheme?.lowercase(Locale.ENGLISH) ?: return null
        val host = uri.host?.lowercase(Locale.ENGLISH) ?: return null
        val path: String? = uri.rawPath
        // An explicit port, even 443, disqualifies an otherwise trusted host.
        val trusted = scheme == "https" && host in trustedHosts && uri.port == -1
        val localhost = allowLocalhost && scheme == "http" && host == "localhost" && uri.port == 4200
        // Only plain URLs: no credentials, query, fragment, dot segments or escaped characters
        return if ((trusted || localhost) &&
            uri.rawUserInfo == null &&
            uri.rawQuery == null &&
            uri.rawFragment == null &&
            !path.isNullOrBlank() &&
            path == uri.normalize().rawPath &&
            !path.contains("%")
        ) {
            ParsedUrl(scheme, host, uri.port, path)
        } else {
            null
        }
    }

    /**
     * Lowercased scheme and host, port and raw path of a URL that passed every trust check.
     */
    internal data class ParsedUrl(
        val scheme: String,
        val host: String,
        val port: Int,
        val path: String,
    )

    companion object {
        const val START_PATH = "/application/entrance/"
        const val EXIT_PATH = "/application/exit"

        /**
         * Checks only scheme, host and port, ignoring allowLocalhost and the path; an unparseable
         * value gives false.
         */
        internal fun isLocalhostUrl(value: String): Boolean =
            runCatching {
                val uri = URI(value)
                uri.scheme.equals("http", ignoreCase = true) &&
                    uri.host.equals("localhost", ignoreCase = true) &&
                    uri.port == 4200
            }.getOrDefault(false)

        /**
         * Dev hosts share the parent .staging.example domain; any other host, or a parse failure,
         * gives null.
         */
        internal fun cookieDomain(url: String): String? = runCatching {
            when (URI(url).host?.lowercase(Locale.ENGLISH)) {
                "store.example" -> ".store.example"
                else -> URI(url).host?.lowercase(Locale.ENGLISH)
                    ?.takeIf { it.endsWith(".dev.staging.example") }
                    ?.let { ".staging.example" }
            }
        }.getOrNull()
    }
}
