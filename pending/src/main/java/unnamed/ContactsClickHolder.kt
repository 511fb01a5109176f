/*
 * Holds a ContactsClickUseCase in a read-only property and adds no behavior of its own.
 */
package unnamed

class ContactsClickHolder(val contactsClickUseCase: ContactsClickUseCase)
