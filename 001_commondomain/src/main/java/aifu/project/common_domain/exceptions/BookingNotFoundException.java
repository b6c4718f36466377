/*
 * Unchecked error raised when no booking matches the given id.
 */
package aifu.project.common_domain.exceptions;

public class BookingNotFoundException extends RuntimeException {
    public BookingNotFoundException(String message) {
        super(message);
    }
}
