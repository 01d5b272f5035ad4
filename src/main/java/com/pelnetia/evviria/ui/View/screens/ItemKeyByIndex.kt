/*
 * Index-based key lookup that applies key to items[index] and throws for an index out of range.
 */
package com.pelnetia.evviria.ui.View.screens

class ItemKeyByIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
