/*
 * A full-size outlined field reads and writes the caller's note text state. It draws the text at
 * the size held in textFontSize, converted from a plain integer to sp.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

// Note text editor filling the available space, using the chosen font size.
internal class NewNoteTextField(
    private val noteText: MutableState<String>,
    private val textFontSize: MutableState<Int>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each edit replaces the whole string in noteText, so the caller sees the new text on
        // every keystroke.
        OutlinedTextField(
            value = noteText.value,
            onValueChange = { noteText.value = it },
            modifier = Modifier.fillMaxSize(),
            textStyle = TextStyle(fontSize = textFontSize.value.sp),
            label = { Text("Note") }
        )
    }
}
