/*
 * Helpers that parse text into a Date with a Turkish-locale pattern and turn a null string into a
 * fallback.
 */
package com.pelnetia.evviria.interactor

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.toDate(pattern: String = "dd.MM.yyyy kk:mm"): Date? {
    return SimpleDateFormat(pattern, Locale("tr")).parse(this)
}

fun String?.defaultValue(defaultValue: String = ""): String {
    return this ?: defaultValue
}
