package status

/** The status pages (one grid per tab: recent images/videos, saved images/videos). */
typealias StatusPagerAdapter = app.status.listeners.SectionAdapter

/** The full-screen pager of status images (with ad pages for users without Pro). */
typealias ImagePagerAdapter = app.status.listeners.MultiTypeAdapter

/** The status screen's folder-picker result, tab titles and pull-to-refresh. */
typealias StatusCallback = app.status.listeners.StatusPickerCallback
