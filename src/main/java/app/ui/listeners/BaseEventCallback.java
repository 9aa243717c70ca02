/*
 * An abstract type that declares EventHandler and RoomDatabaseProvider and adds no members.
 */
package app.ui.listeners;

import app.events.EventHandler;
import app.room.RoomDatabaseProvider;

public abstract class BaseEventCallback
        implements EventHandler,
        RoomDatabaseProvider
{
}
