package com.pelnetia.evviria.ui.View.screens

class NotesNotesInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x9x8x7x6x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
