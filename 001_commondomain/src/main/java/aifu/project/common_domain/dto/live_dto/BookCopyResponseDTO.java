/*
 * Mutable response form of a book copy, with the base book flattened to its id; Lombok generates
 * accessors, equals and toString.
 */
package aifu.project.common_domain.dto.live_dto;

import aifu.project.common_domain.entity.enums.BookCopyStatus;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class BookCopyResponseDTO {
    private Integer id;
    private String inventoryNumber;
    private String shelfLocation;
    private String notes;
    private Integer baseBookId;
    private BookCopyStatus status;
    /**
     * Filled from the entity's createdAt field by the mapper.
     */
    private LocalDateTime createTime;
    private Double price;
}
