package contactmodel

/** A contact read from the contacts provider. */
class ContactEntry(@JvmField val id: Long, @JvmField val displayName: String)
