/*
 * Unchecked error raised when a non-deleted book copy is not found.
 */
package aifu.project.common_domain.exceptions;

public class BookCopyNotFoundException extends RuntimeException {
    public BookCopyNotFoundException(String message) {
        super(message);
    }
}
