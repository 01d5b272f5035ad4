/*
 * Base class for the app's Robolectric UI tests: each test starts MainActivity through launch()
 * and drives the Compose screens by tab position, visible text, field label or button position.
 * The empty compose rule has no activity of its own, so launch() must run before any helper that
 * looks up nodes. Most helpers call waitForIdle after a click so that the next lookup sees the
 * recomposed screen; type and replace do not wait. nextStartedActivity reads Robolectric's queue
 * of activities started from the application.
 */
package com.pelnetia.evviria

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pelnetia.evviria.interactor.data.DatabaseOperation
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Starts the app as a user does and drives its screens; shared by the app's job tests. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
abstract class AppTest {

    /**
     * createEmptyComposeRule starts nothing itself; it finds the Compose content of whichever
     * activity launch() starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun newDatabase() {
        // DatabaseOperation keeps its helper in a static; each test's application gets a new database.
        DatabaseOperation.databaseOpenHelper = null
    }

    /**
     * Uses the same launcher intent as a tap on the app icon; the !! fails the test if the package
     * declares no launcher activity.
     */
    fun launch(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    /**
     * Tabs are matched by their Tab role and picked by position. In these tests 0 is the notes
     * list, 1 the new note and 2 the operations tab.
     */
    fun tab(index: Int) {
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[index].performClick()
        compose.waitForIdle()
    }

    fun text(id: Int): String = context.getString(id)

    fun click(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /**
     * Matches an editable field whose reported text matches the label. performTextInput adds to
     * what is already there, so it suits empty fields; replace below overwrites.
     */
    fun type(label: String, value: String) {
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(value)
    }

    /** The editor's top bar buttons: 0 lock, 1 close, 2 save. */
    fun editorButton(index: Int) {
        compose.onAllNodes(hasContentDescription("") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[index]
            .performClick()
        compose.waitForIdle()
    }

    /** Types a note in the new-note tab and saves it; the app goes back to the notes tab. */
    fun saveNote(title: String, content: String, password: String = "") {
        tab(1)
        // An empty argument skips its field, so a test can save a note with only a title or only
        // text.
        if (title.isNotEmpty()) type("Başlık", title)
        if (content.isNotEmpty()) type("Note", content)
        if (password.isNotEmpty()) {
            // The lock button opens the password dialog, and its confirmation stores the password
            // before save, at index 2, is tapped.
            editorButton(0)
            type(text(R.string.sifre_giriniz), password)
            click(text(R.string.tamam))
        }
        editorButton(2)
    }

    fun replace(label: String, value: String) {
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)
    }

    /**
     * Top edge in root coordinates, used to compare the order of list rows: a smaller value is
     * higher on screen.
     */
    fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /**
     * With substring = true, a formatted message or a longer row text also counts as shown; the
     * result is true if at least one node matches.
     */
    fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Each call takes one intent off the queue and returns null once the queue is empty.
     */
    fun nextStartedActivity(): Intent? = shadowOf(context).nextStartedActivity
}
