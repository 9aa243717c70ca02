/*
 * Mutable titled list whose items start empty and whose title starts null.
 */
package app.query;

import java.util.ArrayList;

public final class NamedList {
    public final ArrayList items = new ArrayList();
    public String title;
}
