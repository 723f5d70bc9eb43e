package org.rensalix.shadowguard.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The shared Gson instances. Both use the same settings, so what RegionStore writes with
 * [pretty] it reads back with [default]; HTML escaping is off so `&` codes and `head=` item
 * strings stay readable in the files users edit.
 */
object Gsons {
    val default: Gson = GsonBuilder().disableHtmlEscaping().create()
    val pretty: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
}
