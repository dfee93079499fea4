/*
 * Holds the title, subtitle, image resource id, loading flag and type of one error.
 */
package com.torletor.platform.profile.mydata.viewstate

data class MyDataError(
    val title: String,
    val subTitle: String,
    val imageLogo: Int,
    val isLoading: Boolean = false,
    val errorType: ErrorType
)
