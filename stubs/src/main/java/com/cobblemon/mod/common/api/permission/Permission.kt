// Stand-in for Cobblemon's permission API.
package com.cobblemon.mod.common.api.permission

import net.minecraft.class_2960
import net.minecraft.class_3222

interface Permission {
    val identifier: class_2960
    val level: PermissionLevel
}

enum class PermissionLevel(val numericalValue: Int) {
    NONE(0),
    SPAWN_PROTECTION_BYPASS(1),
    CHEAT_COMMANDS_AND_COMMAND_BLOCKS(2),
    MULTIPLAYER_MANAGEMENT(3),
    ALL_COMMANDS(4)
}

interface PermissionValidator {
    fun hasPermission(player: class_3222, permission: Permission): Boolean
}
