package events

import com.prilavex.autoreply.ui.testrule.ReceiveTestMessageModel

/** The auto-reply switch changed: the listener service shows or removes its ongoing notification. */
object AutoReplyStatusEvent

/** Auto-reply was switched on from a list row (test-rule screen): the drawer switch follows. */
typealias EnableStateEvent = ActiveStateEvent

/** A reply to the test notification reached TestRuleReceiver; the test-rule screen lists it. */
class TestRuleReceiveMessage(val message: ReceiveTestMessageModel)
