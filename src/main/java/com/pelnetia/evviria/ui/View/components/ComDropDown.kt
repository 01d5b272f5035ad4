/*
 * A text button shows the chosen string and opens a dropdown of all items. Picking an item stores
 * its index, closes the menu and passes the index to onItemSelected. Both the open flag and the
 * index live in remembered state local to this composable.
 */
package com.pelnetia.evviria.ui.View.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Composable
fun ComDropDown(items: List<String>, onItemSelected: (Int) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // Starts at 0 and is not reset when items changes. getOrElse below shows an empty label when
    // the index is outside the list, as with an empty list.
    var selectedIndex by remember { mutableIntStateOf(0) }
    Box {
        TextButton(
            onClick = { expanded = true },
            colors = ButtonDefaults.textButtonColors(contentColor = Color.White)
        ) {
            Text(text = items.getOrElse(selectedIndex) { "" })
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(text = item) },
                    onClick = {
                        selectedIndex = index
                        expanded = false
                        onItemSelected(index)
                    }
                )
            }
        }
    }
}
