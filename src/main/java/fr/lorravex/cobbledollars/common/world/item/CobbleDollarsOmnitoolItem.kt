/*
 * A single item instance whose behaviour depends on a mode stored as a data component on each
 * stack; it acts on a CobbleDollarsShopHolder target. useBeforeOpeningShop is the entry point when
 * the tool is used on a holder. After a permission check it branches on the mode. It can open the
 * holder's shop for editing, copy or paste the holder's shopRef or bankRef through the SHOP and
 * BANK components on the stack, or write the holder's shop to a JSON file through saveFile.
 * method_7836 clears a stored SHOP or BANK, and method_7886, method_7864 and method_7851 derive
 * their results from the same mode and stored components, so copy/paste state lives only on the
 * stack.
 */
package fr.lorravex.cobbledollars.common.world.item

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.text.blue
import com.cobblemon.mod.common.api.text.darkGray
import com.cobblemon.mod.common.api.text.darkGreen
import com.cobblemon.mod.common.api.text.darkPurple
import com.cobblemon.mod.common.api.text.gray
import com.cobblemon.mod.common.api.text.green
import com.cobblemon.mod.common.api.text.onHover
import com.cobblemon.mod.common.api.text.red
import com.cobblemon.mod.common.util.isServerSide
import com.cobblemon.mod.common.util.server
import com.google.gson.GsonBuilder
import com.mojang.serialization.JsonOps

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.command.permission.CobbleDollarsPermissions
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode
import fr.lorravex.cobbledollars.common.utils.brackets
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsChatMessage
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsItemTooltip
import fr.lorravex.cobbledollars.common.utils.copyOnClick
import fr.lorravex.cobbledollars.common.utils.extensions.openShop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder

import java.io.File
import java.util.UUID

import net.minecraft.class_1268
import net.minecraft.class_1271
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1814
import net.minecraft.class_1836
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2561
import net.minecraft.class_2564
import net.minecraft.class_2680
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_5218
import net.minecraft.class_5250
import net.minecraft.server.MinecraftServer

/**
 * Being an object, one instance serves every stack, and no fields are kept here. The mode, copied
 * shop and copied bank are read from and written to each stack's components, and the settings pair
 * COBBLE_DOLLARS_OMNITOOL_MODE with EDIT_SHOP.
 */
object CobbleDollarsOmnitoolItem : class_1792(
    class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904).method_24359().method_57349(
        CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE,
        CobbleDollarsOmnitoolMode.EDIT_SHOP
    )
) {

    /**
     * Takes the server player, the targeted holder and the tool stack, and returns nothing. The
     * paste branches assign the target's properties in place, so callers see the new shopRef or
     * bankRef afterwards. JvmStatic exposes it to Java callers as a static method.
     */
    @JvmStatic
    fun useBeforeOpeningShop(player: class_3222, target: CobbleDollarsShopHolder, stack: class_1799) {
        // The permission check comes before the mode is read, so no branch runs without
        // USE_OMNITOOL, EDIT_SHOP included. In that case the player gets a red message with the
        // item name in brackets.
        if (!Cobblemon.permissionValidator.hasPermission(player, CobbleDollarsPermissions.USE_OMNITOOL)) {
            player.method_43502(
                cobbleDollarsChatMessage("no_permission", brackets(method_7848())).red(),
                true
            )
            return
        }

        // A stack without a mode component returns here without any message to the player.
        val mode = stack.method_57824(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE) ?: return

        // Both refs are read once before branching. The copy branches store these values on the
        // stack, while the paste branches overwrite the target's properties.
        val targetShopRef = target.shopRef
        val targetBankRef = target.bankRef
        when (mode) {
            CobbleDollarsOmnitoolMode.EDIT_SHOP -> {
                // Opens the editor regardless of whether the target's shop has any categories.
                player.openShop(target, isEditMode = true)
            }

            // The stored SHOP is read before branching. When method_5715() is true, copy always
            // wins and overwrites any stored shop. Otherwise a stored shop is pasted, or "no_shop"
            // is sent if none is stored. For example, with the stack holding A and the target
            // holding B, false makes the target A and true makes the stack hold B. Pasting does
            // not clear the component, so one copy can be pasted onto many holders.
            CobbleDollarsOmnitoolMode.COPY_PASTE_SHOP -> {
                val shopComponent = stack.method_57824(CobbleDollarsComponents.SHOP)
                if (player.method_5715()) {
                    stack.method_57379(CobbleDollarsComponents.SHOP, targetShopRef)
                    player.method_43502(cobbleDollarsChatMessage("shop_copied").green(), true)
                } else if (shopComponent != null) {
                    target.shopRef = shopComponent
                    player.method_43502(cobbleDollarsChatMessage("shop_pasted").green(), true)
                } else {
                    player.method_43502(cobbleDollarsChatMessage("no_shop").red(), true)
                }
            }

            // Same rules as the shop branch, applied to BANK. The two components are independent,
            // so a stack can hold a shop and a bank at once, but only the one matching the current
            // mode is used.
            CobbleDollarsOmnitoolMode.COPY_PASTE_BANK -> {
                val bankComponent = stack.method_57824(CobbleDollarsComponents.BANK)
                if (player.method_5715()) {
                    stack.method_57379(CobbleDollarsComponents.BANK, targetBankRef)
                    player.method_43502(cobbleDollarsChatMessage("bank_copied").green(), true)
                } else if (bankComponent != null) {
                    target.bankRef = bankComponent
                    player.method_43502(cobbleDollarsChatMessage("bank_pasted").green(), true)
                } else {
                    player.method_43502(cobbleDollarsChatMessage("no_bank").red(), true)
                }
            }

            CobbleDollarsOmnitoolMode.SAVE_SHOP -> {
                // Acts only when method_5715() is true and the target's shop has at least one
                // category. A shop with zero categories, or a false method_5715(), ends the call
                // with no file and no message.
                if (player.method_5715() && targetShopRef.shop.categories.isNotEmpty()) {
                    val server = player.field_13995
                    val file = saveFile(server, targetShopRef.shop)
                    // A null result covers both an encode error and any I/O failure inside
                    // saveFile.
                    if (file != null) {
                        val chatMessage = brackets(file.name).green()
                        player.method_43502(
                            cobbleDollarsChatMessage(
                                "shop_saved",
                                brackets(file.name)
                            ).green(), true
                        )
                        // A second, persistent message built by copyOnClick with file.name as its
                        // payload. The hover text is "copy_to_clipboard", and the flag is false,
                        // unlike the message above.
                        player.method_43502(
                            copyOnClick(
                                cobbleDollarsChatMessage("shop_saved", chatMessage), file.name
                            ).onHover(cobbleDollarsChatMessage("copy_to_clipboard")), false
                        )
                    } else {
                        player.method_43502(cobbleDollarsChatMessage("shop_saved_failed").red(), true)
                    }
                }
            }
        }
    }

    /**
     * Encodes the shop with Shop.DIRECT_CODEC into a JSON tree, pretty-prints it and writes it
     * under a fresh random name. It returns the written File, or null after logging when anything
     * throws.
     */
    private fun saveFile(server: MinecraftServer, shop: Shop): File? {
        return try {
            // Save shop file in cobbledollarsshops folder
            val jsonOps = server.method_30611().method_57093(JsonOps.INSTANCE)
            val result = Shop.DIRECT_CODEC.encodeStart(jsonOps, shop)
            // An encode error is caught below like a write error: null, and "shop_saved_failed".
            if (result.error().isPresent) {
                throw IllegalStateException("Shop could not be saved: ${result.error().get().message()}")
            }
            // Reached only after the error check, so result() holds the encoded tree here.
            val json = result.result().get()
            val gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
            val jsonString = gson.toJson(json)

            // A new UUID per save means saving the same shop twice produces two separate files; an
            // existing file is never reused.
            val randomId = UUID.randomUUID()

            // The same method_27050(class_5218.field_24185) plus "cobbledollarsshops" path is
            // rebuilt in method_7851's SAVE_SHOP tooltip, so the two must change together.
            val file =
                server.method_27050(class_5218.field_24185).resolve("cobbledollarsshops")
                    .resolve("$randomId.json").toFile()
            // mkdirs creates the folder on the first save, and its return value is ignored. If the
            // folder cannot be created, the failure surfaces as an exception from writeText, which
            // Kotlin writes as UTF-8 by default.
            file.parentFile.mkdirs()
            file.writeText(jsonString)

            CobbleDollars.LOGGER.info("Saved CobbleDollars shop to: $file")
            file
        } catch (e: Exception) {
            CobbleDollars.LOGGER.error("Failed to save shop file:")
            e.printStackTrace()
            null
        }
    }

    /**
     * Does its own work only on the server side; on the client it always defers to super. It
     * returns early with method_22427 only when a component was actually removed, and otherwise
     * falls through to super.
     */
    override fun method_7836(level: class_1937, player: class_1657, usedHand: class_1268): class_1271<class_1799> {
        if (level.isServerSide) {
            if (!Cobblemon.permissionValidator.hasPermission(
                    player as class_3222,
                    CobbleDollarsPermissions.USE_OMNITOOL
                )
            ) {
                player.method_43502(
                    cobbleDollarsChatMessage(
                        "no_permission",
                        class_2564.method_10885(method_7848())
                    ).red(),
                    true
                )
                return super.method_7836(level, player, usedHand)
            }
            val itemStack = player.method_5998(usedHand)
            val mode = itemStack.method_57824(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE)

            //Reset copy/paste component
            if (mode != null && player.method_5715()) {
                // Only the component matching the current mode is removed. A stored BANK survives
                // while the stack is in COPY_PASTE_SHOP mode, and the reverse also holds. If
                // nothing is stored, the call falls through to super.
                if (mode == CobbleDollarsOmnitoolMode.COPY_PASTE_SHOP && itemStack.method_57826(CobbleDollarsComponents.SHOP)) {
                    itemStack.method_57381(CobbleDollarsComponents.SHOP)
                    return class_1271.method_22427(itemStack)
                } else if (mode == CobbleDollarsOmnitoolMode.COPY_PASTE_BANK && itemStack.method_57826(CobbleDollarsComponents.BANK)) {
                    itemStack.method_57381(CobbleDollarsComponents.BANK)
                    return class_1271.method_22427(itemStack)
                }
            }
        }
        return super.method_7836(level, player, usedHand)
    }

    /**
     * Appends " (" plus the localized mode name plus ")" in dark purple. The tooltip key suffix is
     * the enum name lowercased, for example COPY_PASTE_SHOP becomes "copy_paste_shop". A stack
     * without a mode keeps the plain name.
     */
    override fun method_7864(stack: class_1799): class_2561 {
        val mutableComponent = super.method_7864(stack) as class_5250
        val mode = stack.method_57824(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE)

        if (mode != null) {
            mutableComponent.method_27693(" ")
            mutableComponent.method_10852("(".darkPurple())
            mutableComponent.method_10852(cobbleDollarsItemTooltip(this, mode.name.lowercase()).darkPurple())
            mutableComponent.method_10852(")".darkPurple())
        }
        return mutableComponent
    }

    /**
     * Returns false for every block state, level, position and player.
     */
    override fun method_7885(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        player: class_1657
    ): Boolean {
        return false
    }

    /**
     * True only when the stack holds the component for its current mode. For example, SAVE_SHOP
     * with a stored SHOP gives false. Because && binds tighter than ||, the second line forms its
     * own pair even without parentheses.
     */
    override fun method_7886(stack: class_1799): Boolean {
        val mode = stack.method_57824(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE)
        return (mode == CobbleDollarsOmnitoolMode.COPY_PASTE_SHOP && stack.method_57826(CobbleDollarsComponents.SHOP))
                || mode == CobbleDollarsOmnitoolMode.COPY_PASTE_BANK && stack.method_57826(CobbleDollarsComponents.BANK)
    }

    /**
     * Adds one mode-specific block of lines, then always a blank line and "switch_mode_info", for
     * every mode and for a missing one. The key labels are built from the bindings in
     * class_310.method_1551().field_1690 rather than from fixed text.
     */
    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltipComponents: MutableList<class_2561>,
        tooltipFlag: class_1836
    ) {
        val shopComponent = stack.method_57824(CobbleDollarsComponents.SHOP)
        val bankComponent = stack.method_57824(CobbleDollarsComponents.BANK)
        val mode = stack.method_57824(CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE)

        val options = class_310.method_1551().field_1690
        val interactKey = class_2564.method_10885(class_2561.method_43472(options.field_1904.method_1431())).green()
        val shiftAndInteractKey = class_2564.method_10885(
            class_2561.method_43472(options.field_1832.method_1431())
                .method_27693(" + ").method_10852(class_2561.method_43472(options.field_1904.method_1431()))
        ).green()
        val shiftAndScrollKey = class_2564.method_10885(
            class_2561.method_43472(options.field_1832.method_1431()).method_27693(" + ")
                .method_10852(class_2561.method_43471("key.cobbledollars.scroll"))
        ).darkGreen()
        // The modes are tested in sequence. A stack with no mode matches no branch, so it skips
        // straight to the common trailer.
        if (mode == CobbleDollarsOmnitoolMode.EDIT_SHOP) {
            tooltipComponents.add(cobbleDollarsItemTooltip(this, "edit_infos", interactKey).gray())
        } else if (mode == CobbleDollarsOmnitoolMode.COPY_PASTE_SHOP) {
            if (shopComponent == null) {
                tooltipComponents.add(cobbleDollarsItemTooltip(this, "shop_empty", shiftAndInteractKey).gray())
            } else {
                tooltipComponents.add(cobbleDollarsItemTooltip(this, "shop_saved", interactKey).gray())
                // Each ShopRef variant is described differently. Registry shows method_55840 of
                // its id, Inline shows counts, and Missing shows its value's toString.
                when (shopComponent) {
                    is CobbleDollarsShopHolder.ShopRef.Registry -> {
                        tooltipComponents.add(
                            cobbleDollarsItemTooltip(
                                this,
                                "shop_id",
                                shopComponent.value.method_55840()
                            ).gray()
                        )
                    }

                    is CobbleDollarsShopHolder.ShopRef.Inline -> {
                        val categoryAmount = shopComponent.value.categories.size
                        val offerAmount = shopComponent.value.countOffers()
                        // "shop_details_default" is used only when both counts are zero. For
                        // example, 2 categories with 0 offers still selects "shop_details", with
                        // arguments passed as offers first, then categories: (0, 2).
                        if (categoryAmount == 0 && offerAmount == 0) {
                            tooltipComponents.add(
                                cobbleDollarsItemTooltip(
                                    this,
                                    "shop_details_default"
                                ).gray()
                            )
                        } else {
                            tooltipComponents.add(
                                cobbleDollarsItemTooltip(
                                    this,
                                    "shop_details",
                                    offerAmount,
                                    categoryAmount
                                ).gray()
                            )
                        }
                    }

                    is CobbleDollarsShopHolder.ShopRef.Missing -> {
                        tooltipComponents.add(
                            cobbleDollarsItemTooltip(
                                this,
                                "shop_id",
                                shopComponent.value.toString()
                            ).gray()
                        )
                    }
                }
                // The blank line separates the stored-shop details from the clear hint, which is
                // shown only while a shop is stored.
                tooltipComponents.add(class_2561.method_43473())
                tooltipComponents.add(cobbleDollarsItemTooltip(this, "clear_shop_infos", shiftAndInteractKey).gray())
            }
        } else if (mode == CobbleDollarsOmnitoolMode.COPY_PASTE_BANK) {
            if (bankComponent == null) {
                tooltipComponents.add(cobbleDollarsItemTooltip(this, "bank_empty", shiftAndInteractKey).gray())
            } else {
                tooltipComponents.add(cobbleDollarsItemTooltip(this, "bank_saved", interactKey).gray())
                when (bankComponent) {
                    is CobbleDollarsShopHolder.BankRef.Registry -> {
                        tooltipComponents.add(
                            cobbleDollarsItemTooltip(
                                this,
                                "bank_id",
                                bankComponent.value.method_55840()
                            ).gray()
                        )
                    }

                    is CobbleDollarsShopHolder.BankRef.Inline -> {
                        // Banks are summarised by offer count alone. Zero offers selects
                        // "bank_details_default", and 5 offers gives "bank_details" with argument
                        // 5.
                        val offerAmount = bankComponent.bank.countOffers()
                        if (offerAmount == 0) {
                            tooltipComponents.add(
                                cobbleDollarsItemTooltip(
                                    this,
                                    "bank_details_default"
                                ).gray()
                            )
                        } else {
                            tooltipComponents.add(
                                cobbleDollarsItemTooltip(
                                    this,
                                    "bank_details",
                                    offerAmount
                                ).gray()
                            )
                        }
                    }

                    is CobbleDollarsShopHolder.BankRef.Missing -> {
                        tooltipComponents.add(
                            cobbleDollarsItemTooltip(
                                this,
                                "bank_id",
                                bankComponent.value.toString()
                            ).gray()
                        )
                    }
                }
                tooltipComponents.add(class_2561.method_43473())
                tooltipComponents.add(cobbleDollarsItemTooltip(this, "clear_bank_infos", shiftAndInteractKey).gray())
            }
        } else if (mode == CobbleDollarsOmnitoolMode.SAVE_SHOP) {
            tooltipComponents.add(cobbleDollarsItemTooltip(this, "save_infos", shiftAndInteractKey).gray())
            // When server() returns null, only the first save hint is shown.
            server()?.let {
                val worldPath = it.method_27050(class_5218.field_24188)
                val shopsPath = it.method_27050(class_5218.field_24185).resolve("cobbledollarsshops")
                // The folder is shown relative to the method_27050(class_5218.field_24188) path.
                // For example, /x/w and /x/w/sub/cobbledollarsshops relativize to
                // sub/cobbledollarsshops, which is then prefixed with "World Folder\".
                val relative = worldPath.relativize(shopsPath)
                tooltipComponents.add(
                    cobbleDollarsItemTooltip(
                        this,
                        "save_infos_2",
                        class_2564.method_10885(class_2561.method_43470("World Folder\\$relative")).blue()
                    ).gray()
                )
            }
        }
        tooltipComponents.add(class_2561.method_43473())
        tooltipComponents.add(
            cobbleDollarsItemTooltip(this, "switch_mode_info", shiftAndScrollKey).darkGray()
        )
        // Lines added by super come after all the lines added above.
        return super.method_7851(stack, context, tooltipComponents, tooltipFlag)
    }
}
