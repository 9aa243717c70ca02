/*
 * Holds one shared instance of a ProtoWriteUtils subclass that adds no members.
 */
package tasks;

import app.future.ProtoWriteUtils;

public final class EmptyContextHolder extends ProtoWriteUtils {

	public static final EmptyContextHolder INSTANCE = new EmptyContextHolder();
}
