/*
 * Function object that stores a social access token through NetworkStorageApi's passport access
 * token setter.
 */
package ru.talrolor.ui.auth.di

import ru.talrolor.network.NetworkStorageApi

class SocialAccessTokenWriter(
    private val networkStorageApi: NetworkStorageApi,
) : (String) -> Unit {

    override fun invoke(token: String) {
        networkStorageApi.setPassportAccessTokenChecked(token)
    }
}
