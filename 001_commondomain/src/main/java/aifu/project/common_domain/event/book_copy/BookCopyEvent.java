/*
 * Shared view of the book copy records, exposing the action type, librarian id and copy id.
 */
package aifu.project.common_domain.event.book_copy;

import aifu.project.common_domain.entity.enums.ActionType;

public interface BookCopyEvent {
    ActionType actionType();
    Long librarianId();
    Integer bookCopyId();
}
