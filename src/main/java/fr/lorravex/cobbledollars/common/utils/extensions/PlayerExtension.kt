package fr.lorravex.cobbledollars.common.utils.extensions

import com.cobblemon.mod.common.api.text.green
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.event.CobbleDollarsEarnedEvent
import fr.lorravex.cobbledollars.common.api.event.CobbleDollarsEvents
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.network.CobbleDollarsNetwork
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncBankPacket
import fr.lorravex.cobbledollars.common.network.packets.s2c.SyncShopPacket
import fr.lorravex.cobbledollars.common.utils.CobbleDollarsPlayer
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsLang
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsScreen
import fr.lorravex.cobbledollars.common.world.entity.DefaultCobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.inventory.BankMenu
import fr.lorravex.cobbledollars.common.world.inventory.ShopMenu
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.math.BigDecimal
import java.math.BigInteger
import java.util.UUID

import kotlin.jvm.JvmOverloads

import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_3222
import net.minecraft.class_5218
import net.minecraft.class_6880
import net.minecraft.class_747
import net.minecraft.server.MinecraftServer

/**
 * Gson instance used to serialize and deserialize CobbleDollars data
 */
private val GSON = GsonBuilder()
    .setPrettyPrinting()
    .disableHtmlEscaping()
    .create()

private const val ACCOUNT_PATH = "cobbledollarsplayerdata"

/**
 * Property for a [class_1657]'s CobbleDollars amount
 */
var class_1657.cobbleDollars: BigInteger
    get() = (this as CobbleDollarsPlayer).`cobbleDollars$getCobbleDollars`()
    set(value) {
        (this as CobbleDollarsPlayer).`cobbleDollars$setCobbleDollars`(value)
    }

/**
 * Adds CobbleDollars to a [class_1657]'s balance.
 * @return Whether the addition was successful or not
 */
fun class_1657.earnCobbleDollars(amount: BigInteger, applyMultiplier: Boolean = false): Boolean {
    // Negative amounts are refused before any event is posted. Zero passes.
    if (amount.signum() < 0) return false
    // Listeners may change the event, so the player, amount and multiplier flag are read back from
    // it, not from the arguments.
    CobbleDollarsEvents.COBBLE_DOLLARS_EARNED.postThen(
        CobbleDollarsEarnedEvent(this, amount, applyMultiplier),
        ifCanceled = { return false },
        ifSucceeded = {
            var newAmount = BigDecimal(it.amount)
            if (it.applyMultiplier) {
                // The multiplier goes through toString so a value like 1.1 becomes exactly 1.1,
                // not its binary expansion. For example, 15 × 1.5 = 22.5, and toBigInteger
                // truncates that to 22.
                newAmount *= BigDecimal(CobbleDollars.config.cobbleDollarsIncomeMultiplier.toString())
            }
            it.player.cobbleDollars += newAmount.toBigInteger()
            return true
        })
    // This is reached only if postThen runs neither callback, because both of them return.
    return false
}

/**
 * Gets the maximum amount of an item a player can buy, based on item price and current balance
 * @param unitPrice The item price
 * @return The maximum amount of items the player can afford (max 9999)
 */
fun class_1657.getMaxAmountPurchasable(unitPrice: BigInteger): Int {
    // A zero price would divide by zero, so it returns the cap directly. Otherwise this is floor
    // division: a balance of 250 at price 100 gives 2. The result never exceeds 9999.
    return if(unitPrice == BigInteger.ZERO) 9999
    else cobbleDollars.divide(unitPrice).coerceAtMost(9999.toBigInteger()).toInt()
}

/**
 * Checks if a [class_1657] can afford to buy an item
 * @param price The item price
 * @return Whether the player can afford the item or not
 */
fun class_1657.canBuy(price: BigInteger?): Boolean {
    // A null price counts as not buyable.
    return price != null && cobbleDollars >= price
}

/**
 * Gets the maximum amount of an item a player can obtain, based on its max stack size
 * @param itemStack The item stack (1 element)
 * @return The maximum amount of items the player can obtain
 */
fun class_1657.getMaxAmountObtainable(itemStack: class_1799): Int {
    var spaceAvailable = 0
    for (slotStack in this.method_31548().field_7547) {
        if (slotStack.method_7960()) {
            // An empty slot adds a full stack of the requested item.
            spaceAvailable += itemStack.method_7914()
        }
        // Stacks match only when both item and components are equal. With a max size of 64, a
        // matching stack of 40 adds 24.
        if (slotStack.method_7909() == itemStack.method_7909() && slotStack.method_57353() == itemStack.method_57353()) {
            spaceAvailable += itemStack.method_7914() - slotStack.method_7947()
        }
    }
    return spaceAvailable
}

/**
 * Opens a shop menu
 * @param cobbleMerchant The optional shop holder
 * @param shop The optional shop
 * @param isEditMode Whether the shop is in edit mode or not
 */
@JvmOverloads
fun class_1657.openShop(
    cobbleMerchant: CobbleDollarsShopHolder? = null,
    shop: class_6880<Shop>? = null,
    isEditMode: Boolean = false
) {
    // Without a holder, a fresh default holder is used, pointed at the given registry shop if one
    // is passed.
    val merchant = cobbleMerchant ?: DefaultCobbleDollarsShopHolder().apply {
        shop?.let { this.shopRef = CobbleDollarsShopHolder.ShopRef.Registry(it) }
    }
    this.method_17355(
        class_747(
            { containerId, playerInventory, _ -> ShopMenu(containerId, playerInventory, merchant) },
            cobbleDollarsScreen("shop")
        )
    ).ifPresent {
        // This cast requires a server-side player. A fresh default holder only supplies a UUID when
        // no merchant was passed; the flag before it tells the client which case applies.
        CobbleDollarsNetwork.sendPacket(
            this as class_3222,
            SyncShopPacket(
                it,
                merchant.shopRef,
                cobbleMerchant != null,
                cobbleMerchant?.merchantUUID ?: DefaultCobbleDollarsShopHolder().merchantUUID,
                isEditMode
            )
        )
    }
}

/**
 * Opens a bank menu
 * @param cobbleMerchant The optional shop holder
 * @param bank The optional bank
 */
@JvmOverloads
fun class_1657.openBank(cobbleMerchant: CobbleDollarsShopHolder? = null, bank: class_6880<Bank>? = null) {
    // Same fallback as openShop, using the bank reference instead.
    val merchant = cobbleMerchant ?: DefaultCobbleDollarsShopHolder().apply {
        bank?.let { this.bankRef = CobbleDollarsShopHolder.BankRef.Registry(it) }
    }
    this.method_17355(
        class_747(
            { containerId, playerInventory, _ -> BankMenu(containerId, playerInventory, merchant) },
            cobbleDollarsScreen("bank")
        )
    ).ifPresent {
        CobbleDollarsNetwork.sendPacket(
            this as class_3222,
            SyncBankPacket(
                it,
                merchant.bankRef,
                cobbleMerchant != null,
                cobbleMerchant?.merchantUUID ?: DefaultCobbleDollarsShopHolder().merchantUUID
            )
        )
    }
}

fun UUID.getAccountFile(server: MinecraftServer): File {
    // Resolves to <world>/cobbledollarsplayerdata/<uuid>.json.
    return server.method_27050(class_5218.field_24188).resolve("$ACCOUNT_PATH/$this.json").toFile()
}

fun File.loadJson(): JsonObject {
    // An empty file is treated as a new account, so the parser never sees empty input.
    return if (exists() && length() > 0) {
        FileReader(this).use { JsonParser.parseReader(it).asJsonObject }
    } else {
        JsonObject() // Create a new JSON object if the file is empty or does not exist
    }
}

/**
 * Updates the CobbleDollars account of a ServerPlayer
 */
fun class_3222.updateCobbleDollarsAccount() {
    try {
        val accountFile = method_5667().getAccountFile(field_13995)
        accountFile.parentFile.mkdirs()

        // Load existing JSON data or create a new one if the file doesn't exist or is empty
        val jsonObject = accountFile.loadJson()
        // Only name and balance are overwritten. Other keys in the loaded file, such as
        // offline_earnings, are written back unchanged.
        jsonObject.addProperty("name", this.method_5477().string)
        jsonObject.addProperty("cobbledollars", cobbleDollars)

        // FileWriter truncates the file, and the whole object is then rewritten.
        FileWriter(accountFile).use { GSON.toJson(jsonObject, it) }
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to update CobbleDollars account for $this")
        e.printStackTrace()
    }
}

/**
 * Logs in the CobbleDollars account of a ServerPlayer
 */
fun class_3222.loginCobbleDollarsAccount() {
    try {
        val accountFile = method_5667().getAccountFile(field_13995)
        accountFile.parentFile.mkdirs()
        // Offline earnings are credited before saving, so the stored balance includes them.
        this.earnOfflineCobbleDollars()
        this.updateCobbleDollarsAccount()
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to log in CobbleDollars account for $this")
        e.printStackTrace()
    }
}

/**
 * Logs out the CobbleDollars account of a ServerPlayer
 */
fun class_3222.logoutCobbleDollarsAccount() {
    try {
        val accountFile = method_5667().getAccountFile(field_13995)
        accountFile.parentFile.mkdirs()
        this.updateCobbleDollarsAccount()
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to log out CobbleDollars account for $this")
        e.printStackTrace()
    }
}

/**
 * Gets all CobbleDollars accounts
 * @return A map of player names and their CobbleDollars amounts
 */
fun MinecraftServer.getAllPlayerCobbleDollars(): Map<String, BigInteger> {
    val map = mutableMapOf<String, BigInteger>()
    val accountsFolder = this.method_27050(class_5218.field_24188).resolve(ACCOUNT_PATH).toFile()
    accountsFolder.mkdirs()

    val files = accountsFolder.listFiles { file -> file.extension == "json" }
    for (file in files) {
        try {
            FileReader(file).use { reader ->
                val jsonObject = GSON.fromJson(reader, JsonObject::class.java)
                // A file missing either key throws, is logged, and is skipped. If two files share
                // a name, the one read last wins.
                map[jsonObject["name"].asString] = jsonObject["cobbledollars"].asBigInteger
            }
        } catch (e: Exception) {
            CobbleDollars.LOGGER.error("Error while trying to read '${file.path}'")
            e.printStackTrace()
        }
    }
    return map
}

/**
 * Adds offline CobbleDollars to a player's account
 * @param server The minecraft server instance
 * @param amount The amount of CobbleDollars to add
 * @return Whether the operation was successful
 */
fun UUID.addOfflineCobbleDollars(server: MinecraftServer, amount: BigInteger): Boolean {
    try {
        val accountFile = getAccountFile(server)
        accountFile.parentFile.mkdirs()

        val currentOfflineAmount = getOfflineCobbleDollars(server)
        // With no stored amount, the new total is just this amount.
        val newOfflineAmount = currentOfflineAmount?.plus(amount) ?: amount

        val jsonObject = accountFile.loadJson()
        jsonObject.addProperty("offline_earnings", newOfflineAmount)

        FileWriter(accountFile).use { GSON.toJson(jsonObject, it) }

        return true
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to add offline CobbleDollars for $this")
        e.printStackTrace()
        return false
    }
}

/**
 * Gets offline CobbleDollars a player has earned
 * @param server The minecraft server instance
 * @return The amount of offline CobbleDollars or null if none
 */
fun UUID.getOfflineCobbleDollars(server: MinecraftServer): BigInteger? {
    try {
        val accountFile = getAccountFile(server)
        // Both a missing file and a missing key give null.
        if (!accountFile.exists()) return null

        FileReader(accountFile).use { reader ->
            val jsonObject = GSON.fromJson(reader, JsonObject::class.java)
            return jsonObject.get("offline_earnings")?.asBigInteger
        }
    } catch (e: Exception) {
        CobbleDollars.LOGGER.error("Unable to get offline CobbleDollars for $this")
        e.printStackTrace()
        return null
    }
}

/**
 * Adds offline CobbleDollars using the legacy format for backward compatibility
 * @param server The minecraft server instance
 * @param amount The amount of CobbleDollars to add
 * @return Whether the operation was successful
 */
fun UUID.addOfflineCobbleDollarsLegacy(server: MinecraftServer, amount: BigInteger): Boolean {
    return try {
        // The legacy store is a separate cobbledollars folder, not the account folder.
        val legacyFile = server.method_27050(class_5218.field_24188).resolve("cobbledollars/$this.json").toFile()
        legacyFile.parentFile.mkdirs()
        val offlineCobbleDollars = this.getOfflineCobbleDollarsLegacy(server)
        val finalOfflineCobbleDollars = offlineCobbleDollars?.plus(amount) ?: amount
        val writer = FileWriter(legacyFile)

        // The legacy file is replaced with a single key. Nothing else in it is kept.
        val jsonObject = JsonObject()
        jsonObject.addProperty("offlineEarnings", finalOfflineCobbleDollars)
        GSON.toJson(jsonObject, writer)
        writer.close()

        true
    } catch (exception: Exception) {
        exception.printStackTrace()

        false
    }
}

/**
 * Gets offline CobbleDollars using the legacy format for backward compatibility
 * @param server The minecraft server instance
 * @return The amount of attainable CobbleDollars for the specified UUID, or null if an exception occurs
 */
fun UUID.getOfflineCobbleDollarsLegacy(server: MinecraftServer): BigInteger? {
    return try {
        val legacyFile = server.method_27050(class_5218.field_24188).resolve("cobbledollars/$this.json").toFile()
        if (legacyFile.exists()) {
            val jsonObject = FileReader(legacyFile).use { GSON.fromJson(it, JsonObject::class.java) }
            // A missing key throws here. The catch below turns that into null.
            jsonObject.get("offlineEarnings").asBigInteger
        } else {
            null
        }
    } catch (exception: Exception) {
        exception.printStackTrace()

        null
    }
}

/**
 * Gives offline CobbleDollars to a player and removes their offline balance
 */
fun class_3222.earnOfflineCobbleDollars() {
    // Legacy offline earnings
    val legacyFile = this.field_13995.method_27050(class_5218.field_24188).resolve("cobbledollars/${method_5667()}.json").toFile()
    // Legacy earnings are claimed first, then the account-file earnings.
    if (legacyFile.exists()) {
        val legacyOfflineEarnings = method_5667().getOfflineCobbleDollarsLegacy(this.field_13995)
        if (legacyOfflineEarnings != null) {
            this.cobbleDollars += legacyOfflineEarnings
            this.method_43496(cobbleDollarsLang("chat", "offline_earnings", legacyOfflineEarnings.format().green()))
            // The legacy file is deleted only after its amount is credited, so it is paid once. If
            // its value could not be read, the file stays for a later login.
            legacyFile.delete()
        }
    }

    // New offline earnings
    val accountFile = this.method_5667().getAccountFile(this.field_13995)
    if (accountFile.exists()) {
        val offlineCobbleDollars = method_5667().getOfflineCobbleDollars(this.field_13995)
        if (offlineCobbleDollars != null) {
            this.cobbleDollars += offlineCobbleDollars
            // Adds the negated claim rather than clearing the key, so the stored total drops by
            // exactly what was just credited. addOfflineCobbleDollars re-reads the file, so an
            // amount added between the read above and this write is kept.
            method_5667().addOfflineCobbleDollars(this.field_13995, offlineCobbleDollars.negate())
            this.method_43496(cobbleDollarsLang("chat", "offline_earnings", offlineCobbleDollars.format().green()))
        }
    }
}
