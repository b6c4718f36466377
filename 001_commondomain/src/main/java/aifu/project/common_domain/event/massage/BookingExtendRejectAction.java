/*
 * Immutable value holding only a booking id, with no day count.
 */
package aifu.project.common_domain.event.massage;

public record BookingExtendRejectAction(Long bookingId) {
}
