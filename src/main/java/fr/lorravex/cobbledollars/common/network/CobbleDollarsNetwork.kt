/*
 * Connects the mod's packet classes to Fabric's networking. init registers each packet's payload
 * type and codec for its direction, and attaches the server handlers to the serverbound ones.
 * initClient later attaches the client handlers to the four clientbound types. Each packet writes
 * itself with encode and is rebuilt by its companion decode, and codec joins the two into one
 * stream codec. So any field added to a packet has to be written and read in the same place in
 * both functions.
 */
package fr.lorravex.cobbledollars.common.network

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler

import fr.lorravex.cobbledollars.common.network.handlers.client.SyncBankHandler
import fr.lorravex.cobbledollars.common.network.handlers.client.SyncShopConfigHandler
import fr.lorravex.cobbledollars.common.network.handlers.client.SyncShopHandler
import fr.lorravex.cobbledollars.common.network.handlers.client.UpdateStockHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.BuyHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.OpenBankHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.OpenShopHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.SellHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.UpdateEditorModeHandler
import fr.lorravex.cobbledollars.common.network.handlers.server.UpdateMerchantShopHandler
import fr.lorravex.cobbledollars.common.network.packets.c2s.BuyPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenBankPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.OpenShopPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.SellPacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateEditorModePacket
import fr.lorravex.cobbledollars.common.network.packets.c2s.UpdateMerchantShopPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncBankPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopConfigPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.UpdateStockPacket

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking

import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

object CobbleDollarsNetwork {

    /**
     * Registers every packet both ways, and the server's handlers.
     */
    fun init() {
        // Six serverbound packets, each paired with the handler that runs on the server when one
        // arrives.
        serverbound(OpenShopPacket.ID, OpenShopPacket.Companion::decode, OpenShopHandler)
        serverbound(OpenBankPacket.ID, OpenBankPacket.Companion::decode, OpenBankHandler)
        serverbound(BuyPacket.ID, BuyPacket.Companion::decode, BuyHandler)
        serverbound(SellPacket.ID, SellPacket.Companion::decode, SellHandler)
        serverbound(UpdateEditorModePacket.ID, UpdateEditorModePacket.Companion::decode, UpdateEditorModeHandler)
        serverbound(UpdateMerchantShopPacket.ID, UpdateMerchantShopPacket.Companion::decode, UpdateMerchantShopHandler)
        // Clientbound types are registered in init, not initClient, so the server also knows how
        // to encode them; their handlers come only from initClient.
        clientbound(SyncShopPacket.ID, SyncShopPacket.Companion::decode)
        clientbound(SyncBankPacket.ID, SyncBankPacket.Companion::decode)
        clientbound(SyncShopConfigPacket.ID, SyncShopConfigPacket.Companion::decode)
        clientbound(UpdateStockPacket.ID, UpdateStockPacket.Companion::decode)
    }

    /**
     * Registers the client's handlers.
     */
    fun initClient() {
        // Each id matches one registered as clientbound in init, so these handlers receive the
        // payloads whose codecs were set up there.
        clientHandler(SyncShopPacket.ID, SyncShopHandler)
        clientHandler(SyncBankPacket.ID, SyncBankHandler)
        clientHandler(SyncShopConfigPacket.ID, SyncShopConfigHandler)
        clientHandler(UpdateStockPacket.ID, UpdateStockHandler)
    }

    /**
     * Sends to one player from the server side.
     */
    fun sendPacket(player: class_3222, packet: NetworkPacket<*>) {
        ServerPlayNetworking.send(player, packet)
    }

    /**
     * Same as sendPacket under another name.
     */
    fun sendPacketToPlayer(player: class_3222, packet: NetworkPacket<*>) = sendPacket(player, packet)

    /**
     * Uses the client networking API, so it only works on the client.
     */
    fun sendToServer(packet: NetworkPacket<*>) {
        ClientPlayNetworking.send(packet)
    }

    /**
     * Writing delegates to the packet's own encode and reading to the given decode, so the two
     * must keep the same field order.
     */
    private fun <T : NetworkPacket<T>> codec(decode: (class_9129) -> T): class_9139<class_9129, T> =
        class_9139.method_56438({ packet, buf -> packet.encode(buf) }, decode)

    private fun <T : NetworkPacket<T>> serverbound(
        id: class_2960,
        decode: (class_9129) -> T,
        handler: ServerNetworkPacketHandler<T>
    ) {
        // The payload type built from the id serves both for the codec and the receiver. The
        // receiver unpacks the context and gives the handler the server and the sending player.
        val type = class_8710.class_9154<T>(id)
        PayloadTypeRegistry.playC2S().register(type, codec(decode))
        ServerPlayNetworking.registerGlobalReceiver(type) { packet, context ->
            handler.handle(packet, context.server(), context.player())
        }
    }

    /**
     * Only the type and codec are registered here; no handler is attached.
     */
    private fun <T : NetworkPacket<T>> clientbound(id: class_2960, decode: (class_9129) -> T) {
        PayloadTypeRegistry.playS2C().register(class_8710.class_9154<T>(id), codec(decode))
    }

    private fun <T : NetworkPacket<T>> clientHandler(id: class_2960, handler: ClientNetworkPacketHandler<T>) {
        // The handler gets the packet and the client taken from the context.
        ClientPlayNetworking.registerGlobalReceiver(class_8710.class_9154<T>(id)) { packet, context ->
            handler.handle(packet, context.client())
        }
    }
}
