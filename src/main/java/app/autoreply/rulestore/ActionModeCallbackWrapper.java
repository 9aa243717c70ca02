/*
 * Holds one of four unrelated roles, chosen by the constructor and recorded in kind, and the same
 * four fields carry different objects in each role. As a view binding, it hands back the root view
 * from getRoot. As a cache (kind 1), put3 and release2 share a HashMap of WeakEntry objects under
 * this object's lock, and a single-thread executor starts a LoadTask at construction. As a
 * database holder (kind 0), it keeps the AutoReplyDb_Impl and the DataConverters that query
 * objects read through queue. As an action-mode adapter (kind 4), it passes framework callbacks on
 * with appcompat wrappers, reusing one ActionModeInfo per handle and one menu wrapper per menu.
 */
package app.autoreply.rulestore;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import actionmode.ActionModeHandle;
import actionmode.ActionModeInfo;
import actionmode.ActionModeListener;
import adapter.LoadTask;
import binding.ViewBinding;
import cache.CacheThreadFactory;
import cache.Listener;
import cache.Payload;
import cache.Resource;
import cache.WeakEntry;
import collection.MenuMapping;
import app.autoreply.dao.DataConverters;
import app.imagedecode.SourceKey;
import androidx.core.internal.view.SupportMenuItem;

import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The fields are used differently depending on which constructor set kind.
public final class ActionModeCallbackWrapper implements ViewBinding, ActionModeListener {
    /**
     * Fixed by the constructor: 0 database, 1 cache, 4 action mode, or any value the caller passes
     * to the view constructor; getRoot only tells 2 apart from every other value.
     */
    public final int kind;
    public final Object context;
    public final Object queue;
    public final Object callback;
    /**
     * The one non-final field, and the no-argument constructor leaves it null; release2 calls it
     * as a Listener, so it must be assigned before an entry with a payload is released.
     */
    public Object menus;

    /**
     * The root goes into callback, so getRoot needs a ConstraintLayout when kind is 2 and a
     * FrameLayout for any other kind; otherwise its cast throws.
     */
    public ActionModeCallbackWrapper(ViewGroup root, View tabs, AppCompatTextView noPageView, AppCompatTextView bevel, int kind) {
        this.kind = kind;
        this.callback = root;
        this.context = tabs;
        this.queue = noPageView;
        this.menus = bevel;
    }

    public ActionModeCallbackWrapper() {
        this.kind = 1;
        ExecutorService service = Executors.newSingleThreadExecutor(new CacheThreadFactory(0));
        this.context = new HashMap<SourceKey, WeakEntry>();
        this.queue = new ReferenceQueue<Object>();
        this.callback = service;
        // The task is submitted last, after the map and reference queue are assigned, so anything
        // it reads through this sees those fields set.
        service.execute(new LoadTask(this, 3));
    }

    public ActionModeCallbackWrapper(AutoReplyDb_Impl database) {
        this.kind = 0;
        // MenuReplyQuery2 reads owner.queue as DataConverters, so an owner built by any other
        // constructor fails that cast.
        this.queue = new DataConverters();
        this.callback = database;
        this.context = new ModelInsertionAdapter(this, 3);
        this.menus = new MultiUpdateAdapter(this, 2);
    }

    public ActionModeCallbackWrapper(Context context, ActionMode.Callback _callback) {
        this.kind = 4;
        this.context = context;
        this.callback = _callback;
        this.queue = new ArrayList<ActionModeInfo>();
        this.menus = new MenuMapping(0);
    }

    public synchronized void put3(final SourceKey key, final Resource value) {
        // The entry is registered with the shared reference queue, so when it is cleared it can be
        // enqueued there.
        WeakEntry entry = new WeakEntry(key, value, (ReferenceQueue<Object>) this.queue);
        WeakEntry old = ((HashMap<SourceKey, WeakEntry>) this.context).put(key, entry);
        // The replaced entry loses its payload and referent, so a later release2 for it returns
        // early and reports nothing.
        if (old != null) {
            old.payload = null;
            old.clear();
        }
    }

    /**
     * Removes the key under the lock, then reports only entries that are cached and still hold a
     * payload; either check failing ends the call without touching the listener.
     */
    public void release2(final WeakEntry entry) {
        Payload payload;
        synchronized (this) {
            ((HashMap<SourceKey, WeakEntry>) this.context).remove(entry.key);
            if (!entry.cached) {
                return;
            }
            payload = entry.payload;
            if (payload == null) {
                return;
            }
        }
        // Notify the listener outside the lock.
        final Resource resource = new Resource(payload, true, false, entry.key, (Listener) this.menus);
        ((Listener) this.menus).onResourceReleased(entry.key, resource);
    }

    @Override
    public View getRoot() {
        switch (kind) {
            default:
                return (FrameLayout) callback;
            case 2:
                return (ConstraintLayout) callback;
        }
    }

    public ActionModeInfo wrapActionMode(final ActionModeHandle mode) {
        final ArrayList<ActionModeInfo> list = (ArrayList<ActionModeInfo>) this.queue;
        // The size is read once and handles are compared with ==, so two distinct handle objects
        // get separate infos even if they are equal; null slots are skipped.
        for (int i = list.size(), j = 0; j < i; ++j) {
            final ActionModeInfo obj = list.get(j);
            if (obj != null && obj.handle == mode) {
                return obj;
            }
        }
        // This method only appends; for example the first call with handle A appends a new info
        // and returns it, and a second call with A finds and returns that same info.
        list.add(new ActionModeInfo((Context) this.context, mode));
        return list.get(list.size() - 1);
    }

    /**
     * Reuses the cached ActionModeInfo for the handle but wraps the item anew on each call before
     * handing both to the framework callback.
     */
    public boolean onActionItemClicked2(final ActionModeHandle mode, final MenuItem item) {
        final ActionMode.Callback callback = (ActionMode.Callback) this.callback;
        final Context context = (Context) this.context;
        final ActionModeInfo wrapActionMode = this.wrapActionMode(mode);
        SupportMenuItem menuKey = (SupportMenuItem) item;
        // A new wrapper item is created on every click. The cast above throws if the item is not a
        // SupportMenuItem.
        MenuItem wrappedItem = new androidx.appcompat.view.menu.MenuItemWrapperICS(context, menuKey);
        return callback.onActionItemClicked(wrapActionMode, wrappedItem);
    }

    public boolean onCreateActionMode(final ActionModeHandle mode, final Menu menu) {
        final ActionMode.Callback callback = (ActionMode.Callback) this.callback;
        final ActionModeInfo wrapActionMode = this.wrapActionMode(mode);
        MenuMapping menuMapping = (MenuMapping) this.menus;
        // The mapping is keyed by the incoming menu, so only the first call for a given menu needs
        // it to be a MenuBuilder; later calls reuse the stored wrapper.
        Menu entry = (Menu) menuMapping.get(menu);
        if (entry == null) {
            Context context = (Context) ActionModeCallbackWrapper.this.context;
            androidx.appcompat.view.menu.MenuBuilder requestMenu = (androidx.appcompat.view.menu.MenuBuilder) menu;
            // Wrap the menu once and remember the wrapper for later calls
            androidx.appcompat.view.menu.MenuWrapperICS menuEntry = new androidx.appcompat.view.menu.MenuWrapperICS(context, requestMenu);
            menuMapping.put(menu, menuEntry);
            entry = menuEntry;
        }
        return callback.onCreateActionMode(wrapActionMode, entry);
    }

    /** The database of the menu-reply DAO (kind 0). */
    public AutoReplyDb_Impl getDb() {
        return (AutoReplyDb_Impl) this.callback;
    }

    /**
     * Delegates to getDb, so it throws a ClassCastException unless this object came from the
     * database constructor.
     */
    public AutoReplyDb_Impl getDatabase() {
        return getDb();
    }

    /** The framework action mode wrapping [mode] (see wrapActionMode). */
    public ActionModeInfo wrap(final ActionModeHandle mode) {
        return wrapActionMode(mode);
    }
}
