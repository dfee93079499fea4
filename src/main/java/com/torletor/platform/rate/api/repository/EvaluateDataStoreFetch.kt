/*
 * Sets the status to IN_PROGRESS first. It then sets HAS_ITEM_EVALUATE or NOTHING and publishes
 * the order, or null, into one item flow.
 */
package com.torletor.platform.rate.api.repository

// Loads the item to evaluate through the old or the new rate API, depending on the toggle.
suspend fun EvaluateDataStore.fetchItems() {
    hasOrderForEvaluate.set(EvaluateDataStore.NeedForEvaluate.IN_PROGRESS)
    if (togglesRepository.newOrderRate().not()) {
        // Only the first feedback order is used; an empty list gives status NOTHING and a null old
        // item.
        val order = rateRepository.getFeedbackOrdersList().firstOrNull()
        order?.let {
            hasOrderForEvaluate.set(EvaluateDataStore.NeedForEvaluate.HAS_ITEM_EVALUATE)
        } ?: hasOrderForEvaluate.set(EvaluateDataStore.NeedForEvaluate.NOTHING)
        _evaluateItemOldFlow.value = order
    } else {
        val order = rateRepository.getOrderForRateNew()
        // A shop order while newPurchaseRate is off returns early, leaving the status at
        // IN_PROGRESS and the new item flow unchanged.
        if (togglesRepository.newPurchaseRate().not() && order?.type == "shop") return
        order?.run {
            hasOrderForEvaluate.set(EvaluateDataStore.NeedForEvaluate.HAS_ITEM_EVALUATE)
        } ?: hasOrderForEvaluate.set(EvaluateDataStore.NeedForEvaluate.NOTHING)
        _evaluateItemFlow.value = order
    }
}
