package com.pelnetia.evviria.ui.View.screens

class NotesNotesInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x9x8x7x6x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
