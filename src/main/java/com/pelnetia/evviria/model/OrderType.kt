/*
 * Lists the note sort orders, each with a numeric code.
 */
package com.pelnetia.evviria.model

enum class OrderType(val value: Int) {
    FirstNew(0),
    FirstOld(1),
    AZ(2),
    ZA(3)
}
