/*
 * Declares the same two interfaces as BaseEventCallback, also with no members.
 */
package app.ui.listeners;

import app.events.EventHandler;
import app.room.RoomDatabaseProvider;

public abstract class BaseEventListener
        implements EventHandler,
        RoomDatabaseProvider
{
}
