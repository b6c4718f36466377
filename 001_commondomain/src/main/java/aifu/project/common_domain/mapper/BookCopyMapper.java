/*
 * Static conversions for book copies: toEntity builds a new entity from create input, a resolved
 * base book and an EPC value, and toResponseDTO flattens an entity for output.
 */
package aifu.project.common_domain.mapper;

import aifu.project.common_domain.dto.live_dto.BookCopyCreateDTO;
import aifu.project.common_domain.dto.live_dto.BookCopyResponseDTO;
import aifu.project.common_domain.entity.BaseBook;
import aifu.project.common_domain.entity.BookCopy;
import aifu.project.common_domain.entity.enums.BookCopyStatus;

import java.time.LocalDateTime;

public class BookCopyMapper {

    /**
     * inventoryNumber must be non-null because it is trimmed unconditionally, while shelf location
     * and notes are trimmed only when present. Status always starts as AVAILABLE. createdAt drops
     * seconds and nanos, so 10:42:37.5 becomes 10:42.
     */
    public static BookCopy toEntity(BookCopyCreateDTO dto, BaseBook baseBook , String normalEpc) {
        return BookCopy.builder()
                .inventoryNumber(dto.inventoryNumber().trim())
                .shelfLocation(dto.shelfLocation() != null ? dto.shelfLocation().trim() : null)
                .price(dto.price())
                .status(BookCopyStatus.AVAILABLE)
                .createdAt(LocalDateTime.now().withSecond(0).withNano(0))
                .notes(dto.notes() != null ? dto.notes().trim() : null)
                .book(baseBook)
                .epc(normalEpc)
                .build();
    }
    /**
     * getBook() must be non-null because only its id is copied into baseBookId. The EPC is not
     * included.
     */
    public static BookCopyResponseDTO toResponseDTO(BookCopy entity) {
        BookCopyResponseDTO dto = new BookCopyResponseDTO();
        dto.setId(entity.getId());
        dto.setInventoryNumber(entity.getInventoryNumber());
        dto.setShelfLocation(entity.getShelfLocation());
        dto.setNotes(entity.getNotes());
        dto.setBaseBookId(entity.getBook().getId());
        dto.setStatus(entity.getStatus());
        dto.setCreateTime(entity.getCreatedAt());
        dto.setPrice(entity.getPrice());
        return dto;
    }

    /**
     * A private constructor stops instantiation of this static-only helper.
     */
    private BookCopyMapper() {}
}
