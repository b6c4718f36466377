/*
 * Declares the booking read operations: single lookups by id, a paged and filtered search returned
 * as a map, per-student lists, existence and status-code checks, and the list of overdue bookings
 * used for creating fines.
 */
package aifu.project.libraryweb.service.booking_serivce.query;

import aifu.project.common_domain.dto.booking_dto.BookingShortDTO;
import aifu.project.common_domain.dto.booking_dto.BookingSummaryDTO;
import aifu.project.common_domain.entity.Booking;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface BookingQueryService {

    BookingSummaryDTO getBookingById(Long id);

    Map<String, Object> getAll(String field, String query, String filter, int pageNum, int pageSize, String sortDirection);

    List<BookingShortDTO> getBookingByStudentId(Long id);

    List<Booking> getAllBookings();

    List<Booking> getAllBookingsByStudent(Long studentId);

    Booking findBooking(long bookingId);

    boolean hasBookingForUser(Long userId);

    List<Booking> getAllOverdueBookingsForCreateOverdueFine();

    List<Booking> findAllByIds(List<Long> ids);

    Integer getBookingStatusCode(Long bookingId);

    Optional<Booking> findByStudentIdAndBookId(Long studentId, Integer bookCopyId);
}
