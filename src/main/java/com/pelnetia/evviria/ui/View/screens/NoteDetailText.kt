/*
 * Shows the note body read-only at the size in textFontSize. It fills the available space inside a
 * rounded border, and the text scrolls vertically.
 */
package com.pelnetia.evviria.ui.View.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnetia.evviria.R

internal class NoteDetailText(
    private val noteText: MutableState<String>,
    private val textFontSize: MutableState<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Modifier order matters. The border follows the full area, the padding then insets the
        // text from it, and verticalScroll comes last so only the inner text scrolls while the
        // border stays in place. rememberScrollState holds the scroll position, which is lost when
        // this leaves the composition.
        Text(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    1.dp,
                    colorResource(R.color.border),
                    RoundedCornerShape(10.dp)
                )
                .padding(10.dp)
                .verticalScroll(rememberScrollState()),
            text = noteText.value,
            fontSize = textFontSize.value.sp
        )
    }
}
