package app.events

/** A receiver of database events (base of BaseEventListener / BaseEventCallback). */
interface EventHandler
