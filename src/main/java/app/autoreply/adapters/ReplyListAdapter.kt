/*
 * Drives four different RecyclerView lists from one adapter class, chosen by which public
 * constructor is used, and the mode value it sets decides every count, view type, holder and bind
 * step. Mode 0 shows one MenuReplyModel as a header row, its child items from the base adapter's
 * itemList, and a footer whose button goes to an ActionListener. Modes 1 and 2 show plain strings,
 * in plain or selectable rows. Mode 3 shows a test conversation: a header, received and sent test
 * messages, and a "REPLY_OFF" button row. In modes 1 to 3, items is the same list given to the
 * base adapter; in mode 0 it holds the model instead.
 */
package app.autoreply.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.rulestore.TaggedDispatcher
import app.autoreply.rulestore.ReceiveTestHolderBinding
import app.autoreply.rulestore.RowBinding
import app.core2.MenuEditorHolderViews
import app.prefs.AppPreferences
import listeners.ActionListener
import app.ui.base.BaseItemAdapter
import app.ui.base.ButtonViewHolder
import app.ui.base.OnTextStyleSelectedListener
import app.ui.rules.PlainTextHolder
import app.ui.rules.SelectableTextHolder
import app.ui.rules.SelectableTextHolderBinding
import app.util2.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.ui.testrule.ReceiveTestHolder
import com.prilavex.autoreply.ui.testrule.ReceiveTestMessageModel
import com.prilavex.autoreply.ui.testrule.SendTestHolder
import com.prilavex.autoreply.ui.testrule.SendTestMessageModel
import com.prilavex.autoreply.ui.testrule.TestRuleHeaderHolder
import java.io.Serializable
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

class ReplyListAdapter : BaseItemAdapter<Any> {

    // Which list this adapter shows; set once by the constructor that was used
    val mode: Int
    /**
     * Serializable so that one field can hold either the backing ArrayList (modes 1 to 3) or the
     * MenuReplyModel passed in mode 0.
     */
    @JvmField
    var items: Serializable?
    @JvmField
    val listener: Any?
    /** Mode 0: the menu item whose header and children are shown (set again when it reloads). */
    @JvmField
    var menuReply: MenuReplyModel? = null

    /**
     * The main constructor: list goes to the base adapter, and items and listener are stored as
     * given.
     */
    private constructor(
        list: ArrayList<Any>,
        mode: Int,
        items: Serializable?,
        listener: Any?
    ) : super(list, false) {
        this.mode = mode
        this.items = items
        this.listener = listener
    }

    // The list handed to the base adapter is kept in items as well
    private constructor(
        list: ArrayList<Any>,
        mode: Int,
        listener: Any?
    ) : this(list, mode, list, listener)

    /**
     * Mode 2: string rows that can be selected, with the style listener stored as listener.
     */
    constructor(
        onTextStyleSelected: OnTextStyleSelectedListener
    ) : this(ArrayList<Any>(), 2, onTextStyleSelected)

    /**
     * Mode 1: plain text rows, with the given handler stored as listener.
     */
    constructor(
        handler: com.bumptech.glide.h_2?
    ) : this(ArrayList<Any>(), 1, handler)

    /**
     * Mode 0: items and menuReply both refer to the model, and listener is the ActionListener that
     * later gets the footer button.
     */
    constructor(
        model: MenuReplyModel?,
        actionListener: ActionListener?
    ) : this(ArrayList<Any>(), 0, model, actionListener) {
        menuReply = model
    }

    /**
     * Mode 3: the blank string added first takes position 0, which getItemViewType always treats
     * as the header, so real messages start at position 1.
     */
    constructor(preference: AppPreferences) : this(ArrayList<Any>(), 3, preference) {
        items().add("")
    }

    /**
     * This unchecked cast holds only in modes 1 to 3; in mode 0 items is a MenuReplyModel, so mode
     * 0 code reads itemList instead.
     */
    private fun items(): ArrayList<Any> {
        @Suppress("UNCHECKED_CAST")
        return items as ArrayList<Any>
    }

    override fun getItemCount(): Int {
        return when (mode) {
            // One header and one footer surround the children: three children give five rows (0
            // header, 1 to 3 items, 4 footer), and no children give just the header and footer.
            0 -> itemList.size + 2
            3 -> items().size
            else -> super.getItemCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            0 -> {
                // Position 0 is tested first, so the header wins. The footer is always the last
                // position, which is itemCount minus 1.
                when (position) {
                    0 -> 105   // header
                    itemCount - 1 -> 111   // footer
                    else -> 110   // menu item
                }
            }
            // Position 0 is always the header, whatever it holds. Later rows are chosen by
            // content: the exact string "REPLY_OFF" gives the button row, the two message classes
            // give received or sent rows, and anything else falls back to another header row.
            3 -> {
                if (position == 0) {
                    106   // header
                } else if (items()[position] == "REPLY_OFF") {
                    109
                } else if (items()[position] is ReceiveTestMessageModel) {
                    108
                } else if (items()[position] is SendTestMessageModel) {
                    107
                } else {
                    106
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Only the holder types each mode creates are bound; holders from the base adapter's own view
     * types get nothing here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                if (holder is ImageButtonViewHolder) {
                    // The header shows the model's message and tags both image buttons with that
                    // model, so whatever handles them can read which menu they belong to.
                    val data = menuReply
                    val binding = holder.binding
                    (binding.titleView as AppCompatTextView).text = data?.message
                    (binding.secondButton as AppCompatImageButton).tag = data
                    (binding.firstButton as AppCompatImageButton).tag = data
                } else if (holder is MaterialButtonViewHolder) {
                    // Row positions are one past their itemList index because of the header. The
                    // size check leaves the footer out: with three children the footer is position
                    // 4, and 3 > 3 fails.
                    val list = itemList
                    if (list.size > position - 1) {
                        val data = list[position - 1] as MenuReplyModel?
                        if (data != null) {
                            val binding = holder.binding
                            (binding.g as AppCompatTextView).text = data.title
                            (binding.d as MaterialButton).tag = data
                            (binding.f as AppCompatImageButton).tag = data
                            (binding.e as AppCompatImageButton).tag = data
                        }
                    }
                } else if (holder is PlaceholderViewHolder) {
                }
            }
            // Mode 1 tags the row container with the holder's current adapter position and shows
            // the string.
            1 -> {
                if (holder is PlainTextHolder) {
                    val data = items()[position] as String?
                    if (data != null) {
                        val binding = holder.binding
                        (binding.firstView as ConstraintLayout).tag = holder.adapterPosition
                        (binding.secondView as AppCompatTextView).text = data
                    }
                }
            }
            // Mode 2 tags the container with the string itself rather than a position, and also
            // shows it as the text.
            2 -> {
                if (holder is SelectableTextHolder) {
                    val data = items()[position] as String?
                    if (data != null) {
                        val binding = holder.binding
                        binding.container.tag = data
                        binding.textView.text = data
                    }
                }
            }
            else -> {
                // Received rows show sender and sent time; sent rows show the test string and sent
                // time. Header and "REPLY_OFF" rows are not rebound.
                if (holder is ReceiveTestHolder) {
                    // A non-null cast: a null entry at this position would throw here.
                    val data = items()[position] as ReceiveTestMessageModel
                    val binding = holder.binding
                    (binding.senderView as MaterialTextView).text = data.sender
                    (binding.timeView as MaterialTextView).text = data.sentTime
                } else if (holder is SendTestHolder) {
                    val data = items()[position] as SendTestMessageModel
                    val binding = holder.binding
                    (binding.firstView as MaterialTextView).text = data.testString
                    (binding.secondView as MaterialTextView).text = data.sentTime
                }
            }
        }
    }

    /**
     * View type 101 goes to the base adapter in modes 1 and 2, and unknown types fall through to
     * it in modes 0 and 3.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> createMode0Holder(parent, viewType)
            1 -> {
                if (viewType != 101) {
                    // Each inflated layout is checked for its required children, and a missing one
                    // throws a NullPointerException that names the resource.
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reply_text, parent, false)
                    val layout = view as ConstraintLayout
                    val textView = ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0516) as AppCompatTextView?
                        ?: throw missingView(view, R.id.app_compat_text_view_0516)
                    // The layout root is passed twice, once as root and once as the row container
                    // that bind tags with the position.
                    val holder = PlainTextHolder(
                        this@ReplyListAdapter,
                        RowBinding(layout, layout, textView, 3)
                    )
                    holder
                } else {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
            2 -> {
                if (viewType != 101) {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selectable_text, parent, false)
                    val layout = view as ConstraintLayout
                    val textView = ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0559) as AppCompatTextView?
                        ?: throw missingView(view, R.id.app_compat_text_view_0559)
                    // The root again serves as the container, which bind tags with the row's
                    // string.
                    val holder = SelectableTextHolder(
                        this@ReplyListAdapter,
                        SelectableTextHolderBinding(layout, layout, textView, 1)
                    )
                    holder
                } else {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
            else -> createMode3Holder(parent, viewType)
        }
    }

    /**
     * Builds the header (105), child item (110) and footer (111) rows used by mode 0.
     */
    private fun createMode0Holder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            105 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_header, parent, false)
                val firstButton = ViewBindings.findChildViewById(view, R.id.app_compat_image_button_0119) as AppCompatImageButton?
                    ?: throw missingView(view, R.id.app_compat_image_button_0119)
                val secondButton = ViewBindings.findChildViewById(view, R.id.app_compat_image_button_011d) as AppCompatImageButton?
                    ?: throw missingView(view, R.id.app_compat_image_button_011d)
                val root = view as ConstraintLayout
                val titleView = ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0517) as AppCompatTextView?
                    ?: throw missingView(view, R.id.app_compat_text_view_0517)
                // The header views are set field by field on a MenuEditorHolderViews object, which
                // the bind step reads back as titleView, firstButton and secondButton.
                val views = MenuEditorHolderViews()
                views.root = root
                views.firstButton = firstButton
                views.secondButton = secondButton
                views.titleView = titleView
                ImageButtonViewHolder(this@ReplyListAdapter, views)
            }
            110 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_item, parent, false)
                val button = ViewBindings.findChildViewById(view, R.id.material_button_0117) as MaterialButton?
                    ?: throw missingView(view, R.id.material_button_0117)
                val firstButton = ViewBindings.findChildViewById(view, R.id.app_compat_image_button_0119) as AppCompatImageButton?
                    ?: throw missingView(view, R.id.app_compat_image_button_0119)
                val secondButton = ViewBindings.findChildViewById(view, R.id.app_compat_image_button_011d) as AppCompatImageButton?
                    ?: throw missingView(view, R.id.app_compat_image_button_011d)
                // The constraint layout, guidelines and dividers are only checked for presence. A
                // layout without them fails here, at creation, not later.
                if (ViewBindings.findChildViewById(view, R.id.constraint_layout_0197) as ConstraintLayout? == null) {
                    throw missingView(view, R.id.constraint_layout_0197)
                }
                val root = view as ConstraintLayout
                if (ViewBindings.findChildViewById(view, R.id.guideline_0285) as Guideline? == null) {
                    throw missingView(view, R.id.guideline_0285)
                }
                if (ViewBindings.findChildViewById(view, R.id.guideline_0287) as Guideline? == null) {
                    throw missingView(view, R.id.guideline_0287)
                }
                val titleView = ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0517) as AppCompatTextView?
                    ?: throw missingView(view, R.id.app_compat_text_view_0517)
                val firstView = ViewBindings.findChildViewById<View>(view, R.id.divider)
                    ?: throw missingView(view, R.id.divider)
                val secondView = ViewBindings.findChildViewById<View>(view, R.id.top_divider)
                    ?: throw missingView(view, R.id.top_divider)
                MaterialButtonViewHolder(
                    this@ReplyListAdapter,
                    // b root, d the button, e and f the image buttons, g the title (as the holder and bind read them).
                    s1_2(root, firstView, button, firstButton, secondButton, titleView, secondView)
                )
            }
            // The footer has no binding object; its views are checked, and only the button is
            // wired.
            111 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_footer, parent, false)
                val button = ViewBindings.findChildViewById(view, R.id.material_button_0111) as MaterialButton?
                    ?: throw missingView(view, R.id.material_button_0111)
                val root = view as ConstraintLayout
                if (ViewBindings.findChildViewById(view, R.id.guideline_0285) as Guideline? == null) {
                    throw missingView(view, R.id.guideline_0285)
                }
                if (ViewBindings.findChildViewById(view, R.id.guideline_0287) as Guideline? == null) {
                    throw missingView(view, R.id.guideline_0287)
                }
                if (ViewBindings.findChildViewById<View>(view, R.id.top_divider) == null) {
                    throw missingView(view, R.id.top_divider)
                }
                if (ViewBindings.findChildViewById<View>(view, R.id.view_057c) == null) {
                    throw missingView(view, R.id.view_057c)
                }
                val holder = PlaceholderViewHolder(root)
                // The footer button's click goes straight to the ActionListener from the mode 0
                // constructor; with a null listener the button gets no click handler.
                button.setOnClickListener(listener as ActionListener?)
                holder
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Builds the header (106), sent (107), received (108) and "REPLY_OFF" button (109) rows used
     * by mode 3.
     */
    private fun createMode3Holder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            106 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_test_header, parent, false)
                if (ViewBindings.findChildViewById(view, R.id.guideline_028a) as Guideline? == null) {
                    throw missingView(view, R.id.guideline_028a)
                }
                if (ViewBindings.findChildViewById(view, R.id.material_text_view_056b) as MaterialTextView? == null) {
                    throw missingView(view, R.id.material_text_view_056b)
                }
                val timeView = ViewBindings.findChildViewById(view, R.id.time_view) as MaterialTextView?
                    ?: throw missingView(view, R.id.time_view)
                val root = view as ConstraintLayout
                val holder = TestRuleHeaderHolder(root)
                // The time is written once, when the holder is created, and bind never updates it,
                // so it shows when the row was made.
                timeView.text = AppUtils.currentTime()
                holder
            }
            107 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_test_sent, parent, false)
                if (ViewBindings.findChildViewById(view, R.id.constraint_layout_01a6) as ConstraintLayout? == null) {
                    throw missingView(view, R.id.constraint_layout_01a6)
                }
                if (ViewBindings.findChildViewById(view, R.id.guideline_0283) as Guideline? == null) {
                    throw missingView(view, R.id.guideline_0283)
                }
                val firstView = ViewBindings.findChildViewById(view, R.id.subtitle_view) as MaterialTextView?
                    ?: throw missingView(view, R.id.subtitle_view)
                val secondView = ViewBindings.findChildViewById(view, R.id.footer_view) as MaterialTextView?
                    ?: throw missingView(view, R.id.footer_view)
                val root = view as ConstraintLayout
                // The sent-test binding keeps subtitle_view as firstView (test string) and
                // footer_view as secondView (time), matching what bind writes.
                SendTestHolder(RowBinding(root, firstView, secondView, 4))
            }
            108 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_test_received, parent, false)
                if (ViewBindings.findChildViewById(view, R.id.constraint_layout_019f) as ConstraintLayout? == null) {
                    throw missingView(view, R.id.constraint_layout_019f)
                }
                if (ViewBindings.findChildViewById(view, R.id.guideline_0283) as Guideline? == null) {
                    throw missingView(view, R.id.guideline_0283)
                }
                val senderView = ViewBindings.findChildViewById(view, R.id.material_text_view_0529) as MaterialTextView?
                    ?: throw missingView(view, R.id.material_text_view_0529)
                val timeView = ViewBindings.findChildViewById(view, R.id.content_view) as MaterialTextView?
                    ?: throw missingView(view, R.id.content_view)
                val root = view as ConstraintLayout
                // The received-test binding takes the sender view and content_view, which bind
                // fills with the sent time.
                ReceiveTestHolder(ReceiveTestHolderBinding(root, senderView, timeView))
            }
            109 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_test_button, parent, false)
                val textView = ViewBindings.findChildViewById(view, R.id.material_text_view_0522) as MaterialTextView?
                    ?: throw missingView(view, R.id.material_text_view_0522)
                val root = view as ConstraintLayout
                // The "REPLY_OFF" row gets a ButtonViewHolder that is given this adapter, and the
                // text view and root are passed into a TaggedDispatcher.
                ButtonViewHolder(
                    this@ReplyListAdapter,
                    TaggedDispatcher(12, textView as Any?, root as Any?)
                )
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Builds the shared failure for any missing child, naming the resource through the view's
     * resources.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
