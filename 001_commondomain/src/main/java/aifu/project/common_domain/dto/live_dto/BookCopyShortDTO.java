/*
 * One row of the paged copy search, filled by a JPQL constructor expression.
 */
package aifu.project.common_domain.dto.live_dto;

import aifu.project.common_domain.entity.enums.BookCopyStatus;

public record BookCopyShortDTO(
        Integer id,
        String inventoryNumber,
        String epc,
        String title,
        String author,
        BookCopyStatus status
) {
}
