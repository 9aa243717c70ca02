package app.reader

/** Text handed to a DocumentParser (the JSON of a backup). */
class StringInput(val text: String)
