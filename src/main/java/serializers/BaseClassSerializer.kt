package serializers

import kotlin.reflect.KClass

/** A polymorphic serializer of subclasses of [baseClass]. */
class BaseClassSerializer(val baseClass: KClass<*>)
