/*
 * Drives the rule editor under Robolectric to check what its save accepts and refuses. Every case
 * starts the main screen and opens a fresh editor through `editor`, which picks exact match and
 * then applies a fill lambda. `save` clicks the save button between looper passes, and `shows`
 * waits for the expected snackbar text and then clears the snackbar queue, so the next case's
 * message can appear. Results are read back through the repository with `db`, which confirms that
 * refused saves store nothing and that accepted ones keep their fields in normalized form.
 */
package com.prilavex.autoreply.rules

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.RadioButton
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.prilavex.autoreply.R

/** The rule editor's form checks (saveRule): each reply source's required fields, the credential import, delays. */
@RunWith(RobolectricTestRunner::class)
class RuleFormChecksTest : AppTest() {

    /** A new rule that answers the exact message "x", as far as [fill] takes the form. */
    private fun editor(main: MainActivity, fill: AddEditRuleActivity.() -> Unit): AddEditRuleActivity {
        // openEditor returns only once the form is filled, so the match-type choice below is not
        // overwritten by that load; it is set before fill runs, so every case types its pattern
        // under exact match.
        val editor = openEditor(main)
        (editor.binding.rgMatchType.getChildAt(1) as RadioButton).isChecked = true
        // fill runs with the editor as receiver, so a case's lambda reaches binding directly.
        editor.fill()
        return editor
    }

    private fun save(editor: AddEditRuleActivity) {
        // The idle before the click lets work posted by the earlier edits run, so the save sees
        // the filled form; the idle after it runs what the save posts.
        idle(1)
        editor.binding.fabSave.performClick()
        idle(1)
    }

    /** The form's message [res] shows (a snackbar); the next message does not queue behind it. */
    private fun shows(editor: AddEditRuleActivity, res: Int, prefix: String = "") {
        // settle polls up to 120 rounds, so a snackbar that appears late still counts; the prefix
        // covers messages that start with a field name, such as "private_key " followed by the
        // is_missing text.
        assertTrue(editor.getString(res), settle { textsUnder(editor.window.decorView).contains(prefix + editor.getString(res)) })
        forgetSnackbars()
    }

    @Test
    fun eachReplySourceRefusesMissingFields() {
        val main = startMain()
        // Pairs each fill with the message it must produce, so the loop below can destructure
        // them.
        fun case(fill: AddEditRuleActivity.() -> Unit, message: Int) = fill to message
        // The first case has a reply but no received pattern. Every other case types "x" and ticks
        // one reply source, leaving its required field empty or invalid ("my server" is not a URL;
        // a model is cleared after a key is set).
        val cases = listOf(
            // No pattern at all (plain rule).
            case({ typeInRow(binding.rvReplyMessages, 0, "hello") }, R.string.err_no_received_message),
            case({ typeInRow(binding.rvReceiveMessages, 0, "x"); binding.cbDialogflow.performClick() }, R.string.err_df_credential_missing),
            case({ typeInRow(binding.rvReceiveMessages, 0, "x"); binding.cbServer.performClick() }, R.string.err_web_server_url_empty),
            case({ typeInRow(binding.rvReceiveMessages, 0, "x"); binding.cbServer.performClick(); binding.etWebServerUrl.setText("my server") }, R.string.err_web_server_url_invalid),
            case({ typeInRow(binding.rvReceiveMessages, 0, "x"); binding.cbGpt.performClick() }, R.string.err_gpt_api_key_empty),
            case({ typeInRow(binding.rvReceiveMessages, 0, "x"); binding.cbGpt.performClick(); binding.etGptApiKey.setText("key"); binding.actvGptModel.setText("") }, R.string.err_gpt_model_empty),
            case({ typeInRow(binding.rvReceiveMessages, 0, "x"); binding.cbGemini.performClick() }, R.string.err_gemini_api_key_empty),
            case({ typeInRow(binding.rvReceiveMessages, 0, "x"); binding.cbGemini.performClick(); binding.etGeminiApiKey.setText("key"); binding.actvGeminiModel.setText("") }, R.string.err_gemini_model_empty),
            case({ typeInRow(binding.rvReceiveMessages, 0, "x"); binding.cbSpreadsheet.performClick() }, R.string.err_no_spreadsheet_selected),
        )
        // Each case gets a new editor from the same main screen, so no form state carries over
        // between cases.
        for ((fill, message) in cases) {
            val editor = editor(main, fill)
            save(editor)
            shows(editor, message)
        }
        // Every case was refused, so the store still holds no rule at all.
        assertEquals(0, db { dao.getAutoReplyRules() }.size)
    }

    @Test
    fun dialogflowCredentialImportChecksItsFieldsAndIsStored() {
        val main = startMain()
        // All ten service-account keys; linkedMapOf keeps their order, so the serialized JSON is
        // fixed and can be compared verbatim with what the rule stores.
        val fields = linkedMapOf("type" to "service_account", "project_id" to "shop-agent", "private_key_id" to "k1",
            "private_key" to "-----KEY-----", "client_email" to "a@shop-agent.example", "client_id" to "42",
            "auth_uri" to "https://auth.example/o", "token_uri" to "https://auth.example/t",
            "auth_provider_x509_cert_url" to "https://auth.example/certs", "client_x509_cert_url" to "https://auth.example/c")
        // Writes the map as JSON to a cache file, clicks import, checks that a document picker was
        // requested and answers it with that file's Uri; the exact JSON text is returned for later
        // comparison.
        fun import(editor: AddEditRuleActivity, map: Map<String, String>): String {
            val json = com.google.gson.Gson().toJson(map)
            val file = File(app.cacheDir, "agent.json").apply { writeText(json) }
            idle(1)
            editor.binding.btnImportJson.performClick()
            // The request is consumed here, and receiveResult hands RESULT_OK back to the editor
            // as a user's pick would.
            val request = shadowOf(editor).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            idle(1)
            return json
        }
        val editor = editor(main) { typeInRow(binding.rvReceiveMessages, 0, "x"); binding.cbDialogflow.performClick() }
        import(editor, fields - "private_key")
        // An import lacking private_key is rejected with that key's name; no credential is kept,
        // so the save that follows is refused for a missing credential.
        shows(editor, R.string.is_missing, "private_key ")
        save(editor)
        shows(editor, R.string.err_df_credential_missing)
        // The complete import is accepted, and the button then shows the credential's project_id.
        val json = import(editor, fields)
        assertEquals("shop-agent", editor.binding.btnImportJson.text.toString())
        // The agent's language as typed into its field.
        assertTrue(editor.binding.actvLanguage.isShown)
        editor.binding.actvLanguage.setText("de")
        save(editor)
        // The save finishes on Room's threads, so the test waits for the row before reading it.
        assertTrue(settle { db { dao.getAutoReplyRules() }.isNotEmpty() })
        val rule = db { dao.getAutoReplyRules() }.single()
        assertTrue(rule.dfEnabled)
        // The stored credential is exactly the JSON text written to the file.
        assertEquals(json, rule.dfCredential)
        assertEquals("de", rule.dfLanguage)
    }

    @Test
    fun savedWebServerRuleKeepsItsUrlSwapsDelaysAndRepliesAtLeastOnce() {
        val main = startMain()
        // Inputs that need normalizing: a URL with surrounding spaces, a minimum delay above the
        // maximum, and zero reply times.
        val editor = editor(main) {
            typeInRow(binding.rvReceiveMessages, 0, "x")
            binding.cbServer.performClick()
            binding.etWebServerUrl.setText(" https://hooks.example/reply ")
            binding.etMinDelay.setText("30")
            binding.etMaxDelay.setText("10")
            binding.etReplyTimes.setText("0")
        }
        save(editor)
        assertTrue(settle { db { dao.getAutoReplyRules() }.isNotEmpty() })
        val rule = db { dao.getAutoReplyRules() }.single()
        assertTrue(rule.webServerEnabled)
        // Surrounding spaces are trimmed from the URL.
        assertEquals("https://hooks.example/reply", rule.webServerUrl)
        // The delays 30 and 10 are swapped on save: min becomes 10 and delayInSecond becomes 30.
        assertEquals(10, rule.minDelayInSecond)
        assertEquals(30, rule.delayInSecond)
        // A reply count of 0 is raised to 1.
        assertEquals(1, rule.repeatReply)
        assertEquals(listOf("x"), rule.receivedPatterns)
    }
}
