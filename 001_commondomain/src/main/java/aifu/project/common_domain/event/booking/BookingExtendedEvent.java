/*
 * Unlike the book copy records, the action type here is a component that whoever builds the event
 * chooses.
 */
package aifu.project.common_domain.event.booking;

import aifu.project.common_domain.entity.enums.ActionType;

public record BookingExtendedEvent(
        Long bookingId,
        ActionType actionType,
        Long librarianId
) {
}
