/*
 * Returns the goal items response unchanged, as an identity mapping step.
 */
package com.torletor.platform.goods.android.repository

import org.openapitools.client.models.GoalsItemsResponse

internal fun passThroughGoalItems(response: GoalsItemsResponse): GoalsItemsResponse = response
