/*
 * Serves read-only lookups of book copies: single copies by id, by EPC or by inventory number, a
 * count, and paged, filtered listings. The repository does all querying, and the validator rejects
 * a copy fetched for booking if it is taken or lost. getAll normalises its inputs, turns the
 * 1-based page number into a zero-based Pageable sorted by id, and maps the filter to a repository
 * token. It then picks one repository search by field and returns page metadata plus the rows in
 * one map.
 */
package aifu.project.libraryweb.service.book_copy_service.query;

import aifu.project.common_domain.dto.live_dto.BookCopyShortDTO;
import aifu.project.common_domain.dto.live_dto.BookCopySummaryDTO;
import aifu.project.common_domain.entity.BookCopy;
import aifu.project.common_domain.exceptions.BookCopyNotFoundException;
import aifu.project.libraryweb.repository.BookCopyRepository;
import aifu.project.libraryweb.service.book_copy_service.infrastucture.validator.BookCopyValidatorService;
import aifu.project.libraryweb.utils.Util;

import java.util.List;
import java.util.Map;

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
class BookCopyQueryServiceImpl implements BookCopyQueryService {
    private final BookCopyRepository bookCopyRepository;
    private final BookCopyValidatorService bookCopyValidatorService;

    /**
     * Marker for "no search field": getAll substitutes it for a null field, and it is the only
     * field allowed with a null query.
     */
    private static final String DEFAULT = "default";

    @Override
    public List<String> findByBaseBookId(Integer baseBookId) {
        return bookCopyRepository.findInventoryNumberByBook_IdAndIsDeletedFalse(baseBookId);
    }

    /**
     * Unlike get, this lookup does not exclude deleted copies.
     */
    @Override
    public BookCopy findById(Integer id) {
        return bookCopyRepository.findById(id)
                .orElseThrow(() -> new BookCopyNotFoundException("Kitob nusxasi topilmadi. ID: " + id));
    }

    @Override
    public BookCopySummaryDTO get(Integer id) {
        log.info("ID: {} bo'yicha BookCopy ma'lumotlarini olish jarayoni boshlandi...", id);
        BookCopy bookCopy = bookCopyRepository.findByIdAndIsDeletedFalse(id)
                .orElseThrow(() -> new BookCopyNotFoundException("Kitob nusxasi topilmadi. ID: " + id));
        log.info("ID bo'yicha BookCopy ma'lumotlari olindi: {}", bookCopy);
        log.info("ID oraqli BookCopy malumotlarni olish jarayoni tugadi");

        return BookCopySummaryDTO.toDTO(bookCopy);
    }

    @Override
    public BookCopySummaryDTO getForBooking(String field, String query) {
        log.info("Query orqali BookCopy ma'lumotlarini olish jarayoni boshlandi... Field: {}, Query: {}", field, query);

        // Any field value other than "epc" is looked up as an inventory number; both branches
        // ignore deleted copies and throw BookCopyNotFoundException when nothing matches.
        BookCopy bookCopy = field.equals("epc") ? bookCopyRepository.findByEpcAndIsDeletedFalse(query)
                .orElseThrow(() -> new BookCopyNotFoundException("EPC bo'yicha BookCopy topilmadi: " + query))
                : bookCopyRepository.findByInventoryNumberAndIsDeletedFalse(query)
                .orElseThrow(() -> new BookCopyNotFoundException("Inventory number bo'yicha BookCopy topilmadi: " + query));

        // The checks run only after a copy was found, so a missing copy fails with the not-found
        // error before any availability check.
        bookCopyValidatorService.checkIsNotTaken(bookCopy);
        bookCopyValidatorService.checkIsNotLost(bookCopy);

        log.info("{} bo'yicha BookCopy ma'lumotlari olindi: {}", field, bookCopy);
        log.info("Query orqali BookCopy malumotlarni olish jarayoni tugadi");

        return BookCopySummaryDTO.toDTO(bookCopy);
    }

    @Override
    public Map<String, Object> getAll(String query, String field, String filter, int pageNumber, int pageSize, String sortDirection) {
        log.info("BookCopy ro'yxatini olish jarayoni boshlandi... Field: {}, Query: {}, Filter: {}, Sahifa: {}, Hajmi: {}, Tartiblash: {}", field, query, filter, pageNumber, pageSize, sortDirection);
        field = field == null ? DEFAULT :  field;
        // Trimming turns a blank query such as "  " into "", which is not null and so passes the
        // check below.
        query = query == null ? null : query.trim();
        if (!field.equals(DEFAULT) && query == null) {
            throw new IllegalArgumentException("Query null bolishi mumkin emas. Field: " + field);
        }

        Sort.Direction direction = sortDirection.equalsIgnoreCase("desc") ? Sort.Direction.DESC : Sort.Direction.ASC;
        // Callers send 1-based pages, so page 1 becomes index 0; a page number of 0 becomes -1,
        // which PageRequest.of rejects.
        pageNumber--; // 0 asosli indeks

        Pageable pageable = PageRequest.of(pageNumber, pageSize, Sort.by(direction, "id"));
        // The match is case-sensitive, so any other value, including "Active", selects "ALL".
        String filterQuery = switch (filter) {
            case "active" -> "ACTIVE";
            case "inactive" -> "INACTIVE";
            default -> "ALL";
        };

        Page<BookCopyShortDTO> bookCopyPage = switch (field) {
            case DEFAULT -> bookCopyRepository.findByIsDeletedFalse(pageable, filterQuery);
            case "epc" -> bookCopyRepository.findByEpcAndIsDeletedFalse(query, pageable, filterQuery);
            case "inventoryNumber" -> bookCopyRepository.findByInventoryNumberAndIsDeletedFalse(query, pageable, filterQuery);
            // The query is split on "~": "Clean Code~Martin" gives "%clean code%" and "%martin%",
            // "Clean Code" or "Clean Code~" gives a null second part, and "~Martin" gives a null
            // first part; a query with two or more "~" also leaves the second part null.
            case "fullInfo" -> {
                String[] parts = query.split("~");
                String firstPart = !parts[0].isBlank() ? "%" + parts[0].trim().toLowerCase() + "%" : null;
                String secondPart = parts.length == 2 ? "%" + parts[1].trim().toLowerCase() + "%" : null;
                yield bookCopyRepository.findByTitleAndAuthor(firstPart, secondPart, pageable, filterQuery);
            }
            // A non-numeric query makes Integer.parseInt throw NumberFormatException, which
            // propagates to the caller.
            case "book" -> bookCopyRepository.findByBookIdAndIsDeletedFalse(Integer.parseInt(query), pageable, filterQuery);
            default -> throw new IllegalArgumentException("Noto'g'ri qidiruv maydoni: " + field);
        };

        List<BookCopyShortDTO> content = bookCopyPage.getContent();
        // The page number is logged back in 1-based form.
        log.info("BookCopy ro'yxati olindi (Search). Sahifa: {}, Hajmi: {}, Tartiblash: {}", bookCopyPage.getNumber() + 1, bookCopyPage.getSize(), sortDirection);
        log.info("BookCopy ro'yxati: {}", content.stream().map(BookCopyShortDTO::id).toList());

        Map<String, Object> map = Util.getPageInfo(bookCopyPage);
        // The rows are added under the key "list" next to the page metadata.
        map.put("list", content);
        log.info("BookCopy ro'yxatini olish jarayoni tugadi");

        return map;
    }

    /**
     * Only copies not marked deleted are counted.
     */
    @Override
    public long count() {
        return bookCopyRepository.countBookCopiesByIsDeletedFalse();
    }
}
