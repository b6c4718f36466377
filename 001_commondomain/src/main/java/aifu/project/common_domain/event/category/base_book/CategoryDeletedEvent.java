/*
 * Immutable value pairing a category id with a librarian id.
 */
package aifu.project.common_domain.event.category.base_book;

public record CategoryDeletedEvent(Integer categoryId , Long librarianId) {
}
