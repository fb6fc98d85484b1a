// Stand-in for Cobblemon's text extensions.
package com.cobblemon.mod.common.api.text

import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_2568
import net.minecraft.class_5250

fun String.text(): class_5250 = class_2561.method_43470(this)
fun class_5250.red(): class_5250 = method_27692(class_124.field_1061)
fun class_5250.green(): class_5250 = method_27692(class_124.field_1060)
fun class_5250.blue(): class_5250 = method_27692(class_124.field_1078)
fun class_5250.gray(): class_5250 = method_27692(class_124.field_1080)
fun class_5250.darkGray(): class_5250 = method_27692(class_124.field_1063)
fun class_5250.darkGreen(): class_5250 = method_27692(class_124.field_1077)
fun class_5250.darkPurple(): class_5250 = method_27692(class_124.field_1064)
fun String.green(): class_5250 = text().green()
fun String.darkPurple(): class_5250 = text().darkPurple()
fun class_5250.onHover(text: class_2561): class_5250 =
    method_27694 { it.method_10949(class_2568(class_2568.class_5247.field_24342, text)) }
