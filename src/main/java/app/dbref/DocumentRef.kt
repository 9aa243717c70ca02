package app.dbref

/** A reference to a document of a collection (of a database, when set). */
class DocumentRef(@JvmField val collection: String, @JvmField val id: Any?, @JvmField val database: String?)
