/*
 * Read operations on book copies: entity and summary lookups, a lookup for lending that rejects
 * unusable copies, a paged search with a loan filter, and a count of copies.
 */
package aifu.project.libraryweb.service.book_copy_service.query;

import aifu.project.common_domain.dto.live_dto.BookCopySummaryDTO;
import aifu.project.common_domain.entity.BookCopy;

import java.util.List;
import java.util.Map;

public interface BookCopyQueryService {

    List<String> findByBaseBookId(Integer baseBookId);

    BookCopy findById(Integer id);

    BookCopySummaryDTO get(Integer id);

    BookCopySummaryDTO getForBooking(String field, String query);

    Map<String, Object> getAll(String query, String field, String filter, int pageNumber, int pageSize, String sortDirection);

    long count();
}
