/*
 * Pairs the main server choice with the API gateway server choice.
 */
package com.torletor.platform.developersettings.datasource.data

data class ServerItem(
    val monolitServerItem: ChooseServerItem,
    val apiGatewayServerItem: ChooseServerItem,
)
