/*
 * Spring Data repository for bookings. The paged searches share a JPQL projection that joins
 * student, copy and base book into BookingShortDTO and limits status to a given list, then add one
 * condition each. findSummary builds the detailed DTO for a single id, and the remaining methods
 * return entities or flags for the services.
 */
package aifu.project.libraryweb.repository;

import aifu.project.common_domain.dto.booking_dto.BookingShortDTO;
import aifu.project.common_domain.dto.booking_dto.BookingSummaryDTO;
import aifu.project.common_domain.entity.Booking;
import aifu.project.common_domain.entity.Student;
import aifu.project.common_domain.entity.enums.Status;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface BookingRepository extends JpaRepository<Booking, Long> {

    /**
     * Inner joins: a booking whose student, copy or base book is missing drops out of every
     * projection built on this.
     */
    String SHORT_DTO = """
            select new aifu.project.common_domain.dto.booking_dto.BookingShortDTO(
                b.id, s.name, s.surname, c.inventoryNumber, bb.title, b.givenAt, b.dueDate, b.status)
            from Booking b join b.student s join b.book c join c.book bb
            """;

    /**
     * Every paged search below carries this status restriction, with the caller choosing the
     * states.
     */
    String BY_STATUSES = SHORT_DTO + " where b.status in :statuses";

    /**
     * Empty when the id is unknown or when one of the joined rows is absent.
     */
    @Query("""
            select new aifu.project.common_domain.dto.booking_dto.BookingSummaryDTO(
                b.id, s.id, s.name, s.surname, s.cardNumber, c.id, c.inventoryNumber, c.epc,
                bb.title, bb.author, b.givenAt, b.dueDate, b.status)
            from Booking b join b.student s join b.book c join c.book bb
            where b.id = :id
            """)
    Optional<BookingSummaryDTO> findSummary(Long id);

    @Query(BY_STATUSES)
    Page<BookingShortDTO> findAllBookingShortDTO(Pageable pageable, List<Status> statuses);

    @Query(BY_STATUSES + " and s.cardNumber = :cardNumber")
    Page<BookingShortDTO> findAllBookingShortDTOByStudentCardNumber(String cardNumber, List<Status> statuses, Pageable pageable);

    /**
     * name and surname must be lower-case LIKE patterns or null; null disables that part, so both
     * null match every booking in the given statuses.
     */
    @Query(BY_STATUSES + """
             and (:name is null or lower(s.name) like :name)
             and (:surname is null or lower(s.surname) like :surname)
            """)
    Page<BookingShortDTO> findAllBookingShortDTOByStudentFullName(String name, String surname, List<Status> statuses, Pageable pageable);

    @Query(BY_STATUSES + " and c.epc = :epc")
    Page<BookingShortDTO> findAllBookingShortDTOByBookEpc(String epc, List<Status> statuses, Pageable pageable);

    @Query(BY_STATUSES + " and s.id = :studentId")
    Page<BookingShortDTO> findAllBookingShortDTOByStudentId(Long studentId, List<Status> statuses, Pageable pageable);

    @Query(BY_STATUSES + " and c.inventoryNumber = :inventoryNumber")
    Page<BookingShortDTO> findAllBookingShortDTOByBookInventoryNumber(String inventoryNumber, List<Status> statuses, Pageable pageable);

    /**
     * Matches the student by identity and, unlike the paged searches, applies no status
     * restriction.
     */
    @Query(SHORT_DTO + " where b.student = :student")
    List<BookingShortDTO> findAllStudentBookingShortDTO(Student student);

    @Query("select b from Booking b where b.student.id = :studentId")
    List<Booking> findAllByStudent(Long studentId);

    boolean existsBookingByStudent_Id(Long studentId);

    List<Booking> findAllByIdIn(List<Long> ids);

    /**
     * Derived query on student.id and book.id; Spring Data throws if more than one booking
     * matches.
     */
    Optional<Booking> findByStudentIdAndBookId(Long studentId, Integer bookCopyId);

    /**
     * Takes OVERDUE bookings due strictly before the date; one due exactly on it is left out.
     */
    @Query("select b from Booking b where b.status = OVERDUE and b.dueDate < :date")
    List<Booking> findAllOverdueBookingsForCreateOverdueFine(LocalDate date);

    /**
     * Returns the status ordinal, so OVERDUE gives 1 and LOST gives 2, or null for an unknown id;
     * reordering Status changes these codes.
     */
    default Integer getStatusCode(Long bookingId) {
        return findById(bookingId).map(booking -> booking.getStatus().ordinal()).orElse(null);
    }
}
