// Stand-in for Cobblemon's DistributionUtils.
package com.cobblemon.mod.common.util

import net.minecraft.class_1937
import net.minecraft.server.MinecraftServer

val class_1937.isServerSide: Boolean
    get() = !field_9236

fun server(): MinecraftServer? = MinecraftServer.current()
