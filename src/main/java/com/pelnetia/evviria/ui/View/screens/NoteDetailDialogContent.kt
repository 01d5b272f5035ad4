/*
 * Returns dialog content that shows NoteDetail for one note. When its callback fires, the
 * detail-dialog flag is cleared first. A true request then opens the editor for this note, and
 * false raises getList instead.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.pelnetia.evviria.model.NotEntity

fun NoteDetailDialogContent(
    paddingValues: PaddingValues,
    note: NotEntity,
    toNoteEdit: (NotEntity) -> Unit,
    showNoteDetailDialog: MutableState<Boolean>,
    getList: MutableState<Boolean>
): @Composable () -> Unit = {
    NoteDetail(paddingValues, note) { requestToNoteEdit ->
        showNoteDetailDialog.value = false
        if (requestToNoteEdit) {
            toNoteEdit(note)
        } else {
            getList.value = true
        }
    }
}
