/*
 * Holds a mutable server name and URL; mapToList builds one Server per inner array, taking index 0
 * as the name and index 1 as the url.
 */
package com.dorsaza.tanuki.data.network

class Server(var name: String, var url: String) {
  companion object {
    fun mapToList(strings: Array<Array<String>>): List<Server> {
      return strings.map {
        Server(it[0], it[1])
      }
    }
  }
}
