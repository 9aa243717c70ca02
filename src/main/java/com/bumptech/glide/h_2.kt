/*
 * Adapts one object to many callback interfaces, keeping a kind code and a target whose real type
 * depends on which constructor ran. Each interface method casts target to the type it needs, so an
 * instance works only for the methods matching its target, and the others throw
 * ClassCastException. For observer callbacks, kind 3 treats target as an ObserverPair holding a
 * disposal group and a completion observer, while other kinds treat it as a ForwardingObserver
 * whose downstream is a ResultObserver.
 */
package com.bumptech.glide

import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import values.StringValuesBuilder as ValuesBuilder
import conversions.Conversions
import disposables.Disposal
import disposables.DisposalGroup
import disposing.DisposalHelper
import http.MimeMatcher
import http.MimeType
import web.ParameterBuilder
import http.UrlCodec
import input.EditTextController
import java.util.concurrent.atomic.AtomicInteger
import observers.CompletionObserver
import observers.ResultObserver
import relays.ForwardingObserver
import support.ObserverPair
import support.PageAccessibility
import values.EntrySource
import values.ValuesMap
import androidx.viewbinding.ViewBinding as RootBinding
import visitors.PairVisitor

class h_2 : RootBinding, CompletionObserver, ResultObserver, ViewCommand, PairVisitor, MimeMatcher, EntrySource {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Sets only kind; target stays null until assigned through the public field, and flag is not
     * stored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 13
        target = workDatabase
    }

    /**
     * Kind 4 starts with a counter at zero, every other kind with an empty HashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            4 -> AtomicInteger(0)
            else -> HashMap<Any?, Any?>()
        }
    }

    constructor(text: EditText) {
        kind = 10
        target = EditTextController(text)
    }

    /**
     * Kind 3 adds the disposal to the pair's group; other kinds pass it to DisposalHelper together
     * with the forwarding observer.
     */
    override fun onSubscribe(disposal: Disposal) {
        when (kind) {
            3 -> ((target as ObserverPair).disposables as DisposalGroup).add(disposal)
            else -> DisposalHelper.attach(target as ForwardingObserver, disposal)
        }
    }

    /**
     * Name and values are encoded with different UrlCodec flags, then every value is appended
     * under the single encoded name.
     */
    override fun visit(name: String, values: List<String>) {
        val builder: ValuesBuilder = target as ParameterBuilder
        val encodedName = UrlCodec.encode(name, false)
        val list = values.map { UrlCodec.encode(it, true) }
        builder.appendAll(encodedName, list)
    }

    override fun contains(contentType: MimeType): Boolean {
        return contentType.match(target as MimeType)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        // Builds a fresh map from the parameter builder on each call and returns that map's
        // entries.
        return (Conversions.build(target as ParameterBuilder) as ValuesMap).entries()
    }

    override fun getRoot(): View {
        return target as FragmentContainerView
    }

    override fun onComplete() {
        when (kind) {
            3 -> ((target as ObserverPair).downstream as CompletionObserver).onComplete()
            else -> ((target as ForwardingObserver).downstream as ResultObserver).onComplete()
        }
    }

    override fun onError(error: Throwable) {
        when (kind) {
            3 -> ((target as ObserverPair).downstream as CompletionObserver).onError(error)
            else -> ((target as ForwardingObserver).downstream as ResultObserver).onError(error)
        }
    }

    /**
     * Takes the ForwardingObserver path for every kind, including kind 3.
     */
    override fun onSuccess(value: Any?) {
        ((target as ForwardingObserver).downstream as ResultObserver).onSuccess(value)
    }

    /**
     * Moves the pager held by target to one past the current item of the view passed in, with
     * smooth scrolling, only while that pager accepts user input; item 2 goes to 3, and true is
     * returned even when nothing moves.
     */
    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        val current = view as ViewPager2
        val accessibility = target as PageAccessibility
        val nextItem: Int = current.currentItem + 1
        val pager = accessibility.pager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(nextItem, true)
        }
        return true
    }
}
