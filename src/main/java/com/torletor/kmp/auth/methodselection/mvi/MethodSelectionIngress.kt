/*
 * Stamps incoming effects with an attempt generation and hands out browser ticket ids bound to a
 * generation. When enabled, attempt-starting effects bump the generation and clear the ticket.
 * isCurrent then rejects any stale generation or an owner Job that is no longer active. When
 * disabled, the generation stays 0 and every generation counts as current.
 */
package com.torletor.kmp.auth.methodselection.mvi

import kotlinx.coroutines.Job

class MethodSelectionIngress(
    internal val owner: Job?,
    private val enabled: Boolean
) {
    var generation: Long = 0
        private set
    /**
     * This counter is never reset by a new generation, so ticket ids stay unique across attempts.
     */
    private var lastTicket: Long = 0
    /**
     * Null means no ticket has been prepared since the last attempt started.
     */
    internal var ticket: Long? = null
    internal var ticketGeneration: Long = 0

    val authority = MethodSelectionIngressAuthority(this)

    fun accept(effect: MethodSelectionEffect): MethodSelectionMessage {
        if (enabled) {
            // A social click, back or phone entry starts a new generation and drops the ticket.
            val startsAttempt = effect is MethodSelectionEffect.SocialClicked ||
                effect == MethodSelectionEffect.BackRequested ||
                effect is MethodSelectionEffect.EnterPhoneRequested
            if (startsAttempt) {
                if (generation >= Long.MAX_VALUE) {
                    error("Исчерпана generation открытия")
                }
                generation += 1
                ticket = null
            }
        }
        // The message carries the post-increment value: at generation 3, a SocialClicked yields
        // generation 4.
        return MethodSelectionMessage(effect, generation, effect is MethodSelectionEffect.SocialClicked)
    }

    /**
     * When enabled, a null owner makes every generation stale.
     */
    fun isCurrent(generation: Long): Boolean =
        !enabled || (owner?.isActive == true && generation == this.generation)

    /**
     * Example: with lastTicket 5 and current generation 2, this returns 6 and stores ticket 6 with
     * ticketGeneration 2.
     */
    fun prepareTicket(generation: Long): Long {
        if (!isCurrent(generation)) {
            error("Check failed.")
        }
        val nextLastTicket = lastTicket
        if (nextLastTicket == Long.MAX_VALUE) {
            error("Исчерпаны browser tickets открытия")
        }
        val next = nextLastTicket + 1
        lastTicket = next
        ticket = next
        ticketGeneration = generation
        return next
    }
}
