package app.contacts.model

/** A contact of the contacts provider as the picker lists it. */
class ContactItem(val id: String, val name: String) {
    var selected: Boolean = false
}
