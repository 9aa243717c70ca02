package events

/** A settings value changed in the background (posted by the settings screen after a success). */
object SettingsChangedEvent
