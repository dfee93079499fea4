package com.torletor.kmp.bonushistory.data

import com.gateway.api.v1.LoyaltyBonusOperation
import com.gateway.api.v1.LoyaltyStampsOperation
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.UsersLoyaltyApi
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyBalance
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryPage
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyOperation
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyOperationType
import com.torletor.kmp.loyalty.bonushistory.mapper.toLocalDate

/** [BonusHistoryClient], обёртка над [UsersLoyaltyApi] (LOY). */
public class BonusHistoryHttpClient(transport: GatewayTransport) : BonusHistoryClient {

    private val api = UsersLoyaltyApi(GatewayClient(transport, GATEWAY_JSON))

    override suspend fun getBonusHistory(filter: LoyaltyHistoryFilter, limit: Int, offset: Int): LoyaltyHistoryPage {
        // Each domain filter maps one-to-one onto the gateway enum. Adding a filter value breaks
        // this `when` until it is mapped.
        val operationType = when (filter) {
            LoyaltyHistoryFilter.ALL -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyBonusHistory.ALL
            LoyaltyHistoryFilter.INCOME -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyBonusHistory.ALL_INCOME
            LoyaltyHistoryFilter.WITHDRAWAL -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyBonusHistory.ALL_WITHDRAWAL
        }
        // Limit and offset are passed through unchanged, with no range check. For example, limit
        // 20 with offset 40 asks for the third page of 20. `totalCount` from the response lets the
        // caller tell when to stop.
        return api.getUserLoyaltyBonusHistory(operationType = operationType, limit = limit, offset = offset)
            .mapGateway { response ->
                LoyaltyHistoryPage(
                    items = response.items.map { item ->
                        LoyaltyOperation(
                            operationType = when (item.operationType) {
                                // The `when` has no else branch, so a new gateway operation type
                                // stops compilation here until it is mapped.
                                LoyaltyBonusOperation.OperationType.ADD -> LoyaltyOperationType.ADD
                                LoyaltyBonusOperation.OperationType.RETURN -> LoyaltyOperationType.RETURN
                                LoyaltyBonusOperation.OperationType.EXPIRATION -> LoyaltyOperationType.EXPIRATION
                                LoyaltyBonusOperation.OperationType.PAYMENT -> LoyaltyOperationType.PAYMENT
                            },
                            comment = item.comment,
                            value = item.value.value,
                            timestamp = item.timestamp.toLocalDate(),
                            receipt = item.receipt,
                            isOnline = item.isOnline,
                        )
                    },
                    totalCount = response.totalCount,
                )
            }
    }

    /**
     * Bonus points default to `0f` and stamps to integer `0`, following their differing field
     * types.
     */
    override suspend fun getPointsBalance(): LoyaltyBalance = api.getUserLoyaltyProfile().mapGateway { response ->
        LoyaltyBalance(
            // Отсутствующий кошелёк считается нулевым балансом.
            bonusPoints = response.bonus?.points ?: 0f,
            stampsPoints = response.stamps?.points ?: 0,
            isNewLoyaltyProgramMember = response.isNewLoyaltyProgramMember,
        )
    }

    override suspend fun getStampsHistory(filter: LoyaltyHistoryFilter, limit: Int, offset: Int): LoyaltyHistoryPage {
        // This mirrors the bonus filter mapping but uses the stamps-specific gateway enum.
        val operationType = when (filter) {
            LoyaltyHistoryFilter.ALL -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyStampsHistory.ALL
            LoyaltyHistoryFilter.INCOME -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyStampsHistory.ALL_INCOME
            LoyaltyHistoryFilter.WITHDRAWAL -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyStampsHistory.ALL_WITHDRAWAL
        }
        // Bonus and stamp history share the domain page type. Bonus values are read through
        // `item.value.value`, while stamp values are taken as they are.
        return api.getUserLoyaltyStampsHistory(operationType = operationType, limit = limit, offset = offset)
            .mapGateway { response ->
                LoyaltyHistoryPage(
                    items = response.items.map { item ->
                        LoyaltyOperation(
                            operationType = when (item.operationType) {
                                // The `when` has no else branch, so a new gateway operation type
                                // stops compilation here until it is mapped.
                                LoyaltyStampsOperation.OperationType.ADD -> LoyaltyOperationType.ADD
                                LoyaltyStampsOperation.OperationType.RETURN -> LoyaltyOperationType.RETURN
                                LoyaltyStampsOperation.OperationType.EXPIRATION -> LoyaltyOperationType.EXPIRATION
                                LoyaltyStampsOperation.OperationType.PAYMENT -> LoyaltyOperationType.PAYMENT
                            },
                            comment = item.comment,
                            value = item.value,
                            timestamp = item.timestamp.toLocalDate(),
                            receipt = item.receipt,
                            isOnline = item.isOnline,
                        )
                    },
                    totalCount = response.totalCount,
                )
            }
    }
}
