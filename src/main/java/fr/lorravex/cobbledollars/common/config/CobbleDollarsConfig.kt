package fr.lorravex.cobbledollars.common.config

import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef

/**
 * The server's settings, kept in config/cobbledollars/config.json.
 */
data class CobbleDollarsConfig(
    var cobbleDollarsIncomeMultiplier: Double = 1.0,
    var earnCobbleDollarsFromQuickBattle: Boolean = true
)

/**
 * The shop opened without a merchant, and the one that merchants with an empty shop use.
 */
data class ShopConfig(var defaultShop: ShopRef)

/**
 * The bank opened without a merchant, and the one that merchants with an empty bank use.
 */
data class BankConfig(var bank: BankRef)
