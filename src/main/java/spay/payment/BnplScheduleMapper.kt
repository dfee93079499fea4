package spay.payment

import spay.sdk.R
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

/**
 * Класс для преобразования данных из BNPL ответа API в шаги графика платежей (BnplGraphStep).
 */
class BnplScheduleMapper {

    /**
     * Преобразует BNPL-ответ в список шагов графика платежей.
     *
     * 1-й шаг — текст из строкового ресурса,
     *           остальные — дата платежа.
     */
    fun toGraphSteps(body: PaymentPlanBnplResponseBody?): List<BnplGraphStep>? {
        // Returns null, not an empty list, when the body, its graph or its payments are absent; an
        // empty payment list maps to an empty list.
        val payments = body?.graphBnpl?.payments ?: return null
        return payments.mapIndexed { index, bnplPayment ->
            BnplGraphStep(
                title = when (index) {
                    // Only the first step takes the resource text; a single payment yields one
                    // step that is both first and last.
                    0 -> UiTextFactory.fromResource(R.string.spay_bnpl_graph_first_item_write_off)
                    else -> RawUiText(bnplPayment.date)
                },
                amount = bnplPayment.amount,
                currencyCode = bnplPayment.currencyCode,
                isFirst = index == 0,
                isLast = index == payments.lastIndex
            )
        }
    }
}
