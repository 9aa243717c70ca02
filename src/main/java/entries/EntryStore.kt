package entries

/** The analytics screen's lazily resolved service (see settings.EntryStore). */
typealias EntryStore = settings.EntryStore
