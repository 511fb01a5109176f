package unnamed

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.net.URLEncoder
import java.util.Formatter
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Интерсептор заголовков.
 *
 * Режим работы задаётся целым числом:
 * - `0` — добавляет заголовок **Accept-Language** с локалью из настроек (если задана и не пустая);
 * - `1` — добавляет заголовок подписи (HMAC-SHA1 от метода, пути с запросом и тела запроса),
 *   ключом выступает секрет из тега запроса (Tag) или из настроек;
 * - иное значение — при наличии токена из [settings] добавляет **Authorization: Bearer …** (если заголовка ещё нет).
 *
 * Если необходимые данные отсутствуют, запрос проксируется без изменений.
 *
 * @param settings Источник настроек приложения для извлечения локали, секрета и токена.
 * @param mode Режим работы интерсептора: `0` — Accept-Language, `1` — подпись, иное — Authorization (Bearer).
 */
class HeaderInterceptor(val settings: AppPreferences, val mode: Int) : Interceptor {
    /**
     * Добавляет заголовки в исходящий запрос в зависимости от значения [mode].
     *
     * В режиме `1` подписывается строка вида `METHOD + URL_ENCODED(path?query) + BASE64(тело)`,
     * где путь с запросом приводится к нижнему регистру до и после кодирования.
     *
     * @param chain активная цепочка вызовов.
     * @return ответ с учётом добавленных заголовков.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Each request gets a fresh copy with at most one header added. The original request is
        // never modified.
        return when (mode) {
            0 -> {
                val language = settings.getString("locale", null)
                // An empty locale is treated like a missing one, so no empty Accept-Language
                // header is sent.
                if (language.isNullOrEmpty()) {
                    chain.proceed(chain.request())
                } else {
                    chain.proceed(
                        chain.request().newBuilder()
                            .addHeader("Accept-Language", language)
                            .build()
                    )
                }
            }
            1 -> {
                val secret =
                    chain.request().tag(String::class.java) ?: settings.getString("secret", null)
                if (secret == null) {
                    chain.proceed(chain.request())
                } else {
                    val builder = chain.request().newBuilder()
                    val request = chain.request()
                    val method = request.method
                    val path = request.url.encodedPath
                    val query =
                        if (request.url.encodedQuery != null) "?${request.url.encodedQuery}" else ""
                    // The body is copied into a Buffer and decoded as UTF-8. A request without a
                    // body contributes an empty string.
                    val body = request.body?.let {
                        val buf = Buffer()
                        it.writeTo(buf)
                        buf.readString(Charsets.UTF_8)
                    } ?: ""
                    var encodedBody = ""
                    // Only a non-empty body is escaped and Base64-encoded. NO_WRAP keeps the
                    // result on one line with no trailing newline.
                    if (body != "") {
                        val s = Errors.escapeForBody(body)
                            .toByteArray(Charsets.UTF_8)
                        encodedBody = Base64.encodeToString(s, Base64.NO_WRAP)
                    }

                    val signingKey = SecretKeySpec(
                        secret.toByteArray(Charsets.UTF_8),
                        "HmacSHA1"
                    )
                    val mac = Mac.getInstance("HmacSHA1")
                    mac.init(signingKey)
                    val formatter = Formatter()
                    // The signed text is the method, then the URL-encoded path part, then the
                    // body. The path part is lowercased both before and after encoding, so escapes
                    // come out lowercase. For example, if joinPath gives "/a?b=1", GET signs
                    // "GET%2fa%3fb%3d1".
                    for (b in mac.doFinal(
                        "$method${URLEncoder.encode(
                            PathBuilderFactory.joinPath(path, query).lowercase(Locale.ROOT), "UTF-8"
                        ).lowercase(
                            Locale.ROOT
                        )}$encodedBody".toByteArray(Charsets.UTF_8)
                    )) {
                        // Formatter prints a Byte as unsigned two-digit lowercase hex. HMAC-SHA1
                        // gives 20 bytes, so the signature is 40 characters.
                        formatter.format("%02x", b)
                    }
                    val signature = formatter.toString()
                    val response: Response? =
                        chain.proceed(builder.addHeader(HeaderKeys.SIGNATURE, signature).build())
                    response ?: chain.proceed(chain.request())
                }
            }
            else -> {
                val token = settings.getToken()
                // An Authorization header already on the request is kept as is and never
                // duplicated.
                if (token.isNullOrEmpty() || chain.request()
                        .header("Authorization") != null
                ) {
                    chain.proceed(chain.request())
                } else {
                    chain.proceed(
                        chain.request().newBuilder()
                            .addHeader(
                                "Authorization",
                                "Bearer ${settings.getToken()}"
                            )
                            .build()
                    )
                }
            }
        }
    }
}
