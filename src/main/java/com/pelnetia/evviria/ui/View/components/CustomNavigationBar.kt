/*
 * Thin wrapper around the Material 3 NavigationBar. topPadding becomes outer top padding,
 * backgroundColor becomes the container color, and indicatorColor is passed as the content color
 * for the caller's row of items.
 */
package com.pelnetia.evviria.ui.View.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun CustomNavigationBar(
    topPadding: Dp,
    backgroundColor: Color,
    indicatorColor: Color,
    content: @Composable RowScope.() -> Unit
) {
    NavigationBar(
        modifier = Modifier.padding(top = topPadding),
        containerColor = backgroundColor,
        contentColor = indicatorColor,
        content = content
    )
}
