/*
 * Contract for choosing backend servers. One set of methods covers the main server list and its
 * custom URL, and a parallel set covers the API gateway.
 */
package com.torletor.platform.developersettings.datasource

import com.torletor.platform.developersettings.datasource.data.ChooseServerItem

interface ServerChangeDataSource {
    fun getAvailableServers(): ArrayList<ChooseServerItem>
    /**
     * Servers are picked by environmentName, as in ChooseServerItem.environmentName.
     */
    fun selectServer(environmentName: String)
    fun getCustomServerUrl(): String
    fun setCustomServerUrl(url: String)

    fun getApiGatewayCustomServerUrl(): String
    fun setApiGatewayCustomServerUrl(url: String)

    fun getApiGatewayAvailableServers(): ArrayList<ChooseServerItem>
    fun selectApiGatewayServer(environmentName: String)
}
