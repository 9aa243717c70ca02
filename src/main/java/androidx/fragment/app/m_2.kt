package androidx.fragment.app

import android.view.ViewGroup

/** The container [a] whose special effects (animations, transitions) a fragment operation runs in. */
class m_2(@JvmField val a: ViewGroup)
