/*
 * Exposes the omnitool item object, and register adds it to class_7923.field_41178 under the id
 * cobbledollars_omnitool.
 */
package fr.lorravex.cobbledollars.common.world.item

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import net.minecraft.class_2378
import net.minecraft.class_7923

object CobbleDollarsItems {
    @JvmField
    val COBBLE_DOLLARS_OMNITOOL = CobbleDollarsOmnitoolItem

    fun register() {
        class_2378.method_10230(class_7923.field_41178, cobbleDollarsResource("cobbledollars_omnitool"), COBBLE_DOLLARS_OMNITOOL)
    }
}
