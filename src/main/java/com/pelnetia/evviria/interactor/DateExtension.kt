/*
 * Formats a Date with a SimpleDateFormat pattern, defaulting to day.month.year hours:minutes.
 */
package com.pelnetia.evviria.interactor

import java.text.SimpleDateFormat
import java.util.Date

fun Date.toFormattedString(
    pattern: String = "dd.MM.yyyy HH:mm"
) : String {
    return SimpleDateFormat(pattern).format(this)
}
