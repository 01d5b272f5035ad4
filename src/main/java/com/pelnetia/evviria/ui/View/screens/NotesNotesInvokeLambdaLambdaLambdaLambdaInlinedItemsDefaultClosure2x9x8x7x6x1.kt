package com.pelnetia.evviria.ui.View.screens

object NotesNotesInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x9x8x7x6x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
