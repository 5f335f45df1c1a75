package app.json

import com.google.gson.stream.JsonReader
import java.io.StringReader

object JsonReaders {
    @JvmStatic
    fun toJsonReader(json: String): JsonReader = JsonReader(StringReader(json))
}
