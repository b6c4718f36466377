/*
 * Immutable value pairing a booking id with a librarian id.
 */
package aifu.project.common_domain.event.history;

public record HistoryCreateEvent(Long bookingId , Long librarianId) {
}
