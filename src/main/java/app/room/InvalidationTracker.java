/*
 * Tracks table invalidation for a NavDestination database by pairing an internal
 * TableInvalidationTracker with a map whose keys are the registered observers. The constructor
 * gives the internal tracker a reference back to notifyInvalidatedObservers, so changed-table sets
 * found there fan out to those observers. sync forwards to the internal tracker only when the
 * database allows it. createLiveData registers its tables with the internal tracker before
 * building the live data.
 */
package app.room;

import app.navigation.ProviderFactory;
import app.autoreply.rulestore.TaggedDispatcher;
import app.continuation.SuspendBlock;
import app.query.IndexedCallback;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.suspension.SuspendState;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class InvalidationTracker {
   public final NavDestination database;
   public final ProviderFactory refreshRunnable;
   public final ProviderFactory syncRunnable;
   public final ReentrantLock lock;
   public final LinkedHashMap observerMap;
   public final TableInvalidationTracker internalTracker;
   public final TaggedDispatcher rootHelper;
   public final Object stateLock;

   public InvalidationTracker(NavDestination database, HashMap hashMap, HashMap hashMap2, String... tableNames) {
      super();
      this.database = database;
      // The internal tracker is built first and receives the method reference; its
      // invalidationCallback is assigned only at the end of the constructor.
      this.internalTracker = new TableInvalidationTracker(database, hashMap, hashMap2, tableNames, database.trackerOptions,
            new NotifyObserversReference(1, this, InvalidationTracker.class, "notifyInvalidatedObservers",
                  "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 0));
      this.observerMap = new LinkedHashMap();
      this.lock = new ReentrantLock();
      this.refreshRunnable = new ProviderFactory(this, 2);
      this.syncRunnable = new ProviderFactory(this, 2);
      this.rootHelper = new TaggedDispatcher(database);
      this.stateLock = new Object();
      this.internalTracker.invalidationCallback = new IndexedCallback(this, 3);
   }

   public final Object sync(SuspendBlock continuation) {
      NavDestination db = this.database;
      // A closed database in compatibility mode skips syncing and yields Unit. Otherwise a
      // suspended marker is passed up unchanged and any other result also becomes Unit.
      if (!db.inCompatibilityMode() || db.isOpen()) {
         Object result = this.internalTracker.sync(continuation);
         if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
         }
      }
      return Unit.INSTANCE;
   }

   public final TrackingLiveData createLiveData(String[] tableNames, Function1 computeFunction) {
      this.internalTracker.registerTables(tableNames);
      TaggedDispatcher helper = this.rootHelper;
      return new TrackingLiveData((NavDestination) helper.primary, helper, tableNames, computeFunction);
   }

   /**
    * Tells every registered observer whose tables changed, with the changed tables it watches.
    */
   public final void notifyInvalidatedObservers(java.util.Set tables) {
      java.util.ArrayList observers;
      this.lock.lock();
      try {
         // The observers are copied under the lock and then called without it. A callback
         // therefore never runs while the lock is held, and the loop never walks the live map.
         observers = new java.util.ArrayList(this.observerMap.keySet());
      } finally {
         this.lock.unlock();
      }
      for (Object each : observers) {
         InvalidationObserver observer = (InvalidationObserver) each;
         // Example: an observer on {a, b} given tables {b, c} receives {b}; an observer on {d} is
         // not called.
         java.util.HashSet matched = new java.util.HashSet(java.util.Arrays.asList(observer.tables));
         matched.retainAll(tables);
         if (!matched.isEmpty()) {
            observer.onInvalidated(matched);
         }
      }
   }
}
