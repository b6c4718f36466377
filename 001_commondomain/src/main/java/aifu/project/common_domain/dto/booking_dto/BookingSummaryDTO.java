/*
 * Detailed projection of one booking that adds to the short form the student's id and card number,
 * the copy's id and EPC, and the author.
 */
package aifu.project.common_domain.dto.booking_dto;

import aifu.project.common_domain.entity.enums.Status;

import java.time.LocalDate;

public record BookingSummaryDTO(
        Long id,
        Long studentId,
        String name,
        String surname,
        String cardNumber,
        Integer bookCopyId,
        String inventoryNumber,
        String epc,
        String title,
        String author,
        LocalDate givenAt,
        LocalDate dueDate,
        Status status
) {
}
