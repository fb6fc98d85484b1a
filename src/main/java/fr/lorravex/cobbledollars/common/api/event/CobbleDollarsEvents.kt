package fr.lorravex.cobbledollars.common.api.event

import com.cobblemon.mod.common.api.reactive.CancelableObservable

object CobbleDollarsEvents {
    /**
     * Posted before CobbleDollars are added to a player; a listener may cancel it.
     */
    @JvmField
    val COBBLE_DOLLARS_EARNED = CancelableObservable<CobbleDollarsEarnedEvent>()
}
