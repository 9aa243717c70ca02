/*
 * Shared state for scroll listeners that load more rows; subclasses set the layout manager and the
 * flag, which start as null and false.
 */
package app.autoreply.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of a list scroll listener that asks for more rows near the end: it keeps the list's
 * linear layout manager and whether loading more is enabled.
 */
public abstract class NavDestinationFilter extends RecyclerView.OnScrollListener {
    protected LinearLayoutManager linearLayoutManager;
    protected boolean enabled;
}
