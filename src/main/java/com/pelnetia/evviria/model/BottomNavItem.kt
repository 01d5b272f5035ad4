/*
 * Pairs the icons a bottom navigation entry shows when selected and when unselected.
 */
package com.pelnetia.evviria.model

import androidx.compose.ui.graphics.painter.Painter

data class BottomNavItem(val selectedIcon: Painter, val unSelectedIcon: Painter)
