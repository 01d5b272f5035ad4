/*
 * Handles a click on one note by storing it in currentNote. A note whose notSifre is non-empty
 * after defaultValue("") gets a ShowNoteDetailAction stored for the password dialog to run on
 * success. Any other note opens the detail dialog at once.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.runtime.MutableState

import com.pelnetia.evviria.interactor.defaultValue
import com.pelnetia.evviria.model.NotEntity

internal class NoteClickAction(
    private val note: NotEntity,
    private val currentNote: MutableState<NotEntity?>,
    private val showNoteDetailDialog: MutableState<Boolean>,
    private val passwordSuccessAction: MutableState<(() -> Unit)?>,
    private val showEnterPasswordDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        currentNote.value = note
        if (note.notSifre.defaultValue("").isNotEmpty()) {
            passwordSuccessAction.value = ShowNoteDetailAction(showNoteDetailDialog)
            showEnterPasswordDialog.value = true
        } else {
            showNoteDetailDialog.value = true
            // Clears any deferred action left over from an earlier password-protected note.
            passwordSuccessAction.value = null
        }
    }
}
