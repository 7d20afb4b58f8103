// Stand-in for EasyHttp's model classes (not on Maven Central).
package com.hjq.http.model

enum class HttpMethod { GET, POST }

class HttpHeaders : LinkedHashMap<String, String>()

class HttpParams : LinkedHashMap<String, Any?>()
