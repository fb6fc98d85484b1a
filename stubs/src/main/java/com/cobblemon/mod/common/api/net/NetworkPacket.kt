// Stand-in for Cobblemon's packet and handler interfaces.
package com.cobblemon.mod.common.api.net

import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.server.MinecraftServer

interface Encodable {
    fun encode(buffer: class_9129)
}

interface NetworkPacket<T : NetworkPacket<T>> : class_8710, Encodable {
    val id: class_2960

    override fun method_56479(): class_8710.class_9154<out class_8710> = class_8710.class_9154<T>(id)
}

interface ServerNetworkPacketHandler<T> {
    fun handle(packet: T, server: MinecraftServer, player: class_3222)
}

interface ClientNetworkPacketHandler<T> {
    fun handle(packet: T, client: class_310)
}
