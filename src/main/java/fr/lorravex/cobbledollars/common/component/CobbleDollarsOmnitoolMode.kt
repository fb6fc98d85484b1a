/*
 * The omnitool modes, saved and sent by their enum name.
 */
package fr.lorravex.cobbledollars.common.component

import com.mojang.serialization.Codec
import io.netty.buffer.ByteBuf
import net.minecraft.class_9135
import net.minecraft.class_9139

enum class CobbleDollarsOmnitoolMode {
    EDIT_SHOP, COPY_PASTE_SHOP, COPY_PASTE_BANK, SAVE_SHOP;

    companion object {
        /**
         * Decoding uses valueOf, so a name that is not one of these four, such as a renamed
         * constant in saved data, throws.
         */
        @JvmField
        val CODEC: Codec<CobbleDollarsOmnitoolMode> = Codec.STRING.xmap({ valueOf(it) }) { it.name }

        @JvmField
        val STREAM_CODEC: class_9139<ByteBuf, CobbleDollarsOmnitoolMode> =
            class_9135.field_48554.method_56432({ valueOf(it) }) { it.name }
    }
}
