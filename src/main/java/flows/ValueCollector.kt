package flows

import kotlinx.coroutines.flow.FlowCollector

/** A collector of flow values (kotlinx.coroutines' FlowCollector). */
interface ValueCollector : FlowCollector<Any?>
