/*
 * Immutable value holding only a base book id, with no librarian.
 */
package aifu.project.common_domain.event.base_book;

public record CreateLuceneIndex(Integer baseBookId) {}
