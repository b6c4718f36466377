/*
 * Unchecked exception that carries only a message supplied by the caller.
 */
package aifu.project.common_domain.exceptions.category.base_book;

public class CategoryAlreadyExistsException extends RuntimeException {
    public CategoryAlreadyExistsException(String message) {
        super(message);
    }
}
