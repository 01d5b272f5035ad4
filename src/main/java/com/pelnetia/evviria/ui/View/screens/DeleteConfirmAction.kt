/*
 * A callable that, when run, sets the given delete flag to true.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.runtime.MutableState

internal class DeleteConfirmAction(
    private val deleteNoteState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        deleteNoteState.value = true
    }
}
