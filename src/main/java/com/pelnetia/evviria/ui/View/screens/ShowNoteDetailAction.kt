/*
 * A callable that, when run, sets the note-detail dialog flag to true.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.runtime.MutableState

internal class ShowNoteDetailAction(
    private val showNoteDetailDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showNoteDetailDialog.value = true
    }
}
