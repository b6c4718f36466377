/*
 * Integration tests for BookingQueryService against the real database, each in a rolled-back
 * transaction. Setup stores two students, two copies of one base book that has no author, and
 * three bookings. Ali has an approved loan of the first copy due in ten days and an overdue loan
 * of the second due five days ago; Bobur has a lost loan of the second copy due yesterday. The tag
 * suffix keeps names, card numbers and EPCs unique to the run.
 */
package aifu.project.libraryweb.service.booking_serivce.query;

import aifu.project.common_domain.dto.booking_dto.BookingShortDTO;
import aifu.project.common_domain.dto.booking_dto.BookingSummaryDTO;
import aifu.project.common_domain.entity.BaseBook;
import aifu.project.common_domain.entity.BookCopy;
import aifu.project.common_domain.entity.Booking;
import aifu.project.common_domain.entity.Student;
import aifu.project.common_domain.entity.enums.Status;
import aifu.project.common_domain.exceptions.BookingNotFoundException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityNotFoundException;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest
@Transactional
class BookingQueryServiceImplTest {

    @Autowired
    private BookingQueryService service;
    @Autowired
    private EntityManager entityManager;

    /**
     * A nanosecond tag appended to names, card numbers and EPCs so that searches hit only this
     * run's rows.
     */
    private final String tag = String.valueOf(System.nanoTime());
    /**
     * Fixed once per instance so that setup and assertions use the same day.
     */
    private final LocalDate today = LocalDate.now();
    private Student ali;
    private Student bobur;
    private BookCopy first;
    private BookCopy second;
    private Booking approved;
    private Booking overdue;
    private Booking lost;

    @BeforeEach
    void setUp() {
        ali = student("Ali", "Valiyev");
        bobur = student("Bobur", "Karimov");
        BaseBook book = new BaseBook();
        book.setTitle("Title " + tag);
        entityManager.persist(book);
        // No status is set on the copies; the booking queries never read a copy's status.
        first = BookCopy.builder().inventoryNumber("INV1" + tag).epc("E1" + tag).book(book).build();
        second = BookCopy.builder().inventoryNumber("INV2" + tag).epc("E2" + tag).book(book).build();
        entityManager.persist(first);
        entityManager.persist(second);
        approved = booking(ali, first, Status.APPROVED, today.plusDays(10));
        overdue = booking(ali, second, Status.OVERDUE, today.minusDays(5));
        lost = booking(bobur, second, Status.LOST, today.minusDays(1));
    }

    private Student student(String name, String surname) {
        Student student = new Student();
        student.setName(name + tag);
        student.setSurname(surname + tag);
        // The card number equals the tagged first name, for example "Ali"+tag.
        student.setCardNumber(name + tag);
        entityManager.persist(student);
        return student;
    }

    private Booking booking(Student student, BookCopy copy, Status status, LocalDate dueDate) {
        Booking booking = new Booking();
        booking.setStudent(student);
        booking.setBook(copy);
        // Every booking was given twenty days before today.
        booking.setGivenAt(today.minusDays(20));
        booking.setDueDate(dueDate);
        booking.setStatus(status);
        entityManager.persist(booking);
        return booking;
    }

    @SuppressWarnings("unchecked")
    private static List<Long> ids(Map<String, Object> page) {
        // The booking service returns its rows under "data", unlike the copy service's "list".
        return ((List<BookingShortDTO>) page.get("data")).stream().map(BookingShortDTO::id).toList();
    }

    private List<Long> search(String field, String query, String filter) {
        return ids(service.getAll(field, query, filter, 1, 10, "asc"));
    }

    /**
     * Overload for the service methods that return entities rather than a paged map.
     */
    private static List<Long> ids(List<Booking> bookings) {
        return bookings.stream().map(Booking::getId).toList();
    }

    @Test
    void getBookingByIdReturnsTheSummary() {
        assertThat(service.getBookingById(overdue.getId())).isEqualTo(new BookingSummaryDTO(overdue.getId(),
                ali.getId(), "Ali" + tag, "Valiyev" + tag, "Ali" + tag, second.getId(), "INV2" + tag, "E2" + tag,
                "Title " + tag, null, today.minusDays(20), today.minusDays(5), Status.OVERDUE));
        assertThatThrownBy(() -> service.getBookingById(-1L)).isInstanceOf(BookingNotFoundException.class);
    }

    @Test
    void getAllSearchesEachFieldWithinTheStatusFilter() {
        // A descending sort by id puts the newest booking first: lost, then overdue, then
        // approved.
        assertThat(ids(service.getAll(null, null, "all", 1, 3, "desc")))
                .containsExactly(lost.getId(), overdue.getId(), approved.getId());
        // Card number "Ali"+tag matches both of Ali's bookings, returned in ascending order.
        assertThat(search("cardNumber", "Ali" + tag, "all")).containsExactly(approved.getId(), overdue.getId());
        // The full name is given as "name~surname" and matched case-insensitively.
        assertThat(search("fullName", "BOBUR" + tag + "~karimov" + tag, "all")).containsExactly(lost.getId());
        // With no "~" in the query, the first name alone still finds Ali's two bookings.
        assertThat(search("fullName", "ali" + tag, "all")).containsExactly(approved.getId(), overdue.getId());
        assertThat(search("bookEpc", "E2" + tag, "all")).containsExactly(overdue.getId(), lost.getId());
        assertThat(search("student", bobur.getId().toString(), "all")).containsExactly(lost.getId());
        assertThat(search("inventoryNumber", "INV1" + tag, "all")).containsExactly(approved.getId());
        // A non-numeric student id yields an empty page with totalElements 0 rather than an error.
        assertThat(service.getAll("student", "ali", "all", 1, 10, "asc"))
                .containsEntry("data", List.of()).containsEntry("totalElements", 0L);
        // A null query, or an unknown field such as "title", raises IllegalArgumentException.
        assertThatThrownBy(() -> search("cardNumber", null, "all")).isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> search("title", "x", "all")).isInstanceOf(IllegalArgumentException.class);
        // The filter names a status in any case: "lost" leaves one of the second copy's two
        // bookings, and "OVERDUE" leaves one of Ali's.
        assertThat(search("bookEpc", "E2" + tag, "lost")).containsExactly(lost.getId());
        assertThat(search("student", ali.getId().toString(), "OVERDUE")).containsExactly(overdue.getId());
    }

    @Test
    void getBookingByStudentIdListsTheStudentsBookings() {
        assertThat(service.getBookingByStudentId(ali.getId())).extracting(BookingShortDTO::id)
                .containsExactlyInAnyOrder(approved.getId(), overdue.getId());
        // An unknown student raises EntityNotFoundException instead of giving an empty list.
        assertThatThrownBy(() -> service.getBookingByStudentId(-1L)).isInstanceOf(EntityNotFoundException.class);
    }

    @Test
    void listsAllBookingsThoseOfAStudentAndThoseWithTheGivenIds() {
        // Uses contains rather than containsExactly, since the database may hold other bookings.
        assertThat(ids(service.getAllBookings())).contains(approved.getId(), overdue.getId(), lost.getId());
        assertThat(ids(service.getAllBookingsByStudent(bobur.getId()))).containsExactly(lost.getId());
        assertThat(ids(service.findAllByIds(List.of(approved.getId(), lost.getId()))))
                .containsExactlyInAnyOrder(approved.getId(), lost.getId());
    }

    @Test
    void findBookingByIdOrByStudentAndCopy() {
        assertThat(service.findBooking(approved.getId()).getStatus()).isEqualTo(Status.APPROVED);
        assertThatThrownBy(() -> service.findBooking(-1L)).isInstanceOf(BookingNotFoundException.class);
        // Bobur borrowed only the second copy, so asking for the first gives an empty Optional.
        assertThat(service.findByStudentIdAndBookId(bobur.getId(), second.getId())).contains(lost);
        assertThat(service.findByStudentIdAndBookId(bobur.getId(), first.getId())).isEmpty();
    }

    @Test
    void hasBookingForUserOnlyWhenTheStudentHasOne() {
        assertThat(service.hasBookingForUser(ali.getId())).isTrue();
        // A freshly stored student with no bookings gives false.
        assertThat(service.hasBookingForUser(student("Hasan", "Husanov").getId())).isFalse();
    }

    @Test
    void overdueBookingsForFinesAreOverdueOnesDueBeforeThreeDaysFromNow() {
        // Due exactly three days ahead, so it is left out even though it is OVERDUE. The loan due
        // five days ago is included, and the approved and lost bookings are excluded by status.
        Booking dueLater = booking(bobur, first, Status.OVERDUE, today.plusDays(3));
        assertThat(ids(service.getAllOverdueBookingsForCreateOverdueFine())).contains(overdue.getId())
                .doesNotContain(approved.getId(), lost.getId(), dueLater.getId());
    }

    @Test
    void getBookingStatusCodeIsTheStatusPosition() {
        // Codes are Status ordinals: OVERDUE is 1, LOST is 2, and an unknown id gives null.
        assertThat(service.getBookingStatusCode(overdue.getId())).isEqualTo(1);
        assertThat(service.getBookingStatusCode(lost.getId())).isEqualTo(2);
        assertThat(service.getBookingStatusCode(-1L)).isNull();
    }
}
