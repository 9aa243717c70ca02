package di

import kotlin.coroutines.CoroutineContext

/**
 * This key matches elements stored under [baseKey] when [transform] accepts them. The transform
 * returns null to reject an element.
 */
public class ElementKey(
    baseKey: CoroutineContext.Key<*>,
    public val transform: (CoroutineContext.Element) -> CoroutineContext.Element?,
) : CoroutineContext.Key<CoroutineContext.Element> {
    // A key built on another ElementKey shares that key's root.
    public val baseKey: CoroutineContext.Key<*> = if (baseKey is ElementKey) baseKey.baseKey else baseKey
}
