/*
 * Guards that reject a copy in a given state by throwing IllegalStateException with the copy's id
 * in the message.
 */
package aifu.project.libraryweb.service.book_copy_service.infrastucture.validator;

import aifu.project.common_domain.entity.BookCopy;
import aifu.project.common_domain.entity.enums.BookCopyStatus;

import org.springframework.stereotype.Service;

@Service
public class BookCopyValidatorService {

    /**
     * Only TAKEN fails here; LOST passes and is checked separately by checkIsNotLost.
     */
    public void checkIsNotTaken(BookCopy bookCopy) {
        if (bookCopy.getStatus() == BookCopyStatus.TAKEN)
            throw new IllegalStateException("Kitob nusxasi band. ID: " + bookCopy.getId());
    }

    public void checkIsNotLost(BookCopy bookCopy) {
        if (bookCopy.getStatus() == BookCopyStatus.LOST)
            throw new IllegalStateException("Kitob nusxasi yo'qolgan. ID: " + bookCopy.getId());
    }
}
