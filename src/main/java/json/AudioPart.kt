package json

import com.brarotia.xz.garvenix.graphics.draft.ObjectDraft
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The Gson that reads and writes drafts: an ObjectDraft (abstract) is written as its own class and read
 * back as the class its `className` field names (VideoDraft, ImageDraft, GifDraft, TextDraft, AudioDraft, BgDraft).
 */
object AudioPart {
    private val gson: Gson = GsonBuilder().registerTypeAdapterFactory(object : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (type.rawType != ObjectDraft::class.java) return null
            return object : TypeAdapter<ObjectDraft>() {
                override fun write(out: JsonWriter, value: ObjectDraft?) {
                    if (value == null) out.nullValue() else gson.toJson(value, value.javaClass, out)
                }

                override fun read(reader: JsonReader): ObjectDraft? {
                    val tree = JsonParser.parseReader(reader)
                    if (tree.isJsonNull) return null
                    val name = tree.asJsonObject.get("className").asString
                    return gson.fromJson(tree, Class.forName(ObjectDraft::class.java.`package`!!.name + "." + name)) as ObjectDraft
                }
            } as TypeAdapter<T>
        }
    }).create()

    fun gson(): Gson = gson
}
