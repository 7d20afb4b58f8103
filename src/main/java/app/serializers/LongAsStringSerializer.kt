/*
 * Serializes a Long as its decimal string, so 42 is written as "42", with a descriptor that
 * declares a string primitive to match.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LongAsStringSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.serialization.LongAsStringSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Long) {
        encodeLong(encoder, value)
    }

    override fun deserialize(decoder: Decoder): Long {
        // toLong throws NumberFormatException for non-numeric text or a value outside Long's
        // range.
        return decoder.decodeString().toLong()
    }

    fun encodeLong(encoder: Encoder, value: Long) {
        encoder.encodeString(value.toString())
    }
}
