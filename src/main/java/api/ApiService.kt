package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface ApiService {
    @GET
    suspend fun fetchQrMembers(@Url url: String, @Header("If-None-Match") eTag: String?): Response<String>

    @GET
    suspend fun fetchSubMembers(@Url url: String, @Header("If-None-Match") eTag: String?): Response<String>
}
