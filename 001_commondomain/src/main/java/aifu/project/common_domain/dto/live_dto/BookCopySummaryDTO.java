/*
 * Detailed view of one copy together with its base book's title and author.
 */
package aifu.project.common_domain.dto.live_dto;

import aifu.project.common_domain.entity.BookCopy;
import aifu.project.common_domain.entity.enums.BookCopyStatus;

public record BookCopySummaryDTO(
        Integer id,
        String inventoryNumber,
        String epc,
        String shelfLocation,
        BookCopyStatus status,
        String title,
        String author
) {
    /**
     * Dereferences getBook() twice, so a copy without a base book throws NullPointerException here
     * instead of giving null title and author.
     */
    public static BookCopySummaryDTO toDTO(BookCopy bookCopy) {
        return new BookCopySummaryDTO(
                bookCopy.getId(),
                bookCopy.getInventoryNumber(),
                bookCopy.getEpc(),
                bookCopy.getShelfLocation(),
                bookCopy.getStatus(),
                bookCopy.getBook().getTitle(),
                bookCopy.getBook().getAuthor()
        );
    }
}
