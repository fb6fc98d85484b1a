/*
 * Holds the mod's shared settings and starts it up. init reads config.json from the mod's config
 * folder, writes it straight back, then registers components, items, menu types, the merchant and
 * the packets. The default shop and bank sit in shopConfig and bankConfig. They start as empty
 * inline values until loadShopConfigs replaces them, which needs a running server for its JSON
 * ops. Each reference file is written from its default when absent and then parsed. So a missing
 * file turns into an empty inline shop or bank that is also saved to disk.
 */
package fr.lorravex.cobbledollars.common

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.mojang.serialization.Codec
import com.mojang.serialization.JsonOps

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents
import fr.lorravex.cobbledollars.common.config.BankConfig
import fr.lorravex.cobbledollars.common.config.CobbleDollarsConfig
import fr.lorravex.cobbledollars.common.config.ShopConfig
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.world.entity.CobbleMerchant
import fr.lorravex.cobbledollars.common.world.inventory.CobbleDollarsMenuTypes
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsItems
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef

import java.io.File

import net.fabricmc.loader.api.FabricLoader
import net.minecraft.server.MinecraftServer

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object CobbleDollars {
    const val MOD_ID = "cobbledollars"

    @JvmField
    val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

    /**
     * Pretty printing with no HTML escaping keeps the written JSON readable by hand; the same
     * instance reads and writes config.json.
     */
    private val GSON = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()

    @JvmField
    var config = CobbleDollarsConfig()

    /**
     * Holds an empty inline shop until loadShopConfigs replaces it, so code reading it before a
     * server starts sees no offers.
     */
    @JvmField
    var shopConfig = ShopConfig(ShopRef.Inline(Shop()))

    @JvmField
    var bankConfig = BankConfig(BankRef.Inline(Bank()))

    /**
     * Recomputed on every access from the Fabric config directory, giving <config
     * dir>/cobbledollars.
     */
    private val configFolder: File
        get() = FabricLoader.getInstance().configDir.resolve(MOD_ID).toFile()

    /**
     * Loads the config and registers the data components, items, menu types, the merchant and the packets.
     */
    fun init() {
        val file = File(configFolder, "config.json")
        // A missing file gives the defaults, a multiplier of 1.0 with Quick Battle earnings on.
        config = if (file.exists()) GSON.fromJson(file.readText(), CobbleDollarsConfig::class.java) else CobbleDollarsConfig()
        // Writing back right after reading creates the file on first start and fills in every
        // field of the loaded config.
        saveConfig()
        CobbleDollarsComponents.register()
        CobbleDollarsItems.register()
        CobbleDollarsMenuTypes.register()
        CobbleMerchant.register()
        CobbleDollarsNetwork.init()
    }

    fun saveConfig() {
        // mkdirs first so the write works on a first start; writeText replaces the whole file.
        configFolder.mkdirs()
        File(configFolder, "config.json").writeText(GSON.toJson(config))
    }

    /**
     * Reads the default shop and bank once the server's registries are loaded, since they may name shops and
     * banks of its data packs. Absent files are written with an empty inline shop and bank.
     */
    fun loadShopConfigs(server: MinecraftServer) {
        // Each call rereads both files, so a server start picks up edits made on disk since the
        // last one.
        shopConfig = ShopConfig(readRef(server, "default_shop.json", ShopRef.CODEC, ShopRef.Inline(Shop())))
        bankConfig = BankConfig(readRef(server, "bank.json", BankRef.CODEC, BankRef.Inline(Bank())))
    }

    private fun <T> readRef(server: MinecraftServer, name: String, codec: Codec<T>, default: T): T {
        // Builds the JSON ops from the server, which is why this needs a running server: plain
        // JsonOps could not reach the data-pack shops and banks the files may name.
        val ops = server.method_30611().method_57093(JsonOps.INSTANCE)
        val file = File(configFolder, name)
        if (!file.exists()) {
            configFolder.mkdirs()
            // The default is encoded and saved before parsing, so the parse below always has a
            // file; getOrThrow turns an encoding error into an exception.
            file.writeText(GSON.toJson(codec.encodeStart(ops, default).getOrThrow()))
        }
        // A file that fails to parse throws out of loadShopConfigs instead of falling back to the
        // default.
        return codec.parse(ops, JsonParser.parseString(file.readText())).getOrThrow()
    }
}
