/*
 * Small helpers that build resource ids and translatable texts in the mod's namespace, wrap text
 * in brackets or copy-on-click, and pay battle rewards.
 */
package fr.lorravex.cobbledollars.common.utils

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.earnCobbleDollars
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_2558
import net.minecraft.class_2561
import net.minecraft.class_2564
import net.minecraft.class_2960
import net.minecraft.class_5250

/**
 * Gives cobbledollars:<path>, so cobbleDollarsResource("buy") is cobbledollars:buy.
 */
fun cobbleDollarsResource(path: String): class_2960 = class_2960.method_60655(CobbleDollars.MOD_ID, path)

/**
 * The translatable text `<category>.cobbledollars.<key>`.
 */
fun cobbleDollarsLang(category: String, key: String, vararg args: Any): class_5250 =
    class_2561.method_43469("$category.${CobbleDollars.MOD_ID}.$key", *args)

/**
 * Translation key chat.cobbledollars.<key>.
 */
fun cobbleDollarsChatMessage(key: String, vararg args: Any): class_5250 = cobbleDollarsLang("chat", key, *args)

/**
 * Translation key screen.cobbledollars.<name>, with no arguments.
 */
fun cobbleDollarsScreen(name: String): class_5250 = cobbleDollarsLang("screen", name)

/**
 * The translatable text `<item description id>.tooltip.<key>`.
 */
fun cobbleDollarsItemTooltip(item: class_1792, key: String, vararg args: Any): class_5250 =
    class_2561.method_43469("${item.method_7876()}.tooltip.$key", *args)

fun brackets(text: class_2561): class_5250 = class_2564.method_10885(text)

fun brackets(text: String): class_5250 = brackets(class_2561.method_43470(text))

/**
 * Clicking the [component] copies [text] to the clipboard.
 */
fun copyOnClick(component: class_5250, text: String): class_5250 =
    component.method_27694 { it.method_10958(class_2558(class_2558.class_2559.field_21462, text)) }

/**
 * Rewards a won battle with the sum of the defeated Pokémon's [levels], income multiplier applied.
 */
fun calculateAndAwardCobbleDollars(player: class_1657, levels: List<Int>) {
    // Levels 10, 12 and 15 sum to 37. With a multiplier of 1.5, earnCobbleDollars credits 55,
    // since 55.5 is cut down. Its result is ignored, so a reward canceled by a listener passes
    // silently.
    player.earnCobbleDollars(levels.sum().toBigInteger(), applyMultiplier = true)
}
