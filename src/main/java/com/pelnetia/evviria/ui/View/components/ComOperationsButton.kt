/*
 * Draws a full-width row of white text on a background colour taken from resources, and runs the
 * caller's action when the row is tapped. The preview shows one row inside the app theme.
 */
package com.pelnetia.evviria.ui.View.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnetia.evviria.R
import com.pelnetia.evviria.ui.theme.EvviRiaTheme

@Composable
fun ComOperationsButton(title: String, onClick: () -> Unit) {
    // Modifier order matters here. The background comes before padding, so the colour fills the
    // whole 40dp row. Clickable comes after padding, so only the area inside the 8dp inset
    // responds to taps.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(colorResource(id = R.color.ayarlar_menu_arkaplan))
            .padding(8.dp)
            .clickable {
                onClick()
            },
        color = Color.White,
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    )
}

@Preview
@Composable
fun ComOperationsButtonPreview() {
    EvviRiaTheme {
        // The preview passes an empty lambda, so tapping the row does nothing.
        ComOperationsButton("Pin Sıfırla") {}
    }
}
