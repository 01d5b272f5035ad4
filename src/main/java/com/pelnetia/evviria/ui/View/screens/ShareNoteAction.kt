/*
 * Deferred share step: passes whatever note currentNote holds to Presenter.shareNote and then
 * clears it. If it is already null, it does nothing.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.runtime.MutableState

import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.presenter.Presenter

internal class ShareNoteAction(
    private val currentNote: MutableState<NotEntity?>
) : () -> Unit {
    override fun invoke() {
        currentNote.value?.let { not ->
            Presenter.shareNote(not)
            currentNote.value = null
        }
    }
}
