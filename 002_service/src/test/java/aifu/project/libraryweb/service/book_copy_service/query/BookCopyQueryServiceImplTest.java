/*
 * Integration tests for BookCopyQueryService against the real context and database, with each
 * test's transaction rolled back. Setup stores one base book and four copies: available, taken,
 * lost, and an available one marked deleted. Every string carries a nanosecond tag, so exact
 * searches hit only this run's rows even when the database holds other data. The tests cover
 * lookups, lending checks, search by each field, loan filters, paging and counting.
 */
package aifu.project.libraryweb.service.book_copy_service.query;

import aifu.project.common_domain.dto.live_dto.BookCopyShortDTO;
import aifu.project.common_domain.dto.live_dto.BookCopySummaryDTO;
import aifu.project.common_domain.entity.BaseBook;
import aifu.project.common_domain.entity.BookCopy;
import aifu.project.common_domain.entity.enums.BookCopyStatus;
import aifu.project.common_domain.exceptions.BookCopyNotFoundException;

import jakarta.persistence.EntityManager;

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
class BookCopyQueryServiceImplTest {

    @Autowired
    private BookCopyQueryService service;
    @Autowired
    private EntityManager entityManager;

    /**
     * Unique per test instance and appended to every inventory number, EPC, title and author.
     */
    private final String tag = String.valueOf(System.nanoTime());
    private BaseBook book;
    private BookCopy available;
    private BookCopy taken;
    private BookCopy lost;
    private BookCopy deleted;

    @BeforeEach
    void setUp() {
        book = new BaseBook();
        book.setTitle("Title " + tag);
        book.setAuthor("Author " + tag);
        entityManager.persist(book);
        available = copy("A", BookCopyStatus.AVAILABLE, false);
        taken = copy("T", BookCopyStatus.TAKEN, false);
        lost = copy("L", BookCopyStatus.LOST, false);
        deleted = copy("D", BookCopyStatus.AVAILABLE, true);
    }

    /**
     * The inventory number is name plus tag and the EPC is "E" plus name plus tag, for example
     * "A"+tag and "EA"+tag for the available copy.
     */
    private BookCopy copy(String name, BookCopyStatus status, boolean isDeleted) {
        BookCopy copy = BookCopy.builder().inventoryNumber(name + tag).epc("E" + name + tag)
                .shelfLocation("S1").status(status).book(book).isDeleted(isDeleted).build();
        entityManager.persist(copy);
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(Map<String, Object> page) {
        return ((List<BookCopyShortDTO>) page.get("list")).stream().map(BookCopyShortDTO::id).toList();
    }

    /**
     * Page 1 of size 10 in ascending order, enough to hold the three visible copies.
     */
    private List<Integer> search(String query, String field, String filter) {
        return ids(service.getAll(query, field, filter, 1, 10, "asc"));
    }

    @Test
    void getReturnsTheSummaryOfACopyThatIsNotDeleted() {
        assertThat(service.get(available.getId())).isEqualTo(new BookCopySummaryDTO(available.getId(), "A" + tag,
                "EA" + tag, "S1", BookCopyStatus.AVAILABLE, "Title " + tag, "Author " + tag));
        // A deleted copy behaves as if absent and raises the same exception as an unknown id.
        assertThatThrownBy(() -> service.get(deleted.getId())).isInstanceOf(BookCopyNotFoundException.class);
        assertThatThrownBy(() -> service.get(-1)).isInstanceOf(BookCopyNotFoundException.class);
    }

    @Test
    void findByIdReturnsTheEntity() {
        assertThat(service.findById(taken.getId()).getInventoryNumber()).isEqualTo("T" + tag);
        assertThatThrownBy(() -> service.findById(-1)).isInstanceOf(BookCopyNotFoundException.class);
    }

    @Test
    void findByBaseBookIdLeavesDeletedCopiesOut() {
        assertThat(service.findByBaseBookId(book.getId())).containsExactlyInAnyOrder("A" + tag, "T" + tag, "L" + tag);
    }

    @Test
    void getForBookingFindsAFreeCopyAndRefusesTakenOrLostOnes() {
        // Only the available copy can be fetched for lending, whether by EPC or by inventory
        // number.
        assertThat(service.getForBooking("epc", "EA" + tag).id()).isEqualTo(available.getId());
        assertThat(service.getForBooking("inventoryNumber", "A" + tag).id()).isEqualTo(available.getId());
        // Existing copies that are TAKEN or LOST raise IllegalStateException, while the deleted
        // one counts as not found.
        assertThatThrownBy(() -> service.getForBooking("epc", "ET" + tag)).isInstanceOf(IllegalStateException.class);
        assertThatThrownBy(() -> service.getForBooking("inventoryNumber", "L" + tag))
                .isInstanceOf(IllegalStateException.class);
        assertThatThrownBy(() -> service.getForBooking("epc", "ED" + tag))
                .isInstanceOf(BookCopyNotFoundException.class);
    }

    @Test
    void getAllSearchesEachField() {
        // A descending sort lists the highest ids first, so the three newest visible copies are
        // this run's: lost, taken, available. The deleted copy has the highest id but is excluded.
        assertThat(ids(service.getAll(null, null, "all", 1, 3, "desc")))
                .containsExactly(lost.getId(), taken.getId(), available.getId());
        assertThat(search("ET" + tag, "epc", "all")).containsExactly(taken.getId());
        // The leading space is ignored, so the query is trimmed before matching.
        assertThat(search(" A" + tag, "inventoryNumber", "all")).containsExactly(available.getId());
        // fullInfo takes "title~author" and matches it case-insensitively; both parts here fit all
        // three visible copies.
        assertThat(search("TITLE " + tag + "~author " + tag, "fullInfo", "all"))
                .containsExactly(available.getId(), taken.getId(), lost.getId());
        // With an empty title part, the tag alone still matches inside "Author "+tag, so the
        // author part is a partial match.
        assertThat(search("~" + tag, "fullInfo", "all")).hasSize(3);
        // Both parts must match: a wrong author empties the result.
        assertThat(search("title " + tag + "~nobody", "fullInfo", "all")).isEmpty();
        // Field "book" takes the base book id as text.
        assertThat(search(book.getId().toString(), "book", "all")).hasSize(3);
        // A null query for a specific field, or an unknown field name, raises
        // IllegalArgumentException.
        assertThatThrownBy(() -> search(null, "epc", "all")).isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> search("x", "shelf", "all")).isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void getAllFiltersByLoanAndPages() {
        String bookId = book.getId().toString();
        // The filter is case-insensitive here: "active" keeps only TAKEN, and "inactive" keeps
        // AVAILABLE and LOST.
        assertThat(search(bookId, "book", "active")).containsExactly(taken.getId());
        assertThat(search(bookId, "book", "inactive")).containsExactly(available.getId(), lost.getId());

        // Three matches at page size 2, sorted descending: page 2 holds only the lowest id, the
        // available copy, with totalPages 2 and totalElements 3 as a long.
        Map<String, Object> page = service.getAll(bookId, "book", "all", 2, 2, "desc");
        assertThat(ids(page)).containsExactly(available.getId());
        assertThat(page).containsEntry("currentPage", 2).containsEntry("pageSize", 2)
                .containsEntry("totalPages", 2).containsEntry("totalElements", 3L);
    }

    @Test
    void countLeavesDeletedCopiesOut() {
        // The count is relative, since the database may already hold other copies.
        long before = service.count();
        copy("N", BookCopyStatus.AVAILABLE, false);
        copy("X", BookCopyStatus.AVAILABLE, true);
        assertThat(service.count()).isEqualTo(before + 1);
    }
}
