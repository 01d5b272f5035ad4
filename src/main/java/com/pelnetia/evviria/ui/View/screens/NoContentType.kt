/*
 * Content-type function that returns null for every item, so all list rows share one type.
 */
package com.pelnetia.evviria.ui.View.screens

object NoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
