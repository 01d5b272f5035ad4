/*
 * Shares one note by storing it in currentNote. A non-empty notSifre stores a ShareNoteAction and
 * shows the password dialog, so sharing waits for success. Otherwise the note goes straight to
 * Presenter.shareNote.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.runtime.MutableState

import com.pelnetia.evviria.interactor.defaultValue
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.presenter.Presenter

internal class NoteShareAction(
    private val note: NotEntity,
    private val currentNote: MutableState<NotEntity?>,
    private val passwordSuccessAction: MutableState<(() -> Unit)?>,
    private val showEnterPasswordDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        currentNote.value = note
        if (note.notSifre.defaultValue("").isNotEmpty()) {
            passwordSuccessAction.value = ShareNoteAction(currentNote)
            showEnterPasswordDialog.value = true
        } else {
            // currentNote was just set to a non-null note, so this branch always shares, then
            // leaves no note selected.
            currentNote.value?.let { not ->
                Presenter.shareNote(not)
                currentNote.value = null
            }
            passwordSuccessAction.value = null
        }
    }
}
