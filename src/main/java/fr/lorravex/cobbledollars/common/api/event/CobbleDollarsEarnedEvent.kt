/*
 * A cancelable event carrying the player, the amount earned and whether a multiplier applies.
 */
package fr.lorravex.cobbledollars.common.api.event

import com.cobblemon.mod.common.api.events.Cancelable
import java.math.BigInteger
import net.minecraft.class_1657

class CobbleDollarsEarnedEvent(val player: class_1657, val amount: BigInteger, val applyMultiplier: Boolean) :
    Cancelable()
