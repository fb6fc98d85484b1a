/*
 * Declares the mod's permissions as identifier and level pairs for Cobblemon's permission API to
 * check.
 */
package fr.lorravex.cobbledollars.common.command.permission

import com.cobblemon.mod.common.api.permission.Permission
import com.cobblemon.mod.common.api.permission.PermissionLevel
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource
import net.minecraft.class_2960

/**
 * A plain data holder; two permissions are equal when identifier and level match.
 */
data class CobbleDollarsPermission(override val identifier: class_2960, override val level: PermissionLevel) : Permission

object CobbleDollarsPermissions {
    /**
     * Using the omnitool: by default, players who may use cheat commands.
     */
    @JvmField
    val USE_OMNITOOL: Permission =
        CobbleDollarsPermission(cobbleDollarsResource("omnitool"), PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS)
}
