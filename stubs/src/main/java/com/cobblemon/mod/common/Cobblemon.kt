// Stand-in for the Cobblemon mod object.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.permission.Permission
import com.cobblemon.mod.common.api.permission.PermissionValidator
import net.minecraft.class_3222

object Cobblemon {
    var permissionValidator: PermissionValidator = object : PermissionValidator {
        override fun hasPermission(player: class_3222, permission: Permission) =
            player.method_5687(permission.level.numericalValue)
    }
}
