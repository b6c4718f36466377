/*
 * Input for creating a book copy; the mapper trims its strings.
 */
package aifu.project.common_domain.dto.live_dto;

public record BookCopyCreateDTO(String inventoryNumber, String shelfLocation, Double price, String notes) {
}
