// Stand-in for the remote services the app searches (Pixabay, Pexels, Giphy, the NetEase music search),
// which can't be reached here: an HTTP server on 127.0.0.1 answering their search paths from a small
// catalogue of media files on the class path (catalogue/index.txt: kind, file, title, keywords), by
// keyword and page, in the JSON shapes the app's beans read, and serving the files (and a page linking
// them, for the browser). start() points the app's addresses at it: HttpRequester.SERVER_PROPERTY.
package localserver

import app.net.HttpRequester
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class OnlineServer private constructor(private val http: HttpServer) {

    class Entry(val id: Int, val kind: String, val file: String, val title: String, val words: List<String>)

    val base = "http://127.0.0.1:${http.address.port}"

    /** The next this many file requests fail with HTTP 500 (a broken download). */
    @Volatile
    var failures = 0

    private val entries = read("index.txt")!!.decodeToString().lines()
        .filter { it.isNotBlank() && !it.startsWith("#") }
        .mapIndexed { i, line -> line.split(" ").let { Entry(i + 1, it[0], it[1], it[2].replace('_', ' '), it.drop(3)) } }

    init {
        http.createContext("/") { ex -> try { handle(ex) } catch (e: Exception) { send(ex, 500, "text/plain", e.toString().toByteArray()) } }
        http.start()
        System.setProperty(HttpRequester.SERVER_PROPERTY, base)
    }

    fun stop() {
        System.clearProperty(HttpRequester.SERVER_PROPERTY)
        http.stop(0)
    }

    private fun read(name: String) = javaClass.classLoader!!.getResourceAsStream("catalogue/$name")?.use { it.readBytes() }

    private fun url(e: Entry) = "$base/files/${e.file}"

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val q = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        if (path.startsWith("/files/")) {
            val bytes = read(path.removePrefix("/files/"))
            return when {
                failures > 0 -> { failures--; send(ex, 500, "text/plain", "broken".toByteArray()) }
                bytes == null -> send(ex, 404, "text/plain", "missing".toByteArray())
                else -> send(ex, 200, "application/octet-stream", bytes)
            }
        }
        if (path == "/") {
            val links = entries.distinctBy { it.file }.joinToString("") { "<p><a href=\"${url(it)}\">${it.title}</a></p>" }
            return send(ex, 200, "text/html", "<html><body>$links</body></html>".toByteArray())
        }
        val words = (q["q"] ?: q["query"] ?: q["s"] ?: "").lowercase().split(' ', '+').filter { it.isNotEmpty() }
        fun find(kind: String) = entries.filter { e -> e.kind == kind && words.any { it in e.words || e.title.lowercase().contains(it) } }
        fun page(list: List<Entry>): List<Entry> {
            val size = (q["per_page"] ?: q["limit"])?.toInt() ?: PAGE_SIZE
            val from = q["offset"]?.toInt() ?: ((q["page"]?.toInt() ?: 1) - 1) * size
            return list.drop(from).take(size)
        }
        val thumb = "$base/files/cat1.png"
        val body: Any = when (path) {
            "/api/" -> find("image").let { all ->
                mapOf("total" to all.size, "totalHits" to all.size, "hits" to page(all).map {
                    mapOf("id" to it.id, "pageURL" to "$base/", "previewURL" to url(it), "webformatURL" to url(it), "largeImageURL" to url(it))
                })
            }
            "/api/videos/" -> find("video").let { all ->
                mapOf("total" to all.size, "totalHits" to all.size, "hits" to page(all).map { e ->
                    val r = mapOf("url" to url(e), "width" to 8, "height" to 8, "size" to 24, "thumbnail" to thumb)
                    mapOf("id" to e.id, "pageURL" to "$base/", "videos" to mapOf("large" to r, "medium" to r, "small" to r, "tiny" to r))
                })
            }
            "/v1/search" -> mapOf("page" to (q["page"] ?: "1").toInt(), "photos" to page(find("image")).map {
                mapOf("id" to it.id, "width" to 8, "height" to 8, "url" to "$base/", "alt" to it.title,
                    "src" to mapOf("original" to url(it), "medium" to url(it), "small" to url(it), "tiny" to url(it)))
            })
            "/videos/search" -> mapOf("page" to (q["page"] ?: "1").toInt(), "videos" to page(find("video")).map {
                mapOf("id" to it.id, "width" to 8, "height" to 8, "url" to "$base/", "image" to thumb, "duration" to 1,
                    "video_files" to listOf(mapOf("id" to it.id, "link" to url(it), "width" to 8, "height" to 8, "file_type" to "video/mp4")))
            })
            "/api/search/get/web" -> mapOf("data" to page(find("audio")).map {
                mapOf("songid" to it.id.toString(), "title" to it.title, "author" to "Catalogue", "pic" to thumb, "url" to url(it))
            })
            "/v1/gifs/search" -> mapOf("data" to page(find("gif")).map {
                mapOf("id" to "gif${it.id}", "title" to it.title, "images" to mapOf("downsized" to mapOf("url" to url(it)), "fixed_width_small" to mapOf("url" to url(it))))
            })
            else -> return send(ex, 404, "text/plain", "no such service".toByteArray())
        }
        send(ex, 200, "application/json", Gson().toJson(body).toByteArray())
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The catalogue is small, so a page holds two results unless the request asks for more. */
        const val PAGE_SIZE = 2

        /** Starts a server on a free port of 127.0.0.1 and points the app at it. */
        @JvmStatic
        fun start() = OnlineServer(HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0))
    }
}
