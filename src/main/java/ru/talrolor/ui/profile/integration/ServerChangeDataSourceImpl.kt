/*
 * Backs the developer-settings server picker with two server managers: one list for the main
 * servers and one for the API gateway. Each list pairs enum entry names with server URLs by
 * position. It then appends a trailing Custom entry and flags the entry whose name matches the
 * environment stored in preferences. Selecting a named server or setting a custom URL updates the
 * manager's active environment and writes the name into the manager's preferences, and later list
 * calls compare against that stored name.
 */
package ru.talrolor.ui.profile.integration

import com.torletor.platform.developersettings.datasource.ServerChangeDataSource
import com.torletor.platform.developersettings.datasource.data.ChooseServerItem
import com.torletor.platform.preferences.PreferencesApi
import ru.talrolor.network.ApiGatewayServerManager
import ru.talrolor.network.ServerManager

class ServerChangeDataSourceImpl(
    private val preferencesApi: PreferencesApi,
    private val serverManager: ServerManager,
    private val apiGatewayServerManager: ApiGatewayServerManager
) : ServerChangeDataSource {
    
    override fun getAvailableServers(): ArrayList<ChooseServerItem> {
        val currentServer = preferencesApi.environment
        // zip pairs items by index and stops at the shorter list. With three enum entries and two
        // URLs, only two pairs result, so the entry order must match the URL order.
        val resultList = ArrayList (ApiGatewayServerManager.ServerEnvironment.entries.map { it.name }.zip(serverManager.monolitServers.servers))
        resultList.add(CUSTOM_SERVER to serverManager.getCustomServerUrl())
        return ArrayList(resultList.map { ChooseServerItem(it.first, it.second, it.first == currentServer) })
    }

    override fun getCustomServerUrl(): String = serverManager.getCustomServerUrl()

    override fun setCustomServerUrl(serverUrl: String) {
        // Custom is set on the manager and also stored as the environment name, so the next list
        // call marks the Custom row as selected.
        serverManager.serverName = ServerManager.ServerEnvironment.Custom
        serverManager.preferences.apply {
            environment = CUSTOM_SERVER
            customServerName = serverUrl
        }
        serverManager.customServerURL = serverUrl
    }

    override fun selectServer(serverName: String) {
        // valueOf throws IllegalArgumentException for any name that is not an exact,
        // case-sensitive entry name.
        val server = ServerManager.ServerEnvironment.valueOf(serverName)
        serverManager.serverName = server
        serverManager.preferences.environment = server.name
    }

    override fun getApiGatewayAvailableServers(): ArrayList<ChooseServerItem> {
        val currentServer = preferencesApi.apiGatewayEnvironment
        val resultList = ArrayList(
            ApiGatewayServerManager.ServerEnvironment.entries.map { it.name }
                .zip(apiGatewayServerManager.servers.servers))
        resultList.add(CUSTOM_SERVER to apiGatewayServerManager.getCustomServerUrl())
        return ArrayList(resultList.map { ChooseServerItem(it.first, it.second, it.first == currentServer) })
    }

    override fun getApiGatewayCustomServerUrl(): String = apiGatewayServerManager.getCustomServerUrl()

    override fun setApiGatewayCustomServerUrl(serverUrl: String) {
        apiGatewayServerManager.serverName = ApiGatewayServerManager.ServerEnvironment.Custom
        apiGatewayServerManager.preferences.apply {
            apiGatewayEnvironment = CUSTOM_SERVER
            apiGatewayCustomServerName = serverUrl
        }
        apiGatewayServerManager.customServerURL = serverUrl
    }

    override fun selectApiGatewayServer(serverName: String) {
        val server = ApiGatewayServerManager.ServerEnvironment.valueOf(serverName)
        apiGatewayServerManager.serverName = server
        apiGatewayServerManager.preferences.apiGatewayEnvironment = server.name
    }
}

private const val CUSTOM_SERVER = "Custom"
