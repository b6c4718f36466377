/*
 * Booking id and librarian id, with the action type passed in as a component rather than fixed.
 */
package aifu.project.common_domain.event.booking;

import aifu.project.common_domain.entity.enums.ActionType;

public record BookingReturnedEvent(Long bookingId , Long librarianId , ActionType actionType) {
}
