/*
 * Holds three untyped slots, owner, first and second, whose contents depend on the constructor
 * used, recorded in variant. The view constructor stores a layout, a view and a text view for
 * getRoot. The Session constructor stores two maps, and the database constructor stores converters
 * and an insertion adapter. The int constructor, for any value but 5, stores two linked lists that
 * putValue and removeLastContext use as stacks. Each method casts the slots without checking
 * variant, so callers must only use the methods that match the constructor they chose.
 */
package app.autoreply.rulestore;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;
import app.core2.Session;
import app.autoreply.dao.DataConverters;
import objects.ContextKinds;
import objects.ObjectContext;
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

// Shared holder; the meaning of owner, first and second depends on variant
// (view binding, object-context stacks, or database state).
public final class DaoHolder implements ViewBinding
{
  /**
   * Set by every constructor; getRoot switches on it, while putValue and removeLastContext ignore
   * it.
   */
  public final int variant;

  public DaoHolder(ConstraintLayout paramConstraintLayout, View paramView, AppCompatTextView paramAppCompatTextView, int paramInt) {
      super();
      this.variant = paramInt;
      this.owner = paramConstraintLayout;
      this.first = paramView;
      this.second = paramAppCompatTextView;
  }

  /**
   * Puts the value under the given key into the context at the end of the first list;
   * LinkedList.getLast throws NoSuchElementException if that list is empty, so a context must
   * already be on it.
   */
  public void putValue(Object paramObject, String paramString) {
    ObjectContext context = (ObjectContext) ((LinkedList) this.first).getLast();
    int[] ordinals = ContextKinds.ordinals;
    context.put(paramString, paramObject);
  }

  /**
   * Pops the last context and, if the second list has entries, pops one of those too; when second
   * is empty but contexts remain after the pop, it throws. For example, with two contexts and an
   * empty second list the call throws, while with one context it returns that context.
   */
  public ObjectContext removeLastContext() {
    LinkedList contexts = (LinkedList) this.first;
    ObjectContext context = (ObjectContext) contexts.removeLast();
    LinkedList pending = (LinkedList) this.second;
    if (pending.size() > 0) {
      pending.removeLast();
    } else if (contexts.size() > 0) {
      throw new IllegalStateException("Illegal object end in current context.");
    } 
    int[] ordinals = ContextKinds.ordinals;
    return context;
  }

  /**
   * Casts owner to ConstraintLayout, so a holder built by the Session or database constructor
   * throws ClassCastException here, and one built by the int constructor returns null.
   */
  @Override
  public View getRoot() {
      switch(this.variant) {
          case 3: {
              ConstraintLayout rootView = (ConstraintLayout) this.owner;
              return rootView;
          }

          default:
              ConstraintLayout rootView = (ConstraintLayout) this.owner;
              return rootView;
      }
  }

  /**
   * Variant 1: first is a ConcurrentHashMap and second a plain HashMap, both empty, with the
   * session as owner.
   */
  public DaoHolder(Session paramSession) {
    super();
    this.variant = 1;
    this.owner = paramSession;
    this.first = new ConcurrentHashMap<Object, Object>();
    this.second = new HashMap<Object, Object>();
  }

  /**
   * Variant 0: second holds the converters and first an insertion adapter built with this holder
   * and the argument 8.
   */
  public DaoHolder(AutoReplyDb_Impl paramAutoReplyDb_Impl) {
    super();
    this.variant = 0;
    this.second = new DataConverters();
    this.owner = paramAutoReplyDb_Impl;
    this.first = new ModelInsertionAdapter(this, 8);
  }

  /**
   * Variant 5 returns at once, leaving owner, first and second null; any other value sets up two
   * empty stacks with no owner.
   */
  public DaoHolder(int r) {
      this.variant = r;

      switch (this.variant) {
          case 5:
              return;
          default:
              LinkedList<ObjectContext> linkedList8 = new LinkedList<>();
              this.first = linkedList8;
              LinkedList<ObjectContext> linkedList7 = new LinkedList<>();
              this.second = linkedList7;
              this.owner = null;
              linkedList8.clear();
              linkedList7.clear();
      }
  }

  public Object owner;
  public Object first;
  public Object second;

  /** The database of the welcome-message DAO (variant 0). */
  public AutoReplyDb_Impl getDb() {
      return (AutoReplyDb_Impl) this.owner;
  }
}
