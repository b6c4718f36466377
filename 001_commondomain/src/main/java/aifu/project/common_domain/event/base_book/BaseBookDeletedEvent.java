/*
 * Immutable value pairing a base book id with a librarian id.
 */
package aifu.project.common_domain.event.base_book;

public record BaseBookDeletedEvent(Integer baseBookId, Long librarianId) {
}
