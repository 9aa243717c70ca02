package app.events

/** Which list the web companion changed (posted after a rule or tag is saved or deleted). */
enum class RefreshEvent { RULES, TAGS }
