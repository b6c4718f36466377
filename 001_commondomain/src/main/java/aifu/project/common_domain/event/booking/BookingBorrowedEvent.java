/*
 * Carries a list of booking ids with a single librarian id, so one event covers several bookings.
 */
package aifu.project.common_domain.event.booking;

import java.util.List;

public record BookingBorrowedEvent(
        List<Long> bookingIds,
        Long librarianId
) {
}
