/*
 * Spring Data repository for book copies. The lookups return entities, while the paged searches
 * share one JPQL projection into BookCopyShortDTO. That projection skips soft-deleted copies and
 * applies a loan filter, and each search appends its own condition after it.
 */
package aifu.project.libraryweb.repository;

import aifu.project.common_domain.dto.live_dto.BookCopyShortDTO;
import aifu.project.common_domain.entity.BookCopy;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface BookCopyRepository extends JpaRepository<BookCopy, Integer> {

    /**
     * filter must be exactly 'ALL', 'ACTIVE' or 'INACTIVE'. 'ACTIVE' keeps TAKEN copies and
     * 'INACTIVE' keeps AVAILABLE and LOST; any other value matches no rows.
     */
    String SHORT_DTO = """
            select new aifu.project.common_domain.dto.live_dto.BookCopyShortDTO(
                bc.id, bc.inventoryNumber, bc.epc, b.title, b.author, bc.status)
            from BookCopy bc join bc.book b
            where bc.isDeleted = false
              and (:filter = 'ALL' or (:filter = 'ACTIVE' and bc.status = TAKEN)
                   or (:filter = 'INACTIVE' and bc.status <> TAKEN))
            """;

    /**
     * Returns only the inventory numbers of a base book's copies that are not deleted.
     */
    @Query("select bc.inventoryNumber from BookCopy bc where bc.book.id = :baseBookId and bc.isDeleted = false")
    List<String> findInventoryNumberByBook_IdAndIsDeletedFalse(Integer baseBookId);

    Optional<BookCopy> findByIdAndIsDeletedFalse(Integer id);

    Optional<BookCopy> findByEpcAndIsDeletedFalse(String epc);

    Optional<BookCopy> findByInventoryNumberAndIsDeletedFalse(String inventoryNumber);

    @Query(SHORT_DTO)
    Page<BookCopyShortDTO> findByIsDeletedFalse(Pageable pageable, String filter);

    @Query(SHORT_DTO + " and bc.epc = :epc")
    Page<BookCopyShortDTO> findByEpcAndIsDeletedFalse(String epc, Pageable pageable, String filter);

    @Query(SHORT_DTO + " and bc.inventoryNumber = :inventoryNumber")
    Page<BookCopyShortDTO> findByInventoryNumberAndIsDeletedFalse(String inventoryNumber, Pageable pageable, String filter);

    /**
     * Only the columns are lower-cased, so callers must pass lower-case LIKE patterns; a null
     * parameter turns its condition off, and both null match every copy.
     */
    @Query(SHORT_DTO + """
             and (:title is null or lower(b.title) like :title)
             and (:author is null or lower(b.author) like :author)
            """)
    Page<BookCopyShortDTO> findByTitleAndAuthor(String title, String author, Pageable pageable, String filter);

    @Query(SHORT_DTO + " and b.id = :bookId")
    Page<BookCopyShortDTO> findByBookIdAndIsDeletedFalse(Integer bookId, Pageable pageable, String filter);

    /**
     * Counts every non-deleted copy, whatever its status.
     */
    long countBookCopiesByIsDeletedFalse();
}
