/*
 * Unchecked exception for a missing category, so callers need not declare it; each constructor
 * builds a different message.
 */
package aifu.project.common_domain.exceptions;

public class BaseBookCategoryNotFoundException extends RuntimeException{
    /**
     * Appends the id to a fixed prefix, so a null id shows as null.
     */
    public BaseBookCategoryNotFoundException(Integer id) {
        super("Kategoriya topilmadi: " + id);
    }

    public BaseBookCategoryNotFoundException(String msg) {
        super(msg);
    }

    public BaseBookCategoryNotFoundException() {
        super("Kategoriya topilmadi");
    }
}
