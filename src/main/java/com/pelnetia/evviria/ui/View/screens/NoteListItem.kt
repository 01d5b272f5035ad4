/*
 * Row builder for the note list. For the given index it takes the note and renders ComNoteItem
 * with click, delete and share action objects. All three actions share the screen's current-note
 * state and the password-dialog state, and they are rebuilt each time the row recomposes.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.ui.View.components.ComNoteItem

class NoteListItem(
    private val items: List<NotEntity>,
    private val currentNote: MutableState<NotEntity?>,
    private val showNoteDetailDialog: MutableState<Boolean>,
    private val passwordSuccessAction: MutableState<(() -> Unit)?>,
    private val showEnterPasswordDialog: MutableState<Boolean>,
    private val deleteNoteState: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index comes from the lazy list and must be below items.size, or this lookup throws.
        val note = items[index]
        ComNoteItem(
            note,
            NoteClickAction(
                note,
                currentNote,
                showNoteDetailDialog,
                passwordSuccessAction,
                showEnterPasswordDialog
            ),
            NoteDeleteAction(
                note,
                currentNote,
                deleteNoteState,
                passwordSuccessAction,
                showEnterPasswordDialog
            ),
            NoteShareAction(
                note,
                currentNote,
                passwordSuccessAction,
                showEnterPasswordDialog
            )
        )
    }
}
