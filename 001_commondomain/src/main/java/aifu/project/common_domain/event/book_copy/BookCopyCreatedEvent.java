/*
 * Book copy event whose record components supply both ids, with the action type fixed to
 * CREATE_BOOK_COPY.
 */
package aifu.project.common_domain.event.book_copy;

import aifu.project.common_domain.entity.enums.ActionType;

public record BookCopyCreatedEvent(Integer bookCopyId , Long librarianId) implements BookCopyEvent {
    @Override
    public ActionType actionType() {
        return ActionType.CREATE_BOOK_COPY;
    }
}
