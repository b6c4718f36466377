/*
 * Carries the free-text note recorded when a fine is closed.
 */
package aifu.project.common_domain.dto.fine_dto;

public record FineResolveDescriptionDTO(String resolveDescription) {
}
