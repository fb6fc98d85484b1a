package fr.lorravex.cobbledollars.common.world.entity

import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import java.util.UUID
import net.minecraft.class_1657

/**
 * A holder with no shop or bank of its own: the empty refs make clients fall back to the defaults.
 */
class DefaultCobbleDollarsShopHolder : CobbleDollarsShopHolder {
    override var shopRef: CobbleDollarsShopHolder.ShopRef = CobbleDollarsShopHolder.ShopRef.Inline(Shop())
    override var bankRef: CobbleDollarsShopHolder.BankRef = CobbleDollarsShopHolder.BankRef.Inline(Bank())
    override var merchantUUID: UUID = UUID.randomUUID()
    override var tradingPlayers: MutableSet<class_1657> = mutableSetOf()
}
