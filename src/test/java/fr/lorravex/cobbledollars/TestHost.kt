/*
 * Starts the mod's main and client entrypoints once per JVM and gives tests helpers for servers,
 * players, merchants and shops. On first use the fields run in source order before the init block,
 * so the config directory property is set and three test items are registered before any
 * entrypoint runs. server() writes the default shop and bank as JSON into that one shared config
 * directory, then starts a server on a fresh world directory. Players, merchants and packets are
 * then made against that server.
 */
package fr.lorravex.cobbledollars

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.google.gson.JsonElement
import com.mojang.serialization.Codec
import com.mojang.serialization.JsonOps
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.world.entity.CobbleMerchant
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_7923
import net.minecraft.server.MinecraftServer

/** Starts the mod once per JVM as Fabric would, and builds worlds, players and merchants for the tests. */
object TestHost {
    val configDir: Path = Files.createTempDirectory("config").also { System.setProperty("fabric.configDir", "$it") }
    val DIAMOND = item("diamond")
    val EMERALD = item("emerald")
    val APPLE = item("apple")

    init {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer::class.java).forEach { it.onInitialize() }
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer::class.java).forEach { it.onInitializeClient() }
    }

    /**
     * Registers under the test namespace, so item("diamond") yields test:diamond.
     */
    private fun item(name: String) =
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("test", name), class_1792(class_1792.class_1793()))

    /** A started server in a new world, with [defaultShop] and [bank] as its config files; [setup] prepares the world. */
    fun server(defaultShop: Shop = Shop(), bank: Bank = Bank(), setup: (Path) -> Unit = {}): MinecraftServer {
        // Both files are overwritten on every call, so a server started later replaces the config
        // an earlier one was given.
        writeConfig("default_shop.json", ShopRef.CODEC, ShopRef.Inline(defaultShop))
        writeConfig("bank.json", BankRef.CODEC, BankRef.Inline(bank))
        val world = Files.createTempDirectory("world")
        // Runs before start, so files that setup places in the world directory are already there
        // when the server starts.
        setup(world)
        return MinecraftServer(world).apply { start() }
    }

    private fun <T> writeConfig(name: String, codec: Codec<T>, value: T) {
        // getOrThrow throws IllegalStateException with the codec's message if encoding fails.
        val json: JsonElement = codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow()
        Files.createDirectories(configDir.resolve("cobbledollars")).resolve(name).toFile().writeText("$json")
    }

    /**
     * nameUUIDFromBytes is deterministic, so the same name joins with the same UUID on every call,
     * and op gives permission level 2.
     */
    fun MinecraftServer.player(name: String, op: Boolean = false): class_3222 =
        join(UUID.nameUUIDFromBytes(name.toByteArray()), name).also { if (op) it.permissionLevel = 2 }

    val class_3222.client: class_310
        get() = field_13987.client

    /** Sends [packet] from this player's client, as bytes. */
    fun class_3222.send(packet: NetworkPacket<*>) = client.run { CobbleDollarsNetwork.sendToServer(packet) }

    fun MinecraftServer.merchant(shop: Shop = Shop(), bank: Bank = Bank()): CobbleMerchant =
        CobbleMerchant.TYPE.method_5883(method_30002())!!.also {
            it.shopRef = ShopRef.Inline(shop)
            it.bankRef = BankRef.Inline(bank)
            method_30002().method_8649(it)
        }

    fun offer(item: class_1792, price: Int, stock: Int = -1) = Offer(class_1799(item), price.toBigInteger(), stock)

    /** Two categories: gems (diamond at 100 with a stock of 5, emerald at 50) and food (apple at 2). */
    fun shop() = Shop(
        Category("gems", listOf(offer(DIAMOND, 100, 5), offer(EMERALD, 50))),
        Category("food", listOf(offer(APPLE, 2)))
    )
}
