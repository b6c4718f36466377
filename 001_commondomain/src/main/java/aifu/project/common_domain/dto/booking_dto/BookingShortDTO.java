/*
 * Flat projection of one booking for paged lists: student name, copy inventory number, book title,
 * dates and status.
 */
package aifu.project.common_domain.dto.booking_dto;

import aifu.project.common_domain.entity.enums.Status;

import java.time.LocalDate;

public record BookingShortDTO(
        Long id,
        String name,
        String surname,
        String inventoryNumber,
        String title,
        LocalDate givenAt,
        LocalDate dueDate,
        Status status
) {
}
