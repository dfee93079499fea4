package org.openapitools.client.apis

import java.time.OffsetDateTime
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.PurchaseList
import org.openapitools.client.models.PurchaseListWithItems
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * limit and offset are Strings, so nothing here checks that they are numeric. Unless a converter
 * factory supplies a string form for OffsetDateTime, Retrofit sends the toString() text of
 * startDate and endDate.
 */
@JvmSuppressWildcards
interface PurchasesApi {

    /**
     * Получение списка операций с указанием их типа и фильтрацией по дате
     * @param startDate начало периода
     * @param endDate конец периода
     * @param operationType тип операции
     * @param limit максимальное число транзакций
     * @param offset сколько элементов пропустить
     * @return [Response]<[PurchaseList]>
     */
    @GET("purchases")
    suspend fun getPurchases(@Query("startDate") startDate: OffsetDateTime, @Query("endDate") endDate: OffsetDateTime, @Query("operationType") operationType: OperationTypeGetPurchases, @Query("limit") limit: kotlin.String, @Query("offset") offset: kotlin.String, @Tag apiOptions: ApiOptions): Response<PurchaseList>

    /**
     * Получение позиций для указанной транзакции
     * @param id транзакция
     * @return [Response]<[PurchaseListWithItems]>
     */
    @GET("purchases/details")
    suspend fun getPurchasesDetails(@Query("id") id: kotlin.String, @Tag apiOptions: ApiOptions): Response<PurchaseListWithItems>

    /**
     * Values: NONE,ADD,RETURN,EXPIRATION,PAYMENT,ALL_INCOME,ALL_WITHDRAWAL,ALL
     */
    enum class OperationTypeGetPurchases(val value: kotlin.String) {
        // Each value is sent verbatim as operationType, and the camel-case ones keep their case:
        // ALL_INCOME goes out as allIncome.
        NONE("none"),
        ADD("add"),
        RETURN("return"),
        EXPIRATION("expiration"),
        PAYMENT("payment"),
        ALL_INCOME("allIncome"),
        ALL_WITHDRAWAL("allWithdrawal"),
        ALL("all");

        override fun toString(): kotlin.String {
            return value.toString()
        }
    }

}
