package fr.lorravex.cobbledollars.common.utils

import java.math.BigInteger

/**
 * Added to every player by the player mixin, which keeps the balance in the player's saved data.
 */
interface CobbleDollarsPlayer {
    fun `cobbleDollars$getCobbleDollars`(): BigInteger

    fun `cobbleDollars$setCobbleDollars`(cobbleDollars: BigInteger)
}
