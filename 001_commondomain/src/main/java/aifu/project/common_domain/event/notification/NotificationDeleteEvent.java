/*
 * Immutable value holding only a booking id, with no librarian id.
 */
package aifu.project.common_domain.event.notification;

public record NotificationDeleteEvent(Long bookingId) {
}
