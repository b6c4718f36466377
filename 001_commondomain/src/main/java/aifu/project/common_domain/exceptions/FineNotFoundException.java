/*
 * Unchecked exception for a missing fine, with the id embedded in the message.
 */
package aifu.project.common_domain.exceptions;

public class FineNotFoundException extends RuntimeException {
    public FineNotFoundException(Long fineId) {
        super("Jarima topilmadi. ID: " + fineId);
    }

    /**
     * idType fills the %s slot and the Long id fills %d.
     */
    public FineNotFoundException(Long id, String idType) {
        super("Jarima topilmadi. %s ID: %d".formatted(idType, id));
    }
}
