/*
 * Draws one bottom navigation icon, making position 1 larger and switching to the selected painter
 * when the shared selected index equals this icon's index.
 */
package com.pelnetia.evviria

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.pelnetia.evviria.model.BottomNavItem

@Composable
internal fun NavIconContent(
    index: Int,
    centerIconHeight: Dp,
    otherIconHeight: Dp,
    navItem: BottomNavItem,
    selectedIndex: MutableIntState
) {
    // Modifier.size sets width and height alike, so index 1 is square at centerIconHeight and
    // indices 0 and 2 use otherIconHeight.
    val iconModifier = Modifier.size(
        if (index == 1) centerIconHeight
        else otherIconHeight
    )

    // Reading selectedIndex.intValue during composition makes a change to the shared state
    // recompose this icon and swap its painter.
    Icon(
        painter = if (selectedIndex.intValue == index) navItem.selectedIcon
        else navItem.unSelectedIcon,
        contentDescription = "",
        modifier = iconModifier
    )
}
