package com.pelnetia.evviria

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun notesTabShowsANoteSavedThroughTheNewNoteTab() {
        launch()
        saveNote("Alışveriş", "süt, ekmek")
        compose.onNodeWithText("Alışveriş").assertIsDisplayed()
        assertTrue(shown("Önce en yeni"))
    }
}
