/*
 * Null-aware scope helpers that call a block only when the given values are non-null and pass a
 * comparison.
 */
package com.pelnetia.evviria.interactor

fun <T1, T2, R> letTwo(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    if (p1 != null && p2 != null) {
        return block(p1, p2)
    }
    return null
}

fun <T, R> letIfAllNotNull(arguments: Array<T?>, block: (List<T>) -> R): R? {
    if (arguments.any { it == null }) return null
    return block(arguments.filterNotNull())
}

/**
 * Skips the block when the receiver or equal is null, or when the two are equal by equals.
 */
fun <T : Any> T?.letOrNot(equal: T?, block: (T) -> Unit) {
    this?.takeIf { equal != null && it != equal }?.let { block(it) }
}

/**
 * Returns the receiver only if block ran; letAndIn below mirrors this but requires a match in the
 * array instead.
 */
fun <T : Any> T?.letOrNotIn(notList: Array<T>, block: (T) -> Unit): T? {
    var rtrValue: T? = null
    this?.apply {
        this.takeIf { notList.none { t -> it == t } }?.let {
            block(it)
            rtrValue = it
        }
    }

    return rtrValue
}

fun <T : Any> T?.letAndIn(list: Array<T>, block: (T) -> Unit): T? {
    var rtrValue: T? = null
    this?.apply {
        this.takeIf { list.any { t -> it == t } }?.let {
            block(it)
            rtrValue = it
        }
    }

    return rtrValue
}
