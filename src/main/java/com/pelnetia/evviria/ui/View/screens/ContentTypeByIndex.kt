/*
 * Turns a per-item content-type function into an index-based one by looking up items[index].
 */
package com.pelnetia.evviria.ui.View.screens

class ContentTypeByIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
