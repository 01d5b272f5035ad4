/*
 * Applies Material 3's default light color scheme to the given content, with no dark-mode branch.
 */
package com.pelnetia.evviria.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun EvviRiaTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(), content = content)
}
