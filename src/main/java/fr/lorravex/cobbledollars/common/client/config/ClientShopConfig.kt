package fr.lorravex.cobbledollars.common.client.config

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef

/**
 * The server's default shop and bank, as the client last received them.
 */
object ClientShopConfig {
    var defaultShop: ShopRef = ShopRef.Inline(Shop())
    var bankRef: BankRef = BankRef.Inline(Bank())
}
