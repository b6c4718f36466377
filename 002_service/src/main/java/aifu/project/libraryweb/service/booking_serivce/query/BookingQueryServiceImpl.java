/*
 * Answers read-only booking queries through the repository. For getBookingByStudentId it first
 * resolves the student. getAll trims the query and defaults the field, then converts the 1-based
 * page to a zero-based Pageable sorted by id. It turns the filter into a list of statuses and
 * dispatches to one repository search by field, returning page metadata plus the rows under
 * "data". The other methods pass their arguments straight to single repository calls, some
 * wrapping an empty result in BookingNotFoundException.
 */
package aifu.project.libraryweb.service.booking_serivce.query;

import aifu.project.common_domain.dto.booking_dto.BookingShortDTO;
import aifu.project.common_domain.dto.booking_dto.BookingSummaryDTO;
import aifu.project.common_domain.entity.Booking;
import aifu.project.common_domain.entity.Student;
import aifu.project.common_domain.entity.enums.Status;
import aifu.project.common_domain.exceptions.BookingNotFoundException;
import aifu.project.libraryweb.repository.BookingRepository;
import aifu.project.libraryweb.service.student_service.StudentQueryService;
import aifu.project.libraryweb.utils.Util;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@Slf4j
public class BookingQueryServiceImpl implements BookingQueryService {

    private final BookingRepository bookingRepository;
    /**
     * Used only to load the student entity before listing that student's bookings.
     */
    private final StudentQueryService studentQueryService;

    private static final String DEFAULT = "default";

    @Override
    public BookingSummaryDTO getBookingById(Long id) {
        // The summary DTO comes straight from the repository; a missing id throws
        // BookingNotFoundException.
        return bookingRepository.findSummary(id)
                .orElseThrow(() -> new BookingNotFoundException("Booking not found. By id: " + id));
    }

    @Override
    public Map<String, Object> getAll(String field, String query, String filter,
                                      int pageNum, int pageSize, String sortDirection) {
        // A blank query trims to "", which is not null and so passes the null check below.
        query = (query == null) ? null : query.trim();
        field = (field == null) ? DEFAULT : field;
        if (!field.equals(DEFAULT) && query == null)
            throw new IllegalArgumentException("Query qiymati: null. Field qiymati: %s".formatted(field));

        Sort.Direction direction = sortDirection.equalsIgnoreCase("desc")
                ? Sort.Direction.DESC : Sort.Direction.ASC;
        // 1-based to zero-based: page 1 becomes 0; the log line below prints this decremented
        // value.
        pageNum--;
        Pageable pageable = PageRequest.of(pageNum, pageSize, Sort.by(direction, "id"));

        // Upper-casing makes the filter case-insensitive, so "overdue" selects only OVERDUE; any
        // other value, such as "all" or "", selects all four listed statuses, and bookings in any
        // other status are never returned.
        List<Status> statuses = switch (filter.toUpperCase()) {
            case "APPROVED" -> List.of(Status.APPROVED);
            case "OVERDUE" -> List.of(Status.OVERDUE);
            case "LOST" -> List.of(Status.LOST);
            case "IRREPARABLE_DAMAGE" -> List.of(Status.IRREPARABLE_DAMAGE);
            default -> List.of(Status.APPROVED, Status.OVERDUE, Status.LOST, Status.IRREPARABLE_DAMAGE);
        };

        Page<BookingShortDTO> bookingPage = switch (field) {
            case DEFAULT -> bookingRepository.findAllBookingShortDTO(pageable, statuses);
            case "cardNumber" -> bookingRepository.findAllBookingShortDTOByStudentCardNumber(query, statuses, pageable);

            // Same "~" split as elsewhere: "Ali~Valiyev" gives "%ali%" and "%valiyev%", while
            // "Ali" alone leaves the second part null.
            case "fullName" -> {
                String[] parts = query.split("~");
                String firstPart = !parts[0].isBlank() ? "%" + parts[0].trim().toLowerCase() + "%" : null;
                String secondPart = parts.length == 2 ? "%" + parts[1].trim().toLowerCase() + "%" : null;
                yield bookingRepository.findAllBookingShortDTOByStudentFullName(firstPart, secondPart, statuses, pageable);
            }
            case "bookEpc" -> bookingRepository.findAllBookingShortDTOByBookEpc(query, statuses, pageable);
            // A non-numeric id such as "abc" yields an empty page instead of an error.
            case "student" -> {
                try {
                    Long studentId = Long.parseLong(query);
                    yield bookingRepository.findAllBookingShortDTOByStudentId(studentId, statuses, pageable);
                } catch (NumberFormatException e) {
                    yield Page.empty();
                }
            }
            case "inventoryNumber" -> bookingRepository.findAllBookingShortDTOByBookInventoryNumber(query, statuses, pageable);
            default -> throw new IllegalArgumentException("Mavjud bo'lmagan field: " + field);
        };

        List<BookingShortDTO> content = bookingPage.getContent();
        log.info("Bookinglar ro'yxati: field={}, query={}, filter={}, pageNum={}, pageSize={}, sortDirection={}", field, query, filter, pageNum, pageSize, sortDirection);
        log.info("Bookinglar ro'yxati: {}", content.stream().map(BookingShortDTO::id).toList());

        var map = Util.getPageInfo(bookingPage);
        // Callers read the rows under the key "data".
        map.put("data", content);
        return map;
    }

    @Override
    public List<BookingShortDTO> getBookingByStudentId(Long id) {
        log.info("Student ID bo'yicha student bronlari olib chiqish jarayoni...");
        // The student is resolved first, and the repository is then queried with the entity, not
        // the raw id.
        Student student = studentQueryService.findStudent(id);
        List<BookingShortDTO> data = bookingRepository.findAllStudentBookingShortDTO(student);
        log.info("'{}' Studenni bronlar ro'yxati: {}", student.getId(), data);
        return data;
    }

    @Override
    public List<Booking> getAllBookings() {
        return bookingRepository.findAll();
    }

    @Override
    public List<Booking> getAllBookingsByStudent(Long studentId) {
        return bookingRepository.findAllByStudent(studentId);
    }

    @Override
    public Booking findBooking(long bookingId) {
        // Any booking with this id is returned regardless of status; a missing id throws
        // BookingNotFoundException.
        return bookingRepository.findById(bookingId)
                .orElseThrow(() -> new BookingNotFoundException("Aktiv kitob ijarasi topilmadi:" + bookingId));
    }

    @Override
    public boolean hasBookingForUser(Long userId) {
        return bookingRepository.existsBookingByStudent_Id(userId);
    }

    @Override
    public List<Booking> getAllOverdueBookingsForCreateOverdueFine() {
        // The repository receives the date three days after today as its cutoff.
        return bookingRepository.findAllOverdueBookingsForCreateOverdueFine(LocalDate.now().plusDays(3));
    }

    @Override
    public List<Booking> findAllByIds(List<Long> ids) {
        return bookingRepository.findAllByIdIn(ids);
    }

    @Override
    public Integer getBookingStatusCode(Long bookingId) {
        return bookingRepository.getStatusCode(bookingId);
    }

    @Override
    public Optional<Booking> findByStudentIdAndBookId(Long studentId, Integer bookCopyId) {
        // Returns an empty Optional when no booking matches the student and book-copy pair.
        return bookingRepository.findByStudentIdAndBookId(studentId, bookCopyId);
    }
}
